/*
 * Wraps the user, wallet, account and profile-image endpoints as callback-style calls on top of
 * Network. Each public method builds a JSONObject payload or a path and sends it through Network.
 * It then decodes the response text with Gson, using the matching TypeToken subclass, and passes
 * the result to the caller's lambda. A decoding failure is logged and becomes null; methods whose
 * callback takes a non-null type skip the callback instead. Fetched user data is saved to
 * SessionManager before the callback runs, and login opens a session when the server reports
 * success.
 */
package si.tellenia.livemining.repository

import com.google.gson.Gson
import java.io.File
import org.json.JSONObject
import si.tellenia.livemining.application.MyApplication
import si.tellenia.livemining.models.APIDeleteAccountModel
import si.tellenia.livemining.models.APIUserLastActivity
import si.tellenia.livemining.models.auth.APIAuthModel
import si.tellenia.livemining.models.auth.APIUserModel
import si.tellenia.livemining.models.auth.APIUserSubscription
import si.tellenia.livemining.models.auth.APIUserWallet
import si.tellenia.livemining.networking.Network
import si.tellenia.livemining.utils.Logger
import si.tellenia.livemining.utils.SessionManager
import si.tellenia.livemining.utils.md5

/**
 * Holds no state of its own; the image calls read the email from SessionManager at call time, so
 * it must be set before they are used.
 */
class UserRepository {

    /**
     * The URL update is sent from inside the upload callback, so the record is changed only after
     * the upload request has completed.
     */
    fun updateUserImage(
        imagePath : String,
        function: (String) -> (Unit)
    ) {

        // The image requests key the user by an md5 of the stored email rather than by any other
        // id.
        val userid = md5(SessionManager.userEmail)

        // An empty path removes the current profile image
        if (imagePath.isEmpty()) {
            // The removal call itself posts an empty URL and refreshes the user; this nested call
            // posts the empty URL again and then reports the fixed string "removed" instead of the
            // server reply.
            removeUserProfileImage {
                updateUserImageSat(
                    "",
                    userid
                ) {
                    function("removed")
                }
            }
            return
        }

        // The upload callback's result is not examined; the URL update is sent whatever it
        // receives.
        Network.postProfileImage(
            userid,
            File(imagePath)
        ) {
            updateUserImageSat(
                imagePath,
                userid
            ) { response ->
                function(response)
            }
        }

    }

    /**
     * Posts the profile image URL for a user id. The path's content is never sent; it only chooses
     * between clearing the URL and the fixed per-user URL. For example, "/sdcard/a.jpg" with id
     * "abc" gives a URL built from "abc" alone.
     */
    private fun updateUserImageSat(
        imagePath : String,
        userid : String,
        function: (String) -> (Unit)
    ) {

        val payload = JSONObject()
        // An empty path clears the stored URL; any other path maps to one fixed location derived
        // only from userid.
        payload.put("profileImageUrl", if (imagePath.isEmpty()) "" else "https://images.example/image/$userid/profile_image.png")

        val path = "https://api.example/api/Users/UpdateImageUrl"
        Network.postRequest(path, payload) { response ->
            function(response)
        }

    }

    /**
     * Sends the whole profile form. weight and dateOfBirth are sent as strings exactly as given,
     * and the language comes from the session locale, not from a parameter.
     */
    fun updateUserData (
        firstName : String,
        lastName : String,
        email : String,
        dateOfBirth : String,
        gender : String,
        weight : String,
        function: (APIUserModel?) -> (Unit)
    ) {

        val payload = JSONObject()
        payload.put("firstName", firstName)
        payload.put("lastName", lastName)
        payload.put("email", email)
        payload.put("language", SessionManager.userLocale)
        payload.put("sex", gender)
        payload.put("weight", weight)
        payload.put("dateOfBirth", dateOfBirth)
        // Consent is sent as true with every profile update, whatever the caller passes.
        payload.put("gdprConfirmed", true)

        val path = "https://api.example/api/Users/UpdateUser"
        Network.postRequest(path, payload) { response ->
            val gson = Gson()
            // Null reaches the callback when the body cannot be parsed, so callers must handle a
            // missing user.
            val decodedData : APIUserModel? = try {
                gson.fromJson(response, UpdateUserDataTypeToken().type)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error " + e.localizedMessage)
                null
            }

            function(decodedData)
        }

    }

