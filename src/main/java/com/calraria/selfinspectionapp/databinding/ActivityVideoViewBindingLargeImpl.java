/*
 * Holds typed references to eleven views plus the root RelativeLayout of an activity screen with
 * an app bar, a video view and action buttons. A single dirty-flag word decides whether a rebind
 * is pending. Construction runs mapBindings over the view tree with the id table, casts the
 * resulting slots and passes them upward, then marks everything dirty and asks for a rebind.
 * Because no values are bound into the views, executeBindings only resets the flags. After that,
 * hasPendingBindings returns false until invalidateAll sets them again.
 */
package com.calraria.selfinspectionapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.calraria.selfinspectionapp.R;

public class ActivityVideoViewBindingLargeImpl extends ActivityVideoViewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers in this table run from 1 to 11. Slot 0 belongs to the root, which is found
        // by its layout tag instead of a listed id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_app_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.imgNavigationBack, 3);
        sViewsWithIds.put(R.id.txtDashboardTitle, 4);
        sViewsWithIds.put(R.id.btnNotifications, 5);
        sViewsWithIds.put(R.id.video_captured, 6);
        sViewsWithIds.put(R.id.buttonCaptureVideo, 7);
        sViewsWithIds.put(R.id.txtVideo, 8);
        sViewsWithIds.put(R.id.layout_video_capture, 9);
        sViewsWithIds.put(R.id.buttonDelete, 10);
        sViewsWithIds.put(R.id.buttonNext, 11);
    }
    /**
     * All bits are set at creation, so the binding counts as pending from the start.
     */
    public long mDirtyFlags = -1L;

    public ActivityVideoViewBindingLargeImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: one for the root and one for each entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ActivityVideoViewBindingLargeImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageButton) bindings[5]
            , (AppCompatImageButton) bindings[7]
            , (AppCompatImageButton) bindings[10]
            , (AppCompatImageButton) bindings[11]
            , (AppCompatImageButton) bindings[3]
            , (AppBarLayout) bindings[1]
            , (RelativeLayout) bindings[0]
            , (LinearLayoutCompat) bindings[9]
            , (Toolbar) bindings[2]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[8]
            , (VideoView) bindings[6]
            );
        // Clears the layout tag that mapBindings used to find the root. setRootTag then stores
        // this binding on the view.
        this.layoutDashboard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit used here; any nonzero value means work is pending.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several
        // invalidations before the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
