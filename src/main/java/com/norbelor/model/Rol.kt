package com.norbelor.model

import java.io.Serializable

/**
 * A relation to the account holder offered by get_roles; id goes into sign-up requests as
 * relacion_titular. The local "-1" stands for the holder (Titular).
 */
open class Rol(var id: String?, var name: String?) : Serializable
