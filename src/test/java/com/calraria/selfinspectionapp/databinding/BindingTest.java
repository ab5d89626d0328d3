package com.calraria.selfinspectionapp.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.calraria.selfinspectionapp.adapter.BreakInAdapter;
import com.calraria.selfinspectionapp.adapter.NotificationsAdapter;
import com.calraria.selfinspectionapp.model.BreakInModel;
import com.calraria.selfinspectionapp.model.NotificationModel;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The given bindings with variables, inflated as the adapters inflate them, show their model's texts. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void breakInRowShowsIdAndVehicleNumber() {
        BreakInModel model = new BreakInModel();
        model.setBreakInId("BI-1042");
        model.setVehicleNo("MH12AB1234");
        BreakInAdapter adapter = new BreakInAdapter(context, Collections.singletonList(model));

        BreakInAdapter.DashViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);

        ListItemBreakinDetailBinding binding = holder.binding;
        assertSame(binding.cvBreakinList, binding.getRoot());
        assertEquals("BI-1042", binding.txtBreakinId.getText().toString());
        assertEquals("MH12AB1234", binding.txtVehicleNo.getText().toString());
    }

    @Test
    public void notificationRowShowsItsTexts() {
        assertNotificationRowShown(ListItemNotificationsBindingImpl.class);
    }

    /** A large screen inflates layout-large, whose root tag makes the mapper pick the LargeImpl. */
    @Test
    @Config(qualifiers = "large")
    public void largeScreenNotificationRowUsesLargeVariant() {
        assertNotificationRowShown(ListItemNotificationsBindingLargeImpl.class);
    }

    private void assertNotificationRowShown(Class<?> implClass) {
        NotificationModel model = new NotificationModel();
        model.setInspectionId("INS-7");
        model.setStatus("Approved");
        model.setMessage("Your inspection is approved");
        model.setDate("01/02/2024 10:30:00");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NotificationsAdapter adapter = new NotificationsAdapter(activity, Collections.singletonList(model));

        NotificationsAdapter.MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);

        ListItemNotificationsBinding binding = holder.binding;
        assertSame(implClass, binding.getClass());
        assertEquals("INS-7", binding.txtInspectionId.getText().toString());
        assertEquals("Approved", binding.txtStatus.getText().toString());
        assertEquals("Your inspection is approved", binding.txtInspectionMessage.getText().toString());
        assertEquals("01/02/2024 10:30:00", binding.txtInspectionDate.getText().toString());
    }
}
