/*
 * Exposes the views of the camera capture screen as typed, non-null fields and provides the static
 * entry points that inflate or bind that layout. Every inflate and bind overload ends in
 * ViewDataBinding, which creates the concrete binding for R.layout.activity_cam_capture and hands
 * it the views that fill these fields. The shorter overloads supply DataBindingUtil's default
 * component and delegate to the deprecated ones that take it explicitly.
 */
package com.calraria.selfinspectionapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calraria.selfinspectionapp.R;

/**
 * Binding for R.layout.activity_cam_capture: the category slider, the camera preview with its overlays and the capture buttons. The root is llRoot.
 */
public abstract class ActivityCamCaptureBinding extends ViewDataBinding {
  /**
   * The fields are final and set once in the constructor, so a binding keeps the same view objects
   * for its whole lifetime.
   */
  @NonNull
  public final AppCompatButton btnCloseInfoImg;

  @NonNull
  public final PreviewView cameraPreviewView;

  @NonNull
  public final AppCompatButton imgCapture;

  @NonNull
  public final AppCompatButton imgDone;

  @NonNull
  public final AppCompatImageView imgFlash;

  @NonNull
  public final AppCompatImageView imgFocusRing;

  @NonNull
  public final AppCompatImageView imgInfo;

  @NonNull
  public final AppCompatImageView imgOverlay;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llCategory;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final AppCompatTextView tvAutoFit;

  /**
   * Parameters are in name order; the Impl passes each view from its slot.
   */
  public ActivityCamCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCloseInfoImg, PreviewView cameraPreviewView, AppCompatButton imgCapture,
      AppCompatButton imgDone, AppCompatImageView imgFlash, AppCompatImageView imgFocusRing,
      AppCompatImageView imgInfo, AppCompatImageView imgOverlay, LinearLayout llButtons,
      LinearLayout llCategory, LinearLayout llRoot, RecyclerView rvCategory, AppCompatTextView
      tvAutoFit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCloseInfoImg = btnCloseInfoImg;
    this.cameraPreviewView = cameraPreviewView;
    this.imgCapture = imgCapture;
    this.imgDone = imgDone;
    this.imgFlash = imgFlash;
    this.imgFocusRing = imgFocusRing;
    this.imgInfo = imgInfo;
    this.imgOverlay = imgOverlay;
    this.llButtons = llButtons;
    this.llCategory = llCategory;
    this.llRoot = llRoot;
    this.rvCategory = rvCategory;
    this.tvAutoFit = tvAutoFit;
  }

  /**
   * Inflates the layout for root using the default component; with attachToRoot false, the view
   * takes its layout parameters from root but is not added to it.
   */
  @NonNull
  public static ActivityCamCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root
   * itself.
   */
  @NonNull
  public static ActivityCamCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view of this layout that is already inflated, instead of creating a new one.
   */
  public static ActivityCamCaptureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityCamCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation, view lookup and creation of the concrete binding all happen inside
    // inflateInternal for this layout id.
    return ViewDataBinding.<ActivityCamCaptureBinding>inflateInternal(inflater, R.layout.activity_cam_capture, root, attachToRoot, component);
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityCamCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCamCaptureBinding>inflateInternal(inflater, R.layout.activity_cam_capture, null, false, component);
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityCamCaptureBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the shared bind returns the base ViewDataBinding type.
    return (ActivityCamCaptureBinding)bind(component, view, R.layout.activity_cam_capture);
  }
}
