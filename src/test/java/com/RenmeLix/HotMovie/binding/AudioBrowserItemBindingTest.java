/*
 * Checks that the audio row binding fills its views from a media entry and a header item. When the
 * media has no text it falls back to the header, and it hides the thumbnail, divider, more button
 * or subtitle when their value is missing or switched off.
 */
package com.RenmeLix.HotMovie.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.RenmeLix.HotMovie.MediaWrapper;
import com.RenmeLix.HotMovie.R;
import com.RenmeLix.HotMovie.gui.audio.model.AudioHeaderItem;
import com.RenmeLix.HotMovie.interfaces.MoreActionsHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioBrowserItemBindingTest {

    private static AudioBrowserItemBinding inflate() {
        // Inflating with no parent returns the row layout's root, and bind attaches the binding to
        // it with no binding component.
        View row = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.audio_browser_item, null);
        return AudioBrowserItemBinding.bind(row, null);
    }

    @Test
    public void bindsTheMediaThumbnailDividerAndMoreButton() {
        AudioBrowserItemBinding binding = inflate();
        List<View> moreClicks = new ArrayList<>();
        BitmapDrawable thumbnail = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // The media's title and subtitle win over the header's, which are set as well.
        binding.setMedia(new MediaWrapper("Song", "Artist", null));
        binding.setItem(new AudioHeaderItem("Header", "Header subtitle"));
        binding.setThumbnailDrawable(thumbnail);
        binding.setDividerVisible(true);
        binding.setMoreVisible(true);
        // The cast picks the more-button interface for the method reference, which records each
        // clicked view.
        binding.setMoreHandler((MoreActionsHandler) moreClicks::add);
        // The setters only mark values as dirty; executing the pending bindings applies them at
        // once, before the asserts run.
        binding.executePendingBindings();

        assertEquals("Song", binding.title.getText().toString());
        assertEquals("Artist", binding.subtitle.getText().toString());
        assertEquals(View.VISIBLE, binding.subtitle.getVisibility());
        assertSame(thumbnail, binding.thumbnailView.getDrawable());
        assertEquals(View.VISIBLE, binding.thumbnailView.getVisibility());
        assertEquals(View.VISIBLE, binding.divider.getVisibility());
        assertEquals(View.VISIBLE, binding.moreButton.getVisibility());
        // One click must reach the handler exactly once.
        binding.moreButton.performClick();
        assertEquals(1, moreClicks.size());
    }

    @Test
    public void fallsBackToTheHeaderAndHidesWhatIsMissing() {
        AudioBrowserItemBinding binding = inflate();
        // Numeric variable ids go through the generic setter: true means the binding has that
        // variable, and the last id, which it lacks, returns false.
        assertTrue(binding.setVariable(11, new MediaWrapper(null, null, null)));
        assertTrue(binding.setVariable(9, new AudioHeaderItem("Header", "Header subtitle")));
        assertTrue(binding.setVariable(4, null));
        assertTrue(binding.setVariable(5, false));
        assertTrue(binding.setVariable(3, false));
        assertTrue(binding.setVariable(7, null));
        assertFalse(binding.setVariable(15, null));
        binding.executePendingBindings();

        // With the media's title and subtitle both null, the row shows the header's two strings
        // instead.
        assertEquals("Header", binding.title.getText().toString());
        assertEquals("Header subtitle", binding.subtitle.getText().toString());
        assertEquals(View.VISIBLE, binding.subtitle.getVisibility());
        // The null and false values leave these views gone rather than invisible, and the more
        // button stops taking clicks.
        assertEquals(View.GONE, binding.thumbnailView.getVisibility());
        assertEquals(View.GONE, binding.divider.getVisibility());
        assertEquals(View.GONE, binding.moreButton.getVisibility());
        assertFalse(binding.moreButton.isClickable());

        // An empty header subtitle, with the media subtitle still null, removes the subtitle view
        // from the layout.
        binding.setItem(new AudioHeaderItem("Header", ""));
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.subtitle.getVisibility());
    }
}
