/*
 * Gson-filled availability window with start and end times, territory, work type and resources;
 * the private setters mean only Gson's field reflection or this class can assign them.
 */
package com.norbelor.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class ProfesionalAvailability: Serializable {
    @SerializedName("endTime")
    var endTime: String? = null
        private set
    @SerializedName("resources")
    var resources: ArrayList<ProfesionalAvailabilityResource>? = null
        private set

    @SerializedName("startTime")
    var startTime: String? = null
        private set

    @SerializedName("territoryId")
    var territoryId: String? = null
        private set

    /**
     * This JSON key starts with a capital W, unlike the other keys.
     */
    @SerializedName("WorkTypeId")
    var workTypeId: String? = null
        private set
}
