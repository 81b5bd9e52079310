/*
 * Wraps the backend's user and validation endpoints. Each method sends one GET or POST through
 * Network, parses the reply with Gson into the expected model, and calls the caller's function
 * only when parsing succeeds. A parse failure is only logged and the function is not called, so
 * callers get no signal for it. getUserData also stores the parsed user in SessionManager before
 * invoking the function.
 */
package si.tellenia.livemining.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import si.tellenia.livemining.models.auth.APIUserModel
import si.tellenia.livemining.models.validation.APIPostValidationRequestModel
import si.tellenia.livemining.models.validation.APIValidatorResponse
import si.tellenia.livemining.networking.Network
import si.tellenia.livemining.utils.Logger
import si.tellenia.livemining.utils.SessionManager

class ValidateRepository {

    fun getUserData(function: (user: APIUserModel) -> Unit) {
        Network.getRequest("https://backend.example/api/Users/GetUser") { result ->
            val gson = Gson()

            val itemType = object : TypeToken<APIUserModel>() {}.type
            val data: APIUserModel? = try {
                gson.fromJson(result, itemType)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error ${e.localizedMessage}")
                null
            }

            // The session is updated before the callback runs, so code inside the callback can
            // already read the new user from SessionManager.
            data?.let { user ->
                SessionManager.saveUserData(user)
                function(user)
            }
        }
    }

    fun createValidationRequest(function: (data: APIPostValidationRequestModel) -> Unit) {
        // Posts an empty JSON object, and only the parsed reply reaches the caller.
        Network.postRequest("https://backend.example/api/Validations", JSONObject()) { result ->
            val gson = Gson()

            val itemType = object : TypeToken<APIPostValidationRequestModel>() {}.type
            val data: APIPostValidationRequestModel? = try {
                gson.fromJson(result, itemType)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error ${e.localizedMessage}")
                null
            }

            data?.let { response -> function(response) }
        }
    }

    fun scanValidationRequest(
            validationId: String,
            function: (data: APIValidatorResponse) -> Unit
    ) {
        // The id is inserted into the path as given, with no encoding.
        Network.getRequest("https://backend.example/api/Validations/$validationId") { result ->
            val gson = Gson()

            val itemType = object : TypeToken<APIValidatorResponse>() {}.type
            val data: APIValidatorResponse? = try {
                gson.fromJson(result, itemType)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error ${e.localizedMessage}")
                null
            }

            data?.let { response -> function(response) }
        }
    }

    /**
     * approved defaults to false, so a call that omits it sends a rejection. Because validationId
     * follows the defaulted parameter, callers that omit approved must pass validationId by name.
     */
    fun validatorAnswerRequest(
            approved: Boolean = false,
            validationId: String,
            function: (data: APIValidatorResponse) -> Unit
    ) {
        val data = JSONObject().apply {
            put("approved", approved)
            // Only rejections carry a reason, and it is always the same fixed text: approved=true
            // sends {"approved":true}, while approved=false sends both fields.
            if (!approved) {
                put("rejectReason", "Missing data")
            }
        }

        Network.postRequest(
                "https://backend.example/api/Validations/$validationId",
                data
        ) { result ->
            val gson = Gson()
            val itemType = object : TypeToken<APIValidatorResponse>() {}.type
            val responseData: APIValidatorResponse? = try {
                gson.fromJson(result, itemType)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error ${e.localizedMessage}")
                null
            }

            responseData?.let {
                function(responseData)
            }
        }
    }

}
