package com.norbelor.model

import java.io.Serializable

@Suppress("PropertyName")
open class MaterialEducativo : Serializable {
    /**
     * Non-nullable with empty defaults, so an unset instance reads blank and false.
     */
    var Id = ""
    var Name = ""
    var type = ""
    var Descripcion__c = ""
    var Favorito_App__c = false
    var URL_1__c = ""
}
