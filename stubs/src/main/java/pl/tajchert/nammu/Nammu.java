// Stand-in for Nammu (not served here): runtime permission checks and requests through
// ContextCompat/ActivityCompat, answering each request's callback once the result is forwarded.
package pl.tajchert.nammu;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

public class Nammu {
    private static final int FIRST_REQUEST_CODE = 0x4E00;

    private static Context context;
    private static int nextRequestCode = FIRST_REQUEST_CODE;
    private static final Map<Integer, PermissionCallback> pending = new HashMap<>();

    public static void init(Context context) {
        Nammu.context = context;
    }

    public static boolean checkPermission(String permission) {
        if (context == null) throw new IllegalStateException("Nammu.init has not been called");
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static synchronized void askForPermission(Activity activity, String[] permissions, PermissionCallback callback) {
        int requestCode = nextRequestCode;
        nextRequestCode = nextRequestCode == 0xFFFF ? FIRST_REQUEST_CODE : nextRequestCode + 1;
        pending.put(requestCode, callback);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback;
        synchronized (Nammu.class) {
            callback = pending.remove(requestCode);
        }
        if (callback == null) return;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.permissionGranted();
        } else {
            callback.permissionRefused();
        }
    }
}