    /**
     * Uses the same update endpoint as updateUserData but sends only the language field.
     */
    fun updateUserLanguage(lang: String, function: (APIUserModel?) -> (Unit)) {

        val payload = JSONObject()
        payload.put("language", lang)

        val path = "https://api.example/api/Users/UpdateUser"
        Network.postRequest(path, payload) { response ->
            val gson = Gson()
            val decodedData : APIUserModel? = try {
                gson.fromJson(response, UpdateUserLanguageTypeToken().type)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error " + e.localizedMessage)
                null
            }

            function(decodedData)
        }

    }

    /**
     * The callback fires only when the reply decodes, and only after the user has been saved to
     * SessionManager.
     */
    fun getUserData(function: (APIUserModel) -> (Unit)) {

        val path = "https://api.example/api/Users/GetUser"
        Network.getRequest(path) { response ->
            parseUserData(response, function)
        }

    }

    /**
     * Shared by getUserData and removeUserProfileImage. When parsing fails or yields null, nothing
     * is saved and the callback is never invoked, so the caller gets no signal at all.
     */
    private fun parseUserData (response : String, function: (APIUserModel) -> (Unit)) {

        val gson = Gson()
        val user : APIUserModel? = try {
            gson.fromJson(response, ParseUserDataTypeToken().type)
        } catch (e: Exception) {
            Logger.debug("ConvertToJSON", "Parsing error " + e.localizedMessage)
            null
        }

        if (user != null) {
            // Saving first lets the callback read the fresh user from SessionManager.
            SessionManager.saveUserData(user)
            function(user)
        }

    }

    /**
     * Unlike getUserData, this passes null to the callback when the reply does not decode.
     */
    fun getUserWalletBalance(function: (APIUserWallet?) -> (Unit)) {

        val path = "https://api.example/api/Wallet"
        Network.getRequest(path) { response ->
            val gson = Gson()
            val decodedData : APIUserWallet? = try {
                gson.fromJson(response, GetUserWalletBalanceTypeToken().type)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error " + e.localizedMessage)
                null
            }

            function(decodedData)
        }

    }

    /**
     * The string is converted before any request is made. A non-numeric value such as "abc" throws
     * NumberFormatException to the caller and nothing is sent, while "12.5" is sent as the number
     * 12.5.
     */
    fun convertPoints(numberOfPoints : String, function: (APIUserWallet?) -> (Unit)) {

        val payload = JSONObject()
        payload.put("amount", numberOfPoints.toDouble())

        val path = "https://api.example/api/Wallet/ConvertPoints"
        Network.postRequest(path, payload) { response ->
            val gson = Gson()
            val decodedData : APIUserWallet? = try {
                gson.fromJson(response, ConvertPointsTypeToken().type)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error " + e.localizedMessage)
                null
            }

            function(decodedData)
        }

    }

    /**
     * Stores the wallet address and returns the updated wallet, or null when the reply cannot be
     * decoded.
     */
    fun submitEthAddress (
        address : String,
        function: (APIUserWallet?) -> (Unit)
    ) {

        val jsonObject = JSONObject()
        jsonObject.put("metamaskEthAddress", address)

        val path = "https://api.example/api/Wallet/MetamaskEthAddress"
        Network.postRequest(path, jsonObject) { response ->
            val gson = Gson()
            val decodedData : APIUserWallet? = try {
                gson.fromJson(response, SubmitEthAddressTypeToken().type)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error " + e.localizedMessage)
                null
            }

            function(decodedData)
        }

    }

