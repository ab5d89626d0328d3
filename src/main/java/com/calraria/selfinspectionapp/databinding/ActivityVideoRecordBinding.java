/*
 * Exposes the video recording layout's capture button, its container, the AutoView preview surface
 * and two text views as final fields, with static inflate and bind factories for
 * R.layout.activity_video_record. The non-deprecated factories add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which hand the layout
 * id to ViewDataBinding. Because the class is abstract, instances come from those factories or
 * from a subclass that supplies the views.
 */
package com.calraria.selfinspectionapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calraria.selfinspectionapp.R;
import com.calraria.selfinspectionapp.utilities.AutoView;

public abstract class ActivityVideoRecordBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton btnCaptureVideo;

  @NonNull
  public final RelativeLayout rlMain;

  /**
   * This field is typed as the app's own AutoView, so the layout view with id texture must be of
   * that class for the subclass's cast to succeed.
   */
  @NonNull
  public final AutoView texture;

  @NonNull
  public final AppCompatTextView tvOne;

  @NonNull
  public final AppCompatTextView txtVideoTimer;

  public ActivityVideoRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton btnCaptureVideo, RelativeLayout rlMain, AutoView texture,
      AppCompatTextView tvOne, AppCompatTextView txtVideoTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCaptureVideo = btnCaptureVideo;
    this.rlMain = rlMain;
    this.texture = texture;
    this.tvOne = tvOne;
    this.txtVideoTimer = txtVideoTimer;
  }

  @NonNull
  public static ActivityVideoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add the root itself, for
    // example through setContentView(binding.getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type; the layout id decides which binding is
    // built.
    return ViewDataBinding.<ActivityVideoRecordBinding>inflateInternal(inflater, R.layout.activity_video_record, root, attachToRoot, component);
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoRecordBinding>inflateInternal(inflater, R.layout.activity_video_record, null, false, component);
  }

  public static ActivityVideoRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityVideoRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for R.layout.activity_video_record; view should be
    // the root of that layout.
    return (ActivityVideoRecordBinding)bind(component, view, R.layout.activity_video_record);
  }
}
