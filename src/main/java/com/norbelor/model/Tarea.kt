/*
 * Mutable serializable record of one task; fields default to "", 0 or false, and four of them are
 * nullable, so callers may set them to null.
 */
package com.norbelor.model

import java.io.Serializable

/**
 * Serializable lets instances be written with Java serialization, which covers every field here
 * since none is transient.
 */
open class Tarea: Serializable {
    var id = ""
    var name = ""
    var responsable_de_la_tarea__c = ""
    var instrucciones__c = ""
    var instrucciones_Link__c = ""
    var healthCloudGA__Description__c = ""
    var cant_de_elementos_por_tarea__c = 0
    var duracion_en__c = ""
    var durante__c = 0
    var cumplimiento_de_la_Tarea__c = 0
    var minimo_para_Etapa_cumplida__c = 0
    var dias_de_la_semana__c = ""
    var repeticiones_de_la_Actividad__c = 0
    var completar_Tarea__c = false
    var puntos_a_obtener__c = 0
    var actividades__r = ""
    var tarea_cumplida__c = false
    var estado__c : String? = ""
    var isFavorito = false
    var nombre_Personalizado__c : String? = ""
    var sObject : String? = ""
    var mostrar_Si_Es_Un_Solo_Registro__c : Boolean? = false
}
