/*
 * Gson type token that captures APIUserModel for decoding fetched user data.
 */
package si.tellenia.livemining.repository

import com.google.gson.reflect.TypeToken
import si.tellenia.livemining.models.auth.APIUserModel

internal class ParseUserDataTypeToken : TypeToken<APIUserModel>()
