/*
 * Gson type token that captures APIUserLastActivity for decoding the latest-activity reply.
 */
package si.tellenia.livemining.repository

import com.google.gson.reflect.TypeToken
import si.tellenia.livemining.models.APIUserLastActivity

internal class FetchLastUserActivityTypeToken : TypeToken<APIUserLastActivity>()
