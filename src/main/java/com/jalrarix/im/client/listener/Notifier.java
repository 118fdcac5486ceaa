/*
 * Builds and posts a status bar notification for a NotificationData, using switches from IMManager
 * and values from its shared preferences. Tapping the notification opens the activity named by the
 * CALLBACK_ACTIVITY_CLASS_NAME preference, with the data in the NOTIFICATION_DATA extra. Because
 * every call uses one fixed id, each new notification replaces the one before it, and cancelAll
 * removes the app's notifications.
 */
package com.jalrarix.im.client.listener;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.jalrarix.core.R;
import com.jalrarix.im.client.XmppManager;
import com.jalrarix.im.client.dto.NotificationData;
import com.jalrarix.im.client.util.LogUtil;

import java.util.Random;

public class Notifier {

    private final static String LOGTAG = LogUtil.makeLogTag(Notifier.class);

    /**
     * Passing the same id to every NotificationManager.notify call makes the system update a
     * single entry instead of stacking a new one per message.
     */
    private final static int NOTIFY_ID               = 101;

    private XmppManager       xmppManager;
    private SharedPreferences sharedPrefs;
    private Context           context;
    private NotificationManager notificationManager;

    private static final Random random               = new Random(System.currentTimeMillis());

    public Notifier (XmppManager xmppManager) {

        this.xmppManager = xmppManager;
        this.sharedPrefs = xmppManager.getImManager().getSharedPrefs();
        this.context = xmppManager.getContext();
        notificationManager = (NotificationManager) xmppManager.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void notify (NotificationData notificationData) {

        Log.d(LOGTAG, "notify()...");

        // Nothing is built or shown when notifications are disabled; the sound and vibrate
        // switches then play no part.
        if (xmppManager.getImManager().isNotificationEnabled()) {
            Notification notification = new Notification();
            notification.icon = getNotificationIcon();
            notification.defaults = Notification.DEFAULT_LIGHTS;
            if (xmppManager.getImManager().isNotificationSoundEnabled()) {
                // The sound is the raw resource msg2 of this package, addressed through an
                // android.resource URI.
                notification.sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.msg2);
            }
            if (xmppManager.getImManager().isNotificationVibrateEnabled()) {
                notification.defaults |= Notification.DEFAULT_VIBRATE;
            }

            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.when = System.currentTimeMillis();
            // The ticker is set before setMessage below, so it shows the incoming text while the
            // expanded view shows the fixed text.
            notification.tickerText = notificationData.getMessage();

            String callbackActivityClassName = sharedPrefs.getString("CALLBACK_ACTIVITY_CLASS_NAME", "");
            Class activityClass = null;
            try {
                activityClass = Class.forName(callbackActivityClassName);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(context, activityClass);
            intent.putExtra("NOTIFICATION_DATA", notificationData);

            // NEW_TASK is required to start an activity from a non-activity context. CLEAR_TOP
            // together with SINGLE_TOP reuses an existing instance of the activity instead of
            // stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // extras, so a tap delivers the newest data.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            notificationData.setMessage("你有新消息哦");

            notification.setLatestEventInfo(context, notificationData.getTitle(), notificationData.getMessage(), pendingIntent);
            notificationManager.notify(NOTIFY_ID, notification);
        }
    }

    /**
     * The icon resource id comes from the NOTIFICATION_ICON preference and is 0 when that key is
     * absent.
     */
    private int getNotificationIcon () {

        return sharedPrefs.getInt("NOTIFICATION_ICON", 0);
    }
    
    /**
     * The null check only guards against a manager that getSystemService did not supply.
     */
    public void cancelAll(){
    	if(notificationManager != null){
    		notificationManager.cancelAll();
    	}
    }
}
