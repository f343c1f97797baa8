/*
 * Binds a directory or media row to seven variables: selected, enabled and long-clickable flags, a
 * layout mode, a label model, a BrowserItemHandler and a media entry. The row holds a checkbox, an
 * icon, a title, a subtitle and a more button inside a clickable container. Setters store their
 * value, set one dirty bit and request a rebind, and executeBindings consumes the bits and updates
 * only the affected views. The handler is wrapped in three reusable listener objects, one per
 * click target, each forwarding to a different handler method. The title prefers the model's label
 * and falls back to the media title, while the subtitle comes from the media description.
 */
package com.RenmeLix.HotMovie.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.RenmeLix.HotMovie.MediaWrapper;
import com.RenmeLix.HotMovie.gui.browser.BrowserAdapter.BrowserItemHandler;
import com.RenmeLix.HotMovie.gui.browser.BrowserAdapter.BrowserItemLabel;

public class DirectoryViewItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final CheckBox checkBox;
    public final ImageView icon;
    public final ImageView moreButton;
    public final TextView subtitle;
    public final TextView title;
    public final LinearLayout container;
    private boolean selected;
    private int layoutMode;
    private BrowserItemLabel model;
    private BrowserItemHandler handler;
    private boolean longClickable;
    private boolean enabled;
    private MediaWrapper media;
    /**
     * Dirty bits are 0x1 selected, 0x2 layoutMode, 0x4 model, 0x8 handler, 0x10 longClickable,
     * 0x20 enabled, 0x40 media and 0x80 full refresh. Bits from 0x100 up are set only in the local
     * copy inside executeBindings.
     */
    private long dirtyFlags = -1L;
    /**
     * The three listeners are created lazily and reused; a rebind only replaces the handler inside
     * them.
     */
    private DirectoryCheckClickListener checkClickListener;
    private DirectoryRowClickListener directoryRowClickListener;
    private DirectoryMoreClickListener directoryMoreClickListener;

    public DirectoryViewItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The six views by index are 0 container, 1 checkbox, 2 icon, 3 title, 4 subtitle and 5
        // more button.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.checkBox = (CheckBox) bindings[1];
        this.checkBox.setTag(null);
        this.icon = (ImageView) bindings[2];
        this.icon.setTag(null);
        this.moreButton = (ImageView) bindings[5];
        this.moreButton.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.subtitle = (TextView) bindings[4];
        this.subtitle.setTag(null);
        this.title = (TextView) bindings[3];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is in every mask tested in executeBindings (0x82, 0xc4, 0x98, 0x90, 0x88, 0xc0,
            // 0xa0, 0x81), so this single value rewrites all views.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 1: {
                setEnabled((Boolean) variable);
                return true;
            }
            case 2: {
                setSelected((Boolean) variable);
                return true;
            }
            case 18: {
                setLayoutMode((Integer) variable);
                return true;
            }
            case 15: {
                setModel((BrowserItemLabel) variable);
                return true;
            }
            case 7: {
                setHandler((BrowserItemHandler) variable);
                return true;
            }
            case 8: {
                setLongClickable((Boolean) variable);
                return true;
            }
            case 11: {
                setMedia((MediaWrapper) variable);
                return true;
            }
        }
        return false;
    }

    public void setSelected(boolean selected) {
        // Every setter stores its value, sets its bit under the lock, notifies the same id that
        // setVariable maps to it, and requests a rebind.
        this.selected = selected;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public void setModel(BrowserItemLabel model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public void setHandler(BrowserItemHandler handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setLongClickable(boolean longClickable) {
        this.longClickable = longClickable;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setMedia(MediaWrapper media) {
        this.media = media;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear under the lock so setters running during this pass mark work for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean selected = this.selected;
        int layoutMode = this.layoutMode;
        int iconVisibility;
        int checkBoxVisibility;

        BrowserItemLabel model = this.model;
        String label = null;
        boolean enabled = this.enabled;
        BrowserItemHandler handler = this.handler;
        boolean longClickable = this.longClickable;
        MediaWrapper media = this.media;
        DirectoryCheckClickListener checkClickListener = null;
        boolean labelNull;

        DirectoryRowClickListener rowListener = null;
        DirectoryMoreClickListener moreClickListener = null;
        // Layout mode (0x2) decides which of the icon and the checkbox is shown. For example,
        // layoutMode 0 gives icon VISIBLE and checkbox GONE, while layoutMode 2 gives the reverse.
        if ((dirtyFlags & 0x82L) != 0) {
            // Layout mode 2 shows the checkbox in place of the icon
            boolean isCheckMode = layoutMode == 2;
            boolean isNotCheckMode = layoutMode != 2;
            if ((dirtyFlags & 0x82L) != 0) {
                if (isCheckMode) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x82L) != 0) {
                if (isNotCheckMode) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            iconVisibility = isNotCheckMode ? View.VISIBLE : View.GONE;
            checkBoxVisibility = isCheckMode ? View.VISIBLE : View.GONE;
        } else {
            iconVisibility = 0;
            checkBoxVisibility = 0;
        }
        // On a model or media change, a null model and a null label both leave label null. That
        // case is recorded as bit 0x800 so the media title is read as the fallback below.
        if ((dirtyFlags & 0xc4L) != 0) {
            if (model != null) {
                label = model.getLabel();
            }

            labelNull = label == null;
            if ((dirtyFlags & 0xc4L) != 0) {
                if (labelNull) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            labelNull = false;
        }

        int moreVisibility;
        // Handler (0x8) and longClickable (0x10) together drive the listeners and the more button.
        if ((dirtyFlags & 0x98L) != 0) {
            if ((dirtyFlags & 0x90L) != 0) {
                if (longClickable) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            // The checkbox and row listeners are refreshed only when the handler bit is set. With
            // a null handler both stay null, and the views are left without click listeners.
            if ((dirtyFlags & 0x88L) != 0 && handler != null) {
                if (this.checkClickListener == null) {
                    this.checkClickListener = new DirectoryCheckClickListener();
                }
                checkClickListener = this.checkClickListener.setHandler(handler);
                if (this.directoryRowClickListener == null) {
                    this.directoryRowClickListener = new DirectoryRowClickListener();
                }
                rowListener = this.directoryRowClickListener.setHandler(handler);
            }
            // The more listener is rebuilt whenever this block runs, so a change to longClickable
            // alone also re-applies it.
            if (handler != null) {
                if (this.directoryMoreClickListener == null) {
                    this.directoryMoreClickListener = new DirectoryMoreClickListener();
                }
                moreClickListener = this.directoryMoreClickListener.setHandler(handler);
            }
            if ((dirtyFlags & 0x90L) != 0) {
                // The more button is shown only for long-clickable rows.
                moreVisibility = longClickable ? View.VISIBLE : View.GONE;
            } else {
                moreVisibility = 0;
            }
        } else {
            moreVisibility = 0;
        }

        String mediaSubtitle;
        int subtitleVisibility;
        boolean hasSubtitle;

        if ((dirtyFlags & 0xc0L) != 0) {
            if (media != null) {
                mediaSubtitle = media.getDescription();
            } else {
                mediaSubtitle = null;
            }
            hasSubtitle = mediaSubtitle != null;
            if ((dirtyFlags & 0xc0L) != 0) {
                if (hasSubtitle) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // A missing description uses INVISIBLE rather than GONE, so the subtitle keeps its
            // space in the layout.
            subtitleVisibility = hasSubtitle ? View.VISIBLE : View.INVISIBLE;
        } else {
            subtitleVisibility = 0;
            mediaSubtitle = null;
        }

        // The media title is read only when the label was null (0x800) and media exists. For
        // example, label null with media titled "A" shows "A", while label "B" shows "B" whatever
        // the media.
        String titleText = (dirtyFlags & 0x800L) != 0 && media != null ? media.getTitle() : null;
        if ((dirtyFlags & 0xc4L) != 0) {
            if (!labelNull) {
                titleText = label;
            }
        } else {
            // The title is written only under the same 0xc4 mask, so this null never reaches the
            // view.
            titleText = null;
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.checkBox.setVisibility(checkBoxVisibility);
            this.icon.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // The enabled flag affects only the checkbox, not the row container.
            this.checkBox.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, selected);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            this.checkBox.setOnClickListener(checkClickListener);
            // A click on the row goes to the handler's onClick. The checkbox has its own listener,
            // so its clicks reach onCheckBoxClick instead.
            this.container.setOnClickListener(rowListener);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.moreButton.setVisibility(moreVisibility);
            // The container's long-click support and the more button's visibility follow the same
            // flag.
            this.container.setLongClickable(longClickable);
        }
        if ((dirtyFlags & 0x98L) != 0) {
            // Sets the listener and makes the more button clickable only when longClickable is
            // true.
            ViewBindingAdapter.setOnClick(this.moreButton, moreClickListener, longClickable);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, mediaSubtitle);
            this.subtitle.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.title, titleText);
        }
    }

    public static DirectoryViewItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/directory_view_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DirectoryViewItemBinding(bindingComponent, view);
    }

    /**
     * Forwards row clicks to BrowserItemHandler.onClick. setHandler returns null for a null
     * handler, so no listener is installed in that case.
     */
    public static class DirectoryRowClickListener implements View.OnClickListener {
        private BrowserItemHandler handler;

        public DirectoryRowClickListener setHandler(BrowserItemHandler value) {
            this.handler = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.handler.onClick(view);
        }
    }

    /**
     * Forwards more-button clicks to the handler's onMoreClick, with the same null-handler rule as
     * the row listener.
     */
    public static class DirectoryMoreClickListener implements View.OnClickListener {
        private BrowserItemHandler handler;

        public DirectoryMoreClickListener setHandler(BrowserItemHandler value) {
            this.handler = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.handler.onMoreClick(view);
        }
    }

    /**
     * Forwards checkbox clicks to the handler's onCheckBoxClick, with the same null-handler rule
     * as the row listener.
     */
    public static class DirectoryCheckClickListener implements View.OnClickListener {
        private BrowserItemHandler handler;

        public DirectoryCheckClickListener setHandler(BrowserItemHandler value) {
            this.handler = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.handler.onCheckBoxClick(view);
        }
    }
}
