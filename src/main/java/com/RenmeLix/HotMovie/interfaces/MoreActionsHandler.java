package com.RenmeLix.HotMovie.interfaces;

import android.view.View;

/**
 * Receives a click on a row's more button.
 */
public interface MoreActionsHandler {
    /**
     * With a single method, a lambda or method reference can serve as the handler.
     */
    void onMoreClick(View v);
}
