/*
 * Shows a web page in a WebView under a titled toolbar. newIntent packs a title string resource
 * and a URL into the intent. Without the URL extra, the terms-and-conditions address from the
 * culture manager is loaded.
 */
package si.tellenia.livemining.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import si.tellenia.livemining.R
import si.tellenia.livemining.widgets.ToolbarBackTitle

open class TermsOfServiceActivity : BaseActivity() {

    override fun getAnalyticsTag() = "TOS"

    override fun getLayoutResource() = R.layout.activity_terms

    var toolbar: ToolbarBackTitle? = null

    var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbar = findViewById(R.id.tb_base_view)
        webView = findViewById(R.id.info)

        // This default title is replaced when the intent carries a title extra.
        toolbar?.setTitle(R.string.title_terms_of_service)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cultureManager!!.setLanguageLocale(cultureManager!!.getLanguageLocale())
        }

        if (intent.hasExtra(EXTRA_TITLE)) {
            // getIntExtra falls back to R.string.info_hint only when the stored value is not an
            // int.
            toolbar?.setTitle(intent.getIntExtra(EXTRA_TITLE, R.string.info_hint))
        }

        if (intent.hasExtra(EXTRA_URL)) {
            // The !! throws if the url extra is present but holds null or a non-string value.
            webView?.loadUrl(intent.getStringExtra(EXTRA_URL)!!)
        } else {
            webView?.loadUrl(cultureManager!!.getTermsAndConditions())
        }
    }

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_URL = "url"

        /**
         * Both extras are always set here, so screens opened through this intent never show the
         * default terms page.
         */
        fun newIntent(context: Context, title: Int, url: String): Intent {
            val intent = Intent(context, TermsOfServiceActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_URL, url)
            return intent
        }
    }
}
