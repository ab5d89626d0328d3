/*
 * Implements the concrete binding for activity_breakin. A static table maps each view ID to a
 * slot, mapBindings walks the inflated tree to fill a 21-slot array, and the second constructor
 * casts those slots into the base-class fields. Since setVariable stores nothing and onFieldChange
 * reports no change, the dirty-flag methods only track whether a rebind is pending, and
 * executeBindings just clears the flag. Reads and writes of mDirtyFlags are synchronized on this
 * binding, so calls from different threads see a consistent value.
 */
package com.calraria.selfinspectionapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calraria.selfinspectionapp.R;

public class ActivityBreakinBindingImpl extends ActivityBreakinBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings fills every slot from this table and the
        // root.
        sIncludes = null;
        // Keys are view IDs and values are slot numbers in the bindings array. Slot 0 is not
        // listed because it holds the root. Adding a view means giving it the next free slot, 21,
        // and raising the array size passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_app_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.btnRefresh, 3);
        sViewsWithIds.put(R.id.txtTBTitle, 4);
        sViewsWithIds.put(R.id.btnNotifications, 5);
        sViewsWithIds.put(R.id.btnSetting, 6);
        sViewsWithIds.put(R.id.pbInitLib, 7);
        sViewsWithIds.put(R.id.navigationview, 8);
        sViewsWithIds.put(R.id.layout_inspection, 9);
        sViewsWithIds.put(R.id.layoutBreakin, 10);
        sViewsWithIds.put(R.id.tlInspectionId, 11);
        sViewsWithIds.put(R.id.edtInspectionID, 12);
        sViewsWithIds.put(R.id.buttonSubmit, 13);
        sViewsWithIds.put(R.id.tv_dashboard, 14);
        sViewsWithIds.put(R.id.rvBreakinList, 15);
        sViewsWithIds.put(R.id.rlForceUpdateLayout, 16);
        sViewsWithIds.put(R.id.llUpdate, 17);
        sViewsWithIds.put(R.id.btnUpdateApp, 18);
        sViewsWithIds.put(R.id.llLater, 19);
        sViewsWithIds.put(R.id.btnUpdateAppLater, 20);
    }

    public ActivityBreakinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is one more than the highest slot in sViewsWithIds (20), leaving room for the root in
        // slot 0 plus slots 1 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public ActivityBreakinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument picks its slot from the table above. btnNotifications maps to slot 5, so
        // bindings[5] comes first to match the base constructor's first view parameter, and
        // layoutBreakin takes slot 0, the root. The 0 before them is the local field count.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatButton) bindings[20]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.RelativeLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Clears the root's tag before setRootTag stores this binding on it, so the root view
        // carries this binding as its tag.
        this.layoutBreakin.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // hasPendingBindings treats any nonzero value as pending, so setting 0x1 is enough
                // to flag a rebind.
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
        // Stores nothing and returns true for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered; the base constructor received
        // a count of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flags; with no expressions to evaluate, each rebind ends here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to 0x1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
