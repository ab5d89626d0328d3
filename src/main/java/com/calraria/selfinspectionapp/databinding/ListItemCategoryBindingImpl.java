/*
 * Builds the category list item binding by mapping its five views into an array, handing them to
 * the parent constructor and scheduling the first rebind. hasPendingBindings looks only at a
 * single dirty-flag word, which invalidateAll sets and executeBindings clears. No values flow from
 * code into the views here.
 */
package com.calraria.selfinspectionapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calraria.selfinspectionapp.R;

public class ListItemCategoryBindingImpl extends ListItemCategoryBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The four child views are located by id into slots 1 to 4; the root card takes slot 0.
        sViewsWithIds.put(R.id.llMainCat, 1);
        sViewsWithIds.put(R.id.txtCatName, 2);
        sViewsWithIds.put(R.id.txtCount, 3);
        sViewsWithIds.put(R.id.imgCat, 4);
    }
    /**
     * Every bit is set at creation, which keeps the binding pending until the first
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    public ListItemCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover the root card and the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ListItemCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (AppCompatImageView) bindings[4]
            , (LinearLayoutCompat) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            );
        // The root card is the one tagged view. Its tag is cleared once it is mapped, and
        // setRootTag records this binding on it.
        this.crdExp.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock because other threads may read or clear the flags.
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
