/*
 * Read-only listing record that Gson fills from JSON keys of the same names. Each val keeps its
 * default of zero, false, an empty string or null when its key is missing.
 */
package com.norbelor.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class DataAviso : Serializable {
    @SerializedName("cantPersonasFavorito")
    val cantPersonasFavorito: Int = 0

    @SerializedName("cantVistasAviso")
    val cantVistasAviso: Int = 0

    @SerializedName("cantidadPublicaciones")
    val cantidadPublicaciones: Int = 0

    @SerializedName("esFavorito")
    val esFavorito: Boolean = false

    @SerializedName("esNuevo")
    val esNuevo: Boolean = false

    @SerializedName("esPublicidad")
    val esPublicidad: Boolean = false

    @SerializedName("esVenta")
    val esVenta: Boolean = false

    /**
     * horasUso and precio are Float, so fractional values from JSON are held only to single
     * precision.
     */
    @SerializedName("horasUso")
    val horasUso: Float = 0f

    /**
     * id is numeric here, unlike the String ids of the other models.
     */
    @SerializedName("id")
    val id: Int = 0

    @SerializedName("idCiudad")
    val idCiudad: Int = 0

    @SerializedName("idMoneda")
    val idMoneda: Int = 0

    /**
     * imagenes is the only nullable field in this class, so readers must handle null when the key
     * is absent or explicitly null.
     */
    @SerializedName("imagenes")
    val imagenes: List<String>? = null

    /**
     * latitud and longitud default to 0.0, which cannot be told apart from a real coordinate of
     * zero.
     */
    @SerializedName("latitud")
    val latitud: Double = 0.0

    @SerializedName("longitud")
    val longitud: Double = 0.0

    @SerializedName("modelo")
    val modelo: Int = 0

    @SerializedName("precio")
    val precio: Float = 0f

    @SerializedName("prioridad")
    val prioridad: Int = 0

    /**
     * Gson sets fields by reflection without Kotlin's null checks, so an explicit JSON null can
     * still leave these non-null String fields null.
     */
    @SerializedName("segmento")
    val segmento: String = ""

    @SerializedName("subsegmento")
    val subsegmento: String = ""

    @SerializedName("titulo")
    val titulo: String = ""

    @SerializedName("ubicacion")
    val ubicacion: String = ""

    @SerializedName("imagenPublicidad")
    val imagenPublicidad: String = ""

    @SerializedName("fechaFin")
    val fechaFin: String = ""

    @SerializedName("ciudad")
    val ciudad: String = ""

    @SerializedName("linkCompartir")
    val linkCompartir: String = ""
}
