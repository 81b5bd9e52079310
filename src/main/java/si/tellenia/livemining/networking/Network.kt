/*
 * Wraps the app's calls to a JSON backend, and each call hands the caller a response string. The
 * main path starts at getRequest, postRequest, getRequestLocalized or deleteRequest and goes into
 * request. That method builds an OkHttp call with JSON, bearer-token, language and user-agent
 * headers taken from SessionManager. It runs the call on a background thread and passes the body
 * to the callback on the main thread. A 466 status posts a sticky SessionExpiredEvent, and a 401
 * refreshes the token once through the refresh endpoint and then repeats the call. The requestSync
 * variants block the calling thread instead, and the image uploads use a separate AsyncHttpClient.
 */
package si.tellenia.livemining.networking

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.loopj.android.http.AsyncHttpClient
import com.loopj.android.http.AsyncHttpResponseHandler
import com.loopj.android.http.RequestParams
import okhttp3.Dispatcher
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONArray
import org.json.JSONObject
import si.tellenia.livemining.application.MyApplication
import si.tellenia.livemining.models.auth.APIAuthModel
import si.tellenia.livemining.utils.Logger
import si.tellenia.livemining.utils.SessionManager
import java.io.File
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Has no instance members: callers use the companion functions, which rely on the nested
 * LoggingInterceptor and SessionExpiredEvent.
 */
class Network {

