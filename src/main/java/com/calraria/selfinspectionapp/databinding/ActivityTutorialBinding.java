package com.calraria.selfinspectionapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calraria.selfinspectionapp.R;
import com.synnapps.carouselview.CarouselView;

/**
 * Binding for R.layout.activity_tutorial, in both its variants: the carousel, the skip check box and the skip text.
 */
public abstract class ActivityTutorialBinding extends ViewDataBinding {
  @NonNull
  public final CarouselView carouselView;

  @NonNull
  public final AppCompatCheckBox chkSkip;

  @NonNull
  public final AppCompatTextView txtSkip;

  /**
   * Parameters are in name order; the Impl passes each view from its slot.
   */
  public ActivityTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CarouselView carouselView, AppCompatCheckBox chkSkip, AppCompatTextView txtSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carouselView = carouselView;
    this.chkSkip = chkSkip;
    this.txtSkip = txtSkip;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTutorialBinding>inflateInternal(inflater, R.layout.activity_tutorial, root, attachToRoot, component);
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTutorialBinding>inflateInternal(inflater, R.layout.activity_tutorial, null, false, component);
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTutorialBinding)bind(component, view, R.layout.activity_tutorial);
  }
}
