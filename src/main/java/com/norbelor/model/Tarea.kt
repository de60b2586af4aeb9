package com.norbelor.model

import java.io.Serializable

open class Tarea: Serializable {
    var Id = ""
    var Name = ""
    var Responsable_de_la_tarea__c = ""
    var Instrucciones__c = ""
    var Instrucciones_Link__c = ""
    var HealthCloudGA__Description__c = ""
    var Cant_de_elementos_por_tarea__c = 0
    var Duracion_en__c = ""
    var Durante__c = 0
    var Cumplimiento_de_la_Tarea__c = 0
    var Minimo_para_Etapa_cumplida__c = 0
    var Dias_de_la_semana__c = ""
    var repeticiones_de_la_Actividad__c = 0
    var Completar_Tarea__c = false
    var Puntos_a_obtener__c = 0
    var Actividades__r = ""
    var Tarea_cumplida__c = false
    var Estado__c : String? = ""
    var isFavorito = false
    var Nombre_Personalizado__c : String? = ""
    var SObject : String? = ""
    var Mostrar_Si_Es_Un_Solo_Registro__c : Boolean? = false
}
