/*
 * Serializable image and text pair; the empty constructor keeps both as empty strings.
 */
package com.norbelor.model

import java.io.Serializable

open class OnboardingItem : Serializable {
    var image: String? = ""
    var text: String? = ""

    constructor()

    constructor(image: String, text: String) {
        this.image = image
        this.text = text
    }
}
