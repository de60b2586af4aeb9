/*
 * Read-only banner record that Gson fills from the id, url and url_decripcion JSON keys; each
 * field stays null when its key is absent.
 */
package com.norbelor.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class Banner : Serializable {
    @SerializedName("id")
    val id: String? = null
    @SerializedName("url")
    val url: String? = null
    @SerializedName("url_decripcion")
    val url_decripcion: String? = null
}
