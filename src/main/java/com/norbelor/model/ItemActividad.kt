/*
 * Holds one activity record read from JSON through Gson, each annotated property taking the key
 * written in its SerializedName. The unannotated properties, idItem and attributes, are matched by
 * their own names. Because the class is Serializable, every nested type it holds, such as
 * ElementoTareaAttr, must also be Serializable or writing it throws NotSerializableException.
 */
package com.norbelor.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Suppress("unused", "PropertyName")
open class ItemActividad : Serializable {
    @SerializedName("Id") var id: String? = ""
    /**
     * First key of the form's ordering; null until set, so items keep their grouping order.
     */
    var idItem: Int? = null
    @SerializedName("OwnerId") var ownerId: String? = ""
    /**
     * A non-null Boolean compiles to a primitive field, so a missing key leaves it false rather
     * than null.
     */
    @SerializedName("IsDeleted") var isDeleted = false
    @SerializedName("Name") var name: String? = ""
    var attributes: ElementoTareaAttr? = null
    @SerializedName("RecordTypeId") var recordTypeId: String? = ""
    @SerializedName("CreatedDate") var createdDate: String? = ""
    @SerializedName("CreatedById") var createdById: String? = ""
    @SerializedName("LastModifiedById") var lastModifiedById: String? = ""
    @SerializedName("LastModifiedDate") var lastModifiedDate: String? = ""
    /**
     * Unlike most text fields, this one, lastViewedDate and lastActivityDate default to null
     * rather than an empty string.
     */
    @SerializedName("SystemModstamp") var systemModstamp: String? = null
    @SerializedName("LastViewedDate") var lastViewedDate:String? = null
    @SerializedName("LastReferencedDate") var lastReferencedDate: String? = ""
    @SerializedName("LastActivityDate") var lastActivityDate: String? = null
    @SerializedName("Actividad__c") var actividad__c: String? = ""
    @SerializedName("Objetivo__c") var objetivo__c: String? = ""
    @SerializedName("Minimo_aceptable__c") var minimo_aceptable__c: String? = ""
    @SerializedName("Care_Plan_Template_Task__c") var care_Plan_Template_Task__c: String? = ""
    /**
     * Stored as a Double, so a JSON value of 2 becomes 2.0 and any integer comparison must convert
     * first.
     */
    @SerializedName("Agrupamiento__c") var agrupamiento__c = 0.0
    @SerializedName("Archivo_o_Imagen__c") var archivo_o_Imagen__c: String? = ""
    @SerializedName("Requerido__c") var requerido__c = false
    @SerializedName("Orden_de_visibilidad__c") var orden_de_visibilidad__c: Double = 0.0
    @SerializedName("Nombre_de_la_Actividad__c") var nombre_de_la_Actividad__c: String? = ""
    @SerializedName("Tipo_de_Datos__c") var tipo_de_Datos__c: String? = ""
    @SerializedName("Posibles_Valores__c") var posibles_Valores__c: String? = ""
    @SerializedName("Respuesta__c") var respuesta__c: String? = ""
    @SerializedName("Nombre_Personalizado__c") var nombre_Personalizado__c: String? = ""
    @SerializedName("Concatenacion_Picklist_Enrolamiento__c") var concatenacion_Picklist_Enrolamiento__c: String? = ""
}
