/*
 * Gson-read record with territory id, resource id, role and name, each matched to its same-named
 * key and defaulting to empty.
 */
package com.norbelor.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Suppress("unused")
open class Profesional: Serializable {
    @SerializedName("service_territory_id")
    var service_territory_id:String? = ""
    @SerializedName("service_resource_id")
    var service_resource_id:String? = ""
    @SerializedName("role")
    var role:String? = ""
    @SerializedName("name")
    var name:String? = ""
}
