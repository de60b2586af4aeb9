/*
 * Holds one activity record as a mutable bean. Every field has a default, so an instance can be
 * created empty and filled in afterwards, and Serializable lets the whole object travel as
 * serialized data.
 */
package com.norbelor.model

import java.io.Serializable

open class Actividad : Serializable {
    var actividad_Invisible__c: Boolean = false
    var cant_Task_Completion__c: Int = 0
    var cantItems: Int = 0
    var id: String? = ""
    var nombre__c: String? = ""
    var nombre_Personalizado__c: String? = ""
    var descripcion__c: String? = ""
    var descripcion_Corta__c: String? = ""
    var descripcion_Larga__c: String? = ""
    var informacion_adicional__c: String? = ""
    var instrucciones__c: String? = ""
    var puntos_de_la_Actividad__c: String? = ""
    var total_Task_Completion2__c: Int = 0
    var total_Task_Com_Template__c: Int = 0
    /**
     * Starts as an empty ArrayList, so callers can add items without a null check.
     */
    var itemsActividad: MutableList<ItemActividad> = ArrayList()
    var id_Actividad_Concatenada_Enrolamiento__c: String? = ""

}