    companion object {
        const val TAG = "OKHTTP"
        /**
         * request compares against this exact string so that a 401 from the refresh call itself
         * never starts another refresh.
         */
        private const val REFRESH_TOKEN_URL = "https://api.backend.example/api/Account/RefreshToken"


        /**
         * Sends the stored refresh token to the revoke endpoint without an Authorization header.
         * The server's answer is only logged, and the callback always gets a new Any() rather than
         * a parsed result. If building or executing the call throws, the uiThread block is never
         * reached and the callback is not called.
         */
        fun revokeTokenRequest(response: (result: Any) -> Unit ) {

            Logger.debug(TAG, "------revokeTokenRequest------")

            doAsync {

                val mediaType = "application/json".toMediaTypeOrNull()

                val json = JSONObject()
                json.put("refreshToken", SessionManager.refreshToken)
                val body = json.toString().toRequestBody(mediaType)

                var request = Request.Builder()
                    .url("https://api.backend.example/api/Account/RevokeToken")
                    .post(body)

                request.addHeader("Content-Type", "application/json")
                request.addHeader("X-language", SessionManager.userLocale)
                request.addHeader("User-Agent", SessionManager.userAgent)

                val rawRequest = request.build()
                val client = okHttpClient
                Logger.debug(TAG, "User-Agent = " + SessionManager.userAgent)
                Logger.debug(TAG, rawRequest.toString())
                // execute() blocks, which is why this runs inside doAsync and not on the main
                // thread.
                val httpResponse = client.build().newCall(rawRequest).execute()
                val httpRequestBodyStringNullable = httpResponse.body?.string()
                Logger.debug(TAG, " -> " + httpRequestBodyStringNullable)

                Logger.debug(TAG, "User locale " + SessionManager.userLocale + " ")

                uiThread {
                    try {
                        response(Any())
                    } catch (e: Exception) {
                        Logger.debug(TAG, e.localizedMessage)
                        // This runs only when the first callback invocation threw, so the callback
                        // can be invoked twice.
                        response(Any())
                    }
                }
            }

        }


        /**
         * Blocking version of request, so callers must already be off the main thread. It has no
         * 401 refresh or replay. It returns the body, or "" when the body is null or the status is
         * 466, and any exception from building or executing the call propagates to the caller.
         */
        private fun requestSync (requestType: RequestType,
                        url: String,
                        payload: JSONObject? = null,
                        payloadArray: JSONArray? = null): String {

            val mediaType = "application/json".toMediaTypeOrNull()

            var request = Request.Builder()
                .url(url)

            when (requestType) {
                RequestType.Get -> {
                    request = request.get()
                }
                RequestType.Post -> {
                    run {
                        // A JSONObject payload wins over a JSONArray. With neither, the POST body
                        // is empty: (null, [1,2]) sends "[1,2]", and (null, null) sends "".
                        val body = (payload?.toString() ?: payloadArray?.toString() ?: "").toRequestBody(mediaType)
                        request = request.post(body)
                    }
                }
                RequestType.Delete -> {
                    request = request.delete()
                }
            }

            request.addHeader("Content-Type", "application/json")
            request.addHeader("Authorization", " Bearer " + SessionManager.sessionId)
            request.addHeader("X-language", SessionManager.userLocale)
            request.addHeader("User-Agent", SessionManager.userAgent)


            val rawRequest = request.build()
            val client = okHttpClient
            val requestNumber = String.format("-----> %s", rawRequest.url)
            Logger.debug(TAG, String.format("%s =====> executing request", requestNumber))
            val startTime = System.currentTimeMillis()
            val httpResponse = client.build().newCall(rawRequest).execute()
            Logger.debug(
                TAG, String.format(
                    "%s =====> %d, executing request took %d ms",
                    requestNumber,
                    httpResponse.code,
                    System.currentTimeMillis() - startTime
                )
            )

            Logger.debug(
                TAG, String.format(
                    "----->payload ==> %s %s",
                    payload?.toString(),
                    payloadArray?.toString(3)
                )
            )

            // An OkHttp body can be read only once, so it is kept here for both the logs and the
            // return value.
            val responseString = httpResponse.body?.string()

            Logger.debug(TAG, " -> " + responseString)
            Logger.debug(TAG, String.format("<-----"))

            Logger.debug(TAG, " -> " + responseString)
            Logger.debug(TAG, "User locale " + SessionManager.userLocale + " ")
            Logger.debug(TAG, "User-Agent = " + SessionManager.userAgent)


            // The server answers 466 when the session has expired
            if (httpResponse.code == 466) {
                // postSticky makes EventBus keep the event, so subscribers that register later
                // still receive it.
                EventBus.getDefault().postSticky(SessionExpiredEvent())
                return ""
            }
            return responseString ?: ""
        }


        /**
         * Asynchronous core of every token-checked call. The callback always runs on the main
         * thread, with the body, or with "" on 466, on a failed refresh or on a null body.
         * "replayed" limits the 401 handling to a single refresh and repeat for each original
         * call. "language" overrides the X-language header.
         */
        private fun request(requestType: RequestType,
                            url: String,
                            payload: JSONObject? = null,
                            payloadArray: JSONArray? = null,
                            replayed: Boolean = false,
                            language: String = SessionManager.userLocale,
                            response: (result: String) -> Unit)  {

            // The doAsync error handler turns any exception thrown in the block into a main-thread
            // "" callback. That covers a bad URL, a network IOException and a malformed
            // backend.url property.
            doAsync({ noSession(response) }) {


                val mediaType = "application/json".toMediaTypeOrNull()
                // The body is built for every request type but attached only for Post.
                val body = (payload?.toString() ?: payloadArray?.toString() ?: "").toRequestBody(mediaType)

                var request = Request.Builder()
                    .url(url)


                when (requestType) {
                    RequestType.Get -> {
                        request = request.get()
                    }
                    RequestType.Post -> {
                        request = request.post(body)
                    }
                    RequestType.Delete -> {
                        request = request.delete()
                    }
                }

                request.addHeader("Content-Type", "application/json")
                request.addHeader("Authorization", " Bearer " + SessionManager.sessionId)
                request.addHeader("X-language", language)
                request.addHeader("User-Agent", SessionManager.userAgent)


                val rawRequest = request.build()
                val client = okHttpClient
                val requestNumber = String.format("-----> %s", rawRequest.url)
                Logger.debug(TAG, String.format("%s =====> executing request", requestNumber))
                val startTime = System.currentTimeMillis()
                val httpResponse = client.build().newCall(rawRequest).execute()
                Logger.debug(
                        TAG, String.format(
                        "%s =====> %d, executing request took %d ms",
                        requestNumber,
                        httpResponse.code,
                        System.currentTimeMillis() - startTime
                )
                )

                Logger.debug(
                    TAG, String.format(
                        "----->payload ==> %s %s",
                        payload?.toString(),
                        payloadArray?.toString(3)
                    )
                )

                val responseString = httpResponse.body?.string()

                Logger.debug(TAG, " -> " + responseString)
                Logger.debug(TAG, String.format("<-----"))

                Logger.debug(TAG, " -> " + responseString)
                Logger.debug(TAG, "User locale " + SessionManager.userLocale + " ")
                Logger.debug(TAG, "User-Agent = " + SessionManager.userAgent)


                // All status checks run on the main thread, so the refresh call and the repeated
                // request are also started from there.
                uiThread {
                    // The server answers 466 when the session has expired
                    if (httpResponse.code == 466) {
                        EventBus.getDefault().postSticky(SessionExpiredEvent())
                        response("")
                        return@uiThread
                    } else if (httpResponse.code == 401 && !replayed && url != REFRESH_TOKEN_URL) {
                        // Refresh the access token, then repeat the request once
                        val jsonObject = JSONObject()
                        jsonObject.put("refreshToken", SessionManager.refreshToken)

                        // This call still applies the session check; with no sessionId it answers "".
                        postRequest(REFRESH_TOKEN_URL, true, jsonObject) { result ->
                            val session = SessionManager(MyApplication.context)

                            try {
                                // The email is read before createLoginSession so that the stored
                                // login keeps the same user.
                                val email = SessionManager.userEmail

                                val gson = Gson()
                                // A parse failure yields null here (a 466 answers ""): no new token, so
                                // the caller hears back with "" and the request is not repeated.
                                val info = try {
                                    val fromJson: APIAuthModel? = gson.fromJson(result, object : TypeToken<APIAuthModel?>() {}.type)
                                    fromJson
                                } catch (ex: Exception) {
                                    Logger.debug("ConvertToJSON", "Parsing error " + ex.localizedMessage)
                                    null
                                }

                                if (info?.token == null) {
                                    response("")
                                    return@postRequest
                                }
                                session.createLoginSession(email, info)
                            } catch (ex: Exception) {
                                // A failure while reading the email or storing the login is
                                // treated as an expired session.
                                EventBus.getDefault().postSticky(SessionExpiredEvent())
                                response("")
                                return@postRequest
                            }
                            // Repeats the original call with its type, url and payload, after the
                            // new login has been stored.
                            request(requestType, url, payload, payloadArray, true, language, response)
                        }
                        return@uiThread
                    }

                    try {
                        // A null body throws here, and the catch answers "" instead. If the
                        // callback itself throws, it is called a second time with "".
                        response(responseString!!)
                    } catch (e: Exception) {
                        Logger.error(TAG, "error", e)
                        response("")
                    }
                }
            }
        }


        /**
         * Every access builds a new builder with its own 20-thread pool and dispatcher, so each
         * call site gets a separate client. The dispatcher allows at most 100 running calls in
         * total and 20 for each host. Connect, write and read each time out after 90 seconds.
         */
        private val okHttpClient: OkHttpClient.Builder
            get() {
                val nrOfThreads = 20
                val threadExecutor = Executors.newFixedThreadPool(nrOfThreads)
                val dispatcher = Dispatcher(threadExecutor)
                dispatcher.maxRequests = 100
                dispatcher.maxRequestsPerHost = nrOfThreads
                val builder = OkHttpClient().newBuilder()
                builder.dispatcher(dispatcher)
                builder.connectTimeout(90, TimeUnit.SECONDS)
                builder.writeTimeout(90, TimeUnit.SECONDS)
                builder.readTimeout(90, TimeUnit.SECONDS)

                // With the system property backend.url set (e.g. http://127.0.0.1:8080), every request
                // goes to that server instead, keeping its path and query.
                System.getProperty("backend.url")?.takeIf { it.isNotEmpty() }?.toHttpUrl()?.let { backend ->
                    builder.addInterceptor { chain ->
                        val url = chain.request().url.newBuilder()
                            .scheme(backend.scheme).host(backend.host).port(backend.port).build()
                        chain.proceed(chain.request().newBuilder().url(url).build())
                    }
                }

                builder.addInterceptor(HttpLoggingInterceptor { s -> Logger.debug(TAG, s) })

                // Added last, so its timing covers only the network part of the chain after the
                // other interceptors.
                builder.addInterceptor(LoggingInterceptor())


                return builder
            }


        /**
         * Only checkSessionToken == true triggers the check, so null behaves like false. The
         * session is read here on the calling thread, before request starts its background work.
         */
        fun postRequest(url: String, checkSessionToken: Boolean? = true, payload: JSONArray, response: (result: String) -> Unit) {
            // With no sessionId and the check enabled, nothing is sent and the callback gets "".
            if ((SessionManager.sessionId.isEmpty() && checkSessionToken == true)) {
                return noSession(response)
            }

            return request(RequestType.Post, url, payloadArray = payload, response = response)
        }


        fun postRequest(url: String, checkSessionToken: Boolean? = true, payload: JSONObject, response: (result: String) -> Unit) {
            if ((SessionManager.sessionId.isEmpty() && checkSessionToken == true)) {
                return noSession(response)
            }

            // The array overload passes the payload as payloadArray, while this one passes it as
            // payload. That choice decides which branch of the body expression in request is used.
            return request(RequestType.Post, url, payload, response = response)
        }

        /**
         * A call such as postRequest(url, json) { } resolves to this overload, because a
         * JSONObject cannot fill the Boolean? slot. Such a call therefore skips the session check,
         * unlike a call that names the flag and leaves it at its default of true.
         */
        fun postRequest(url: String, payload: JSONObject, response: (result: String) -> Unit) {
            return postRequest(url, false, payload, response )
        }

        /**
         * The response string is discarded, but a 466 still posts the expired-session event.
         */
        fun postRequestSync(url: String, payload: JSONObject)  {
            requestSync(RequestType.Post, url, payload)
        }

        fun getRequestSync(url: String): String {
            return requestSync(RequestType.Get, url)
        }


        /**
         * A null flag skips the session check. This is the same rule the postRequest overloads
         * use.
         */
        fun getRequest(url: String, checkSessionToken: Boolean? = true, response: (result: String) -> Unit) {
            if ((SessionManager.sessionId.isEmpty() && checkSessionToken == true)) {
                return noSession(response)
            }


            return request(RequestType.Get, url, null, response = response)
        }

        /**
         * Posting to the main looper keeps even this immediate failure asynchronous and on the
         * main thread, the same as the uiThread path in request.
         */
        private fun noSession(response: (result: String) -> Unit) {
            Handler(Looper.getMainLooper()).post { response("") }
        }

        /**
         * Sends a bare GET with no auth or language headers. The body is decoded with
         * BitmapFactory inside use, which closes the response. A null body fails the !!, and then,
         * like any other exception here, it stops the callback from being reached.
         */
        fun getImageRequest(url : String, response: (result: Bitmap) -> Unit) {
            doAsync {

                val requestImage = Request.Builder()
                    .get()
                    .url(URL(url))
                    .build()


                val responseImage = okHttpClient.build()
                    .newCall(requestImage)
                    .execute()

                val bitmap = responseImage.use { BitmapFactory.decodeStream(it.body!!.byteStream()) }
                uiThread {
                    response(bitmap)
                }
            }
        }



        /**
         * Chooses the builder method in request and requestSync. Only Post attaches a body.
         */
        private enum class RequestType {
            Get, Post, Delete
        }


        /**
         * Has no session check and differs from getRequest only in the X-language header it sends.
         */
        fun getRequestLocalized(url: String, lang: String, response: (result: String) -> Unit) {
            return request(RequestType.Get, url, null, language = lang, response = response)
        }

        /**
         * Uploads the file as a multipart form with a "userid" field and sends only the User-Agent
         * header. The callback always receives "" from onFinish, which runs after either onSuccess
         * or onFailure, so the caller cannot tell the two outcomes apart.
         */
        fun postProfileImage(userId: String, file: File, response: (result: String) -> Unit)  {
            var  client = AsyncHttpClient()
            client.setTimeout(3600)
            client.addHeader("User-Agent", SessionManager.userAgent)

            val rp = RequestParams()
            rp.put("userid", userId)
            rp.put("file", file)
            client.post("https://media.backend.example/image/userimage", rp, object : AsyncHttpResponseHandler() {
                override fun onStart() {
                    Logger.debug(TAG, "Image upload start")
                }

                override fun onSuccess(statusCode: Int, content: String) {
                    Logger.debug(TAG, "Image upload onSuccess " + statusCode + " - " + content)
                }

                override fun onFailure(error: Throwable, content: String) {
                    Logger.debug(TAG, "Image upload onFailure " + error + " - " + content)
                }

                override fun onFinish() {
                    Logger.debug(TAG, "Image upload onFinish")
                    response("")
                }
            })
        }

        /**
         * Same flow as postProfileImage, with the field renamed "wasteid" and a different
         * endpoint.
         */
        fun postWasteImage(wasteId: String, file: File, response: (result: String) -> Unit)  {
            var  client = AsyncHttpClient()
            client.setTimeout(3600)
            client.addHeader("User-Agent", SessionManager.userAgent)
            val rp = RequestParams()

            rp.put("wasteid", wasteId)
            rp.put("file", file)
            client.post("https://media.backend.example/image/wastesite", rp, object : AsyncHttpResponseHandler() {
                override fun onStart() {
                    Logger.debug(TAG, "Image upload start")
                }

                override fun onSuccess(statusCode: Int, content: String) {
                    Logger.debug(TAG, "Image upload onSuccess " + statusCode + " - " + content)
                }

                override fun onFailure(error: Throwable, content: String) {
                    Logger.debug(TAG, "Image upload onFailure " + error + " - " + content)
                }

                override fun onFinish() {
                    Logger.debug(TAG, "Image upload onFinish")
                    response("")
                }
            })
        }


        /**
         * Builds a query string by appending "&key=value" for each entry and then turning the
         * leading "?&" into "?". For example, {a=1, b="x y"} gives "?&a=1&b=x+y" and then
         * "?a=1&b=x+y". An empty map yields "?". A null value is sent as "null" because of
         * toString().
         */
        fun buildRequest(map: Map<String, Any?>): String {
            var parameters = "?"
            for ((key, value) in map) {
                parameters += "&${URLEncoder.encode(key, "UTF-8")}=${URLEncoder.encode(value.toString(), "UTF-8")}"
            }

            return parameters.replaceFirst("?&", "?")
        }

        /**
         * Has no session check, but still sends the Authorization header with whatever sessionId
         * is stored.
         */
        fun deleteRequest(url: String, response: (result: String) -> Unit) {
            return request(RequestType.Delete, url, response = response)
        }
    }


    /**
     * Measures the time for chain.proceed, which covers the network call and any interceptors
     * after it. Integer division truncates, so 1,999,999 ns is logged as 1 ms.
     */
    class LoggingInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()

            val t1 = System.nanoTime()

            val response = chain.proceed(request)

            val t2 = System.nanoTime()
            Logger.debug(TAG, "Took ${(t2 - t1) / 1000000} ms")

            return response
        }
    }

    /**
     * Has no fields: its arrival alone signals that the session ended, from a 466 status or a
     * failed refresh.
     */
    class SessionExpiredEvent
}
