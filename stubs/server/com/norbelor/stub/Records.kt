package com.norbelor.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Part of the stand-in backend (Backend.kt). Exams, prescriptions and educational material, from the seed, with favourites and uploads kept.
 * Seed "records": exams and prescriptions per patient ("rut"), material per company ("convenio");
 * dates are day offsets from today ("desde_dias", "hasta_dias") so the records stay current.
 * Documents the records point at ({base}/docs/<name>) are served as small PDF (or HTML) files.
 */
class Records(private val backend: Backend) {

    /** A record marked favourite: its Salesforce object type and id (post_favoritos). */
    data class Favorito(val sObject: String, val registroId: String)

    /** Favourites of every kind (exams, material, programme tasks…), as post_favoritos left them. */
    val favoritos: MutableSet<Favorito> = ConcurrentHashMap.newKeySet()

    /** Exams and prescriptions with the patient's Id under "paciente"; material with "convenio". */
    val examenes = mutableListOf<JsonObject>()
    val recetas = mutableListOf<JsonObject>()
    val material = mutableListOf<JsonObject>()
    /** Prescriptions whose repetition was asked for: receta_id and Paciente__c of each request. */
    val repeticiones = JsonArray()

    init {
        val seed = backend.seed.getAsJsonObject("records") ?: JsonObject()
        load(seed, "examenes", EXAMEN, examenes)
        load(seed, "recetas", RECETA, recetas)
        load(seed, "material", MATERIAL, material)

        backend.route("get_examenes_r1") { call ->
            val paciente = paciente(call) ?: return@route fail(403, "Paciente no autorizado")
            val (desde, hasta) = range(call) ?: return@route fail(400, "Fechas inválidas")
            ok(json("records" to answer(examenes) {
                it.get("paciente").asString == paciente && it.get("Desde__c").asString.let { d -> d >= desde && d <= hasta }
            }))
        }
        backend.route("get_recetas") { call ->
            val paciente = paciente(call) ?: return@route fail(403, "Paciente no autorizado")
            val (desde, hasta) = range(call) ?: return@route fail(400, "Fechas inválidas")
            ok(json("records" to answer(recetas) {
                it.get("paciente").asString == paciente && it.get("Desde__c").asString <= hasta && it.get("Hasta__c").asString >= desde
            }))
        }
        backend.route("get_material_educativo") { call ->
            backend.auth.patient(call) ?: return@route fail(401, "Unauthorized")
            ok(json("records" to answer(material) { it.get("convenio").asString == call.param("convenio_id") }))
        }
        backend.route("post_favoritos") { call ->
            backend.auth.patient(call) ?: return@route fail(401, "Unauthorized")
            val id = call.body.get("registro_id")?.asString.orEmpty()
            val sObject = call.body.get("SObject")?.asString.orEmpty()
            val marcar = call.body.get("marcar_favorito")
            if (id.isEmpty() || sObject.isEmpty() || marcar == null || !marcar.isJsonPrimitive || !marcar.asJsonPrimitive.isBoolean) {
                return@route fail(400, "Faltan registro_id, SObject o marcar_favorito")
            }
            if (marcar.asBoolean) favoritos.add(Favorito(sObject, id)) else favoritos.remove(Favorito(sObject, id))
            ok(json("statusCode" to 200, "error" to false, "message" to if (marcar.asBoolean) "Favorito marcado" else "Favorito desmarcado"))
        }
        backend.route("post_examen") { call ->
            val patient = backend.auth.patient(call) ?: return@route fail(401, "Unauthorized")
            val examen = synchronized(examenes) {
                examenes.firstOrNull { it.get("Id").asString == call.body.get("Id")?.asString && it.get("paciente").asString == id(patient) }
            } ?: return@route fail(404, "Examen no encontrado")
            val urls = URLS.filter { call.body.get(it)?.isJsonPrimitive == true }
            if (urls.isEmpty()) return@route fail(400, "Sin archivos")
            synchronized(examenes) { urls.forEach { examen.addProperty(it, call.body.get(it).asString) } }
            ok(json("statusCode" to 200, "error" to false, "message" to "Examen actualizado"))
        }
        backend.route("post_repetir_receta") { call ->
            val patient = backend.auth.patient(call) ?: return@route fail(401, "Unauthorized")
            val paciente = call.body.get("Paciente__c")?.asString
            if (paciente != id(patient)) return@route fail(403, "Paciente no autorizado")
            val receta = synchronized(recetas) {
                recetas.firstOrNull { it.get("Id").asString == call.body.get("receta_id")?.asString && it.get("paciente").asString == paciente }
            } ?: return@route fail(404, "Receta no encontrada")
            synchronized(repeticiones) { repeticiones.add(json("receta_id" to receta.get("Id").asString, "Paciente__c" to paciente)) }
            ok(json("statusCode" to 201, "error" to false, "message" to "Solicitud de repetición de ${receta.get("Name").asString} creada"))
        }
        backend.route("docs") { call ->
            val name = call.path.substringAfterLast('/')
            if (name.endsWith(".pdf")) Reply(200, pdf(name), "application/pdf")
            else Reply(200, "<html><body><h1>$name</h1></body></html>", "text/html; charset=utf-8")
        }
    }

