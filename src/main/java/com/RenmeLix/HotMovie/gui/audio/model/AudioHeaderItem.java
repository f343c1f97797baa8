package com.RenmeLix.HotMovie.gui.audio.model;

/**
 * A header of the audio browser: its title and subtitle.
 */
public class AudioHeaderItem {

    /**
     * Public and mutable; the bindings read these fields directly.
     */
    public String title;
    public String subtitle;

    public AudioHeaderItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
