package si.tellenia.livemining.activities.settings

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import com.budiyev.android.codescanner.ScanMode
import org.jetbrains.anko.alert
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.databinding.ActivityValidatorBinding
import si.tellenia.livemining.utils.PermissionManager

class ValidateActivity : BaseActivity() {

    override fun getLayoutResource(): Int = R.layout.activity_validator
    override fun getAnalyticsTag(): String = "Validator screen"
    private lateinit var binding: ActivityValidatorBinding
    lateinit var viewModel: ValidateActivityViewModel
    private var codeScanner: CodeScanner? = null
    private val permissionsNeeded = arrayOf(Manifest.permission.CAMERA)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must exist before the binding is given it, and ViewModelProvider keeps it
        // across configuration changes.
        viewModel = ViewModelProvider(this).get(ValidateActivityViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, layoutResource)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        initScanner()
        binding.tbBaseView.setBackButtonClickAction { finish() }

        viewModel.loadUserData()

        // Each published response opens a new dialog, and both buttons send the answer with the
        // same scanned id.
        viewModel.response.observe(this, Observer { validatorResponse ->
            alert {
                message = validatorResponse.toString()
                positiveButton(R.string.validate) {
                    // The view model stores the scanned text as validatorRequestId before
                    // publishing the response, so this non-null assertion holds for responses from
                    // a scan.
                    viewModel.answerValidationRequest(true, validatorResponse.validatorRequestId!!) {
                        Toast.makeText(this@ValidateActivity, it.toString(), Toast.LENGTH_SHORT)
                            .show()
                    }
                }
                negativeButton(R.string.no_accept_button) {
                    viewModel.answerValidationRequest(
                        false,
                        validatorResponse.validatorRequestId!!
                    ) {
                        Toast.makeText(this@ValidateActivity, it.toString(), Toast.LENGTH_SHORT)
                            .show()
                    }

                }
            }.show()
        })

        binding.saveChanges.setOnClickListener {
            viewModel.scanValidationRequest("f6efd646-d771-4b1d-8b46-a36a76e0ffee")
        }
    }


    private fun initScanner() {


        PermissionManager.ask(Manifest.permission.CAMERA, this) {
            initCodeScanner()
        }


    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A granted result with request code 200 builds the scanner once the permission dialog
        // closes.
        if (requestCode == 200 && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
            initCodeScanner()
    }

    fun initCodeScanner() {
        CodeScanner.ALL_FORMATS


        codeScanner = CodeScanner(this, binding.codeScannerView).apply {
            camera = CodeScanner.CAMERA_BACK
        }
        codeScanner?.formats = CodeScanner.ALL_FORMATS
        codeScanner?.autoFocusMode = AutoFocusMode.SAFE
        // In SINGLE mode the preview stops after one decode. Tapping the scanner view starts it
        // again for the next code.
        codeScanner?.scanMode = ScanMode.SINGLE
        codeScanner?.isAutoFocusEnabled = true
        codeScanner?.isFlashEnabled = true
        codeScanner?.decodeCallback = DecodeCallback {
            // DecodeCallback runs off the main thread, and scanValidationRequest sets LiveData
            // through value, which needs the main thread, as does the Toast.
            runOnUiThread {
                viewModel.scanValidationRequest(it.text)
                Toast.makeText(this, "Scan result ${it.text}", Toast.LENGTH_LONG).show()
            }
        }
        codeScanner?.errorCallback = ErrorCallback {
            runOnUiThread {
                Toast.makeText(this, "Camera init error: ${it.message}", Toast.LENGTH_LONG).show()
            }
        }
        binding.codeScannerView.setOnClickListener {
            codeScanner?.startPreview()
        }
        codeScanner?.startPreview()
    }

    override fun onResume() {
        super.onResume()
        codeScanner?.startPreview()
    }

    override fun onPause() {
        // Releases the camera on every pause. onResume starts the preview again. Before
        // initCodeScanner has run, codeScanner is null, so both calls do nothing.
        codeScanner?.releaseResources()
        super.onPause()
    }
}
