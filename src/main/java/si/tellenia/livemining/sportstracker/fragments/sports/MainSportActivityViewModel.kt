/*
 * Holds the web store's item list as Compose state and turns the items the user selected into an
 * order report. fetchWebStoreItems fills storeItems from StoreRepository. orderSelectedItems then
 * reads the selected flags on that list, flattens the chosen items into one JSON object and sends
 * it through ReportsRepository.
 */
package si.tellenia.livemining.sportstracker.fragments.sports

import android.app.Application
import android.widget.Toast
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.AndroidViewModel
import org.json.JSONObject
import si.tellenia.livemining.R
import si.tellenia.livemining.application.MyApplication
import si.tellenia.livemining.models.APIReportResultModel
import si.tellenia.livemining.models.APIStoreModel
import si.tellenia.livemining.repository.ReportsRepository
import si.tellenia.livemining.repository.StoreRepository
import si.tellenia.livemining.utils.SessionManager

class MainSportActivityViewModel(application: Application) : AndroidViewModel(application) {
    val storeRepo = StoreRepository()
    val reportRepo = ReportsRepository()


    /**
     * A snapshot state list, so Compose readers recompose when it is cleared and refilled.
     */
    var storeItems: SnapshotStateList<APIStoreModel> = mutableStateListOf<APIStoreModel>()

    fun fetchWebStoreItems() {
        storeRepo.getStoreItems {
            // A null result leaves the previous items in place.
            if (it != null) {
                storeItems.apply {
                    clear()
                    addAll(it)
                }
            }
        }
    }

    fun orderSelectedItems() {
        val ordered = storeItems.filter { it.selected }
        if(ordered.isEmpty()) {
            Toast.makeText(getApplication(), getApplication<MyApplication>().getString(R.string.shop_no_items_selected), Toast.LENGTH_LONG).show()
            return
        }
        val orderedJson = JSONObject()
        // Keys carry the item's position so one flat object holds every item: two items give "0
        // itemId" through "1 pricePerUnit", ten entries in total.
        for(i in ordered.indices) {
            orderedJson.apply {
                put("$i itemId", ordered[i].storeItemId.toString())
                put("$i name", ordered[i].name.toString())
                put("$i description", ordered[i].description.toString())
                put("$i price", ordered[i].basePrice.toString())
                put("$i pricePerUnit", ordered[i].priceUnit.toString())
            }
        }
        orderedJson.put("user", SessionManager.userEmail)
        // The report result is shown as a toast through its toString.
        reportRepo.submitKeyValue("Store order", orderedJson.toString()) { it: APIReportResultModel ->
            Toast.makeText(getApplication(), it.toString(), Toast.LENGTH_LONG).show()
        }
    }
}
