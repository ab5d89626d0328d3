/*
 * Declares the typed view fields and the breakin variable for a list item card that shows a
 * break-in id, a vehicle number and an inspection status. It also provides the static entry points
 * that create a binding for that card. The inflate and bind overloads without a component argument
 * pass the default component to their deprecated counterparts, which call into ViewDataBinding
 * with the list_item_breakin_detail layout. Subclasses supply setBreakin, which stores the value
 * that getBreakin reads back.
 */
package com.calraria.selfinspectionapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calraria.selfinspectionapp.R;
import com.calraria.selfinspectionapp.model.BreakInModel;

public abstract class ListItemBreakinDetailBinding extends ViewDataBinding {
    @NonNull
    public final CardView cvBreakinList;

    @NonNull
    public final AppCompatTextView txtBreakinId;

    @NonNull
    public final AppCompatTextView txtInspectionStatus;

    @NonNull
    public final AppCompatTextView txtVehicleNo;

    /**
     * Set only through setBreakin in the subclass; null is allowed.
     */
    @Bindable
    public BreakInModel mBreakin;

    /**
     * The view arguments must match the layout. They are kept as final fields, and the local field
     * count goes to ViewDataBinding for tracking observable fields.
     */
    public ListItemBreakinDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cvBreakinList, AppCompatTextView txtBreakinId, AppCompatTextView txtInspectionStatus,
            AppCompatTextView txtVehicleNo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvBreakinList = cvBreakinList;
        this.txtBreakinId = txtBreakinId;
        this.txtInspectionStatus = txtInspectionStatus;
        this.txtVehicleNo = txtVehicleNo;
    }

    public abstract void setBreakin(@Nullable BreakInModel breakin);

    @Nullable
    public BreakInModel getBreakin() {
        return mBreakin;
    }

    @NonNull
    public static ListItemBreakinDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the caller must add
        // the returned view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemBreakinDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemBreakinDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemBreakinDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListItemBreakinDetailBinding>inflateInternal(inflater, R.layout.list_item_breakin_detail, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ListItemBreakinDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so the root view gets no layout parameters from a container.
        return ViewDataBinding.<ListItemBreakinDetailBinding>inflateInternal(inflater, R.layout.list_item_breakin_detail, null, false, component);
    }

    @Deprecated
    public static ListItemBreakinDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated. The cast assumes the view came from
        // list_item_breakin_detail.
        return (ListItemBreakinDetailBinding)bind(component, view, R.layout.list_item_breakin_detail);
    }
}
