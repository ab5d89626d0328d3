/*
 * Builds a one-item NotificationsAdapter on a large-screen configuration, creates and binds its
 * holder, and checks the binding's exact class and its four text views against the model.
 */
package com.calraria.selfinspectionapp.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.FrameLayout;

import com.calraria.selfinspectionapp.adapter.NotificationsAdapter;
import com.calraria.selfinspectionapp.model.NotificationModel;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The given large-screen binding, inflated as the adapter inflates it, shows its model's texts. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    /** A large screen inflates layout-large, whose root tag makes the mapper pick the LargeImpl. */
    @Test
    @Config(qualifiers = "large")
    public void largeScreenNotificationRowUsesLargeVariant() {
        NotificationModel model = new NotificationModel();
        model.setInspectionId("INS-7");
        model.setStatus("Approved");
        model.setMessage("Your inspection is approved");
        model.setDate("01/02/2024 10:30:00");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NotificationsAdapter adapter = new NotificationsAdapter(activity, Collections.singletonList(model));

        // The FrameLayout is only a parent for inflation, and view type 0 is the one the test
        // exercises.
        NotificationsAdapter.MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);

        ListItemNotificationsBinding binding = holder.binding;
        // assertSame on the class rejects any other ListItemNotificationsBinding implementation,
        // not only the wrong type.
        assertSame(ListItemNotificationsBindingLargeImpl.class, binding.getClass());
        // Each value is distinct, so a field bound to the wrong view fails one of these checks.
        assertEquals("INS-7", binding.txtInspectionId.getText().toString());
        assertEquals("Approved", binding.txtStatus.getText().toString());
        assertEquals("Your inspection is approved", binding.txtInspectionMessage.getText().toString());
        assertEquals("01/02/2024 10:30:00", binding.txtInspectionDate.getText().toString());
    }
}
