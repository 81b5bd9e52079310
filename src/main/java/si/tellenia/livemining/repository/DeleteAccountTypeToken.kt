/*
 * Gson type token that captures APIDeleteAccountModel for decoding the account-deletion reply.
 */
package si.tellenia.livemining.repository

import com.google.gson.reflect.TypeToken
import si.tellenia.livemining.models.APIDeleteAccountModel

internal class DeleteAccountTypeToken : TypeToken<APIDeleteAccountModel>()
