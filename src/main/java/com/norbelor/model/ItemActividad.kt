package com.norbelor.model

import java.io.Serializable

/**
 * No serialVersionUID is declared, so adding, removing or retyping any property changes the
 * computed default and breaks reading earlier serialized instances.
 */
@Suppress("unused", "PropertyName")
open class ItemActividad : Serializable {
    var Id: String? = ""
    var OwnerId: String? = ""
    var IsDeleted = false
    var Name: String? = ""
    var attributes: ElementoTareaAttr? = null
    var RecordTypeId: String? = ""
    var CreatedDate: String? = ""
    var CreatedById: String? = ""
    var LastModifiedById: String? = ""
    var LastModifiedDate: String? = ""
    /**
     * These three default to null, not empty text like the others.
     */
    var SystemModstamp: String? = null
    var LastViewedDate:String? = null
    var LastReferencedDate: String? = ""
    var LastActivityDate: String? = null
    var Actividad__c: String? = ""
    var Objetivo__c: String? = ""
    var Minimo_aceptable__c: String? = ""
    var Care_Plan_Template_Task__c: String? = ""
    /**
     * Numeric fields default to 0.0 when unset.
     */
    var Agrupamiento__c = 0.0
    var Archivo_o_Imagen__c: String? = ""
    var Requerido__c = false
    var Orden_de_visibilidad__c: Double = 0.0
    var Nombre_de_la_Actividad__c: String? = ""
    var Tipo_de_Datos__c: String? = ""
    var Posibles_Valores__c: String? = ""
    var Respuesta__c: String? = ""
    var Nombre_Personalizado__c: String? = ""
    var Concatenacion_Picklist_Enrolamiento__c: String? = ""
}
