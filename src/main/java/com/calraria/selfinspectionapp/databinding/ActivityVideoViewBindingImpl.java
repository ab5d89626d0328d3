/*
 * Wires the views of an activity layout with a toolbar, a video view and capture, delete and next
 * buttons into a binding object, and tracks whether a rebind is pending. The second constructor
 * receives the view array that mapBindings fills from the id table, casts each slot to its view
 * type and hands them to the parent constructor. One dirty-flag word is shared by invalidateAll,
 * hasPendingBindings and executeBindings. No expressions are bound, so executeBindings only clears
 * that word.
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

public class ActivityVideoViewBindingImpl extends ActivityVideoViewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root view,
        // so the listed ids fill slots 1 through 11.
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
     * Starts with every bit set, so hasPendingBindings reports true before the first
     * executeBindings even if invalidateAll has not yet run.
     */
    public long mDirtyFlags = -1L;

    public ActivityVideoViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 12 sizes the array for the root plus the eleven listed ids. A slot number
        // of 12 or more in the table would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ActivityVideoViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clears the binding tag on the root layout once it has been mapped. setRootTag then ties
        // this binding to the root view, so a later bind on the same view finds it.
        this.layoutDashboard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flags are written under the object lock because setters and the rebind pass can
                // run on different threads.
                mDirtyFlags = 0x1L;
        }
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
