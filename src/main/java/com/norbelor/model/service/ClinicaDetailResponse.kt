/*
 * Clinic detail reply filled by Gson reflection; each field stays null when its key is absent, and
 * callers can only read it.
 */
package com.norbelor.model.service

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ClinicaDetailResponse: Serializable {

    @SerializedName("desc_long") var desc_long: String? = null
        private set

    @SerializedName("desc_short") var desc_short: String? = null
        private set

    @SerializedName("name") var name: String? = null
        private set

    @SerializedName("brand_banner") var brand_banner: String? = null
        private set

}
