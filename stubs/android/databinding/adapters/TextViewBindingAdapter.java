// Stand-in for the Android data-binding runtime's TextViewBindingAdapter (not served here).
package android.databinding.adapters;

import android.widget.TextView;

public class TextViewBindingAdapter {

    public static void setText(TextView view, CharSequence text) {
        // This stub always sets the text, unlike the library, which skips unchanged text.
        view.setText(text);
    }
}
