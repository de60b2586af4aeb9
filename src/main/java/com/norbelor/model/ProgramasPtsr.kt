/*
 * Pairs a text value with a list of ItemActividad records, null until assigned.
 */
package com.norbelor.model

import java.io.Serializable

open class ProgramasPtsr : Serializable {
    var actividad_programa:String = ""
    var care_program_templates:MutableList<ItemActividad>? = null
}
