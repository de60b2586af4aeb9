/*
 * Login response whose accessToken JSON key Gson stores in token.
 */
package com.norbelor.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class DataLogin : Serializable {
    @SerializedName("accessToken")
    val token:String = ""


}
