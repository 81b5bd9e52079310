/*
 * Broadcast receiver that, on each delivery, asks the ConnectivityManager for the Wi-Fi and mobile
 * NetworkInfo and queries each one's connected-or-connecting state.
 */
package si.tellenia.livemining.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // getNetworkInfo can return null for a network type the device lacks, so each query is
        // guarded.
        if (activeNetwork != null) {
            activeNetwork.isConnectedOrConnecting();
        }
        if (mNetwork != null) {
            mNetwork.isConnectedOrConnecting();
        }
    }
}