    /**
     * The payload must hold an "email" key. After a successful login it is read with getString,
     * which throws JSONException if the key is absent.
     */
    fun loginUser (payload: JSONObject, function: (APIAuthModel) -> (Unit)) {

        val path = "https://api.example/api/account/login"
        // Both account calls pass an extra false flag to Network.postRequest, which the other
        // requests here omit.
        Network.postRequest(path, false, payload) { response ->
            val gson = Gson()
            val decodedData : APIAuthModel? = try {
                gson.fromJson(response, LoginUserTypeToken().type)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error " + e.localizedMessage)
                null
            }

            if (decodedData != null) {
                // A decoded reply with success false still reaches the callback but creates no
                // session. A reply that fails to decode reaches nothing.
                if (decodedData.success)
                    SessionManager(MyApplication.getContext())
                        .createLoginSession(payload.getString("email"), decodedData)
                function(decodedData)
            }
        }

    }

    /**
     * Unlike loginUser, this neither creates a session nor filters out failures; the callback gets
     * null when the reply cannot be decoded.
     */
    fun registerUser (
        email: String,
        firstName: String,
        lastName: String,
        lang: String,
        password: String,
        confirmPassword: String,
        function: (APIAuthModel?) -> (Unit)
    ) {

        val payload = JSONObject()
        payload.put("email", email)
        payload.put("firstName", firstName)
        payload.put("lastName", lastName)
        payload.put("language", "en")
        payload.put("password", password)
        payload.put("confirmPassword", confirmPassword)

        val path = "https://api.example/api/account/register"
        Network.postRequest(path, false, payload) { response ->
            val gson = Gson()
            val decodedData : APIAuthModel? = try {
                gson.fromJson(response, RegisterUserTypeToken().type)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error " + e.localizedMessage)
                null
            }

            function(decodedData)
        }

    }

    /**
     * The list token keeps the element type, so Gson builds APIUserSubscription items rather than
     * generic maps.
     */
    fun fetchSubscriptionModels(function: (List<APIUserSubscription>?) -> (Unit)) {

        val path = "https://api.example/api/SubscriptionLevels"

        Network.getRequest(path) { response ->
            val gson = Gson()
            val decodedData : List<APIUserSubscription>? = try {
                gson.fromJson(response, FetchSubscriptionModelsTypeToken().type)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error " + e.localizedMessage)
                null
            }

            function(decodedData)
        }

    }

    fun fetchLastUserActivity(function: (APIUserLastActivity?) -> (Unit)) {

        // The query asks the server for at most one item through the maxItems parameter.
        val path = String.format("https://api.example/api/Users/GetLatestUserData?maxItems=%s", "1")

        Network.getRequest(path) { response ->
            val gson = Gson()
            val decodedData : APIUserLastActivity? = try {
                gson.fromJson(response, FetchLastUserActivityTypeToken().type)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error " + e.localizedMessage)
                null
            }

            function(decodedData)
        }

    }

    /**
     * Removes the image from the image store, then clears the URL on the user record. It decodes
     * that second reply as the refreshed user, which parseUserData saves and passes on.
     */
    fun removeUserProfileImage(function: (APIUserModel) -> (Unit)) {

        val jsonObject = JSONObject()
        jsonObject.put("userid", md5(SessionManager.userEmail))

        val path = "https://www.images.example/image/removeuserimage"
        // The removal reply is ignored, and the URL is cleared regardless of its outcome.
        Network.postRequest(path, jsonObject) {
            updateUserImageSat(
                "",
                md5(SessionManager.userEmail)
            ) {
                // Because this goes through parseUserData, the callback is skipped when the
                // URL-update reply does not decode.
                parseUserData(it, function)
            }
        }

    }

    /**
     * Goes through Network.deleteRequest. The callback runs only when the reply decodes, so a
     * failed parse leaves the caller without any result.
     */
    fun deleteAccount(function: (APIDeleteAccountModel) -> (Unit)) {

        val path = "https://api.example/api/Account/Delete"

        Network.deleteRequest(path) { response ->
            val gson = Gson()
            val decodedData : APIDeleteAccountModel? = try {
                gson.fromJson(response, DeleteAccountTypeToken().type)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error " + e.localizedMessage)
                null
            }

            if (decodedData != null) {
                function(decodedData)
            }
        }

    }

}
