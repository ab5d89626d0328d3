/*
 * Declares the typed view holder for the activity_inspection_details layout, with fifteen view
 * fields: a toolbar inside an app bar, a scroll view around a list container, and a bottom row of
 * photo, video and discard controls with their labels. A concrete subclass looks the views up and
 * passes them in one constructor call, after which the fields are fixed. The inflate and bind
 * overloads mirror each other. Those without a component argument add
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms, which call
 * inflateInternal or bind with R.layout.activity_inspection_details.
 */
package com.calraria.selfinspectionapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.calraria.selfinspectionapp.R;

public abstract class ActivityInspectionDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton btnNotifications;

  @NonNull
  public final AppCompatImageView buttonDiscard;

  @NonNull
  public final AppCompatImageView buttonPhoto;

  @NonNull
  public final AppCompatImageView buttonVideo;

  /**
   * Holds the layout's root view; both concrete subclasses fill it from slot 0 of their bindings
   * array.
   */
  @NonNull
  public final RelativeLayout frameContainer;

  @NonNull
  public final AppBarLayout layoutAppBarInspectionDetails;

  @NonNull
  public final LinearLayoutCompat layoutNavigationBottom;

  @NonNull
  public final LinearLayoutCompat listViewInspectionDetails;

  @NonNull
  public final ScrollView scrollInspectionDetails;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView txtDiscard;

  @NonNull
  public final AppCompatTextView txtECNLocator;

  @NonNull
  public final AppCompatTextView txtOptionalVideo;

  /**
   * The only field that may be null: ActivityInspectionDetailsBindingLargeImpl passes null here,
   * so callers must check it before use.
   */
  @Nullable
  public final AppCompatTextView txtOptionalVideoTxt;

  @NonNull
  public final AppCompatTextView txtPhoto;

  /**
   * Every argument except txtOptionalVideoTxt is expected to be non-null, and the subclasses pick
   * slots from their bindings arrays to match this parameter order.
   */
  public ActivityInspectionDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton btnNotifications, AppCompatImageView buttonDiscard,
      AppCompatImageView buttonPhoto, AppCompatImageView buttonVideo,
      RelativeLayout frameContainer, AppBarLayout layoutAppBarInspectionDetails,
      LinearLayoutCompat layoutNavigationBottom, LinearLayoutCompat listViewInspectionDetails,
      ScrollView scrollInspectionDetails, Toolbar toolbar, AppCompatTextView txtDiscard,
      AppCompatTextView txtECNLocator, AppCompatTextView txtOptionalVideo,
      AppCompatTextView txtOptionalVideoTxt, AppCompatTextView txtPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNotifications = btnNotifications;
    this.buttonDiscard = buttonDiscard;
    this.buttonPhoto = buttonPhoto;
    this.buttonVideo = buttonVideo;
    this.frameContainer = frameContainer;
    this.layoutAppBarInspectionDetails = layoutAppBarInspectionDetails;
    this.layoutNavigationBottom = layoutNavigationBottom;
    this.listViewInspectionDetails = listViewInspectionDetails;
    this.scrollInspectionDetails = scrollInspectionDetails;
    this.toolbar = toolbar;
    this.txtDiscard = txtDiscard;
    this.txtECNLocator = txtECNLocator;
    this.txtOptionalVideo = txtOptionalVideo;
    this.txtOptionalVideoTxt = txtOptionalVideoTxt;
    this.txtPhoto = txtPhoto;
  }

  @NonNull
  public static ActivityInspectionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent by going through the component-taking overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInspectionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged; with attachToRoot true the inflated layout is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInspectionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which layout is inflated; the result is typed as this abstract class,
    // so either concrete subclass may come back.
    return ViewDataBinding.<ActivityInspectionDetailsBinding>inflateInternal(inflater, R.layout.activity_inspection_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityInspectionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityInspectionDetailsBinding>inflateInternal(inflater, R.layout.activity_inspection_details, null, false, component);
  }

  public static ActivityInspectionDetailsBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInspectionDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the binding up by R.layout.activity_inspection_details and casts it, so
    // txtOptionalVideoTxt on the result may still be null.
    return (ActivityInspectionDetailsBinding)bind(component, view, R.layout.activity_inspection_details);
  }
}
