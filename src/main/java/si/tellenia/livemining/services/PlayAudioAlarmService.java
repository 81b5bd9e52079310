/*
 * Plays the alarm sound once when the service is started with a newer alert. onStartCommand reads
 * the serialized AlertNotificationModel from the "alert_model" extra and compares its numeric id
 * with the one stored under "last_received_notification_id". The alarm plays only if the new id is
 * greater, and the new id is stored in either case. The MediaPlayer is kept in a field, so a later
 * alert replaces it and onDestroy releases it.
 */
package si.tellenia.livemining.services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import si.tellenia.livemining.R;
import si.tellenia.livemining.models.AlertNotificationModel;
import si.tellenia.livemining.utils.Logger;
import si.tellenia.livemining.utils.preferences.PreferenceManager;

/*
  Service that plays an audio alarm for newly received alerts.
 */
public class PlayAudioAlarmService extends Service {
    private static final String TAG = "PlayAudioAlarmService";
    /**
     * None of these three fields is assigned in this class, so they keep Java defaults: null, 0
     * and false.
     */
    IBinder     mBinder;
    int mStartMode;
    boolean     mAllowRebind;
    private PreferenceManager preferenceManager;
    private MediaPlayer player;

    @Override
    public void onCreate() {
        Logger.debug(TAG, "onCreate: ");
        preferenceManager = new PreferenceManager(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent.hasExtra("alert_model")) {
            AlertNotificationModel model = (AlertNotificationModel) intent.getSerializableExtra("alert_model");

            if(model != null)
            Logger.debug(TAG, model.toString());

            if (preferenceManager != null) {
                try {
                    // Example: with 41 stored, alert "42" plays and stores 42. A repeat of "42" is
                    // silent and stores 42 again. A lower id such as 40 is silent and lowers the
                    // stored value to 40.
                    int alert_id = Integer.parseInt(model.getAlertID());
                    int last_notification_id = preferenceManager.getIntPrefs("last_received_notification_id");
                    if (last_notification_id < alert_id) {

                        // Releasing the previous player first ends an alarm that is still playing,
                        // so at most one alarm plays at a time.
                        if (player != null) player.release();
                        player = MediaPlayer.create(this, R.raw.alarm);
                        // Looping is switched off right after start, so the sound plays once.
                        player.start();
                        // Set looping
                        player.setLooping(false);
                    }
                    preferenceManager.setIntPrefs("last_received_notification_id", alert_id);
                } catch (Exception error) {
                    // A non-numeric id, or a null model, throws before the store, so the stored id
                    // stays unchanged and the error is only logged.
                    FirebaseCrashlytics.getInstance().log("E/TAG:" + error.getCause());
                }
            }

        }

        // mStartMode is never set, so this returns 0, which is START_STICKY_COMPATIBILITY.
        return mStartMode;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.debug(TAG, "onBind: ");
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.debug(TAG, "onUnbind: ");
        return mAllowRebind;
    }

    @Override
    public void onRebind(Intent intent) {
        Logger.debug(TAG, "onRebind: ");
    }

    @Override
    public void onDestroy() {
        // Stops and releases any player, so the alarm ends when the service is destroyed.
        if(player != null) {
            player.stop();
            player.release();
            player = null;
        }
        Logger.debug(TAG, "onDestroy: ");
    }

}
