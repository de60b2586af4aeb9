/*
 * Models one agenda entry whose four string fields map to JSON keys of the same names through
 * @SerializedName.
 */
package com.norbelor.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class Agenda : Serializable {
    @SerializedName("fecha")
    var fecha: String? = ""
    @SerializedName("hora")
    var hora: String? = ""
    @SerializedName("titulo")
    var titulo: String? = ""
    @SerializedName("descripcion")
    var descripcion: String? = ""

    constructor(){}

    /**
     * The parameters come in the order descripcion then titulo. All four are Strings, so swapped
     * arguments at a call site still compile.
     */
    constructor(fecha: String,
                hora: String,
                descripcion: String,
                titulo: String){
        this.fecha = fecha
        this.hora = hora
        this.titulo = titulo
        this.descripcion = descripcion
    }
}
