/*
 * Maps an inflated tutorial layout onto typed view references and runs the rebind cycle for a
 * layout that has no binding expressions. The two-argument constructor walks the view tree with
 * mapBindings, which uses sViewsWithIds to put the carousel, checkbox and text view in slots 1 to
 * 3 and the root in slot 0. The three-argument constructor then hands those views to the parent.
 * invalidateAll, hasPendingBindings and executeBindings coordinate only through mDirtyFlags under
 * the instance lock: marking it dirty requests a rebind, and executing clears it.
 */
package com.calraria.selfinspectionapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calraria.selfinspectionapp.R;

public class ActivityTutorialBindingLargeImpl extends ActivityTutorialBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot in the bindings array that mapBindings fills for that view id.
        // The constructor reads the slots back by the same numbers, so a change here must be
        // matched there.
        sViewsWithIds.put(R.id.carouselView, 1);
        sViewsWithIds.put(R.id.chkSkip, 2);
        sViewsWithIds.put(R.id.txtSkip, 3);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityTutorialBindingLargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the array length: slot 0 for the root plus one slot per entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityTutorialBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.synnapps.carouselview.CarouselView) bindings[1]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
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
