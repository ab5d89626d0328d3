/*
 * Fills the four text views of a notification list item from a NotificationModel. setNotification
 * stores the model, sets a dirty bit and requests a rebind, and executeBindings later copies
 * message, date, status and inspection id into the views. mDirtyFlags is the state shared by these
 * steps: writers set bits under the instance lock, and executeBindings takes and clears them under
 * the same lock before reading mNotification. The constructor maps the five views, clears their
 * tags and calls invalidateAll so that the first rebind writes the views.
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

public class ListItemNotificationsBindingImpl extends ListItemNotificationsBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Both are null: the layout includes no other layout, and mapBindings finds views only through
    // their binding tags.
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ListItemNotificationsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 is the size of the array mapBindings fills: the card plus four text views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public ListItemNotificationsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Array order differs from argument order: index 4 is the date, 1 the inspection id, 3 the
    // message and 2 the status, so changing one side alone swaps what each view shows; 0 local
    // fields means no observables are watched.
    super(bindingComponent, root, 0
        , (CardView) bindings[0]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[2]
        );
    // The tags that located the views are cleared once mapping is done.
    this.cv.setTag(null);
    this.txtInspectionDate.setTag(null);
    this.txtInspectionId.setTag(null);
    this.txtInspectionMessage.setTag(null);
    this.txtStatus.setTag(null);
    setRootTag(root);
    // Sets bit 0x2, so the first executeBindings writes the views even if no model was ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, dropping a pending 0x1; harmless because either bit leads to
        // the same writes.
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
    // Any other id returns false and changes nothing.
    if (BR.notification == variableId) {
      // Throws ClassCastException if variable is not a NotificationModel.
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
      // Bit 0x1 marks that the model changed.
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that the notification property changed, then schedules
    // executeBindings.
    notifyPropertyChanged(BR.notification);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With 0 local fields nothing is observed, so there is never a change to handle.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a setNotification arriving during the writes sets
    // fresh bits and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String notificationMessage = null;
    String notificationDate = null;
    String notificationStatus = null;
    NotificationModel notification = mNotification;
    String notificationInspectionId = null;

    // 0x3 covers both bits: after invalidateAll alone, 0x2 & 0x3 = 2, so the values are read and
    // the views are written.
    if ((dirtyFlags & 0x3L) != 0) {



        // A null model leaves all four strings null, and null is then passed to every text view.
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
