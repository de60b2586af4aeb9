package com.norbelor

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.NoCache
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.norbelor.model.service.RefreshTokenResponse
import com.norbelor.util.closeSesionService
import com.norbelor.util.getRefreshToken
import com.norbelor.util.getToken
import com.norbelor.util.goRefreshToken
import com.norbelor.util.isEnabledRefresh
import com.norbelor.util.relogin
import com.norbelor.util.setEnabledRefresh
import com.norbelor.util.setLastRefreshToken
import com.norbelor.util.setToken
import com.norbelor.util.setTokenExpiresIn
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Backend calls. method is Volley's code (0 GET, 1 POST, 2 PUT, 3 DELETE) and data the JSON body.
 * Each answer comes back to the object that asked: serviceRequest to serviceResponse,
 * serviceRequest2 to serviceResponse2, serviceArrayRequest (a top-level JSON array) to
 * serviceArrayResponse; a failure to serviceErrorResponse with the HTTP status and the body.
 * background shows the progress dialog while the call runs; loader, which a few callers pass,
 * changes nothing. A logged-in call carries its access token as a Bearer authorization.
 */
interface Services {

    companion object {
        /** System property with a base URL that replaces the scheme and host of every call. */
        const val BACKEND_PROPERTY = "norbelor.backend"
        const val REFRESH_URL = "https://auth-api.example/prd-initial-auth/refresh_token"

        private var queue: RequestQueue? = null
        private var queueContext: Context? = null

        fun queue(context: Context): RequestQueue {
            val app = context.applicationContext
            if (queue == null || queueContext !== app) {
                queue?.stop()
                queue = RequestQueue(NoCache(), BasicNetwork(HurlStack())).apply { start() }
                queueContext = app
            }
            return queue!!
        }

        fun target(url: String): String {
            val base = System.getProperty(BACKEND_PROPERTY)
            if (base.isNullOrEmpty()) return url
            val uri = Uri.parse(url)
            return base.trimEnd('/') + uri.encodedPath + (uri.encodedQuery?.let { "?$it" } ?: "")
        }
    }

    fun serviceRequest(activity: BaseActivity, url: String, method: Int, data: String?, idService: Int,
                       background: Boolean = true, loader: Boolean = false) {
        send(activity, url, method, data, idService, background) { serviceResponse(it, idService) }
    }

    fun serviceRequest2(activity: BaseActivity, url: String, method: Int, data: String?, idService: Int,
                        showLoader: Boolean = true) {
        send(activity, url, method, data, idService, showLoader) { serviceResponse2(it, idService) }
    }

    fun serviceArrayRequest(activity: BaseActivity, url: String, method: Int, data: String?, idService: Int,
                            showLoader: Boolean = true) {
        send(activity, url, method, data, idService, showLoader) {
            val array = try { JSONArray(it) } catch (e: JSONException) { null }
            if (array != null) serviceArrayResponse(array, idService) else serviceErrorResponse(null, it, idService)
        }
    }

    fun serviceResponse(response: String?, idService: Int) {}

    fun serviceResponse2(response: String?, idService: Int) {}

    fun serviceArrayResponse(response: JSONArray, idService: Int) {}

    fun serviceErrorResponse(code: String?, message: String?, idService: Int) {}

    /**
     * Asks for a new access token once the stored one is due. A screen that set ENABLED_REFRESH to
     * false skips one refresh. The outcome goes to serviceRefreshTokenResponse; a session older than
     * a day, or a refused refresh, reports false.
     */
    fun refreshToken(activity: BaseActivity) {
        if (!activity.isEnabledRefresh()) {
            activity.setEnabledRefresh(true)
            return
        }
        if (activity.relogin()) {
            serviceRefreshTokenResponse(false)
            return
        }
        if (!activity.goRefreshToken()) return
        val body = JSONObject().put("refresh_token", activity.getRefreshToken()).toString()
        val request = object : StringRequest(Request.Method.POST, target(REFRESH_URL), Response.Listener<String> {
            val answer = try { Gson().fromJson(it, RefreshTokenResponse::class.java) } catch (e: Exception) { null }
            val token = answer?.AccessToken
            if (token.isNullOrEmpty()) {
                serviceRefreshTokenResponse(false)
            } else {
                activity.setToken(token)
                activity.setTokenExpiresIn(answer.ExpiresIn?.toLongOrNull() ?: 0L)
                activity.setLastRefreshToken()
                serviceRefreshTokenResponse(true)
            }
        }, Response.ErrorListener { serviceRefreshTokenResponse(false) }) {
            override fun getBodyContentType() = "application/json; charset=utf-8"
            override fun getBody(): ByteArray = body.toByteArray(Charsets.UTF_8)
        }
        request.retryPolicy = DefaultRetryPolicy(30000, 0, 1f)
        queue(activity).add(request)
    }

    fun serviceRefreshTokenResponse(flag: Boolean) {}

    /** Ends the stored session without leaving the screen. */
    fun closeSesion(activity: BaseActivity) {
        activity.closeSesionService()
    }

    private fun send(activity: BaseActivity, url: String, method: Int, data: String?, idService: Int,
                     showLoader: Boolean, onAnswer: (String) -> Unit) {
        if (showLoader) activity.showCustomProgress(true)
        val token = activity.getToken()
        val request = object : StringRequest(method, target(url), Response.Listener<String> {
            if (showLoader) activity.showCustomProgress(false)
            if (this !is Fragment || isAdded) onAnswer(it)
        }, Response.ErrorListener { error: VolleyError ->
            if (showLoader) activity.showCustomProgress(false)
            val body = error.networkResponse?.data?.let { String(it, Charsets.UTF_8) } ?: error.message
            if (this !is Fragment || isAdded) {
                serviceErrorResponse(error.networkResponse?.statusCode?.toString(), body, idService)
            }
        }) {
            override fun getBodyContentType() = "application/json; charset=utf-8"
            override fun getBody(): ByteArray? = data?.toByteArray(Charsets.UTF_8)
            override fun getHeaders(): MutableMap<String, String> =
                if (token.isEmpty()) mutableMapOf() else mutableMapOf("Authorization" to "Bearer $token")
        }
        request.retryPolicy = DefaultRetryPolicy(30000, 0, 1f)
        queue(activity).add(request)
    }
}
