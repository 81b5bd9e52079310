/*
 * Captures List<APIUserSubscription> so that Gson keeps the element type despite type erasure.
 */
package si.tellenia.livemining.repository

import com.google.gson.reflect.TypeToken
import si.tellenia.livemining.models.auth.APIUserSubscription

internal class FetchSubscriptionModelsTypeToken : TypeToken<List<APIUserSubscription>>()