    private fun load(seed: JsonObject, key: String, type: String, into: MutableList<JsonObject>) {
        seed.getAsJsonArray(key)?.forEach { element ->
            val record = backend.expand(element).asJsonObject
            record.remove("rut")?.let { record.addProperty("paciente", backend.auth.patients[Auth.rut(it.asString)]!!.record.get("Id").asString) }
            record.remove("desde_dias")?.let { record.addProperty("Desde__c", day(it.asInt)) }
            record.remove("hasta_dias")?.let { record.addProperty("Hasta__c", day(it.asInt)) }
            record.add("attributes", json("type" to type))
            if (record.remove("Favorito_App__c")?.asBoolean == true) favoritos.add(Favorito(type, record.get("Id").asString))
            into += record
        }
    }

    /** The records that match, as the app reads them: favourite flag current, URL fields never null. */
    private fun answer(list: MutableList<JsonObject>, match: (JsonObject) -> Boolean): JsonArray {
        val out = JsonArray()
        synchronized(list) {
            list.filter(match).forEach { record ->
                val copy = record.deepCopy()
                copy.remove("paciente")
                copy.remove("convenio")
                val type = copy.getAsJsonObject("attributes").get("type").asString
                copy.addProperty("Favorito_App__c", Favorito(type, copy.get("Id").asString) in favoritos)
                (if (type == RECETA) listOf("URL_de_la_receta__c") else if (type == EXAMEN) URLS + "URL_de_la_Orden_Medica__c" else listOf("URL_1__c"))
                    .filter { copy.get(it) == null || copy.get(it).isJsonNull }.forEach { copy.addProperty(it, "") }
                out.add(copy)
            }
        }
        return out
    }

    /** The patient Id asked for, when it is the caller's own. */
    private fun paciente(call: Call): String? {
        val patient = backend.auth.patient(call) ?: return null
        return id(patient).takeIf { it == call.param("paciente_id") }
    }

    private fun id(patient: Auth.Patient) = patient.record.get("Id").asString

    /** fecha_desde and fecha_hasta as yyyy-MM-dd, both required; null when either is not a date. */
    private fun range(call: Call): Pair<String, String>? {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { isLenient = false }
        return try {
            val desde = call.param("fecha_desde")
            val hasta = call.param("fecha_hasta")
            format.parse(desde)
            format.parse(hasta)
            if (desde.length != 10 || hasta.length != 10) null else desde to hasta
        } catch (e: ParseException) {
            null
        }
    }

    /** A one-page PDF whose text is the document's name. */
    private fun pdf(name: String): ByteArray {
        val text = name.replace(Regex("[()\\\\]"), "")
        val stream = "BT /F1 18 Tf 72 720 Td ($text) Tj ET"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${stream.length} >>\nstream\n$stream\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body ->
            out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") }
        }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.US_ASCII)
    }

    companion object {
        const val EXAMEN = "Examen__c"
        const val RECETA = "Receta__c"
        const val MATERIAL = "Material_Educativo__c"
        private val URLS = listOf("URL_1__c", "URL_2__c", "URL_3__c", "URL_4__c")

        fun day(offset: Int): String =
            SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(System.currentTimeMillis() + offset * 86400000L))
    }
}
