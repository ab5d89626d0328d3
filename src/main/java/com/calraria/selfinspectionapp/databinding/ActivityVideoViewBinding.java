/*
 * Holds final references to twelve views of the video review screen: five image buttons, an
 * AppBarLayout, a RelativeLayout, a LinearLayoutCompat, a Toolbar, two text views and a VideoView.
 * The inflate overloads target R.layout.activity_video_view, and the bind overloads wrap an
 * existing view. The non-deprecated ones insert DataBindingUtil.getDefaultComponent() and forward
 * to the deprecated ones, which call inflateInternal or bind on ViewDataBinding. The class is
 * abstract, so a subclass constructor supplies the views.
 */
package com.calraria.selfinspectionapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.calraria.selfinspectionapp.R;

public abstract class ActivityVideoViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton btnNotifications;

  @NonNull
  public final AppCompatImageButton buttonCaptureVideo;

  @NonNull
  public final AppCompatImageButton buttonDelete;

  @NonNull
  public final AppCompatImageButton buttonNext;

  @NonNull
  public final AppCompatImageButton imgNavigationBack;

  @NonNull
  public final AppBarLayout layoutAppBar;

  @NonNull
  public final RelativeLayout layoutDashboard;

  @NonNull
  public final LinearLayoutCompat layoutVideoCapture;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView txtDashboardTitle;

  @NonNull
  public final AppCompatTextView txtVideo;

  @NonNull
  public final VideoView videoCaptured;

  /**
   * The twelve views come in alphabetical order of field names. Adding a view to the layout
   * therefore shifts the parameters after it, and the subclass's casts must be updated to match.
   */
  public ActivityVideoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton btnNotifications, AppCompatImageButton buttonCaptureVideo,
      AppCompatImageButton buttonDelete, AppCompatImageButton buttonNext,
      AppCompatImageButton imgNavigationBack, AppBarLayout layoutAppBar,
      RelativeLayout layoutDashboard, LinearLayoutCompat layoutVideoCapture, Toolbar toolbar,
      AppCompatTextView txtDashboardTitle, AppCompatTextView txtVideo, VideoView videoCaptured) {
    // _localFieldCount tells the parent how many observed objects to track; the other Impl classes
    // in this package pass 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNotifications = btnNotifications;
    this.buttonCaptureVideo = buttonCaptureVideo;
    this.buttonDelete = buttonDelete;
    this.buttonNext = buttonNext;
    this.imgNavigationBack = imgNavigationBack;
    this.layoutAppBar = layoutAppBar;
    this.layoutDashboard = layoutDashboard;
    this.layoutVideoCapture = layoutVideoCapture;
    this.toolbar = toolbar;
    this.txtDashboardTitle = txtDashboardTitle;
    this.txtVideo = txtVideo;
    this.videoCaptured = videoCaptured;
  }

  @NonNull
  public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root supplies layout params and, when attachToRoot is
    // true, becomes the parent of the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoViewBinding>inflateInternal(inflater, R.layout.activity_video_view, root, attachToRoot, component);
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the four-argument form with no parent: the root view is returned detached, and the
    // layout params from its XML are not applied against a container.
    return ViewDataBinding.<ActivityVideoViewBinding>inflateInternal(inflater, R.layout.activity_video_view, null, false, component);
  }

  public static ActivityVideoViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityVideoViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of an activity_video_view layout, since the layout id
    // passed in tells ViewDataBinding which binding to create.
    return (ActivityVideoViewBinding)bind(component, view, R.layout.activity_video_view);
  }
}
