package si.tellenia.livemining.application;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.context.DefaultContextExtKt;

import java.util.Arrays;

import kotlin.Unit;
import si.tellenia.livemining.activities.settings.InviteFriendsViaEmailViewModelKt;
import si.tellenia.livemining.sportstracker.activityrecognition.progress.ProgressModuleKt;
import si.tellenia.livemining.sportstracker.rewards.RewardsModuleKt;
import si.tellenia.livemining.utils.preferences.PreferenceNames;

/**
 * The app's Application: holds the application context that repositories and utilities read,
 * starts Koin for the view models the screens inject and creates the notification channels the
 * workers and receivers post to.
 */
public class MyApplication extends Application {

    public static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // A host that creates the application anew in one process (Robolectric does, per test)
        // gets a fresh Koin bound to the new application.
        DefaultContextExtKt.stopKoin();
        DefaultContextExtKt.startKoin(koin -> {
            KoinExtKt.androidContext(koin, this);
            koin.modules(Arrays.asList(RewardsModuleKt.getRewardsModule(), ProgressModuleKt.getProgressModule(),
                    InviteFriendsViaEmailViewModelKt.getInviteFriendsModule()));
            return Unit.INSTANCE;
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(PreferenceNames.NOTIFICATION_CHANNEL_ID,
                    PreferenceNames.NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
            manager.createNotificationChannel(new NotificationChannel("ACTIVITY_RECOGNITION_CHANNEL",
                    "Activity recognition", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }
}
