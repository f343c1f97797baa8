/*
 * Checks that each separator binding shows one title value and clears it on null. It also checks
 * that each rejects the other separator's variable id and refuses to bind a view inflated from
 * another layout.
 */
package com.RenmeLix.HotMovie.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import com.RenmeLix.HotMovie.R;
import com.RenmeLix.HotMovie.gui.audio.model.AudioHeaderItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SeparatorBindingsTest {

    private static View inflate(int layout) {
        return LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null);
    }

    @Test
    public void separatorsShowTheirTitleAndANullClearsIt() {
        AudioBrowserSeparatorBinding audio = AudioBrowserSeparatorBinding.bind(inflate(R.layout.audio_browser_separator), null);
        // The audio separator takes a header item and shows only its title; it has no variable for
        // a plain string.
        assertTrue(audio.setVariable(9, new AudioHeaderItem("Albums", null)));
        assertFalse(audio.setVariable(17, "Albums"));
        audio.executePendingBindings();
        assertEquals("Albums", audio.title.getText().toString());
        // A null item leaves the title empty instead of keeping the old text.
        audio.setItem(null);
        audio.executePendingBindings();
        assertEquals("", audio.title.getText().toString());

        BrowserItemSeparatorBinding browser = BrowserItemSeparatorBinding.bind(inflate(R.layout.browser_item_separator), null);
        // The browser separator is the reverse: it takes the plain string and has no header item
        // variable.
        assertTrue(browser.setVariable(17, "Folders"));
        assertFalse(browser.setVariable(9, null));
        browser.executePendingBindings();
        assertEquals("Folders", browser.title.getText().toString());
        browser.setText(null);
        browser.executePendingBindings();
        assertEquals("", browser.title.getText().toString());
    }

    @Test
    public void eachBindingRefusesAnotherLayout() {
        View separator = inflate(R.layout.browser_item_separator);
        // Each bind checks the root view against its own layout and throws when given another one,
        // so a wrong view fails here rather than later.
        assertThrows(RuntimeException.class, () -> DirectoryViewItemBinding.bind(separator, null));
        assertThrows(RuntimeException.class, () -> AudioBrowserItemBinding.bind(separator, null));
        assertThrows(RuntimeException.class, () -> AudioBrowserSeparatorBinding.bind(separator, null));
        assertThrows(RuntimeException.class, () -> BrowserItemSeparatorBinding.bind(inflate(R.layout.audio_browser_separator), null));
    }
}
