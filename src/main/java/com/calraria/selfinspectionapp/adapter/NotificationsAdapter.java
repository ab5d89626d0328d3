/*
 * Shows notification items in a RecyclerView, binding each one to the notification variable of
 * list_item_notifications. Tapping a card opens the URL stored in preferences under
 * "NotificationURL" in whichever installed app can view it. The URL comes from that preference,
 * not from the tapped item. The activity passed in is used both as the context for reading
 * preferences and as the launcher of the view intent.
 */
package com.calraria.selfinspectionapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.calraria.selfinspectionapp.BR;
import com.calraria.selfinspectionapp.R;
import com.calraria.selfinspectionapp.databinding.ListItemNotificationsBinding;
import com.calraria.selfinspectionapp.model.NotificationModel;
import com.calraria.selfinspectionapp.utilities.Pref;

import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.MyViewHolder> {
    public final Activity activity;
    /**
     * Held by reference, not copied, so changes made by the caller show up after a refresh.
     */
    public final List<NotificationModel> list;
    public final Context mContext;

    public NotificationsAdapter(Activity activity, List<NotificationModel> list) {
        this.activity = activity;
        this.mContext = activity;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int position) {
        myViewHolder.bind(this.list.get(position));
        // A new listener is attached on every bind; the captured position is not used inside it.
        MyViewHolder.getBinding(myViewHolder).cv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The preference is read when the card is tapped, not when the row is bound, so a
                // URL saved after the list appeared is still used.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Pref.getValue(NotificationsAdapter.this.mContext, "NotificationURL", "")));
                // resolveActivity returns null when no installed app handles the intent. Skipping
                // startActivity in that case avoids an ActivityNotFoundException.
                if (intent.resolveActivity(NotificationsAdapter.this.activity.getPackageManager()) != null) {
                    NotificationsAdapter.this.activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToParent is false because RecyclerView attaches item views itself.
        ListItemNotificationsBinding listItemNotificationsBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.list_item_notifications, viewGroup, false);
        return new MyViewHolder(listItemNotificationsBinding);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public final ListItemNotificationsBinding binding;

        public MyViewHolder(ListItemNotificationsBinding listItemNotificationsBinding) {
            super(listItemNotificationsBinding.getRoot());
            this.binding = listItemNotificationsBinding;
        }

        public static ListItemNotificationsBinding getBinding(MyViewHolder myViewHolder) {
            return myViewHolder.binding;
        }

        public void bind(NotificationModel notificationModel) {
            this.binding.setVariable(BR.notification, notificationModel);
            // Forces the bound values onto the views immediately instead of waiting for the next
            // frame.
            this.binding.executePendingBindings();
        }
    }
}
