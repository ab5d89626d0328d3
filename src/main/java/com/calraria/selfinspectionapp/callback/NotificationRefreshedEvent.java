/*
 * Carries one flag telling receivers whether notifications were refreshed; the constructor sets
 * it, and isNotificationRefreshed reads it.
 */
package com.calraria.selfinspectionapp.callback;

public class NotificationRefreshedEvent {
    public boolean notificationRefreshed;

    public NotificationRefreshedEvent(boolean notificationRefreshed) {
        this.notificationRefreshed = notificationRefreshed;
    }

    public boolean isNotificationRefreshed() {
        return notificationRefreshed;
    }
}
