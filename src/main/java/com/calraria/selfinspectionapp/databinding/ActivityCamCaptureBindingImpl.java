/*
 * Concrete binding for the camera capture layout. mapBindings walks the inflated view tree into a
 * slot array, and the constructor hands each slot to the matching field of the abstract binding.
 * The layout binds no variables or expressions, so the dirty flag only records whether a pass is
 * pending, and executeBindings just clears it.
 */
package com.calraria.selfinspectionapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calraria.selfinspectionapp.R;

/**
 * Binding for layout/activity_cam_capture, which binds no expressions: slot 0 is the root and each view with an id
 * has the slot sViewsWithIds gives it.
 */
public class ActivityCamCaptureBindingImpl extends ActivityCamCaptureBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 12 must match the indexes the second constructor reads; for example,
        // tvAutoFit at slot 1 becomes bindings[1], the last constructor argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvAutoFit, 1);
        sViewsWithIds.put(R.id.llCategory, 2);
        sViewsWithIds.put(R.id.rvCategory, 3);
        sViewsWithIds.put(R.id.cameraPreviewView, 4);
        sViewsWithIds.put(R.id.imgOverlay, 5);
        sViewsWithIds.put(R.id.img_focusRing, 6);
        sViewsWithIds.put(R.id.imgInfo, 7);
        sViewsWithIds.put(R.id.btnCloseInfoImg, 8);
        sViewsWithIds.put(R.id.llButtons, 9);
        sViewsWithIds.put(R.id.imgFlash, 10);
        sViewsWithIds.put(R.id.imgCapture, 11);
        sViewsWithIds.put(R.id.imgDone, 12);
    }

    public ActivityCamCaptureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivityCamCaptureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the local field count, as no observable fields are tracked; the casts follow the
        // abstract constructor's parameter order, not the slot order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.camera.view.PreviewView) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clears the root's layout tag before setRootTag ties this binding to it.
        this.llRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No expressions are bound, so one bit marks a pending rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has cleared the flag.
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
        // Always false, since there are no observed fields whose change could need a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flags; there are no values to push into the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
