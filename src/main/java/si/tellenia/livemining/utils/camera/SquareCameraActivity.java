/*
 * Hosts the square camera. On first creation it checks CAMERA and WRITE_EXTERNAL_STORAGE through
 * Nammu and, when both are held, puts CameraFragment into fragment_container. Otherwise it asks
 * for them; on refusal it opens the app's settings screen and sets a flag so that onResume checks
 * again when the user returns. Permission results are forwarded to Nammu, which invokes the
 * PermissionCallback. For request code 99 the image URI, either the camera output file in the
 * external cache or the picked content URI, is handed to CropImageActivity.
 */
package si.tellenia.livemining.utils.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import java.io.File;

import pl.tajchert.nammu.Nammu;
import pl.tajchert.nammu.PermissionCallback;

import si.tellenia.livemining.R;
import si.tellenia.livemining.activities.BaseActivity;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class SquareCameraActivity extends BaseActivity {
    public static final String TAG = "SquareCameraActivity";
    /**
     * Set only on refusal and consumed by the next onResume, so one trip to settings triggers
     * exactly one re-check.
     */
    private boolean isPermissionDenined = false;
    private String[] permissionsNeeded = new String[]{CAMERA, WRITE_EXTERNAL_STORAGE};


    @Override
    public void onResume() {
        super.onResume();
        // Cleared before re-checking so that a second refusal sets it again rather than looping on
        // every resume.
        if (isPermissionDenined) {
            isPermissionDenined = false;
            checkPermissionForApp();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so the views created there use it.
        setTheme(R.style.squarecamera__CameraFullScreenTheme);
        super.onCreate(savedInstanceState);
        // Nammu has to be initialised before checkPermission or askForPermission is called below.
        Nammu.init(this.getApplicationContext());


        tb_main_view.setTitle(getString(R.string.calendar));
        tb_main_view.setTitleTextColor(getResources().getColor(R.color.black));

        // On recreation the fragment manager restores the existing fragment, so the check and
        // fragment start run only on a fresh launch.
        if (savedInstanceState == null) {
            checkPermissionForApp();
        }
    }


    public void onCancel(View view) {
        // onPause passes null: the back stack is then popped only when the container does not show
        // EditSavePhotoFragment, while a real view click always pops.
        if (view == null) {
            if (!(getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof EditSavePhotoFragment)) {
                getSupportFragmentManager().popBackStack();
            }
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    private void startCameraFragment() {

        //show cameraFragment
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, CameraFragment.newInstance(), CameraFragment.TAG).commitAllowingStateLoss();
    }


    @Override
    protected void onPause() {
        super.onPause();
        onCancel(null);
    }


    private void checkPermissionForApp() {

        boolean grant = true;
        // grant stays true only if every permission is held; the loop stops at the first missing
        // one.
        for (String perm : permissionsNeeded) {
            if (!Nammu.checkPermission(perm)) {
                grant = false;
                break;
            }
        }

        if (grant) {
            startCameraFragment();

        } else {
            Nammu.askForPermission(SquareCameraActivity.this, permissionsNeeded, new PermissionCallback() {
                @Override
                public void permissionGranted() {
                    startCameraFragment();
                }

                @Override
                public void permissionRefused() {
                    isPermissionDenined = true;
                    try {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI points the details screen at this app's own settings
                        // page.
                        Uri uri = Uri.parse("package:si.tellenia.livemining");
                        intent.setData(uri);

                        startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                        startActivity(intent);
                    }

                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding Nammu never learns the outcome and neither callback fires.
        Nammu.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are dropped here, so unhandled request codes reach super
        // only on success.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:

                    Uri imageUri = data.getData();
                    break;
                case 99:
                    Uri resultUri = getPickImageResultUri(data);

                    Intent intent = new Intent(this, CropImageActivity.class);

                    // CropImageActivity parses this string back into a Uri.
                    intent.putExtra("imagePath", resultUri.toString());
                    startActivity(intent);

                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }


    }

    /**
     * Example: null data, or data whose action is ACTION_IMAGE_CAPTURE, yields the cache file URI;
     * data with any other or a null action yields data.getData().
     */
    public Uri getPickImageResultUri(Intent data) {
        boolean isCamera = true;
        if (data != null) {
            String action = data.getAction();
            isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        return isCamera ? getCaptureImageOutputUri() : data.getData();
    }

    private Uri getCaptureImageOutputUri() {
        Uri outputFileUri = null;
        // getExternalCacheDir can return null when external storage is unavailable, in which case
        // this method returns null.
        File getImage = getExternalCacheDir();
        if (getImage != null) {
            outputFileUri = Uri.fromFile(new File(getImage.getPath(), "pickImageResult.png"));
        }
        return outputFileUri;
    }

    @Override
    protected String getAnalyticsTag() {
        return "Camera";
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.squarecamera__activity_camera;
    }
}
