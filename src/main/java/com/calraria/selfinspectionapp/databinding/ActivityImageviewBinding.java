/*
 * Declares the typed view holder for the activity_imageview layout, where each public final field
 * holds one view from that layout and is set once through the constructor by a concrete subclass.
 * The inflate overloads all lead to ViewDataBinding.inflateInternal with
 * R.layout.activity_imageview, and the bind overloads attach to a view already inflated from it.
 * Overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated forms.
 */
package com.calraria.selfinspectionapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.calraria.selfinspectionapp.R;

public abstract class ActivityImageviewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView buttonPlay;

  @NonNull
  public final AppCompatImageView imgNext;

  @NonNull
  public final AppCompatImageView imgPrevious;

  @NonNull
  public final PhotoView imgView;

  @NonNull
  public final VideoView videoView;

  /**
   * Stores views a subclass has already looked up; the base constructor receives the root and the
   * count of observable local fields it tracks.
   */
  public ActivityImageviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView buttonPlay, AppCompatImageView imgNext, AppCompatImageView imgPrevious,
      PhotoView imgView, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPlay = buttonPlay;
    this.imgNext = imgNext;
    this.imgPrevious = imgPrevious;
    this.imgView = imgView;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment by going through the component-taking overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged; only the component is filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityImageviewBinding>inflateInternal(inflater, R.layout.activity_imageview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityImageviewBinding>inflateInternal(inflater, R.layout.activity_imageview, null, false, component);
  }

  public static ActivityImageviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImageviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by the layout id R.layout.activity_imageview and casts the result to
    // this type.
    return (ActivityImageviewBinding)bind(component, view, R.layout.activity_imageview);
  }
}
