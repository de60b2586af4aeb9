/*
 * Validation-code reply; Gson fills message and recipient, which stay null when their keys are
 * absent.
 */
package com.norbelor.model.service

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GenValidationCodeResponse: Serializable {

    @SerializedName("message") var message: String? = null
        private set

    @SerializedName("recipient") var recipient: String? = null
        private set

}
