/*
 * Holds typed references to the views of the activity_breakin layout, so an activity can use them
 * without findViewById lookups. The static inflate and bind methods create an instance for that
 * layout. The concrete subclass fills the fields once through the constructor, after which they
 * are final. Fields marked @Nullable are annotated as possibly absent, so code that touches the
 * update buttons, their containers or rlForceUpdateLayout must null-check them first.
 */
package com.calraria.selfinspectionapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calraria.selfinspectionapp.R;

public abstract class ActivityBreakinBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageButton btnNotifications;

    @NonNull
    public final AppCompatImageButton btnRefresh;

    @NonNull
    public final AppCompatImageButton btnSetting;

    @Nullable
    public final AppCompatButton btnUpdateApp;

    @Nullable
    public final AppCompatButton btnUpdateAppLater;

    @NonNull
    public final AppCompatButton buttonSubmit;

    /**
     * A TextInputEditText, whose getText() is annotated as nullable, so reading the entered
     * inspection ID should guard against a null Editable.
     */
    @NonNull
    public final TextInputEditText edtInspectionID;

    @NonNull
    public final AppBarLayout layoutAppBar;

    @NonNull
    public final RelativeLayout layoutBreakin;

    @NonNull
    public final LinearLayoutCompat layoutBreakin1;

    @NonNull
    public final RelativeLayout layoutInspection;

    @Nullable
    public final LinearLayoutCompat llLater;

    @Nullable
    public final LinearLayoutCompat llUpdate;

    @NonNull
    public final RelativeLayout navigationview;

    @NonNull
    public final ProgressBar pbInitLib;

    @Nullable
    public final RelativeLayout rlForceUpdateLayout;

    @NonNull
    public final RecyclerView rvBreakinList;

    @NonNull
    public final TextInputLayout tlInspectionId;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView tvDashboard;

    @NonNull
    public final AppCompatTextView txtTBTitle;

    /**
     * The parameters are positional, and the subclass passes views in exactly this sequence.
     * Reordering or inserting one here without matching it there hands the wrong view to a field.
     * If two neighbours share a type, such a swap still compiles.
     */
    public ActivityBreakinBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageButton btnNotifications, AppCompatImageButton btnRefresh,
            AppCompatImageButton btnSetting, AppCompatButton btnUpdateApp,
            AppCompatButton btnUpdateAppLater, AppCompatButton buttonSubmit,
            TextInputEditText edtInspectionID, AppBarLayout layoutAppBar,
            RelativeLayout layoutBreakin, LinearLayoutCompat layoutBreakin1,
            RelativeLayout layoutInspection, LinearLayoutCompat llLater, LinearLayoutCompat llUpdate,
            RelativeLayout navigationview, ProgressBar pbInitLib, RelativeLayout rlForceUpdateLayout,
            RecyclerView rvBreakinList, TextInputLayout tlInspectionId, Toolbar toolbar,
            AppCompatTextView tvDashboard, AppCompatTextView txtTBTitle) {
        // _localFieldCount is the number of observable local fields the base class tracks; the
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNotifications = btnNotifications;
        this.btnRefresh = btnRefresh;
        this.btnSetting = btnSetting;
        this.btnUpdateApp = btnUpdateApp;
        this.btnUpdateAppLater = btnUpdateAppLater;
        this.buttonSubmit = buttonSubmit;
        this.edtInspectionID = edtInspectionID;
        this.layoutAppBar = layoutAppBar;
        this.layoutBreakin = layoutBreakin;
        this.layoutBreakin1 = layoutBreakin1;
        this.layoutInspection = layoutInspection;
        this.llLater = llLater;
        this.llUpdate = llUpdate;
        this.navigationview = navigationview;
        this.pbInitLib = pbInitLib;
        this.rlForceUpdateLayout = rlForceUpdateLayout;
        this.rvBreakinList = rvBreakinList;
        this.tlInspectionId = tlInspectionId;
        this.toolbar = toolbar;
        this.tvDashboard = tvDashboard;
        this.txtTBTitle = txtTBTitle;
    }

    /**
     * Inflates with the default binding component. With attachToRoot true the inflated tree is
     * added to root; with false, root only supplies layout parameters.
     */
    @NonNull
    public static ActivityBreakinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent container, so the returned root gets layout parameters only when it
     * is later added to one.
     */
    @NonNull
    public static ActivityBreakinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBreakinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_breakin and returns the binding for it; the
        // explicit type argument fixes the result as ActivityBreakinBinding.
        return ViewDataBinding.<ActivityBreakinBinding>inflateInternal(inflater, R.layout.activity_breakin, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityBreakinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityBreakinBinding>inflateInternal(inflater, R.layout.activity_breakin, null, false, component);
    }

    /**
     * Binds an already inflated view, which should be the root of activity_breakin so that the
     * lookup by this layout ID applies.
     */
    public static ActivityBreakinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBreakinBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the base bind returns a plain ViewDataBinding.
        return (ActivityBreakinBinding)bind(component, view, R.layout.activity_breakin);
    }
}
