/*
 * Clinic record that, unlike the other models shown, is not Serializable; its constructors set
 * nothing, id and name, or those plus brand_icon.
 */
package com.norbelor.model

class Clinica {
    var id: String = ""
    var name: String = ""
    /**
     * No constructor takes work_type, so it can only be set through the property.
     */
    var work_type: String? = null
    var brand_icon: String? = null

    constructor(){}

    constructor(id: String,
                name: String){
        this.id = id
        this.name = name
    }

    constructor(id: String,
                name: String,
                brand_icon: String){
        this.id = id
        this.name = name
        this.brand_icon = brand_icon
    }
}
