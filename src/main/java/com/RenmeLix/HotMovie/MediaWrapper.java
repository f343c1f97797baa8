/*
 * Holds a media entry's title, subtitle and description as three immutable strings set once by the
 * constructor. Null values pass through unchanged, and the row bindings fall back to other text or
 * hide views when they are null.
 */
package com.RenmeLix.HotMovie;

/**
 * A media entry as the app's lists show it.
 */
public class MediaWrapper {

    private final String title;
    private final String subtitle;
    private final String description;

    public MediaWrapper(String title, String subtitle, String description) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }
}
