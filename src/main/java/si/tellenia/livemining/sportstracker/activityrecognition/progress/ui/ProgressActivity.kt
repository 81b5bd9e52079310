/*
 * Progress screen that only gives BaseActivity its layout resource and analytics tag.
 */
package si.tellenia.livemining.sportstracker.activityrecognition.progress.ui

import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity

class ProgressActivity : BaseActivity() {

    override fun getLayoutResource() = R.layout.activity_progress

    override fun getAnalyticsTag() = "ProgressActivity"
}
