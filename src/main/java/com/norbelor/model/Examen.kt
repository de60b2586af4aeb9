/*
 * Exam record whose mutable fields default to empty strings or false.
 */
package com.norbelor.model

import java.io.Serializable

open class Examen : Serializable {
    var id: String? = ""
    var name: String? = ""
    var desde__c: String? = ""
    var programa: String? = ""
    var profesionalResponsable: String? = ""
    var descripcion__c: String? = ""
    var URL_de_la_Orden_Medica__c: String? = ""
    var sObject: String? = ""
    /**
     * URL_1__c through URL_4__c are non-null, unlike the nullable fields above, so assigning null
     * to them from Kotlin does not compile.
     */
    var URL_1__c: String = ""
    var URL_2__c: String = ""
    var URL_3__c: String = ""
    var URL_4__c: String = ""
    var favorito__c: Boolean = false
    var isSelected: Boolean = false
}
