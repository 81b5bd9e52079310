/*
 * Wraps the club REST calls. Each method builds a URL, and for POSTs a JSON body, then hands it to
 * Network with a lambda that parses the response string with Gson into a model type and passes the
 * result on. GETs send the language from a new CultureManager. No state is shared: every call
 * makes its own Gson and CultureManager, so methods can be called in any order. A parse failure is
 * logged under one tag and becomes null; list methods pass that null to the caller, while
 * single-model methods then skip their callback.
 */
package si.tellenia.livemining.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import java.net.URLEncoder
import si.tellenia.livemining.activities.settings.clubs.ClubDetailActivity
import si.tellenia.livemining.models.APIError
import si.tellenia.livemining.models.club.APIClubCreateModel
import si.tellenia.livemining.models.club.APIClubDetailModel
import si.tellenia.livemining.models.club.APIClubModel
import si.tellenia.livemining.models.club.APIClubTypeModel
import si.tellenia.livemining.networking.Network
import si.tellenia.livemining.utils.Logger
import si.tellenia.livemining.utils.preferences.CultureManager

class ClubsRepository {

    fun postClub(createModel: APIClubCreateModel, callback: ((String) -> Unit)) {
        // Network.postRequest takes a JSONObject, so the model is serialized to a Gson string
        // first and then parsed again into a JSONObject.
        val json = Gson().toJson(createModel).toString()
        Network.postRequest("https://api.example/api/Clubs", JSONObject(json)) {
            try {
                val cr = try {
                    // The body is always read as APIError, whatever the outcome, because only its
                    // message field is used.
                    Gson().fromJson<APIError>(it, object : TypeToken<APIError>() {}.type)
                } catch (e: Exception) {
                    Logger.debug("ConvertToJSON", "Parsing error " + e.localizedMessage)
                    null
                }
                // A parsed body calls back with its message: none (blank) when the club was
                // created, the reason otherwise. A body Gson cannot parse never calls back.
                if (cr != null) {
                    callback(cr.message.orEmpty())
                }
            }
            catch(ex: Exception) {
                // Any exception raised in the try block ends in a callback with a blank string.
                callback("")
            }
        }
    }

    fun searchClubs(query: String, callback: ((List<APIClubModel>?) -> Unit)) {
        val culture = CultureManager()
        // The query is URL-encoded as UTF-8, so "gold mine" is sent as "gold+mine". The request
        // always asks for page 1 with 1000 items per page, so at most the first 1000 matches come
        // back.
        val uri = "https://api.example/api/Clubs/Search?name=%s&page=1&itemsPerPage=1000".format(URLEncoder.encode(query, "UTF-8"))
        Network.getRequestLocalized(uri, culture.getAPILanguage()) {
            val cr = try {
                Gson().fromJson<List<APIClubModel>>(it, object : TypeToken<List<APIClubModel>>() {}.type)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error " + e.localizedMessage)
                null
            }
            // A parse failure reaches the caller as null, so callers can tell failure from an
            // empty result list.
            callback(cr)
        }
    }

    fun getClub(id: String, callback: ((APIClubDetailModel) -> Unit)) {
        var culture = CultureManager()
        // The id is inserted as given as the last path segment.
        val uri = "https://api.example/api/Clubs/%s".format(id)
        Network.getRequestLocalized(uri, culture.getAPILanguage()) {
            val detail = try {
                Gson().fromJson<APIClubDetailModel>(it, object : TypeToken<APIClubDetailModel>() {}.type)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error " + e.localizedMessage)
                null
            }
            // The callback runs only when a detail object was parsed, so on failure the caller
            // hears nothing.
            if (detail != null) {
                callback(detail)
            }
        }
    }

    fun getMyClubs(callback: ((List<APIClubModel>?) -> Unit)) {
        var culture = CultureManager()

        Logger.debug("ClubsRepository","calling getStoreItems 1")

        Network.getRequestLocalized("https://api.example/api/Clubs", culture.getAPILanguage()) {
            val alternatives = try {
                Gson().fromJson<List<APIClubModel>>(it, object : TypeToken<List<APIClubModel>>() {}.type)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error " + e.localizedMessage)
                null
            }
            // Same contract as searchClubs: null means the body could not be parsed as a list.
            callback(alternatives)
        }
    }

    fun getClubTypes(callback: ((List<APIClubTypeModel>?) -> Unit)) {
        val culture = CultureManager()

        Network.getRequestLocalized("https://api.example/api/ClubTypes", culture.getAPILanguage()) {
            val types = try {
                Gson().fromJson<List<APIClubTypeModel>>(it, object : TypeToken<List<APIClubTypeModel>>() {}.type)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error " + e.localizedMessage)
                null
            }
            // The parsed list is handed over in reverse server order, so [A, B, C] arrives as [C,
            // B, A]. The safe call keeps a failed parse as null.
            callback(types?.reversed())
        }
    }

