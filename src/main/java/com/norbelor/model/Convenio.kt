package com.norbelor.model

import java.io.Serializable

open class Convenio : Serializable {
    var Id: String? = ""
    var Empresa__c: String? = ""
    var Identificador__c: String? = ""
    var Diseno_de_Icono__c: String? = ""
    var Campa_a__c: String = ""
    /**
     * A new instance counts as active because this defaults to true.
     */
    var Convenio_Activo__c: Boolean = true
}
