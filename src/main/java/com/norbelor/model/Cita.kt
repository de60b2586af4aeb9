/*
 * Models one appointment, mapping its string fields from JSON keys through @SerializedName.
 */
package com.norbelor.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class Cita : Serializable {
    @SerializedName("id")
    var id: String? = ""
    @SerializedName("sched_start_time")
    var sched_start_time: String? = ""
    @SerializedName("sched_end_time")
    var sched_end_time: String? = ""
    @SerializedName("clinica")
    var clinica: String? = ""
    @SerializedName("status")
    var status: String? = ""
    @SerializedName("professional_name")
    var professional_name: String? = ""
    @SerializedName("icono_azul")
    var icono_azul: String? = ""
    @SerializedName("appointment_type")
    var appointment_type: String? = ""
    var timestamp: Long? = 0
}
