/*
 * Concrete binding for the activity_inspection_details variant without txtOptionalVideoTxt.
 * Thirteen view ids map to slots 1 to 13 and the root RelativeLayout to slot 0, giving a
 * fourteen-entry array from mapBindings. The constructor passes null in place of
 * txtOptionalVideoTxt, so code holding an ActivityInspectionDetailsBinding must check that field.
 * The dirty-flag cycle matches the other variant: the constructor sets one bit and executeBindings
 * clears it.
 */
package com.calraria.selfinspectionapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calraria.selfinspectionapp.R;

public class ActivityInspectionDetailsBindingLargeImpl extends ActivityInspectionDetailsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // With no txtOptionalVideoTxt here, buttonDiscard and txtDiscard take slots 12 and 13, and
        // these indices must match those read in the constructor below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_app_bar_inspection_details, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.btnNotifications, 3);
        sViewsWithIds.put(R.id.scrollInspectionDetails, 4);
        sViewsWithIds.put(R.id.listViewInspectionDetails, 5);
        sViewsWithIds.put(R.id.layout_navigation_bottom, 6);
        sViewsWithIds.put(R.id.txtECNLocator, 7);
        sViewsWithIds.put(R.id.buttonPhoto, 8);
        sViewsWithIds.put(R.id.txtPhoto, 9);
        sViewsWithIds.put(R.id.buttonVideo, 10);
        sViewsWithIds.put(R.id.txtOptionalVideo, 11);
        sViewsWithIds.put(R.id.buttonDiscard, 12);
        sViewsWithIds.put(R.id.txtDiscard, 13);
    }

    public ActivityInspectionDetailsBindingLargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root at 0 plus thirteen ids, so index 13 is the highest that can be
        // read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivityInspectionDetailsBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Uses the same parameter order as the other variant, but buttonDiscard comes from 12,
        // txtDiscard from 13, and txtOptionalVideoTxt is passed as null.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.widget.ScrollView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // Clears the tag on the root, which is frameContainer at slot 0, before setRootTag
        // attaches this binding.
        this.frameContainer.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass by setting the dirty bit.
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
        // Returns true for any variable id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change report is declined.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no view values to set; clearing the flag ends the pending state until
            // invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