    fun getLiveMiningTypes(callback: ((List<APIClubTypeModel>?) -> Unit)) {
        val culture = CultureManager()

        // Categories are parsed into APIClubTypeModel and reversed the same way as club types.
        Network.getRequestLocalized("https://api.example/api/LiveMiningCategories", culture.getAPILanguage()) {
            val types = try {
                Gson().fromJson<List<APIClubTypeModel>>(it, object : TypeToken<List<APIClubTypeModel>>() {}.type)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error " + e.localizedMessage)
                null
            }
            callback(types?.reversed())
        }
    }

    fun requestJoinClub(it: Int, callback: ((APIClubModel.Membership) -> Unit)) {
        // The club id is an Int turned into a path segment. The POST body is an empty JSON object.
        val uri = "https://api.example/api/Clubs/Join/%s".format(it.toString())
        val json = JSONObject()
        Network.postRequest(uri, json) { response ->
            val membership = try {
                Gson().fromJson<APIClubModel.Membership>(response, object : TypeToken<APIClubModel.Membership>() {}.type)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error " + e.localizedMessage)
                null
            }
            if (membership != null) {
                callback(membership)
            }
        }
    }

    fun clubMembershipModeratorAction(action: ClubDetailActivity.ClubAction, it: APIClubDetailModel.ClubMembership, callback: ((APIClubModel.Membership) -> Unit)) {
        // The when has no else branch, so as an expression it must cover every ClubAction. A new
        // action will not compile until it is given a URL here. REMOVE, ACCEPT, BAN and BLOCK go
        // to moderator endpoints; ASSIGN_MODERATOR and WITHHOLD_MODERATOR go to owner endpoints.
        val uri = when(action) {
            ClubDetailActivity.ClubAction.REMOVE -> "https://api.example/api/ClubMemberships/Moderator/Remove"
            ClubDetailActivity.ClubAction.ACCEPT -> "https://api.example/api/ClubMemberships/Moderator/Approve"
            ClubDetailActivity.ClubAction.ASSIGN_MODERATOR -> "https://api.example/api/ClubMemberships/Owner/AssignModerator"
            ClubDetailActivity.ClubAction.WITHHOLD_MODERATOR -> "https://api.example/api/ClubMemberships/Owner/WitholdModerator"
            ClubDetailActivity.ClubAction.BAN -> "https://api.example/api/ClubMemberships/Moderator/Ban"
            ClubDetailActivity.ClubAction.BLOCK -> "https://api.example/api/ClubMemberships/Moderator/Block"
        }

        val json = JSONObject()
        // The target membership is identified only by its clubId and memberId; the other fields of
        // the model are not sent.
        json.put("clubId", it.clubId)
        json.put("memberId", it.memberId)

        Network.postRequest(uri, json) { response ->
            val membership = try {
                Gson().fromJson<APIClubModel.Membership>(response, object : TypeToken<APIClubModel.Membership>() {}.type)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error " + e.localizedMessage)
                null
            }
            // As with requestJoinClub, only a parsed Membership triggers the callback.
            if (membership != null) {
                callback(membership)
            }
        }
    }

    fun scanMembershipId(text: String, callback: ((APIClubModel.Membership) -> Unit)) {
        // The text is placed as it stands into the path of a localized GET.
        val uri = String.format("https://api.example/api/Clubs/Scan/%s", text)

        Network.getRequestLocalized(uri, CultureManager().getAPILanguage()) {
            val membership = try {
                Gson().fromJson<APIClubModel.Membership>(it, object : TypeToken<APIClubModel.Membership>() {}.type)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error " + e.localizedMessage)
                null
            }
            if (membership != null) {
                callback(membership)
            }
        }
    }

    fun validateMembership(valid: Boolean, id: String, callback: ((APIClubModel.Membership) -> Unit)) {
        val uri = "https://api.example/api/Clubs/Validate/%s".format(id)
        val json = JSONObject()
        // The approval decision travels in the body as "approved", and the membership id goes in
        // the path.
        json.put("approved", valid)

        Network.postRequest(uri, json) {
            val membership = try {
                Gson().fromJson<APIClubModel.Membership>(it, object : TypeToken<APIClubModel.Membership>() {}.type)
            } catch (e: Exception) {
                Logger.debug("ConvertToJSON", "Parsing error " + e.localizedMessage)
                null
            }
            // A body that does not parse as a Membership leaves the callback uncalled.
            if (membership != null) {
                callback(membership)
            }
        }
    }
}
