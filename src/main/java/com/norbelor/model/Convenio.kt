/*
 * Agreement record as a mutable bean; convenio_Activo__c defaults to true, so a new instance
 * counts as active until it is set otherwise.
 */
package com.norbelor.model

import java.io.Serializable

open class Convenio : Serializable {
    var id: String? = ""
    var empresa__c: String? = ""
    var identificador__c: String? = ""
    var diseno_de_Icono__c: String? = ""
    var campa_a__c: String = ""
    var convenio_Activo__c: Boolean = true
}
