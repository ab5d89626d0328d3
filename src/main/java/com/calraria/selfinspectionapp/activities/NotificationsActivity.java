/*
 * Shows stored notifications in a single-column RecyclerView. onCreate builds the adapter over
 * notificationModelList, then preparNotifications loads every Notification row through the shared
 * single-thread executor and waits for the result. It copies each row into a NotificationModel and
 * refreshes the adapter. The screen registers with EventBus in onResume and unregisters in
 * onDestroy, so a NotificationRefreshedEvent posted while it exists reloads the list on the main
 * thread.
 */
package com.calraria.selfinspectionapp.activities;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calraria.selfinspectionapp.R;
import com.calraria.selfinspectionapp.adapter.NotificationsAdapter;
import com.calraria.selfinspectionapp.callback.NotificationRefreshedEvent;
import com.calraria.selfinspectionapp.camcom.database.AppDatabase;
import com.calraria.selfinspectionapp.camcom.database.entity.Notification;
import com.calraria.selfinspectionapp.databinding.ActivityNotificationsBinding;
import com.calraria.selfinspectionapp.model.NotificationModel;
import com.calraria.selfinspectionapp.utilities.LogUtils;
import com.calraria.selfinspectionapp.utilities.Utility;
import com.userexperior.UserExperior;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationsActivity extends AppCompatActivity {

    /**
     * Backing list handed to the adapter. It is cleared and refilled in place, so the adapter
     * keeps seeing the same object.
     */
    public List<NotificationModel> notificationModelList;
    public NotificationsAdapter notificationsAdapter;
    public AppDatabase appDatabase;
    /**
     * Static, so every instance of this screen shares one worker thread and database reads run one
     * at a time in submission order.
     */
    public final static ExecutorService thread_pool = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and before the layout is inflated.
        Utility.initLocal(NotificationsActivity.this);
        super.onCreate(savedInstanceState);

        ActivityNotificationsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_notifications);
        UserExperior.startRecording(getApplicationContext(), "YOUR_USEREXPERIOR_APP_KEY");

        appDatabase=AppDatabase.getDatabase(this);

        binding.imgNavigationBack.setOnClickListener(view -> onBackPressed());

        notificationModelList = new ArrayList<>();
        // The cast holds because the list was just created as an ArrayList.
        notificationsAdapter = new NotificationsAdapter(this, (ArrayList<NotificationModel>) notificationModelList);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        binding.rvNotifications.setLayoutManager(layoutManager);
        // With one column and includeEdge set, each item gets the same spacing on both sides and
        // below, plus above for the first item only.
        binding.rvNotifications.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(1), true));
        binding.rvNotifications.setItemAnimator(new DefaultItemAnimator());
        binding.rvNotifications.setAdapter(notificationsAdapter);

        preparNotifications();
    }

    private void preparNotifications() {

        notificationModelList.clear();
        try {
            // get() waits on the calling thread until the worker finishes the query. Any failure,
            // including an ExecutionException wrapping a DAO error, lands in the catch below.
            List<Notification> notificationList=getAllNotification().get();
            if(notificationList !=null){
                for(Notification notification : notificationList){
                    // The notification title is stored as the model's inspection id; body, status
                    // and date are copied as they are.
                    NotificationModel model=new NotificationModel();
                    model.setInspectionId(notification.getTitle());
                    model.setMessage(notification.getBody());
                    model.setStatus(notification.getStatus());
                    model.setDate(notification.getDate());
                    notificationModelList.add(model);

                }
            }
        } catch (Exception e) {
            // Rows added before the failure stay in the list; if the query itself failed, the list
            // is empty.
            LogUtils.logE("TAG","Notification List not getting");
        }

        notificationsAdapter.notifyDataSetChanged();
    }

    private int dpToPx(int dp) {
        Resources r = getResources();
        // applyDimension multiplies dp by the screen density. For example, 1 dp at density 2.75
        // gives 2.75, which rounds to 3 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * RecyclerView item decoration - give equal margin around grid item
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        public final int spanCount;
        public final int spacing;
        public final boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            // Worked example with spanCount 3 and spacing 30: columns 0, 1 and 2 get left 30, 20,
            // 10 and right 10, 20, 30, so every gap, inner or outer, totals 30. Integer division
            // can drop a pixel when spacing is not a multiple of spanCount.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top margin, while every item gets a bottom one, so
                // rows are separated by exactly spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges the outer sides get 0 and the inner gaps still total spacing. For
                // spanCount 3 and spacing 30, left is 0, 10, 20 and right is 20, 10, 0.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    public Future<List<Notification>> getAllNotification() {
        // Queued on the shared single thread; the Future carries the DAO result or its exception.
        return thread_pool.submit(() -> appDatabase.notificationDao().getAllNotifications());
    }

    @Override
    public void onDestroy() {
        // Guarded because registration happens only once onResume has run.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotificationRefreshedEvent event) {
        // Only events flagged as refreshed trigger a reload; null or unflagged events are ignored.
        if(event !=null){
            if(event.isNotificationRefreshed()){
                preparNotifications();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus rejects registering the same subscriber twice, and onResume runs on every
        // return to the screen while unregistering waits for onDestroy.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }
}
