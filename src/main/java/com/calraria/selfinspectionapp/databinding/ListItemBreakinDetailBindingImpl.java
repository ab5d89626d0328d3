/*
 * Fills the break-in card from a BreakInModel. setBreakin stores the model, raises a dirty bit and
 * requests a rebind; executeBindings later copies the id and vehicle number into their text views.
 * Two flag bits are in use, 0x1 for a new model and 0x2 for invalidateAll, and executeBindings
 * acts when either is set. The inspection status text is only looked up by id and is never written
 * here.
 */
package com.calraria.selfinspectionapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calraria.selfinspectionapp.BR;
import com.calraria.selfinspectionapp.R;
import com.calraria.selfinspectionapp.model.BreakInModel;

public class ListItemBreakinDetailBindingImpl extends ListItemBreakinDetailBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the status view is found by id. The root card and the id and vehicle number views
        // are found by their binding tags.
        sViewsWithIds.put(R.id.txtInspectionStatus, 3);
    }
    public long mDirtyFlags = -1L;

    public ListItemBreakinDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root card at 0, the two tagged text views at 1 and 2, and the status
        // view at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ListItemBreakinDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        // Clears the binding tags that located these three views. The status view was found by id
        // and has no binding tag to clear.
        this.cvBreakinList.setTag(null);
        this.txtBreakinId.setTag(null);
        this.txtVehicleNo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses its own bit, separate from the model bit 0x1, so the mask 0x3 in
                // executeBindings catches either cause.
                mDirtyFlags = 0x2L;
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

    /**
     * Only the breakin variable is taken. Any other id returns false so the caller knows it was not
     * taken. A value of another type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.breakin == variableId) {
            setBreakin((BreakInModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBreakin(@Nullable BreakInModel Breakin) {
        this.mBreakin = Breakin;
        synchronized(this) {
            // ORs rather than assigns, so a pending invalidateAll bit is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the breakin property before the rebind is scheduled.
        notifyPropertyChanged(BR.breakin);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes and resets the flags under the lock. A setter that runs during the view
            // updates then marks a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String breakinGetBreakInId = null;
        BreakInModel breakin = mBreakin;
        String breakinGetVehicleNo = null;

        // Example: after setBreakin alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so both
        // values are read. If the model is null, the two strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (breakin != null) {
                    // read breakin.vehicleNo
                    breakinGetVehicleNo = breakin.getVehicleNo();
                    // read breakin.breakInId
                    breakinGetBreakInId = breakin.getBreakInId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Null strings are passed on unchanged, so a null model leaves both texts empty.
            TextViewBindingAdapter.setText(this.txtBreakinId, breakinGetBreakInId);
            TextViewBindingAdapter.setText(this.txtVehicleNo, breakinGetVehicleNo);
        }
    }
}
