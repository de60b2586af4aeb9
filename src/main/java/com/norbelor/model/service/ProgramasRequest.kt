/*
 * Open, writable request body that Gson serializes with one ptsr object.
 */
package com.norbelor.model.service

import com.google.gson.annotations.SerializedName
import com.norbelor.model.ProgramasPtsr

import java.io.Serializable

open class ProgramasRequest: Serializable {

    @SerializedName("ptsr") var ptsr: ProgramasPtsr? = null

}
