package si.tellenia.livemining

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import si.tellenia.livemining.activities.LoginActivity
import si.tellenia.livemining.backend.BackendServer
import si.tellenia.livemining.utils.SessionManager
import java.net.ServerSocket
import java.util.concurrent.atomic.AtomicInteger

/**
 * The backend replacement for tests, the app pointed at it through backend.url. Robolectric gives each graphics
 * mode its own sandbox, with its own copy of this object and server, so each use points the app at this one.
 */
object TestBackend {
    private val started: BackendServer by lazy { BackendServer.start(0) }
    val server: BackendServer get() = started.also { System.setProperty("backend.url", it.url()) }
    private val users = AtomicInteger()

    /** A new account on the server (as if registered earlier); returns its e-mail. */
    fun account(password: String = PASSWORD): String {
        val email = "user${users.incrementAndGet()}@example.org"
        val body = JSONObject().put("email", email).put("firstName", "Ana").put("lastName", "Novak")
            .put("language", "en").put("password", password).put("confirmPassword", password)
        val request = Request.Builder().url(server.url() + "/api/account/register")
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { check(it.isSuccessful) { it.body?.string().orEmpty() } }
        return email
    }

    /** Logs a new account in through the app's login screen; returns the intent of the screen the app opens next. */
    fun logIn(email: String = account(), password: String = PASSWORD): Intent {
        server
        val login = AppStart.start(Intent(Intent.ACTION_MAIN).setClassName(BuildConfig.APPLICATION_ID, LoginActivity::class.java.name))
        type(login, R.id.login_email, email)
        type(login, R.id.login_password, password)
        login.findViewById<android.view.View>(R.id.login).performClick()
        return checkNotNull(AppStart.nextStarted()) { "login opened no screen: " + AppStart.texts(login) }
    }

    /** Runs the block with the app pointed at a port where no server listens, then back at this one. */
    fun unreachable(block: () -> Unit) {
        System.setProperty("backend.url", "http://127.0.0.1:" + ServerSocket(0).use { it.localPort })
        try {
            block()
        } finally {
            server
        }
    }

    /** A request to the server as the signed-in user (the session the app stored); returns the answer's body. */
    fun call(path: String, body: JSONObject? = null): String {
        val request = Request.Builder().url(server.url() + path).header("Authorization", "Bearer " + SessionManager.sessionId)
        body?.let { request.post(it.toString().toRequestBody("application/json".toMediaType())) }
        return OkHttpClient().newCall(request.build()).execute().use { it.body!!.string() }
    }

    /** A sports activity started and posted as the tracker's upload does it, over the route; returns its id. */
    fun postActivity(distance: Double, coordinates: List<List<Double>>, start: Long, end: Long = start + 600000): Int {
        val id = JSONObject(call("/api/SportActivities/Start", JSONObject())).getInt("createdId")
        val line = JSONObject().put("type", "LineString").put("coordinates", JSONArray(coordinates.map { JSONArray(it) }))
        val geo = JSONObject().put("type", "FeatureCollection")
            .put("features", JSONArray().put(JSONObject().put("type", "Feature").put("geometry", line)))
        call("/api/SportActivities/PostSportActivityV1/$id", JSONObject().put("distance", distance).put("duration", 600000)
            .put("startTime", start).put("endTime", end).put("sportActivityTypeId", 1).put("geoJson", geo))
        return id
    }

    fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    const val PASSWORD = "Secret123!"
}
