package com.norbelor.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A professional offered for an available slot.
 */
class ProfesionalAvailabilityResource : Serializable {
    @SerializedName("id")
    var id: String? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set
}
