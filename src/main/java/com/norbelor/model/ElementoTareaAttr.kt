package com.norbelor.model

import java.io.Serializable

/**
 * The "attributes" object of a task item: its record type and record URL, sent back as given in
 * post_task.
 */
open class ElementoTareaAttr : Serializable {
    var type: String? = null
    var url: String? = null
}
