/*
 * Populates ActivityVideoRecordBinding from an inflated recording screen and tracks whether a
 * rebind is pending, for a layout with five id-bearing views and no expressions. mapBindings walks
 * the tree into a six-slot array using sViewsWithIds. The second constructor casts slots 1 to 5
 * into the parent's fields and keeps the root RelativeLayout from slot 0. The rebind methods share
 * mDirtyFlags under the instance lock.
 */
package com.calraria.selfinspectionapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calraria.selfinspectionapp.R;

public class ActivityVideoRecordBindingImpl extends ActivityVideoRecordBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.texture, 1);
        sViewsWithIds.put(R.id.rl_main, 2);
        sViewsWithIds.put(R.id.tvOne, 3);
        sViewsWithIds.put(R.id.txtVideoTimer, 4);
        sViewsWithIds.put(R.id.btnCaptureVideo, 5);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityVideoRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityVideoRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // An example of the mapping: R.id.btnCaptureVideo maps to 5, so the first parameter reads
        // bindings[5]; R.id.texture maps to 1, so the AutoView comes from bindings[1].
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.calraria.selfinspectionapp.utilities.AutoView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting one bit under the lock and then calling requestRebind marks the binding stale
        // and schedules executeBindings, which here only clears the flag.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it.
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
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
