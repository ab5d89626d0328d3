/*
 * Concrete binding for activity_language_selection. Six view ids map to slots 1 to 6 of the array
 * mapBindings fills from the root, and the root RelativeLayout sits in slot 0 as mboundView0. The
 * constructor hands the views to ActivityLanguageSelectionBinding in its parameter order and then
 * marks itself dirty. Because the layout has no variables or observed fields, executeBindings only
 * clears that flag.
 */
package com.calraria.selfinspectionapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calraria.selfinspectionapp.R;

public class ActivityLanguageSelectionBindingImpl extends ActivityLanguageSelectionBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the indices that the three-argument constructor reads.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hdfc_logo, 1);
        sViewsWithIds.put(R.id.lbl_select_language_en, 2);
        sViewsWithIds.put(R.id.lbl_select_language_hi, 3);
        sViewsWithIds.put(R.id.btn_english, 4);
        sViewsWithIds.put(R.id.btn_hindi, 5);
        sViewsWithIds.put(R.id.btn_ok, 6);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityLanguageSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityLanguageSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Follows the superclass parameter order, so the three buttons come from slots 4 to 6 and
        // the image from slot 1.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the root before setRootTag associates this binding with root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so that one binding pass is scheduled.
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
            // Any nonzero value counts as pending, including the all-ones value the field starts
            // with.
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
        // No observable fields are registered, so this always reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // A pass changes no view and only ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
