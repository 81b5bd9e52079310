// Stand-in for android-image-cropper (not served here): shows the image in a plain ImageView
// without a crop window; the crop is the centred square when the aspect ratio is fixed, else the
// whole image.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends FrameLayout {

    private final ImageView imageView;
    private Bitmap bitmap;
    private boolean fixedAspectRatio;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Loads on the main Looper after this returns; an unreadable image leaves the view empty. */
    public void setImageUriAsync(final Uri uri) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                Bitmap loaded = BitmapFactory.decodeStream(in);
                if (loaded != null)
                    setImageBitmap(loaded);
            } catch (IOException | SecurityException e) {
                // nothing to show
            }
        });
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null || !fixedAspectRatio)
            return bitmap;
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
    }
}
