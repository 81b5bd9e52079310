/*
 * Turns Firebase data messages into system notifications. onMessageReceived reads the "body]"
 * entry of the payload and decodes it through Utilities. It then saves the receipt time and
 * chooses the advice, alert or plain builder by the text the message contains. All three builders
 * post on channel "my_channel_id_01", which createPushChannel registers on API 26 and later, and
 * open MainSportTrackerActivity when tapped. The advice and plain builders also launch that
 * activity at once and turn the screen on for five seconds. onNewToken stores each refreshed
 * registration token under "fcm_id".
 */
package si.tellenia.livemining.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import si.tellenia.livemining.R;
import si.tellenia.livemining.models.AdviceNotificationModel;
import si.tellenia.livemining.models.AlertNotificationModel;
import si.tellenia.livemining.sportstracker.activityrecognition.MainSportTrackerActivity;
import si.tellenia.livemining.utils.Logger;
import si.tellenia.livemining.utils.Utilities;
import si.tellenia.livemining.utils.preferences.PreferenceManager;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Tag for the full wake locks that the advice and plain builders hold for five seconds.
     */
    public static final String WAKE_LOCK_TAG = "LIVEMINING:GCM_PUSH_WAKELOCK";
    private String TAG = "MyFirebaseMessage";
    /**
     * Rebuilt from the application context in onCreate, in onMessageReceived and in onNewToken.
     */
    private PreferenceManager prefs;
    /**
     * Assigned only inside onMessageReceived, and createNotificationAdvice reads it, so the advice
     * builder must not run before that assignment.
     */
    private Utilities utils;

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = new PreferenceManager(getApplicationContext());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Messages with an empty data map produce no notification.
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> data = remoteMessage.getData();
            if (data.isEmpty()) return;

            // The map is wrapped in a JSONObject only to test for the key and read it; a payload
            // without "body]" is dropped without logging.
            JSONObject object = new JSONObject(data);
            if (object.has("body]")) {

                try {
                    utils = new Utilities();
                    prefs = new PreferenceManager(getApplicationContext());


                    String body = object.getString("body]");
                    Logger.debug(TAG, body);

                    // Decoding comes before the substring tests below, so they run on the decoded
                    // text.
                    String msg = utils.decodeString(body);
                    msg = msg.replace("TESTNO SPOROČILO!", "\" test ");


                    long time = System.currentTimeMillis();
                    // The same receipt time is the id that the advice and plain builders pass to
                    // notify(), so the saved value identifies the most recent of those
                    // notifications.
                    prefs.setLongPrefs("notification_id_cancel", time);


                    // Order matters: a body that contains both "lastKnownLon" and "alertID"
                    // becomes an advice notification, and only text with neither reaches the plain
                    // builder.
                    if (msg.contains("lastKnownLon")) {
                        createNotificationAdvice(time, msg, getApplicationContext());

                    } else if (msg.contains("alertID")) {
                        createNotificationAlert(time, msg, getApplicationContext());
                    } else {
                        createNotificationPlain(time, msg, getApplicationContext());
                    }


                } catch (Exception error) {
                    // Any failure in decoding or building, such as a JSON parse error in the
                    // advice path, is only logged to Crashlytics, so that message produces no
                    // notification.
                    FirebaseCrashlytics.getInstance().log("E/TAG:" + error.toString());
                }
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Logger.debug(TAG, "Get new Token: " + token);
        prefs = new PreferenceManager(getApplicationContext());
        // The token is only stored here; nothing in this class sends it anywhere.
        prefs.setStringPrefs("fcm_id", token);
    }

    /**
     * Parses the decoded text as an AlertNotificationModel and shows its text; if parsing throws,
     * the raw text is shown instead.
     */
    private void createNotificationAlert(long time, String data, Context context) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The pattern only affects Date fields of the model: month/day/two-digit year with 12-hour
        // time and AM/PM.
        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
        Gson gson = gsonBuilder.create();
        String msg = data;
        try {
            AlertNotificationModel model = gson.fromJson(data, AlertNotificationModel.class);
            msg = model.getText();

        } catch (Exception e) {
            msg = data;
        }
        String title = getString(R.string.app_name);


        // SINGLE_TOP hands a tap to an instance already at the top of the stack through
        // onNewIntent instead of creating a new one.
        Intent intent = new Intent(this, MainSportTrackerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("data", data);

        // With request code 0 and FLAG_UPDATE_CURRENT, every alert reuses one PendingIntent, and
        // its "data" extra is overwritten by the latest alert. From API 31 a mutability flag must
        // be given explicitly.
        PendingIntent contentIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
                        | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


        // Runs before building so that on API 26+ the channel exists when notify() posts to it.
        createPushChannel(mNotificationManager);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this,
                "my_channel_id_01");

        // Set the notification content
        mBuilder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)


                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.logo_ihelp_l)
                .setTicker("Live Mining")

                .setContentTitle(title)
                .setContentText(msg)
                .setSound(notification)
                .setContentInfo(title)
                .setContentIntent(contentIntent);


        // The sound starts before notify(). If the player cannot be created, no sound plays and
        // the notification is still posted.
        Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.customizable_ringtones);
        MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), soundUri);

        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(mp -> mp.release());
            mediaPlayer.start();
        }
        // Fixed id 1 means a new alert replaces the previous alert notification instead of
        // stacking, unlike the advice and plain paths, which use the receipt time as the id.
        mNotificationManager.notify(1, mBuilder.build());


    }

    /**
     * Shows the decoded text unchanged, starts the activity at once with that text in the "plain"
     * extra, and keeps the screen on for five seconds.
     */
    private void createNotificationPlain(long time, String data, Context context) {

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
        gsonBuilder.create();


        String title = getString(R.string.app_name);
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.logo_ihelp_l);
        Intent notificationIntent = new Intent(getApplicationContext(), MainSportTrackerActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationIntent.putExtra("plain", data);

        // The activity starts before the notification is posted; NEW_TASK is needed because a
        // service has no activity task to start into.
        startActivity(notificationIntent);
        // Set after startActivity, so only the PendingIntent carries it. A different content URI
        // for each receipt time makes the PendingIntents differ by data, so request code 0 does
        // not make a later message reuse an earlier one.
        notificationIntent.setData(Uri.parse("content://" + time));
        // FLAG_ONE_SHOT lets this PendingIntent fire only once.
        PendingIntent resultIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        createPushChannel(notificationManager);
        boolean canceledAfterClick = true;
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "my_channel_id_01");
        // getNotification() is the older name for build(); setWhen shows a timestamp five seconds
        // after receipt.
        Notification notification = notificationBuilder
                .setWhen(time + 5000)
                .setContentText(data)
                .setContentTitle(title)
                .setSmallIcon(R.drawable.logo_ihelp_l)
                .setAutoCancel(canceledAfterClick)
                .setTicker(title)
                .setLargeIcon(largeIcon)

                .setContentIntent(resultIntent)
                .getNotification();
        notificationBuilder.setAutoCancel(canceledAfterClick);

        // This assignment replaces all flags the builder set. FLAG_INSISTENT repeats the sound
        // until the notification is cancelled or opened, and FLAG_AUTO_CANCEL removes the
        // notification when it is tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL
                | Notification.FLAG_INSISTENT;

        // The cast keeps only the low 32 bits of the millisecond time, so an id can be negative,
        // and two messages received in the same millisecond share one id.
        notificationManager.notify((int) time, notification);

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP together with FULL_WAKE_LOCK turns the screen on instead of only
        // keeping the CPU awake.
        final PowerManager.WakeLock mWakelock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.FULL_WAKE_LOCK, WAKE_LOCK_TAG);
        // Acquired with no timeout, so only the timer task below releases it.
        mWakelock.acquire();
        final Timer t = new Timer();
        // After 5000 ms the task releases the lock and cancels its own Timer, which ends the timer
        // thread.
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                mWakelock.release();
                t.cancel();
            }
        }, 5000);
    }

    /**
     * Same flow as the plain builder, except that the shown text is the model's name and
     * description and the input goes in the "data" extra.
     */
    private void createNotificationAdvice(long time, String data, Context context) {

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
        Gson gson = gsonBuilder.create();
        // Decodes the already decoded text once more through the shared utils field. If parsing
        // the result fails, the exception goes up to onMessageReceived, which only logs it.
        String decodeData = utils.decodeString(data);

        AdviceNotificationModel model = gson.fromJson(decodeData, AdviceNotificationModel.class);
        // For example, name "Shift B" and description "Gas level high" give "Shift B Gas level
        // high".
        String msg = model.getSzName() + " " + model.getSzDescription();

        String title = getString(R.string.app_name);
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.logo_ihelp_l);
        Intent notificationIntent = new Intent(getApplicationContext(), MainSportTrackerActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationIntent.putExtra("data", data);
        startActivity(notificationIntent);
        notificationIntent.setData(Uri.parse("content://" + time));
        PendingIntent resultIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        createPushChannel(notificationManager);
        boolean canceledAfterClick = true;
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "my_channel_id_01");
        Notification notification = notificationBuilder
                .setWhen(time + 5000)
                .setContentText(msg)
                .setContentTitle(title)
                .setSmallIcon(R.drawable.logo_ihelp_l)
                .setAutoCancel(canceledAfterClick)
                .setTicker(title)
                .setLargeIcon(largeIcon)

                .setContentIntent(resultIntent)
                .getNotification();
        notificationBuilder.setAutoCancel(canceledAfterClick);

        notification.flags = Notification.FLAG_AUTO_CANCEL
                | Notification.FLAG_INSISTENT;

        // Uses the same receipt-time id that onMessageReceived saved under
        // "notification_id_cancel".
        notificationManager.notify((int) time, notification);


        // wake up device
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        final PowerManager.WakeLock mWakelock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.FULL_WAKE_LOCK, WAKE_LOCK_TAG);
        mWakelock.acquire();
        final Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                mWakelock.release();
                t.cancel();
            }
        }, 5000);
    }

    /**
     * Registers the shared high-importance channel with lights and vibration. Below API 26 it does
     * nothing, and the builders' channel id has no effect there.
     */
    private void createPushChannel(NotificationManager manager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library

            int importance = NotificationManager.IMPORTANCE_HIGH;

            // This id must match the builders that post to it. Creating an existing channel
            // again does not change its importance.
            NotificationChannel channel = new NotificationChannel("my_channel_id_01", "My Notifications", importance);
            channel.setDescription("Live Mining notifications");

            // Configure the notification channel.
            channel.enableLights(true);
            channel.setLightColor(ContextCompat.getColor(getApplicationContext(), R.color.oragne_livemining));

            channel.enableVibration(true);
            manager.createNotificationChannel(channel);
        }
    }
}
