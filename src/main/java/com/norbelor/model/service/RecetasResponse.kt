/*
 * Reply whose data array Gson maps into a Receta list, null if absent.
 */
package com.norbelor.model.service

import com.google.gson.annotations.SerializedName
import com.norbelor.model.Receta

import java.io.Serializable

class RecetasResponse: Serializable {
    @SerializedName("data") var recetas: List<Receta>? = null
        private set
}
