package com.norbelor.stub

/**
 * Part of the stand-in backend (Backend.kt). Account changes from the profile: personal data, password and account deletion. The account is
 * the one whose session the request's Bearer token belongs to (a DELETE goes without its body).
 */
class Profile(private val backend: Backend) {
    init {
        backend.route("set_account_settings") { call ->
            val patient = backend.auth.patient(call) ?: return@route fail(401, "Sesión inválida")
            val asr = call.body.getAsJsonObject("asr") ?: return@route fail(400, "Faltan datos")
            if (Auth.rut(asr.get("rut")?.asString.orEmpty()) != patient.rut) return@route fail(403, "RUT de otra cuenta")
            listOf("FirstName" to "FirstName", "LastName" to "LastName", "Email" to "PersonEmail", "phone" to "Phone")
                .forEach { (sent, field) -> asr.get(sent)?.let { patient.record.addProperty(field, it.asString) } }
            ok(json("statusCode" to 200, "error" to false, "message" to "Datos actualizados"))
        }
        backend.route("change_password") { call ->
            val patient = backend.auth.patient(call) ?: return@route fail(401, "Sesión inválida")
            if (patient.password != call.body.get("actual_password")?.asString) {
                return@route fail(400, "Incorrect username or password.")
            }
            val new = call.body.get("new_password")?.asString.orEmpty()
            if (new.isEmpty()) return@route fail(400, "Falta la nueva contraseña")
            patient.password = new
            ok(json("message" to "Contraseña actualizada"))
        }
        backend.route("delete_account") { call ->
            val patient = backend.auth.patient(call) ?: return@route fail(401, "Sesión inválida")
            patient.deleted = true
            ok(json("message" to "Cuenta eliminada"))
        }
    }
}
