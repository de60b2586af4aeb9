/*
 * Answers the auth and account routes from the seed data, holding every account, token and code in
 * memory. sign_in maps fresh access and refresh tokens to the RUT, and patient() resolves a later
 * call's token through the same map. The answers give ExpiresIn "3600", but a token here stays
 * valid until close_session removes it. gen_validation_code only stores the code in codes and
 * reports an email as sent. check_validation_code marks the RUT verified, and sign_up consumes
 * that mark once. Sign-up forms are only collected in signUpRequests.
 */
package com.norbelor.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Part of the stand-in backend (Backend.kt). Accounts, sessions, sign-up and passwords, companies (convenios) and their brand records.
 * Patients are the people the health system knows (seed "patients"); one with a password has an
 * app account. RUTs are compared without dots, dashes or case.
 */
class Auth(private val backend: Backend) {

    class Patient(val rut: String, val record: JsonObject) {
        var password: String? = record.remove("password")?.asString
        val companies: List<String> = record.remove("companies")?.asJsonArray?.map { it.asString } ?: emptyList()
        var deleted = false
    }

    val patients = ConcurrentHashMap<String, Patient>()
    private val tokens = ConcurrentHashMap<String, String>()
    private val refreshTokens = ConcurrentHashMap<String, String>()
    /** The last validation code sent to each RUT, and the RUTs that proved theirs. */
    val codes = ConcurrentHashMap<String, String>()
    private val verified = ConcurrentHashMap.newKeySet<String>()
    val signUpRequests = JsonArray()

