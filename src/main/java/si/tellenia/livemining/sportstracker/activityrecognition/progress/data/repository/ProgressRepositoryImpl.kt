/*
 * Loads the user's points progression from a remote endpoint and turns it into UI items.
 * getProgress switches to the injected dispatcher, then uses suspendCoroutine to turn the
 * callback-style Network request into a suspending call. The request covers the range from time 0
 * to now and carries the API language from CultureManager. The reply text passes through
 * convertToJSON into API items, then through the mapper, and a parse failure yields an empty list.
 */
package si.tellenia.livemining.sportstracker.activityrecognition.progress.data.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import si.tellenia.livemining.networking.Network
import si.tellenia.livemining.sportstracker.activityrecognition.progress.data.ProgressApiItem
import si.tellenia.livemining.sportstracker.activityrecognition.progress.data.ProgressItemMapper
import si.tellenia.livemining.sportstracker.activityrecognition.progress.ui.model.ProgressItem
import si.tellenia.livemining.utils.Logger
import si.tellenia.livemining.utils.preferences.CultureManager
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Both collaborators have defaults, so the class can be built with no arguments, or given another
 * mapper and dispatcher.
 */
class ProgressRepositoryImpl(
    private val mapper: ProgressItemMapper = ProgressItemMapper(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ProgressRepository {

    override suspend fun getProgress(): List<ProgressItem> {
        return withContext(dispatcher) {
            suspendCoroutine<List<ProgressItem>> { continuation ->
                val cultureManager = CultureManager()
                val currentLang = cultureManager.getAPILanguage()

                Network.getRequestLocalized(
                    String.format(
                        "https://progress-api.example/api/Users/GetPointsProgression?fromTime=%d&toTime=%d",
                        0,
                        Date().time
                    ),
                    currentLang
                ) {

                    // Each parsed API item is converted to the UI model by the mapper. A reply
                    // that cannot be read resumes with no items, so the caller never waits forever.
                    val progressItems = convertToJSON(it)?.map(mapper::fromApiToAppModel)
                    continuation.resume(progressItems ?: listOf())
                }
            }
        }
    }

    /**
     * Reads the reply as a JSON array of ProgressApiItem. Any exception is logged at debug level
     * and gives null, which getProgress turns into an empty list.
     */
    private fun convertToJSON(jsonString: String): List<ProgressApiItem>? {
        val gson = Gson()
        try{
            return gson.fromJson(jsonString, object: TypeToken<List<ProgressApiItem>>(){}.type)
        } catch(e: java.lang.Exception){
            Logger.debug("ConvertToJSON", "Parsing error ${e.localizedMessage}")
        }
        return null
    }
}
