/*
 * Login reply; Gson fills the access token, its expiry as a string and the refresh token, each
 * null when absent.
 */
package com.norbelor.model.service

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class LoginResponse: Serializable {

    @SerializedName("AccessToken") var accessToken: String? = null
        private set

    @SerializedName("ExpiresIn") var ExpiresIn: String? = null
        private set

    @SerializedName("RefreshToken") var refreshToken: String? = null
        private set


}
