/*
 * Base reply mapped by Gson; absent keys keep their defaults, so error stays true unless the
 * server sends it.
 */
package com.norbelor.model.service

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class BaseResponse: Serializable {

    @SerializedName("statusCode") var statusCode: Int = 0
        private set

    @SerializedName("message") val message: String = ""

    @SerializedName("error") val error: Boolean = true


}
