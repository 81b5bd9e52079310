// Stand-in for CameraKit (not served here; capturing needs a device camera): the view shows no
// preview. captureImage hands over, on the main Looper, a JPEG of a blank frame the size of the
// view.
package com.camerakit;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;

public class CameraKitView extends FrameLayout {

    public interface ImageCallback {
        void onImage(CameraKitView view, byte[] jpeg);
    }

    public interface ErrorListener {
        void onError(CameraKitView view, CameraKitError error);
    }

    private int flash;
    private ErrorListener errorListener;

    public CameraKitView(Context context) {
        this(context, null);
    }

    public CameraKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void captureImage(final ImageCallback callback) {
        Bitmap frame = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        final byte[] bytes = jpeg.toByteArray();
        new Handler(Looper.getMainLooper()).post(() -> callback.onImage(this, bytes));
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    public void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    // Lifecycle and permission calls the host forwards; there is no camera to open or close.
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
