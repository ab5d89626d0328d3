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
 * Binding for R.layout.activity_thank_you. It holds the button that completes the inspection.
 */
public abstract class ActivityThankYouBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCompleteInspection;

  /**
   * Parameters are in name order; the Impl passes each view from its slot.
   */
  public ActivityThankYouBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCompleteInspection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCompleteInspection = btnCompleteInspection;
  }

  @NonNull
  public static ActivityThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityThankYouBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityThankYouBinding>inflateInternal(inflater, R.layout.activity_thank_you, root, attachToRoot, component);
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityThankYouBinding>inflateInternal(inflater, R.layout.activity_thank_you, null, false, component);
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityThankYouBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityThankYouBinding)bind(component, view, R.layout.activity_thank_you);
  }
}
