/*
 * Token refresh reply: Gson fills a new access token and expiry string, with no refresh token.
 */
package com.norbelor.model.service

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RefreshTokenResponse: Serializable {

    @SerializedName("AccessToken") var AccessToken: String? = null
        private set

    @SerializedName("ExpiresIn") var ExpiresIn: String? = null
        private set

}
