package com.norbelor.model

import java.io.Serializable

open class Examen : Serializable {
    var Id: String? = ""
    var Name: String? = ""
    var Desde__c: String? = ""
    var Programa: String? = ""
    var ProfesionalResponsable: String? = ""
    var Descripcion__c: String? = ""
    var URL_de_la_Orden_Medica__c: String? = ""
    var SObject: String? = ""
    var URL_1__c: String = ""
    var URL_2__c: String = ""
    var URL_3__c: String = ""
    var URL_4__c: String = ""
    var Favorito__c: Boolean = false
    /**
     * This starts false on every instance and is serialized with the rest because it is not marked
     * transient.
     */
    var isSelected: Boolean = false
}
