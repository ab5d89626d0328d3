/*
 * Holds the card and four text views of the list_item_notifications layout together with the
 * NotificationModel bound to them, leaving setNotification and the copying of model values into
 * the views to subclasses. The inflate overloads build a binding by inflating that layout, and the
 * bind overloads wrap a view already inflated from it. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the overload that takes one. The views are set once
 * in the constructor and never change.
 */
package com.calraria.selfinspectionapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calraria.selfinspectionapp.R;
import com.calraria.selfinspectionapp.model.NotificationModel;

public abstract class ListItemNotificationsBinding extends ViewDataBinding {
  @NonNull
  public final CardView cv;

  @NonNull
  public final AppCompatTextView txtInspectionDate;

  @NonNull
  public final AppCompatTextView txtInspectionId;

  @NonNull
  public final AppCompatTextView txtInspectionMessage;

  @NonNull
  public final AppCompatTextView txtStatus;

  /**
   * The bound model, returned by getNotification and read by subclasses when they fill the text
   * views; it stays null until setNotification stores a value.
   */
  @Bindable
  public NotificationModel mNotification;

  /**
   * Receives views already located in the inflated layout; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  public ListItemNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cv, AppCompatTextView txtInspectionDate, AppCompatTextView txtInspectionId,
      AppCompatTextView txtInspectionMessage, AppCompatTextView txtStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cv = cv;
    this.txtInspectionDate = txtInspectionDate;
    this.txtInspectionId = txtInspectionId;
    this.txtInspectionMessage = txtInspectionMessage;
    this.txtStatus = txtStatus;
  }

  /**
   * Accepts null per its annotation; each implementation decides how the new model reaches the
   * views.
   */
  public abstract void setNotification(@Nullable NotificationModel notification);

  @Nullable
  public NotificationModel getNotification() {
    return mNotification;
  }

  @NonNull
  public static ListItemNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true the inflated view is added to root, as with
    // LayoutInflater.inflate.
    return ViewDataBinding.<ListItemNotificationsBinding>inflateInternal(inflater, R.layout.list_item_notifications, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must place the returned root
    // view in a hierarchy itself.
    return ViewDataBinding.<ListItemNotificationsBinding>inflateInternal(inflater, R.layout.list_item_notifications, null, false, component);
  }

  public static ListItemNotificationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemNotificationsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for list_item_notifications and casts it to this type.
    return (ListItemNotificationsBinding)ViewDataBinding.bind(component, view, R.layout.list_item_notifications);
  }
}
