/*
 * Exposes the card, icon, container and two text views of a category list item as final fields. It
 * offers static ways to inflate the category layout or to attach a binding to a view already built
 * from it. Each inflate or bind call without a component argument passes the default component to
 * a deprecated overload, and those overloads call ViewDataBinding with list_item_category. No
 * bindable variable is declared, so callers set view contents through the fields.
 */
package com.calraria.selfinspectionapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calraria.selfinspectionapp.R;

public abstract class ListItemCategoryBinding extends ViewDataBinding {

    @NonNull
    public final CardView crdExp;

    @NonNull
    public final AppCompatImageView imgCat;

    @NonNull
    public final LinearLayoutCompat llMainCat;

    @NonNull
    public final AppCompatTextView txtCatName;

    @NonNull
    public final AppCompatTextView txtCount;

    /**
     * Called by the implementation class with views already cast from the mapped array. Each view
     * must be non-null, as the field annotations state.
     */
    public ListItemCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView crdExp, AppCompatImageView imgCat, LinearLayoutCompat llMainCat,
            AppCompatTextView txtCatName, AppCompatTextView txtCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.crdExp = crdExp;
        this.imgCat = imgCat;
        this.llMainCat = llMainCat;
        this.txtCatName = txtCatName;
        this.txtCount = txtCount;
    }

    @NonNull
    public static ListItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, the parent only supplies layout parameters, and the returned
        // root view is not yet added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout parameters from a container are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListItemCategoryBinding>inflateInternal(inflater, R.layout.list_item_category, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ListItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ListItemCategoryBinding>inflateInternal(inflater, R.layout.list_item_category, null, false, component);
    }

    @Deprecated
    public static ListItemCategoryBinding bind(@NonNull View view, @Nullable Object component) {
        // Only a view inflated from list_item_category yields this type; the result is cast to it.
        return (ListItemCategoryBinding)bind(component, view, R.layout.list_item_category);
    }
}
