/*
 * Fills the four text views of a notification list item from a NotificationModel, in the same way
 * as the other implementation of the list item binding. setNotification stores the model, sets a
 * dirty bit and requests a rebind, and executeBindings later writes message, date, status and
 * inspection id. mDirtyFlags links these steps: bits are set under the instance lock and are taken
 * and cleared under it before mNotification is read. The constructor maps the five views, clears
 * their tags and calls invalidateAll so that the first rebind fills the views.
 */
package com.calraria.selfinspectionapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calraria.selfinspectionapp.BR;
import com.calraria.selfinspectionapp.model.NotificationModel;

public class ListItemNotificationsBindingLargeImpl extends ListItemNotificationsBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Neither included layouts nor id-only views exist, so mapBindings locates views only through
    // their binding tags.
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ListItemNotificationsBindingLargeImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings returns five views here: the card and four text views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public ListItemNotificationsBindingLargeImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Indices do not follow argument order: 4 is the date, 1 the inspection id, 3 the message and
    // 2 the status, so both sides must change together; 0 local fields means nothing observable is
    // tracked.
    super(bindingComponent, root, 0
        , (CardView) bindings[0]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[2]
        );
    // View tags that served for mapping are cleared afterwards.
    this.cv.setTag(null);
    this.txtInspectionDate.setTag(null);
    this.txtInspectionId.setTag(null);
    this.txtInspectionMessage.setTag(null);
    this.txtStatus.setTag(null);
    setRootTag(root);
    // Bit 0x2 is set, so the first pass writes the views even with no model.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites any pending 0x1 bit, which loses nothing because both bits produce the same
        // writes.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Other ids report false.
    if (BR.notification == variableId) {
      // A variable that is not a NotificationModel makes this cast throw ClassCastException.
      setNotification((NotificationModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setNotification(@Nullable NotificationModel Notification) {
    this.mNotification = Notification;
    synchronized(this) {
      // Bit 0x1 records a model change.
      mDirtyFlags |= 0x1L;
    }
    // Notifies this binding's observers of the notification property, then schedules
    // executeBindings.
    notifyPropertyChanged(BR.notification);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are observed, so no field change is ever handled.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the bits under the lock lets a concurrent setNotification set new bits
    // that trigger another pass rather than being cleared unseen.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String notificationMessage = null;
    String notificationDate = null;
    String notificationStatus = null;
    NotificationModel notification = mNotification;
    String notificationInspectionId = null;

    // Masking with 0x3 accepts either bit; for example, flags 0x1 after setNotification give 0x1 &
    // 0x3 = 1, so the values are read.
    if ((dirtyFlags & 0x3L) != 0) {



        // When the model is null the strings remain null and each view receives null text.
        if (notification != null) {
            // read notification.message
            notificationMessage = notification.getMessage();
            // read notification.date
            notificationDate = notification.getDate();
            // read notification.status
            notificationStatus = notification.getStatus();
            // read notification.inspectionId
            notificationInspectionId = notification.getInspectionId();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        TextViewBindingAdapter.setText(this.txtInspectionDate, notificationDate);
        TextViewBindingAdapter.setText(this.txtInspectionId, notificationInspectionId);
        TextViewBindingAdapter.setText(this.txtInspectionMessage, notificationMessage);
        TextViewBindingAdapter.setText(this.txtStatus, notificationStatus);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): notification
      flag 1 (0x2L): null
    flag mapping end*/
}
