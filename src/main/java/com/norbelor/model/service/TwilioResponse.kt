/*
 * Video call reply; Gson fills token, room name and user identity, each null when absent and
 * read-only to callers.
 */
package com.norbelor.model.service

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TwilioResponse : Serializable {

    @SerializedName("token") var token: String? = null
        private set

    @SerializedName("room_name") var room_name: String? = null
        private set

    @SerializedName("user_identity") var user_identity: String? = null
        private set

}
