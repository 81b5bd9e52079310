package si.tellenia.livemining.application;

import android.app.Application;
import android.content.Context;

/** The app's Application: holds the application context that repositories and utilities read. */
public class MyApplication extends Application {

    public static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
