/*
 * Receives an image URI string in the "imagePath" extra, shows it in a crop view locked to a fixed
 * aspect ratio and, when the button is pressed, takes the cropped bitmap and saves it off the main
 * thread through ImageUtility.savePicture. BaseActivity's loading overlay is shown before the save
 * and hidden after it. The activity then finishes with result code 123 and the saved path in the
 * "image_path" extra.
 */
package si.tellenia.livemining.utils.camera;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.theartofdev.edmodo.cropper.CropImageView;

import si.tellenia.livemining.R;
import si.tellenia.livemining.activities.BaseActivity;

/**
 * Loads the image named by the "imagePath" extra, lets the user crop it at a fixed aspect ratio,
 * then saves the cropped bitmap in the background and returns its path.
 */
public class CropImageActivity extends BaseActivity implements View.OnClickListener {

    private CropImageView cropImageView;
    private Button btn_crop_upload;

    private static final String TAG = "CropImageActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        cropImageView = (CropImageView) findViewById(R.id.CropImageView);
        btn_crop_upload = (Button) findViewById(R.id.btn_crop_upload);
        btn_crop_upload.setOnClickListener(this);

        // The image loads asynchronously, so the crop view may still be empty right after
        // onCreate; the "imagePath" extra has to be present for Uri.parse to get a string.
        cropImageView.setImageUriAsync(Uri.parse(getIntent().getStringExtra("imagePath")));
        cropImageView.setFixedAspectRatio(true);

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void onCropImageClick() {
        Bitmap croppedBitmap = cropImageView.getCroppedImage();
        // The view shows the cropped result only when cropping produced a bitmap, so the user sees
        // what is being saved.
        if (croppedBitmap != null)
            cropImageView.setImageBitmap(croppedBitmap);


        // This catch covers only creating and starting the task; errors raised inside
        // doInBackground happen on another thread and never reach it.
        try {
            new SaveImageToTemp(this, croppedBitmap).execute();
        } catch (Exception e) {
            e.printStackTrace();
            showToast("Error while uploading image :: " + e.getLocalizedMessage());
        }


    }

    @Override
    public void onClick(View v) {
        onCropImageClick();

    }


    /**
     * Holds the activity so it can drive the overlay and finish it; the String params are unused,
     * since execute is called with no arguments.
     */
    private class SaveImageToTemp extends AsyncTask<String, String, String> {
        private CropImageActivity context;
        private Bitmap image = null;

        public SaveImageToTemp(CropImageActivity context, Bitmap image) {
            this.context = context;
            this.image = image;
        }


        @Override
        protected void onPreExecute() {
            context.showLoadingOverlay();
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on a background thread; the returned string is passed as result to
            // onPostExecute.
            return ImageUtility.savePicture(context, image);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread, which is why the overlay, setResult and
            // finish are done here.
            context.hideLoadingOverlay();
            // The saved file's path goes back to the caller, as CameraActivity returns its picture.
            context.setResult(123, context.getIntent().putExtra("image_path", result));
            context.finish();
        }
    }

    @Override
    protected String getAnalyticsTag() {
        return "CropImage";
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_crop;
    }
}
