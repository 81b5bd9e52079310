/*
 * Gson type token that captures APIUserWallet for decoding the wallet-address reply.
 */
package si.tellenia.livemining.repository

import com.google.gson.reflect.TypeToken
import si.tellenia.livemining.models.auth.APIUserWallet

internal class SubmitEthAddressTypeToken : TypeToken<APIUserWallet>()
