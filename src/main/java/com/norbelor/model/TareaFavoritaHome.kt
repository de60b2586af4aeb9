/*
 * Holds a favourite task entry as four strings, each left as "" unless a value is passed to the
 * secondary constructor.
 */
package com.norbelor.model

open class TareaFavoritaHome() {
    var id = ""
    var idEtapa = ""
    var avance = ""
    var tarea = ""

    constructor(id: String = "", idEtapa: String = "", avance: String = "", tarea: String = "")
            : this() {
        this.id = id
        this.idEtapa = idEtapa
        this.avance = avance
        this.tarea = tarea
    }
}
