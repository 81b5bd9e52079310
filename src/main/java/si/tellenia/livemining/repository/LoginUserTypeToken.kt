/*
 * Gson type token that captures APIAuthModel for decoding the login reply.
 */
package si.tellenia.livemining.repository

import com.google.gson.reflect.TypeToken
import si.tellenia.livemining.models.auth.APIAuthModel

internal class LoginUserTypeToken : TypeToken<APIAuthModel>()
