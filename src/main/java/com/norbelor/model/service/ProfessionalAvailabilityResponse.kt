/*
 * Availability reply whose data array Gson maps into a list of ProfesionalAvailability, null when
 * the key is missing.
 */
package com.norbelor.model.service

import com.google.gson.annotations.SerializedName
import com.norbelor.model.ProfesionalAvailability

import java.io.Serializable

class ProfessionalAvailabilityResponse: Serializable {

    @SerializedName("data") var professionalsAvailability: List<ProfesionalAvailability>? = null
        private set
}
