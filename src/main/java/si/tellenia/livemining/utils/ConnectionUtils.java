/*
 * Reports whether the app may use the network. A stored "offline_mode" preference forces false,
 * and otherwise the method asks ConnectivityManager for a connected network. It reads
 * MyApplication.context, which must be non-null before the first call.
 */
package si.tellenia.livemining.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import si.tellenia.livemining.application.MyApplication;
import si.tellenia.livemining.utils.preferences.PreferenceManager;

public class ConnectionUtils {

    private static final String TAG = "ConnectionUtils";

    public static boolean hasConnection() {

        PreferenceManager pref = new PreferenceManager(MyApplication.context);

        // The user's offline setting wins even when a network is actually connected.
        if (pref.getBoolPres("offline_mode")) {

            return false;

        } else {

            ConnectivityManager cm = (ConnectivityManager) MyApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if (wifiNetwork != null && wifiNetwork.isConnected()) {
                Logger.debug(TAG, "wifiNetwork.isConnected()");
                return true;
            }

            NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if (mobileNetwork != null && mobileNetwork.isConnected()) {
                Logger.debug(TAG, "mobileNetwork.isConnected()");
                return true;
            }

            // Runs only when neither Wi-Fi nor mobile is connected, so it catches any other active
            // transport.
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            Logger.debug(TAG, "mobileNetwork. active network " + (activeNetwork != null && activeNetwork.isConnected()));

            return activeNetwork != null && activeNetwork.isConnected();
        }
    }
}
