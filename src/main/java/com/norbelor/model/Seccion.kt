/*
 * Holds one section entry as text fields plus two Int fields; the constructor takes every value as
 * a String, copies the text fields as given and parses orden and subHome, falling back to 0.
 */
package com.norbelor.model

class Seccion {
    var id = ""
    var type = ""
    var link = ""
    var name = ""
    var icon = ""
    var orden = 0
    var subHome = 0  // Se recibe como String y se convierte a Int
    var subHomeCustom = ""
    var image = ""
    var desc_short = ""
    var desc_long = ""
    var whatsapp = ""
    var phone_number = ""
    var twilio_flex_id = ""
    var videollamadaHabilitada = ""
    var agendamientoHabilitada = ""
    var backSalaEspera = ""

    var nombrePrograma = ""

    var nameDisparaFlow = ""

    /**
     * Every parameter defaults to "", so Seccion() or named arguments can set any subset; with no
     * primary constructor, the property initializers above run before this body, which is why
     * orden and subHome already hold 0 when parsing fails.
     */
    constructor(id: String = "", type: String = "", link: String = "", name: String = "", icon: String = "",
                orden: String = "", subHome: String = "", subHomeCustom: String = "", image: String = "",
                desc_short: String = "", desc_long: String = "", whatsapp: String = "", phone_number: String = "",
                twilio_flex_id: String = "", videollamadaHabilitada: String = "", agendamientoHabilitada: String = "",
                backSalaEspera: String = "",

                nombrePrograma: String = "",

                nameDisparaFlow: String = ""

    ) {
        this.id = id
        this.type = type
        this.link = link
        this.name = name
        this.icon = icon
        // Capturar orden y subHome; si no son numericos se dejan en 0
        if(orden.length>0)
            // toInt neither trims nor accepts decimals: "3" gives 3, while " 3", "3.0" or a value
            // beyond the Int range throws and is swallowed, leaving 0.
            try{this.orden = orden.toInt()}catch (e:NumberFormatException) {}
        if(subHome.length>0)
            try{this.subHome = subHome.toInt()}catch (e:NumberFormatException) {}
        this.subHomeCustom = subHomeCustom
        this.image = image
        this.desc_short = desc_short
        this.desc_long = desc_long
        this.whatsapp = whatsapp
        this.phone_number = phone_number
        this.twilio_flex_id = twilio_flex_id
        this.videollamadaHabilitada = videollamadaHabilitada
        this.agendamientoHabilitada = agendamientoHabilitada
        this.backSalaEspera = backSalaEspera

        this.nombrePrograma = nombrePrograma

        this.nameDisparaFlow = nameDisparaFlow
    }
}
