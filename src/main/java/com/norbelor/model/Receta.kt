package com.norbelor.model

import java.io.Serializable

@Suppress("PropertyName")
open class Receta : Serializable {
    var Id: String? = ""
    /**
     * Non-nullable and false by default, so a new Receta starts unselected.
     */
    var isSelected = false
    var Name: String? = ""
    var URL_de_la_receta__c: String? = ""
    var Especialidad_del_responsable__c: String? = ""
    var ProfesionalResponsable: String? = ""
    var Programa: String? = ""
    var Desde__c: String? = ""
    var Hasta__c: String? = ""
    var Medicamento: String? = ""
    var Dosis: String? = ""
    var Indicaciones__c: String? = ""
}
