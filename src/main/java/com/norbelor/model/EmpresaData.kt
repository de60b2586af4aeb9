/*
 * Company record mapped from JSON by Gson, where the url_brand key is stored in PhotoUrl.
 */
package com.norbelor.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class EmpresaData : Serializable {
    @SerializedName("id")
    var id: String? = ""
    @SerializedName("name")
    var name: String? = ""
    @SerializedName("url_brand")
    var PhotoUrl: String? = ""

    constructor(){}

    /**
     * Builds a complete instance directly, without JSON; the capitalized parameters fill id, name
     * and PhotoUrl.
     */
    constructor(Id: String,
                Name: String,
                PhotoUrl: String){
        this.id = Id
        this.name = Name
        this.PhotoUrl = PhotoUrl
    }
}
