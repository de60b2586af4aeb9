/*
 * Plain serializable record of one educational material, every field starting empty or false.
 */
package com.norbelor.model

import java.io.Serializable

@Suppress("PropertyName")
open class MaterialEducativo : Serializable {
    var id = ""
    var name = ""
    var type = ""
    var descripcion__c = ""
    var favorito_App__c = false
    var URL_1__c = ""
}
