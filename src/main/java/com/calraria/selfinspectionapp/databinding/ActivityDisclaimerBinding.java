package com.calraria.selfinspectionapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calraria.selfinspectionapp.R;

/**
 * Binding for R.layout.activity_disclaimer. It holds the button that accepts the disclaimer.
 */
public abstract class ActivityDisclaimerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnOk;

  /**
   * Parameters are in name order; the Impl passes each view from its slot.
   */
  public ActivityDisclaimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
  }

  @NonNull
  public static ActivityDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityDisclaimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDisclaimerBinding>inflateInternal(inflater, R.layout.activity_disclaimer, root, attachToRoot, component);
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDisclaimerBinding>inflateInternal(inflater, R.layout.activity_disclaimer, null, false, component);
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityDisclaimerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDisclaimerBinding)bind(component, view, R.layout.activity_disclaimer);
  }
}
