/*
 * Serializable record of nullable text fields starting empty plus an isSelected flag starting
 * false; with no key annotations, any Gson mapping uses the names as written.
 */
package com.norbelor.model

import java.io.Serializable

@Suppress("PropertyName")
open class Receta : Serializable {
    var id: String? = ""
    var isSelected = false
    var name: String? = ""
    var URL_de_la_receta__c: String? = ""
    var Especialidad_del_responsable__c: String? = ""
    var profesionalResponsable: String? = ""
    var programa: String? = ""
    var desde__c: String? = ""
    var hasta__c: String? = ""
    var medicamento: String? = ""
    var dosis: String? = ""
    var indicaciones__c: String? = ""
}
