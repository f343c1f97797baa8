/*
 * Checks that the directory row binding shows a media entry or an overriding label, and switches
 * between icon and check box by layout mode. It also checks that row, check box and more clicks
 * are forwarded to a single handler.
 */
package com.RenmeLix.HotMovie.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.RenmeLix.HotMovie.MediaWrapper;
import com.RenmeLix.HotMovie.R;
import com.RenmeLix.HotMovie.gui.browser.BrowserAdapter.BrowserItemHandler;
import com.RenmeLix.HotMovie.gui.browser.BrowserAdapter.BrowserItemLabel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DirectoryViewItemBindingTest {

    /**
     * Every handler call appends a tag here, so the list records which views were clicked and in
     * what order.
     */
    private final List<String> clicks = new ArrayList<>();
    private final BrowserItemHandler handler = new BrowserItemHandler() {
        @Override
        public void onClick(View v) {
            clicks.add("row");
        }

        @Override
        public void onMoreClick(View v) {
            clicks.add("more");
        }

        @Override
        public void onCheckBoxClick(View v) {
            clicks.add("check");
        }
    };

    private static DirectoryViewItemBinding inflate() {
        // The row layout is inflated with no parent and bound with no binding component.
        View row = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.directory_view_item, null);
        return DirectoryViewItemBinding.bind(row, null);
    }

    @Test
    public void bindsTheMediaAndForwardsEachClickToTheHandler() {
        DirectoryViewItemBinding binding = inflate();
        // This media has no subtitle, so its description fills the subtitle view.
        binding.setMedia(new MediaWrapper("Movies", null, "12 files"));
        binding.setLayoutMode(0);
        binding.setLongClickable(true);
        binding.setHandler(handler);
        // No executePendingBindings call here: idling the main looper runs the rebind that the
        // setters scheduled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Movies", binding.title.getText().toString());
        assertEquals("12 files", binding.subtitle.getText().toString());
        assertEquals(View.VISIBLE, binding.subtitle.getVisibility());
        // Layout mode 0 shows the icon and keeps the check box gone.
        assertEquals(View.VISIBLE, binding.icon.getVisibility());
        assertEquals(View.GONE, binding.checkBox.getVisibility());
        assertEquals(View.VISIBLE, binding.moreButton.getVisibility());
        assertTrue(binding.moreButton.isClickable());

        // The clicks happen in this order, and the handler must record them in the same order.
        binding.container.performClick();
        binding.checkBox.performClick();
        binding.moreButton.performClick();
        assertEquals(Arrays.asList("row", "check", "more"), clicks);
    }

    @Test
    public void theLabelWinsAndCheckModeShowsTheCheckBox() {
        DirectoryViewItemBinding binding = inflate();
        // Numeric ids go through the generic setter; each id the layout has returns true, and the
        // one it lacks returns false.
        assertTrue(binding.setVariable(15, (BrowserItemLabel) () -> "Label"));
        assertTrue(binding.setVariable(11, new MediaWrapper("Media", null, null)));
        assertTrue(binding.setVariable(18, 2));
        assertTrue(binding.setVariable(2, true));
        assertTrue(binding.setVariable(1, false));
        assertTrue(binding.setVariable(8, false));
        assertTrue(binding.setVariable(7, handler));
        assertFalse(binding.setVariable(9, null));
        binding.executePendingBindings();

        // The label's text wins over the media title.
        assertEquals("Label", binding.title.getText().toString());
        // Without a description the subtitle keeps its space as invisible instead of collapsing.
        assertEquals(View.INVISIBLE, binding.subtitle.getVisibility());
        // In this mode the check box replaces the icon, shows as checked and ignores taps, while
        // the more button is gone and not clickable.
        assertEquals(View.VISIBLE, binding.checkBox.getVisibility());
        assertEquals(View.GONE, binding.icon.getVisibility());
        assertTrue(binding.checkBox.isChecked());
        assertFalse(binding.checkBox.isEnabled());
        assertEquals(View.GONE, binding.moreButton.getVisibility());
        assertFalse(binding.moreButton.isClickable());

        // A label that returns null lets the media title show again.
        binding.setModel(() -> null);
        binding.executePendingBindings();
        assertEquals("Media", binding.title.getText().toString());
    }
}
