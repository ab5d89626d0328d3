/*
 * Maps the gallery item layout into six slots, passes the five child views to the parent
 * constructor and keeps the root LinearLayoutCompat in its own field. Dirty flags start fully set;
 * invalidateAll resets them to one bit and asks for a rebind. executeBindings clears them without
 * touching any view, and hasPendingBindings reports on that flag word.
 */
package com.calraria.selfinspectionapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calraria.selfinspectionapp.R;

public class ListItemGalleryImageBindingImpl extends ListItemGalleryImageBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Child views fill slots 1 to 5 by id; slot 0 is the root layout, found by its tag.
        sViewsWithIds.put(R.id.imgFile, 1);
        sViewsWithIds.put(R.id.imgPlay, 2);
        sViewsWithIds.put(R.id.txtFileName, 3);
        sViewsWithIds.put(R.id.txtResolution, 4);
        sViewsWithIds.put(R.id.txtImgSize, 5);
    }
    public long mDirtyFlags = -1L;
    /**
     * The root layout of the item, kept only here because the parent class has no field for it.
     */
    @NonNull
    public final LinearLayoutCompat mboundView0;

    public ListItemGalleryImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ListItemGalleryImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        // Clears the root's binding tag after mapping. setRootTag then links the view back to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending.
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
