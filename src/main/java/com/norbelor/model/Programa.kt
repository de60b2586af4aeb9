/*
 * Serializable program summary; the all-default constructor lets it be built empty or from any
 * named subset of fields.
 */
package com.norbelor.model

import java.io.Serializable

open class Programa(
    var id: String? = "",
    var imagen: String? = "",
    var titulo: String? = "",
    var puntaje: String? = "",
    var medico: String?= "",
    var descripcion: String?= "",
    var estado: String? = "",
    var informe__c: String? = "") : Serializable