    init {
        backend.seed.getAsJsonArray("patients").forEach { p ->
            val record = p.asJsonObject.deepCopy()
            val rut = rut(record.remove("rut").asString)
            patients[rut] = Patient(rut, record)
        }

        backend.route("sign_in") { call ->
            val patient = patients[rut(call.body.get("username").asString)]
            if (patient == null || patient.deleted || patient.password == null || patient.password != call.body.get("password").asString) {
                return@route fail(401, "Incorrect username or password.")
            }
            val access = "acc-" + UUID.randomUUID()
            val refresh = "ref-" + UUID.randomUUID()
            tokens[access] = patient.rut
            refreshTokens[refresh] = patient.rut
            ok(json("AccessToken" to access, "RefreshToken" to refresh, "ExpiresIn" to "3600"))
        }
        backend.route("refresh_token") { call ->
            val rut = refreshTokens[call.body.get("refresh_token")?.asString]
            if (rut == null || patients[rut]?.deleted != false) return@route fail(401, "Invalid refresh token")
            val access = "acc-" + UUID.randomUUID()
            tokens[access] = rut
            ok(json("AccessToken" to access, "ExpiresIn" to "3600"))
        }
        backend.route("close_session") { call ->
            refreshTokens.remove(call.body.get("refresh_token")?.asString)
            call.token?.let { tokens.remove(it) }
            ok(json("message" to "Sesión cerrada"))
        }
        backend.route("get_account_settings_r1") { call ->
            val patient = patients[rut(call.param("rut"))]?.takeUnless { it.deleted } ?: return@route fail(404, "Unknown RUT")
            val record = patient.record.deepCopy()
            if (patient.companies.isNotEmpty()) {
                val list = JsonArray()
                patient.companies.forEach { id -> company(id)?.let { list.add(it) } }
                record.add("EmpresaContactoConvenios__r", json("totalSize" to list.size(), "records" to list))
            }
            ok(json("records" to JsonArray().apply { add(record) }))
        }
        backend.route("get_brand_account_r1") { call ->
            val records = backend.seed.getAsJsonObject("brands").get(call.param("convenio_id"))
                ?: return@route fail(404, "Unknown convenio")
            ok(json("records" to backend.expand(records)))
        }
        backend.route("get_politicas_r1") {
            val politicas = backend.seed.getAsJsonObject("politicas")
            val record = json("Terminos_y_Condiciones__r" to json("Content__c" to politicas.get("terms").asString),
                "Politicas_de_Privacidad__r" to json("Content__c" to politicas.get("privacy").asString))
            ok(json("record" to JsonArray().apply { add(record) }))
        }
        backend.route("get_rut_verification") { call ->
            val patient = patients[rut(call.param("rut"))]?.takeUnless { it.deleted } ?: return@route fail(404, "RUT no registrado")
            ok(json("statusCode" to 200, "error" to false, "message" to patient.record.get("FirstName").asString))
        }
        backend.route("gen_validation_code") { call ->
            val patient = patients[rut(call.param("rut"))]?.takeUnless { it.deleted } ?: return@route fail(404, "RUT no registrado")
            val email = patient.record.get("PersonEmail")?.asString.orEmpty()
            if (!email.contains('@') || patient.record.get("Phone")?.asString.isNullOrEmpty()) {
                return@route fail(422, "Faltan el correo o el teléfono")
            }
            val code = (100000 + (Math.random() * 900000).toInt()).toString()
            codes[patient.rut] = code
            verified.remove(patient.rut)
            ok(json("message" to "Codigo generado y email enviado correctamente",
                "recipient" to email.replaceRange(1, email.indexOf('@'), "***")))
        }
        backend.route("check_validation_code") { call ->
            val rut = rut(call.param("rut"))
            if (codes[rut] == null || codes[rut] != call.param("code")) return@route fail(400, "Código inválido")
            verified.add(rut)
            ok(json("statusCode" to 200, "error" to false, "message" to "Código válido"))
        }
        backend.route("set_email_phone") { call ->
            val patient = patients[rut(call.body.get("cedula").asString)] ?: return@route fail(404, "RUT no registrado")
            patient.record.addProperty("PersonEmail", call.body.get("email").asString)
            patient.record.addProperty("Phone", call.body.get("phone").asString)
            ok(json("statusCode" to 201, "error" to false, "message" to "Datos actualizados"))
        }
        backend.route("sign_up") { call ->
            val patient = patients[rut(call.body.get("username").asString)] ?: return@route fail(404, "RUT no registrado")
            if (patient.password != null && !patient.deleted) return@route fail(400, "La cuenta ya tiene contraseña")
            if (!verified.remove(patient.rut)) return@route fail(403, "Código no validado")
            patient.password = call.body.get("password").asString
            patient.deleted = false
            ok(json("message" to "Usuario creado"))
        }
        backend.route("get_renew_password") { call ->
            val rut = rut(call.body.get("username").asString)
            val patient = patients[rut]?.takeUnless { it.deleted || it.password == null } ?: return@route fail(404, "RUT no registrado")
            if (codes[rut] == null || codes[rut] != call.body.get("validation_code").asString) return@route fail(400, "Código inválido")
            codes.remove(rut)
            patient.password = call.body.get("new_password").asString
            ok(json("message" to "Contraseña actualizada"))
        }
        backend.route("get_roles") {
            ok(json("data" to backend.seed.get("roles")))
        }
        backend.route("get_enterprises") {
            ok(json("data" to backend.expand(backend.seed.get("enterprises"))))
        }
        backend.route("sign_up_form") { call ->
            synchronized(signUpRequests) { signUpRequests.add(call.body.getAsJsonObject("asr")) }
            ok(json("statusCode" to 201, "error" to false, "message" to "Solicitud recibida"))
        }
    }

    /** The patient whose session the request's token belongs to. */
    fun patient(call: Call): Patient? = tokens[call.token]?.let { patients[it] }?.takeUnless { it.deleted }

    fun company(empresa: String): JsonObject? = backend.seed.getAsJsonArray("companies")
        .map { it.asJsonObject }.firstOrNull { it.get("Empresa__c").asString == empresa }
        ?.let { backend.expand(it).asJsonObject }

    companion object {
        fun rut(text: String) = text.filter { it.isLetterOrDigit() }.uppercase()
    }
}
