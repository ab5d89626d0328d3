/*
 * Declares the typed view handle for the tutorial video layout, plus static entry points that
 * either inflate R.layout.activity_tutorial_video_webview or attach to a view that is already
 * inflated. Each non-deprecated inflate or bind overload fills in
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin, which calls into
 * ViewDataBinding with the layout id. Every inflate path ends in inflateInternal and every bind
 * path in ViewDataBinding.bind.
 */
package com.calraria.selfinspectionapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.youtube.player.YouTubePlayerView;
import com.calraria.selfinspectionapp.R;

public abstract class ActivityTutorialVideoWebviewBinding extends ViewDataBinding {
  @NonNull
  public final YouTubePlayerView youtubePlayer;

  public ActivityTutorialVideoWebviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, YouTubePlayerView youtubePlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    // The field is final, so it stays the same view for the life of the binding.
    this.youtubePlayer = youtubePlayer;
  }

  @NonNull
  public static ActivityTutorialVideoWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTutorialVideoWebviewBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityTutorialVideoWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTutorialVideoWebviewBinding>inflateInternal(inflater, R.layout.activity_tutorial_video_webview, root, attachToRoot, component);
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityTutorialVideoWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root is returned unattached and its
    // layout params are not resolved against a container.
    return ViewDataBinding.<ActivityTutorialVideoWebviewBinding>inflateInternal(inflater, R.layout.activity_tutorial_video_webview, null, false, component);
  }

  public static ActivityTutorialVideoWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityTutorialVideoWebviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to produce, so the cast expects view to be
    // the root of an activity_tutorial_video_webview layout.
    return (ActivityTutorialVideoWebviewBinding)bind(component, view, R.layout.activity_tutorial_video_webview);
  }
}
