/*
 * Binds an audio browser row (thumbnail, title, subtitle, more button and divider) to six
 * variables: a header item, a media entry, a thumbnail drawable, a more-actions handler and two
 * visibility switches. Each setter stores its value, sets its own bit in dirtyFlags, notifies the
 * property id and requests a rebind. executeBindings later takes the accumulated bits under the
 * lock and updates only the views whose inputs changed. Title and subtitle text come from the
 * media entry when it has a value, and fall back to the header item otherwise. Instances come from
 * bind, which rejects a root view that lacks this layout's tag.
 */
package com.RenmeLix.HotMovie.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.RenmeLix.HotMovie.MediaWrapper;
import com.RenmeLix.HotMovie.gui.audio.model.AudioHeaderItem;
import com.RenmeLix.HotMovie.interfaces.MoreActionsHandler;

public class AudioBrowserItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final View divider;
    public final ImageView moreButton;
    public final LinearLayout container;
    public final ImageView thumbnailView;
    public final TextView subtitle;
    public final TextView title;
    private AudioHeaderItem item;
    private boolean moreVisible;
    private BitmapDrawable thumbnailDrawable;
    private MoreActionsHandler moreHandler;
    private boolean dividerVisible;
    private MediaWrapper media;
    /**
     * Dirty bits are 0x1 item, 0x2 moreVisible, 0x4 thumbnail, 0x8 handler, 0x10 divider, 0x20
     * media and 0x40 full refresh. Higher bits are set only in the local copy inside
     * executeBindings, to record which branch a value took.
     */
    private long dirtyFlags = -1L;
    /**
     * Created on first need and then reused across rebinds; each rebind with a non-null handler
     * only replaces the handler inside it.
     */
    private AudioItemMoreClickListener moreClickListener;

    public AudioBrowserItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings returns the six views by index 0 to 5. Each child's tag is cleared after the
        // cast, while the root keeps its tag until setRootTag attaches this binding to it.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.thumbnailView = (ImageView) bindings[1];
        this.thumbnailView.setTag(null);
        this.divider = (View) bindings[5];
        this.divider.setTag(null);
        this.moreButton = (ImageView) bindings[4];
        this.moreButton.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.subtitle = (TextView) bindings[3];
        this.subtitle.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 appears in every mask tested in executeBindings (0x61, 0x4a, 0x42, 0x44, 0x50),
            // so assigning it rather than OR-ing it forces a complete rebind and drops the
            // single-variable bits it already covers.
            dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while a setter or invalidateAll has marked work that executeBindings has not
            // yet consumed.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 9: {
                setItem((AudioHeaderItem) variable);
                return true;
            }
            case 3: {
                setMoreVisible((Boolean) variable);
                return true;
            }
            case 4: {
                setThumbnailDrawable((BitmapDrawable) variable);
                return true;
            }
            case 7: {
                setMoreHandler((MoreActionsHandler) variable);
                return true;
            }
            case 5: {
                setDividerVisible((Boolean) variable);
                return true;
            }
            case 11: {
                setMedia((MediaWrapper) variable);
                return true;
            }
        }
        return false;
    }

    public void setItem(AudioHeaderItem item) {
        // Every setter follows this order: store the value, set its bit under the lock, notify its
        // property id, then request a rebind. The bits pile up until the next executeBindings
        // consumes them.
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public void setMoreVisible(boolean moreVisible) {
        this.moreVisible = moreVisible;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setThumbnailDrawable(BitmapDrawable thumbnailDrawable) {
        this.thumbnailDrawable = thumbnailDrawable;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setMoreHandler(MoreActionsHandler moreHandler) {
        this.moreHandler = moreHandler;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setDividerVisible(boolean dividerVisible) {
        this.dividerVisible = dividerVisible;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setMedia(MediaWrapper media) {
        this.media = media;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the pending bits in one locked step. A setter that runs during this
        // pass sets fresh bits and schedules another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AudioHeaderItem item = this.item;
        boolean moreVisible = this.moreVisible;
        BitmapDrawable thumbnailDrawable = this.thumbnailDrawable;
        MoreActionsHandler moreHandler = this.moreHandler;
        boolean dividerVisible = this.dividerVisible;
        String trackMediaTitle = null;
        String trackMediaSubtitle = null;
        String headerSubtitle = null;
        boolean mediaTitleNull = false;
        int subtitleVisibility = 0;
        boolean headerSubtitleEmpty = false;
        MediaWrapper media = this.media;
        boolean mediaSubtitleNull = false;

        // When the item, the media or everything is dirty, the three text sources are read once,
        // so title, subtitle text and subtitle visibility all come from the same snapshot.
        if ((dirtyFlags & 0x61L) != 0) {
            if (item != null) {
                headerSubtitle = item.subtitle;
            }
            if (media != null) {
                trackMediaTitle = media.getTitle();
                trackMediaSubtitle = media.getSubtitle();
            }

            headerSubtitleEmpty = TextUtils.isEmpty(headerSubtitle);
            mediaTitleNull = trackMediaTitle == null;
            mediaSubtitleNull = trackMediaSubtitle == null;

            // The bits ORed in here live only in the local copy. 0x100 (header subtitle empty) and
            // 0x400 (media title null) are read further down to decide whether a fallback value
            // must be fetched.
            if ((dirtyFlags & 0x61L) != 0) {
                if (headerSubtitleEmpty) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (mediaTitleNull) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (mediaSubtitleNull) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        }

        String subtitleText = null;
        AudioItemMoreClickListener moreListener = null;
        int moreVisibility = 0;
        boolean subtitleHidden;
        // The more button depends on moreVisible (0x2) and the handler (0x8). Its visibility uses
        // only 0x42, while the click listener is refreshed under either bit.
        if ((dirtyFlags & 0x4aL) != 0) {
            if ((dirtyFlags & 0x42L) != 0) {
                if (moreVisible) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x42L) != 0) {
                if (moreVisible) {
                    moreVisibility = View.VISIBLE;
                } else {
                    moreVisibility = View.GONE;
                }
            }
            // With a null handler moreListener stays null, so the button is left with no click
            // listener.
            if (moreHandler != null) {
                if (this.moreClickListener == null) {
                    this.moreClickListener = new AudioBrowserItemBinding.AudioItemMoreClickListener();
                }
                // setHandler returns the listener itself, or null when the handler is null.
                moreListener = this.moreClickListener.setHandler(moreHandler);
            }
        }
        int thumbnailVisibility;
        int dividerVisibility;
        String titleText = null;

        if ((dirtyFlags & 0x44L) != 0) {
            boolean hasThumbnail = thumbnailDrawable != null;
            if ((dirtyFlags & 0x44L) != 0) {
                if (hasThumbnail) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            // A null drawable hides the thumbnail with GONE so it takes no space. The 0 in the
            // else branch is never applied, because the view is written only under the same 0x44
            // mask.
            thumbnailVisibility = hasThumbnail ? View.VISIBLE : View.GONE;
        } else {
            thumbnailVisibility = 0;
        }
        if ((dirtyFlags & 0x50L) != 0) {
            if ((dirtyFlags & 0x50L) != 0) {
                if (dividerVisible) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            // Same pattern as the thumbnail: GONE removes the divider from layout, and the else
            // value is never written to the view.
            dividerVisibility = dividerVisible ? View.VISIBLE : View.GONE;
        } else {
            dividerVisibility = 0;
        }

        if ((dirtyFlags & 0x61L) != 0) {
            // The media subtitle wins, and the header subtitle is used only when the media
            // subtitle is null. For example, media subtitle null with header subtitle "Live" shows
            // "Live", while an empty media subtitle "" is kept because only null falls back.
            subtitleText = mediaSubtitleNull ? headerSubtitle : trackMediaSubtitle;
        }
        // The header title is fetched only when the media title was null (bit 0x400), so it serves
        // purely as the fallback chosen below.
        if ((dirtyFlags & 0x400L) != 0) {
            if (item != null) {
                titleText = item.title;
            }
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Tested only when the header subtitle is empty (bit 0x100); a non-empty header
            // subtitle keeps the subtitle visible on its own.
            subtitleHidden = TextUtils.isEmpty(trackMediaSubtitle);
        } else {
            subtitleHidden = false;
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The subtitle is hidden only when both the header and the media have none
            subtitleHidden = headerSubtitleEmpty ? subtitleHidden : false;
            titleText = mediaTitleNull ? titleText : trackMediaTitle;

            if ((dirtyFlags & 0x61L) != 0) {
                if (subtitleHidden) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            // Worked case: header subtitle "" with media subtitle null gives subtitleHidden true
            // and GONE. Header "" with media "Live" stays VISIBLE, as does any non-empty header
            // subtitle.
            subtitleVisibility = subtitleHidden ? View.GONE : View.VISIBLE;
        } else {
            // Nothing text-related is dirty, and the title is written only under the same mask, so
            // this null never reaches the view.
            titleText = null;
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // The drawable and its visibility are applied in the same pass, so a cleared thumbnail
            // is hidden at once.
            ImageViewBindingAdapter.setImageDrawable(this.thumbnailView, thumbnailDrawable);
            this.thumbnailView.setVisibility(thumbnailVisibility);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.divider.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.moreButton.setVisibility(moreVisibility);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            // Sets the listener and ties the button's clickable state to moreVisible.
            ViewBindingAdapter.setOnClick(this.moreButton, moreListener, moreVisible);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, subtitleText);
            this.subtitle.setVisibility(subtitleVisibility);
            TextViewBindingAdapter.setText(this.title, titleText);
        }
    }

    public static AudioBrowserItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag. A view from another layout, or one with no
        // tag, fails here with a RuntimeException.
        if (!"layout/audio_browser_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AudioBrowserItemBinding(bindingComponent, view);
    }

    /**
     * Click adapter that forwards more-button clicks to the MoreActionsHandler it currently holds.
     */
    public static class AudioItemMoreClickListener implements View.OnClickListener {
        private MoreActionsHandler handler;

        public AudioItemMoreClickListener setHandler(MoreActionsHandler value) {
            this.handler = value;
            // Returning null for a null handler means no listener gets installed when there is no
            // handler.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.handler.onMoreClick(view);
        }
    }
}
