/*
 * Shows the changelog as a vertical list with dividers. onCreate sets up the RecyclerView with the
 * activity's single adapter, shows the loading overlay, and then asks ChangelogRepo for the
 * changelog. The callback hides the overlay and hands any non-null result to the adapter.
 */
package si.tellenia.livemining.activities.settings

import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.adapters.ChangelogAdapter
import si.tellenia.livemining.repository.ChangelogRepo
import timber.log.Timber

class ChangeLogActivity: BaseActivity() {
    /**
     * Created with the activity and attached to the list before the request starts, so the
     * callback only has to replace its changelogModel.
     */
    val adapter: ChangelogAdapter = ChangelogAdapter()
    val repo: ChangelogRepo = ChangelogRepo()

    override fun getAnalyticsTag(): String = ""
    override fun getLayoutResource(): Int = R.layout.activity_changelog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The safe call skips setting the title when this toolbar view is null.
        tb_main_view?.setTitle(R.string.changelog)
        with(findViewById<RecyclerView>(R.id.rv_changelog)) {
            layoutManager = LinearLayoutManager(context)
            this.adapter = this@ChangeLogActivity.adapter
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
        // The catch covers only exceptions thrown while starting the request; the overlay is
        // hidden when the request completes or when starting it throws.
        try {
            showLoadingOverlay()
            repo.changelog {
                hideLoadingOverlay()
                // A null result leaves the list unchanged, but the overlay is still hidden.
                if (it != null) {
                    adapter.changelogModel = it
                }
            }
        } catch (t: Throwable) {
            Timber.e(t, "Exception while retrieving changelog")
            hideLoadingOverlay()
        }
    }
}
