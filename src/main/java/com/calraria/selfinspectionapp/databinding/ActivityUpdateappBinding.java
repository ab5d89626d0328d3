/*
 * Gives typed, final access to the update screen's two buttons and their two LinearLayoutCompat
 * wrappers, plus static factories for R.layout.activity_updateapp. The one- and three-argument
 * inflate overloads and the one-argument bind add DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated overloads. Those pass the layout id to ViewDataBinding's
 * inflateInternal or bind. A concrete subclass supplies the views to the constructor.
 */
package com.calraria.selfinspectionapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calraria.selfinspectionapp.R;

public abstract class ActivityUpdateappBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnUpdateApp;

  @NonNull
  public final AppCompatButton btnUpdateAppLater;

  @NonNull
  public final LinearLayoutCompat llLater;

  @NonNull
  public final LinearLayoutCompat llUpdate;

  /**
   * Views arrive in alphabetical order of field names, not in layout order, so a subclass must
   * match each view to its parameter by name. The super call receives the component, the root and
   * the count of observed local fields.
   */
  public ActivityUpdateappBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnUpdateApp, AppCompatButton btnUpdateAppLater,
      LinearLayoutCompat llLater, LinearLayoutCompat llUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdateApp = btnUpdateApp;
    this.btnUpdateAppLater = btnUpdateAppLater;
    this.llLater = llLater;
    this.llUpdate = llUpdate;
  }

  @NonNull
  public static ActivityUpdateappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUpdateappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout params for the inflated view, unless attachToRoot is true, in
    // which case the view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityUpdateappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdateappBinding>inflateInternal(inflater, R.layout.activity_updateapp, root, attachToRoot, component);
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityUpdateappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdateappBinding>inflateInternal(inflater, R.layout.activity_updateapp, null, false, component);
  }

  public static ActivityUpdateappBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityUpdateappBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an inflated activity_updateapp layout; the layout id tells
    // ViewDataBinding which binding class to build.
    return (ActivityUpdateappBinding)bind(component, view, R.layout.activity_updateapp);
  }
}
