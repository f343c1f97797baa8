/*
 * Binds a plain String to the title TextView of a browser separator row. setText stores the
 * string, marks bit 0x1 and schedules a rebind, while invalidateAll marks 0x2. executeBindings
 * copies and clears the bits, then writes the text when either bit is set.
 */
package com.RenmeLix.HotMovie.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BrowserItemSeparatorBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    public final TextView title;
    private String text;
    private long dirtyFlags = -1L;

    public BrowserItemSeparatorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Index 0 is the root container and index 1 the title; the child tag is cleared while the
        // root keeps its tag for setRootTag.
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
            // 0x2 falls inside the 0x3 mask, so a full invalidate rewrites the title even when
            // setText was never called.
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
            // Variable id 17 carries the text; other ids return false, and a non-String value
            // throws ClassCastException.
            case 17: {
                setText((String) variable);
                return true;
            }
        }
        return false;
    }

    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Bits are consumed under the lock, so a setText arriving mid-pass schedules a new
            // pass instead of being dropped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String text = this.text;

        // A null text is passed through to the TextView, which shows it as empty.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.title, text);
        }
    }

    public static BrowserItemSeparatorBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root view tagged for this layout is accepted; anything else throws a
        // RuntimeException.
        if (!"layout/browser_item_separator_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BrowserItemSeparatorBinding(bindingComponent, view);
    }
}
