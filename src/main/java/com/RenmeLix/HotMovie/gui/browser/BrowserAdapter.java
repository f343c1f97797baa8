package com.RenmeLix.HotMovie.gui.browser;

import android.view.View;

/**
 * The browser list's row contracts: the list hands its handler and each row's label to the bindings.
 */
public class BrowserAdapter {

    /**
     * The directory row sends its row, more-button and check-box clicks here, each to its own
     * method.
     */
    public interface BrowserItemHandler {
        void onClick(View v);

        void onMoreClick(View v);

        void onCheckBoxClick(View v);
    }

    /**
     * A null label makes the row show the media's title.
     */
    public interface BrowserItemLabel {
        String getLabel();
    }
}
