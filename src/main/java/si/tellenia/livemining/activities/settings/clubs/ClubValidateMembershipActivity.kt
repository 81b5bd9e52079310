/*
 * Scans a membership code with the back camera and lets the user accept or reject the matching
 * validation request. onCreate binds the view model and passes initCodeScanner to
 * PermissionManager.ask; onRequestPermissionsResult also builds the scanner when request code 200
 * returns fully granted. A decoded code goes to the view model's scanMembershipId, whose result
 * opens a dialog that calls validateMembership with true or false and closes the screen in that
 * call's callback. onResume and onPause start the preview and release the camera in step with the
 * lifecycle.
 */
package si.tellenia.livemining.activities.settings.clubs

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import com.budiyev.android.codescanner.ScanMode
import org.jetbrains.anko.alert
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.databinding.ActivityClubMembershipBinding
import si.tellenia.livemining.models.club.APIClubModel
import si.tellenia.livemining.utils.PermissionManager

class ClubValidateMembershipActivity : BaseActivity() {

    override fun getLayoutResource(): Int = R.layout.activity_club_membership
    override fun getAnalyticsTag() = "Validator screen"

    internal lateinit var viewModel: ClubValidateMembershipViewModel
    private lateinit var binding: ActivityClubMembershipBinding
    private val permissionsNeeded = arrayOf(Manifest.permission.CAMERA)

    /**
     * Stays null until the scanner is built, so every use goes through a safe call and lifecycle
     * callbacks before then do nothing.
     */
    private var codeScanner: CodeScanner? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(ClubValidateMembershipViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, layoutResource)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        initScanner()

        binding.tbBaseView.setBackButtonClickAction { finish() }
        viewModel.response.observe(this) {
        }
    }

    private fun initScanner() = PermissionManager.ask(Manifest.permission.CAMERA, this) {
        initCodeScanner()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The scanner is built only for a non-empty result in which every permission is granted;
        // any denial leaves codeScanner null.
        if (requestCode == 200 && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            initCodeScanner()
        }
    }

    internal fun initCodeScanner() {
        codeScanner = CodeScanner(this, binding.codeScannerView).apply {
            camera = com.budiyev.android.codescanner.CodeScanner.CAMERA_BACK
            formats = com.budiyev.android.codescanner.CodeScanner.ALL_FORMATS

            autoFocusMode = AutoFocusMode.SAFE
            // In single mode the library stops decoding after one code, so the click listener
            // below restarts the preview for another scan.
            scanMode = com.budiyev.android.codescanner.ScanMode.SINGLE // or CONTINUOUS or PREVIEW
            isAutoFocusEnabled = true // Whether to enable auto focus or not
            isFlashEnabled = true // Whether to enable flash or not

            // Callbacks
            decodeCallback = DecodeCallback {
                // The library may call decode and error callbacks off the main thread, so the view
                // model call and the Toast are posted to the UI thread.
                runOnUiThread {
                    it.text.let { code ->
                        viewModel.scanMembershipId(code) { membership -> showRequestDialog(membership) }
                    }
                    // Shows the raw scanned text right away, whatever the membership lookup later
                    // returns.
                    Toast.makeText(this@ClubValidateMembershipActivity, getString(R.string.scan_result) + " ${it.text}", Toast.LENGTH_LONG).show()
                }
            }
            errorCallback = ErrorCallback { // or ErrorCallback.SUPPRESS
                runOnUiThread {
                    Toast.makeText(this@ClubValidateMembershipActivity, getString(R.string.camera_error), Toast.LENGTH_LONG).show()
                }
            }
        }
        binding.codeScannerView.setOnClickListener {
            codeScanner?.startPreview()
        }

        codeScanner?.startPreview()
    }

    internal fun showRequestDialog(membership: APIClubModel.Membership) {
        alert {
            title = "${membership.name} ${membership.surname ?: ""}"
            message = "${membership.titleDescription ?: ""}\n${membership.email ?: ""}\n"

            positiveButton(R.string.validate) {
                // Requires the membership to carry a validationRequestId; the screen finishes only
                // after the view model's callback runs.
                viewModel.validateMembership(true, membership.validationRequestId!!) {
                    // Surname is trimmed away when null and the title is added in brackets, e.g.
                    // name "A", no surname, title "Member" gives "A (Member)" after the accepted
                    // text.
                    Toast.makeText(this@ClubValidateMembershipActivity, getString(R.string.accepted) + " " + "${it.name!!} ${it.surname ?: ""}".trim() + " ${it.titleDescription?.let { "($it)" } ?: ""}", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
            negativeButton(R.string.no_accept_button) {
                viewModel.validateMembership(false, membership.validationRequestId!!) {
                    Toast.makeText(this@ClubValidateMembershipActivity, getString(R.string.rejected) + " " + "${it.name!!} ${it.surname ?: ""}".trim() + " ${it.titleDescription?.let { "($it)" } ?: ""}", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        }.show()
    }

    override fun onResume() {
        super.onResume()
        codeScanner?.startPreview()
    }

    override fun onPause() {
        // Releases the camera before super.onPause, while onResume restarts the preview on return.
        codeScanner?.releaseResources()
        super.onPause()
    }

}
