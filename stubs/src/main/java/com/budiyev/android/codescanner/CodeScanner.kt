// Stand-in for code-scanner (not served here; scanning needs a device camera): the view shows no
// preview and nothing is decoded here. A host or a test delivers a result by calling
// decodeCallback (or errorCallback) itself.
package com.budiyev.android.codescanner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result

class CodeScannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)

enum class AutoFocusMode { SAFE }

enum class ScanMode { SINGLE }

fun interface DecodeCallback {
    fun onDecoded(result: Result)
}

fun interface ErrorCallback {
    fun onError(error: Throwable)
}

class CodeScanner(context: Context, scannerView: CodeScannerView) {
    var camera = CAMERA_BACK
    var formats: List<BarcodeFormat> = ALL_FORMATS
    var autoFocusMode = AutoFocusMode.SAFE
    var scanMode = ScanMode.SINGLE
    var isAutoFocusEnabled = true
    var isFlashEnabled = false
    var decodeCallback: DecodeCallback? = null
    var errorCallback: ErrorCallback? = null

    // No camera to open or close.
    fun startPreview() {}

    fun releaseResources() {}

    companion object {
        const val CAMERA_BACK = -1
        val ALL_FORMATS: List<BarcodeFormat> = BarcodeFormat.entries
    }
}
