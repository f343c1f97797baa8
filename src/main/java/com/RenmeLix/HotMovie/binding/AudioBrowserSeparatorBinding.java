/*
 * Binds a separator row's title TextView to the title of an AudioHeaderItem, using a dirty-bit
 * scheme. setItem marks bit 0x1, invalidateAll marks 0x2, and executeBindings writes the text when
 * either bit is set. A null item clears the title.
 */
package com.RenmeLix.HotMovie.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.RenmeLix.HotMovie.gui.audio.model.AudioHeaderItem;

public class AudioBrowserSeparatorBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout container;
    public final TextView title;
    private AudioHeaderItem item;
    private long dirtyFlags = -1L;

    public AudioBrowserSeparatorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two views come back: index 0 is the root container and index 1 is the title. Only the
        // child's tag is cleared, because the root keeps its tag for setRootTag.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is part of the 0x3 mask, so it forces the title to be rewritten even if no item
            // was ever set.
            dirtyFlags = 2L;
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
            case 9: {
                setItem((AudioHeaderItem) variable);
                return true;
            }
        }
        return false;
    }

    public void setItem(AudioHeaderItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock lets a setItem that arrives mid-pass schedule a fresh pass.
            this.dirtyFlags = 0;
        }
        String text = null;
        AudioHeaderItem item = this.item;
        // With a null item, text stays null and the title is cleared rather than keeping a stale
        // value.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                text = item.title;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.title, text);
        }
    }

    public static AudioBrowserSeparatorBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views not inflated from the separator layout with a RuntimeException.
        if (!"layout/audio_browser_separator_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AudioBrowserSeparatorBinding(bindingComponent, view);
    }
}
