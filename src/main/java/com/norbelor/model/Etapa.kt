/*
 * Stage record holding progress counters and text fields as a mutable bean.
 */
package com.norbelor.model

import java.io.Serializable

open class Etapa : Serializable {
    var minimoCumplimiento: Int = 0
    var porcentaje: Int = 0
    var puntosObtenidos: Int = 0
    var puntosTotales: Int = 0
    var id: String? = ""
    var titulo: String? = ""
    var description: String? = ""
    var tareas: String? = ""
    var estado__c: String? = ""
    /**
     * This is a nullable Boolean defaulting to false, so readers must handle null separately from
     * false.
     */
    var mostrar_Si_Es_Un_Solo_Registro__c: Boolean? = false

}
