/*
 * Turns a layout id and the root view inflated from it into the binding object for that layout.
 * The method reads the root's tag once, switches on the layout id, and compares the tag with the
 * one or two variant tags listed for that layout. Four layouts (inspection details, tutorial,
 * video view and the notifications list item) also have a "layout-large" variant, and each of
 * those has its own Large binding class. An id that is not listed gives null. A listed id whose
 * tag matches neither variant falls out of the switch and throws.
 */
package com.calraria.selfinspectionapp;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calraria.selfinspectionapp.databinding.ActivityBreakinBindingImpl;
import com.calraria.selfinspectionapp.databinding.ActivityCamCaptureBindingImpl;
import com.calraria.selfinspectionapp.databinding.ActivityDisclaimerBindingImpl;
import com.calraria.selfinspectionapp.databinding.ActivityGalleryBindingImpl;
import com.calraria.selfinspectionapp.databinding.ActivityImageviewBindingImpl;
import com.calraria.selfinspectionapp.databinding.ActivityInspectionDetailsBindingImpl;
import com.calraria.selfinspectionapp.databinding.ActivityInspectionDetailsBindingLargeImpl;
import com.calraria.selfinspectionapp.databinding.ActivityLanguageSelectionBindingImpl;
import com.calraria.selfinspectionapp.databinding.ActivityNotificationsBindingImpl;
import com.calraria.selfinspectionapp.databinding.ActivitySplashBindingImpl;
import com.calraria.selfinspectionapp.databinding.ActivityThankYouBindingImpl;
import com.calraria.selfinspectionapp.databinding.ActivityTutorialBindingImpl;
import com.calraria.selfinspectionapp.databinding.ActivityTutorialBindingLargeImpl;
import com.calraria.selfinspectionapp.databinding.ActivityTutorialVideoWebviewBindingImpl;
import com.calraria.selfinspectionapp.databinding.ActivityUpdateappBindingImpl;
import com.calraria.selfinspectionapp.databinding.ActivityVideoRecordBindingImpl;
import com.calraria.selfinspectionapp.databinding.ActivityVideoViewBindingImpl;
import com.calraria.selfinspectionapp.databinding.ActivityVideoViewBindingLargeImpl;
import com.calraria.selfinspectionapp.databinding.ListItemBreakinDetailBindingImpl;
import com.calraria.selfinspectionapp.databinding.ListItemCategoryBindingImpl;
import com.calraria.selfinspectionapp.databinding.ListItemGalleryImageBindingImpl;
import com.calraria.selfinspectionapp.databinding.ListItemNotificationsBindingImpl;
import com.calraria.selfinspectionapp.databinding.ListItemNotificationsBindingLargeImpl;

/**
 * Maps each data binding layout to its binding class. The root's tag, "layout/<name>_0" or
 * "layout-large/<name>_0", tells which variant of the layout was inflated.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The tag is read from the root view only and must already be set on it. That is why a missing
    // tag throws here instead of falling through to the null of the default case.
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Example: R.layout.activity_tutorial with the tag "layout-large/activity_tutorial_0" fails
    // the first equals, matches the second, and returns ActivityTutorialBindingLargeImpl.
    switch (layoutId) {
      case R.layout.activity_breakin:
        // equals is called on the literal, not on the tag. A tag that is not an equal String fails
        // the test without throwing, and the case then breaks out to the exception below.
        if ("layout/activity_breakin_0".equals(tag)) return new ActivityBreakinBindingImpl(component, view);
        break;
      case R.layout.activity_cam_capture:
        if ("layout/activity_cam_capture_0".equals(tag)) return new ActivityCamCaptureBindingImpl(component, view);
        break;
      case R.layout.activity_disclaimer:
        if ("layout/activity_disclaimer_0".equals(tag)) return new ActivityDisclaimerBindingImpl(component, view);
        break;
      case R.layout.activity_gallery:
        if ("layout/activity_gallery_0".equals(tag)) return new ActivityGalleryBindingImpl(component, view);
        break;
      case R.layout.activity_imageview:
        if ("layout/activity_imageview_0".equals(tag)) return new ActivityImageviewBindingImpl(component, view);
        break;
      case R.layout.activity_inspection_details:
        if ("layout/activity_inspection_details_0".equals(tag)) return new ActivityInspectionDetailsBindingImpl(component, view);
        // The plain variant is tested first, but the two tags can never both match, so the order
        // of the tests does not change the result.
        if ("layout-large/activity_inspection_details_0".equals(tag)) return new ActivityInspectionDetailsBindingLargeImpl(component, view);
        break;
      case R.layout.activity_language_selection:
        if ("layout/activity_language_selection_0".equals(tag)) return new ActivityLanguageSelectionBindingImpl(component, view);
        break;
      case R.layout.activity_notifications:
        if ("layout/activity_notifications_0".equals(tag)) return new ActivityNotificationsBindingImpl(component, view);
        break;
      case R.layout.activity_splash:
        if ("layout/activity_splash_0".equals(tag)) return new ActivitySplashBindingImpl(component, view);
        break;
      case R.layout.activity_thank_you:
        if ("layout/activity_thank_you_0".equals(tag)) return new ActivityThankYouBindingImpl(component, view);
        break;
      case R.layout.activity_tutorial:
        if ("layout/activity_tutorial_0".equals(tag)) return new ActivityTutorialBindingImpl(component, view);
        if ("layout-large/activity_tutorial_0".equals(tag)) return new ActivityTutorialBindingLargeImpl(component, view);
        break;
      case R.layout.activity_tutorial_video_webview:
        if ("layout/activity_tutorial_video_webview_0".equals(tag)) return new ActivityTutorialVideoWebviewBindingImpl(component, view);
        break;
      case R.layout.activity_updateapp:
        if ("layout/activity_updateapp_0".equals(tag)) return new ActivityUpdateappBindingImpl(component, view);
        break;
      case R.layout.activity_video_record:
        if ("layout/activity_video_record_0".equals(tag)) return new ActivityVideoRecordBindingImpl(component, view);
        break;
      case R.layout.activity_video_view:
        if ("layout/activity_video_view_0".equals(tag)) return new ActivityVideoViewBindingImpl(component, view);
        if ("layout-large/activity_video_view_0".equals(tag)) return new ActivityVideoViewBindingLargeImpl(component, view);
        break;
      case R.layout.list_item_breakin_detail:
        if ("layout/list_item_breakin_detail_0".equals(tag)) return new ListItemBreakinDetailBindingImpl(component, view);
        break;
      case R.layout.list_item_category:
        if ("layout/list_item_category_0".equals(tag)) return new ListItemCategoryBindingImpl(component, view);
        break;
      case R.layout.list_item_gallery_image:
        if ("layout/list_item_gallery_image_0".equals(tag)) return new ListItemGalleryImageBindingImpl(component, view);
        break;
      case R.layout.list_item_notifications:
        if ("layout/list_item_notifications_0".equals(tag)) return new ListItemNotificationsBindingImpl(component, view);
        if ("layout-large/list_item_notifications_0".equals(tag)) return new ListItemNotificationsBindingLargeImpl(component, view);
        break;
      // The tag is not looked at for an unlisted layout id, so such an id is not an error here and
      // the caller receives null.
      default:
        return null;
    }
    // This line is reached only through a break, meaning the id was recognised but no tag matched.
    // getResourceEntryName turns the id into its resource name for the message, for example
    // "activity_splash".
    throw new IllegalArgumentException("The tag for " + view.getResources().getResourceEntryName(layoutId)
        + " is invalid. Received: " + tag);
  }
}
