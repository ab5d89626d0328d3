/*
 * Wires ActivityUpdateappBinding to an inflated update screen and keeps the minimal dirty-flag
 * state for a layout with four id-bearing views and no expressions. The short constructor has
 * mapBindings fill a five-slot array from sViewsWithIds, and the long one casts those slots into
 * the parent's parameters. After that, invalidateAll, hasPendingBindings and executeBindings
 * coordinate only through mDirtyFlags under the instance lock.
 */
package com.calraria.selfinspectionapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calraria.selfinspectionapp.R;

public class ActivityUpdateappBindingImpl extends ActivityUpdateappBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llUpdate, 1);
        sViewsWithIds.put(R.id.btnUpdateApp, 2);
        sViewsWithIds.put(R.id.llLater, 3);
        sViewsWithIds.put(R.id.btnUpdateAppLater, 4);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityUpdateappBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityUpdateappBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters follow field names but slots follow sViewsWithIds, so the two orders cross:
        // btnUpdateApp reads bindings[2], btnUpdateAppLater reads bindings[4], llLater reads
        // bindings[3] and llUpdate reads bindings[1]. Reordering either side without the other
        // casts the wrong view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // The 0 passed as the local field count means nothing is observed, so no field change can
        // call for a rebind.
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
