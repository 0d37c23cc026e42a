/*
 * Offers two static entry points that take an IMEventListener plus notification data or an unread
 * total; both bodies are empty.
 */
package push.dispatch;

import com.tencent.qcloud.tim.push.interfaces.IMEventListener;

import java.util.Map;

/**
 * No-op handlers for IMEventListener events.
 */
public final class PushEventDispatcher {
    public static void dispatchNotification(IMEventListener listener, Map notificationInfo) {
    }

    public static void dispatchUnreadCount(IMEventListener listener, long totalUnreadCount) {
    }
}
