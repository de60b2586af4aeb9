/*
 * Base fragment that implements Services and gives subclasses a shared Gson instance. Each
 * request, token and session override here only calls the interface's default, so subclasses get
 * that behavior unchanged and can override any one of them.
 */
package com.norbelor

import androidx.fragment.app.Fragment
import com.google.gson.Gson
import org.json.JSONException

open class BaseFragment : Fragment(), Services {

    var gson = Gson()

    /**
     * The body is empty, so any response passed here is ignored unless a subclass overrides this
     * method and handles it by idService.
     */
    @Throws(JSONException::class)
    override fun serviceResponse(response: String?, idService: Int) {

    }

    override fun serviceResponse2(response: String?, idService: Int) {
        super.serviceResponse2(response, idService)
    }

    override fun serviceRequest(
        activity: BaseActivity,
        url: String,
        method: Int,
        data: String?,
        idService: Int,
        firstShowDialog: Boolean,
        showMessage: Boolean
    ) {
        super.serviceRequest(activity, url, method, data, idService, firstShowDialog, showMessage)
    }

    override fun serviceRequest2(
        activity: BaseActivity,
        url: String,
        method: Int,
        data: String?,
        idService: Int,
        showError: Boolean
    ) {
        super.serviceRequest2(activity, url, method, data, idService, showError)
    }

    override fun serviceArrayRequest(
        activity: BaseActivity,
        url: String,
        method: Int,
        data: String?,
        idService: Int,
        showError: Boolean
    ) {
        super.serviceArrayRequest(activity, url, method, data, idService, showError)
    }

    override fun refreshToken(activity: BaseActivity) {
        super.refreshToken(activity)
    }

    override fun closeSesion(activity: BaseActivity) {
        super.closeSesion(activity)
    }


}
