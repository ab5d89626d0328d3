package com.calraria.selfinspectionapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calraria.selfinspectionapp.R;

/**
 * Binding for R.layout.activity_gallery: the captured files, the agreement and the upload button. The root is rlRoot.
 */
public abstract class ActivityGalleryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnUpload;

  @NonNull
  public final AppCompatCheckBox chkAgreement;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final AppCompatTextView txtDeclaration;

  @NonNull
  public final AppCompatTextView txtImgDirectoryPath;

  /**
   * Parameters are in name order; the Impl passes each view from its slot.
   */
  public ActivityGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnUpload, AppCompatCheckBox chkAgreement, RelativeLayout rlRoot, RecyclerView
      rvData, AppCompatTextView txtDeclaration, AppCompatTextView txtImgDirectoryPath) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpload = btnUpload;
    this.chkAgreement = chkAgreement;
    this.rlRoot = rlRoot;
    this.rvData = rvData;
    this.txtDeclaration = txtDeclaration;
    this.txtImgDirectoryPath = txtImgDirectoryPath;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGalleryBinding>inflateInternal(inflater, R.layout.activity_gallery, root, attachToRoot, component);
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGalleryBinding>inflateInternal(inflater, R.layout.activity_gallery, null, false, component);
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGalleryBinding)bind(component, view, R.layout.activity_gallery);
  }
}
