package com.norbelor.model

import java.io.Serializable

/**
 * No serialVersionUID is declared, so adding, removing or renaming a property breaks reading
 * instances serialized before the change.
 */
open class Actividad : Serializable {
    var Actividad_Invisible__c: Boolean = false
    var Cant_Task_Completion__c: Int = 0
    var CantItems: Int = 0
    var Id: String? = ""
    var Nombre__c: String? = ""
    var Nombre_Personalizado__c: String? = ""
    var Descripcion__c: String? = ""
    var Descripcion_Corta__c: String? = ""
    var Descripcion_Larga__c: String? = ""
    var Informacion_adicional__c: String? = ""
    var Instrucciones__c: String? = ""
    var Puntos_de_la_Actividad__c: String? = ""
    var Total_Task_Completion2__c: Int = 0
    var Total_Task_Com_Template__c: Int = 0
    var ItemsActividad: List<ItemActividad> = ArrayList()
    var Id_Actividad_Concatenada_Enrolamiento__c: String? = ""

}
