/*
 * Shows the sensation history as a vertical list with dividers. onCreate shows a loading overlay
 * and observes the view model's activity records zipped with the stored sensation types. It saves
 * each emitted pair into items and types, then calls processData. processData matches records to
 * types off the main thread and groups them by timeCreated. Back on the UI thread it hands the
 * groups to FeelsHistoryAdapter and hides the overlay.
 */
package si.tellenia.livemining.medical.feels

import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import org.jetbrains.anko.doAsync

import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.database.senstionstype.SensationsType
import si.tellenia.livemining.models.sportstracker.APISensationActivityModel
import si.tellenia.livemining.utils.zipLiveData

class FeelsHistoryActivity : BaseActivity() {
    private lateinit var adapter: FeelsHistoryAdapter
    private lateinit var viewModel: FeelsHistoryViewModel

    var items = listOf<APISensationActivityModel>()
    var types = listOf<SensationsType>()
    /**
     * processData raises this on every call. A background run whose number no longer matches
     * throws away its result, so an older, slower run cannot overwrite newer data.
     */
    private var processGeneration = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(FeelsHistoryViewModel::class.java)
        findViewById<RecyclerView>(R.id.rv_feels).layoutManager =
                LinearLayoutManager(this)
        adapter = FeelsHistoryAdapter()
        findViewById<RecyclerView>(R.id.rv_feels).adapter = adapter
        findViewById<RecyclerView>(R.id.rv_feels).addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        showLoadingOverlay()


        viewModel.items.zipLiveData(viewModel.sensationTypes).observe(this, Observer { pair ->
            this.items = pair.first
            this.types = pair.second

            processData()
        })
    }

    private fun processData() {
        // Runs off the main thread on a snapshot of the activity's items and types fields.
        val generation = ++processGeneration
        val items = this.items
        val types = this.types
        doAsync {
            val feelsAll = arrayListOf<FeelHistoryItem>()
            // Records are taken newest first. The labelled continue keeps only the first type
            // whose id matches, and records with no matching type are dropped. For example, a
            // record with sensationTypeId 3 and types with ids [1, 3, 3] yields one entry that
            // uses the first id-3 type.
            value@ for (value in items.sortedByDescending { it.timestamp }) {
                for (feelType in types) {
                    if (feelType.sensationTypeId == value.sensationTypeId) {
                        feelsAll.add(FeelHistoryItem(value, feelType))
                        continue@value
                    }
                }
            }

            // groupBy keeps keys in the order they are first seen, so groups follow the descending
            // timestamp order of their first record. A null timeCreated becomes its own key, which
            // the adapter skips.
            val grouped = feelsAll.groupBy { it.item.timeCreated}

            runOnUiThread {
                // This check and the increment in processData both run on the main thread, so they
                // read and write the counter in sequence.
                if (generation != processGeneration) return@runOnUiThread
                adapter.setItems(grouped)
                hideLoadingOverlay()
            }
        }
    }

    override fun getLayoutResource() = R.layout.activity_feels_history

    override fun getAnalyticsTag() = "FeelsHistoryActivity"

}
