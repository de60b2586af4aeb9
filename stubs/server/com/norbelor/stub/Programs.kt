package com.norbelor.stub

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Part of the stand-in backend (Backend.kt). Care programmes, their stages, tasks and
 * activities, from the seed, with answers, completions, favourites and enrolments kept.
 * Seed "programs": "templates" (a programme with its "etapas", their "tareas" (goals), "actividades"
 * and "items", Ids holding "{p}") and "enrolled" (a patient's programme, by RUT and template Name).
 * Enrolling copies a template with "{p}" replaced by the enrolment's number, so each patient's
 * records have their own Ids. Completion is computed from the answers post_task stored: an
 * activity expects each answerable item (not "Label") once per round ("rondas", default 1); a
 * task's share is answered over expected in its visible activities, 100 once post_completado ran;
 * a stage is the mean of its tasks and is "Completo" when every task is.
 */
class Programs(private val backend: Backend) {

    /** One patient's programme: the template's records with its own Ids, and what the patient did. */
    class Enrolment(val account: String, val code: String, val record: JsonObject, var estado: String, val informe: JsonElement) {
        /** Answers by item Id, in the order received. */
        val respuestas = HashMap<String, MutableList<String>>()
        /** Tasks (goals) completed with post_completado. */
        val completadas = HashSet<String>()
    }

    val enrolments = mutableListOf<Enrolment>()
    private val templates = backend.seed.getAsJsonObject("programs")?.getAsJsonArray("templates")?.map { it.asJsonObject } ?: emptyList()

    init {
        backend.seed.getAsJsonObject("programs")?.getAsJsonArray("enrolled")?.forEach { seed ->
            val s = seed.asJsonObject
            val account = backend.auth.patients[Auth.rut(s.get("rut").asString)]!!.record.get("Id").asString
            val template = templates.first { it.get("Name").asString == s.get("program").asString }
            val e = enrol(account, template, s.get("Estado__c").asString, s.get("Informe__c") ?: JsonNull.INSTANCE)
            s.getAsJsonArray("completadas")?.forEach { e.completadas += it.asString.replace("{p}", e.code) }
            s.getAsJsonObject("respuestas")?.entrySet()?.forEach { (item, list) ->
                e.respuestas[item.replace("{p}", e.code)] = list.asJsonArray.map { it.asString }.toMutableList()
            }
        }

        backend.route("get_programs") { call ->
            val account = account(call) ?: return@route fail(401, "Unauthorized")
            if (account != call.param("account_id")) return@route fail(403, "Cuenta ajena")
            val records = JsonArray()
            synchronized(this) {
                enrolments.filter { it.account == account }.forEach { e ->
                    val r = e.record
                    records.add(json("Id" to r.get("Id"), "Name" to r.get("Name"), "Estado__c" to estadoPrograma(e),
                        "Imagen_Programa_Mobile__c" to r.get("Imagen_Programa_Mobile__c"),
                        "Puntos_a_obtener__c" to etapas(e).sumOf { etapa -> tareas(etapa).sumOf { it.num("Puntos_a_obtener__c") } },
                        "Nombre_Personalizado__c" to r.get("Nombre_Personalizado__c"),
                        "Nombre_del_responsable__c" to r.get("Nombre_del_responsable__c"), "Informe__c" to e.informe))
                }
            }
            // Every query-style answer here comes as one page, with done true and totalSize equal
            // to the records sent. A Salesforce query answer instead splits large results into
            // pages, giving done false and a nextRecordsUrl until the last page.
            ok(json("totalSize" to records.size(), "done" to true, "records" to records))
        }
        backend.route("get_program_details_etapas") { call ->
            val account = account(call) ?: return@route fail(401, "Unauthorized")
            synchronized(this) {
                val e = enrolments.firstOrNull { it.account == account && it.record.get("Id").asString == call.param("program_id") }
                    ?: return@route fail(404, "Programa no encontrado")
                val records = JsonArray()
                etapas(e).forEach { etapa ->
                    val tareas = tareas(etapa)
                    records.add(json("Id" to etapa.get("Id"), "Nombre_Personalizado__c" to etapa.get("Nombre_Personalizado__c"),
                        "Description" to etapa.get("Description"),
                        "Cumplimiento_de_la_Etapa__c" to if (tareas.isEmpty()) 0 else tareas.sumOf { cumplimiento(e, it) } / tareas.size,
                        "Minimo_para_Etapa_cumplida__c" to etapa.num("Minimo_para_Etapa_cumplida__c"),
                        "Cant_de_Tareas__c" to tareas.size, "Puntos_a_obtener__c" to tareas.sumOf { it.num("Puntos_a_obtener__c") },
                        "Puntos_acumulados__c" to tareas.filter { cumplida(e, it) }.sumOf { it.num("Puntos_a_obtener__c") },
                        "Estado__c" to estadoEtapa(e, etapa),
                        "Mostrar_Si_Es_Un_Solo_Registro__c" to (etapa.get("Mostrar_Si_Es_Un_Solo_Registro__c") ?: true)))
                }
                ok(json("totalSize" to records.size(), "done" to true, "records" to records))
            }
        }
        backend.route("get_actividad_goal_details") { call ->
            val account = account(call) ?: return@route fail(401, "Unauthorized")
            synchronized(this) {
                val (e, etapa) = etapa(account, call.param("id_case")) ?: return@route fail(404, "Etapa no encontrada")
                val goals = JsonArray()
                tareas(etapa).forEach { goals.add(goal(e, etapa, it)) }
                val case = json("attributes" to json("type" to "Case"), "Id" to etapa.get("Id"),
                    "Goals__r" to json("totalSize" to goals.size(), "done" to true, "records" to goals))
                ok(json("data" to JsonArray().apply { add(json("totalSize" to 1, "done" to true, "records" to JsonArray().apply { add(case) })) }))
            }
        }
        backend.route("post_task") { call ->
            val account = account(call) ?: return@route fail(401, "Unauthorized")
            val ptsr = call.body.getAsJsonObject("ptsr") ?: return@route fail(400, "Falta ptsr")
            val items = ptsr.getAsJsonArray("care_program_templates")?.map { it.asJsonObject }.orEmpty()
            if (items.isEmpty()) return@route fail(400, "Sin respuestas")
            synchronized(this) {
                val found = items.map { sent ->
                    val id = sent.get("Id")?.asString.orEmpty()
                    val e = enrolments.firstOrNull { it.account == account && item(it, id) != null } ?: return@route fail(404, "Elemento $id no encontrado")
                    val (actividad, _) = item(e, id)!!
                    val respuesta = sent.get("Respuesta__c")?.takeUnless { it.isJsonNull }?.asString.orEmpty()
                    if (sent.get("Actividad__c")?.asString != actividad.get("Id").asString ||
                        ptsr.get("actividad_programa")?.asString != actividad.get("Id").asString) {
                        return@route fail(400, "El elemento $id no es de la actividad enviada")
                    }
                    if (respuesta.isEmpty()) return@route fail(400, "Respuesta vacía para $id")
                    Triple(e, id, respuesta)
                }
                found.forEach { (e, id, respuesta) -> e.respuestas.getOrPut(id) { mutableListOf() } += respuesta }
            }
            ok(json("statusCode" to 200, "error" to false, "message" to "Respuestas registradas (${items.size})"))
        }
        backend.route("post_completado") { call ->
            val account = account(call) ?: return@route fail(401, "Unauthorized")
            val id = call.body.get("registro_id")?.asString.orEmpty()
            synchronized(this) {
                val e = enrolments.firstOrNull { it.account == account && tarea(it, id) != null } ?: return@route fail(404, "Tarea no encontrada")
                if (call.body.get("completado")?.asBoolean == true) e.completadas += id else e.completadas -= id
            }
            ok(json("statusCode" to 200, "error" to false, "message" to "Tarea actualizada"))
        }
        backend.route("get_favorite_tasks") { call ->
            val account = account(call) ?: return@route fail(401, "Unauthorized")
            if (account != call.param("paciente_id")) return@route fail(403, "Paciente ajeno")
            val records = JsonArray()
            synchronized(this) {
                enrolments.filter { it.account == account }.forEach { e ->
                    etapas(e).forEach { etapa ->
                        tareas(etapa).filter { favorita(it.get("Id").asString) }.forEach { tarea ->
                            val goal = json("attributes" to json("type" to GOAL), "Id" to tarea.get("Id"), "Etapa__c" to etapa.get("Id"),
                                "Cumplimiento_de_la_Tarea__c" to cumplimiento(e, tarea), "Nombre_Personalizado__c" to tarea.get("Nombre_Personalizado__c"))
                            records.add(json("attributes" to json("type" to "Case"), "Id" to etapa.get("Id"),
                                "Goals__r" to json("totalSize" to 1, "done" to true, "records" to JsonArray().apply { add(goal) })))
                        }
                    }
                }
            }
            ok(json("totalSize" to records.size(), "done" to true, "records" to records))
        }
        backend.route("function_flows") { call ->
            val account = account(call) ?: return@route fail(401, "Unauthorized")
            if (call.param("api_name") != "Servicio_Generico__c") return@route fail(400, "Servicio desconocido")
            if (call.body.get("Campo_2__c")?.asString != account) return@route fail(403, "Cuenta ajena")
            val flujo = call.body.get("Campo_1__c")?.asString.orEmpty()
            val nombre = call.body.get("Campo_3__c")?.asString.orEmpty()
            val template = templates.firstOrNull { it.get("flujo").asString == flujo && it.get("Name").asString.equals(nombre, true) }
                ?: return@route fail(404, "No hay un programa \"$nombre\" para el flujo \"$flujo\"")
            synchronized(this) {
                if (enrolments.none { it.account == account && it.record.get("Name") == template.get("Name") }) {
                    enrol(account, template, "En Curso", JsonNull.INSTANCE)
                }
            }
            ok(json("statusCode" to 200, "error" to false, "message" to "Flujo $flujo ejecutado"))
        }
    }

    /** Whether the task (goal Id) is marked favourite. */
    /** Whether the task (goal Id) is marked favourite; post_favoritos (Records) keeps the marks. */
    fun favorita(id: String) = Records.Favorito(GOAL, id) in backend.records.favoritos

    private fun account(call: Call): String? = backend.auth.patient(call)?.record?.get("Id")?.asString

    private fun enrol(account: String, template: JsonObject, estado: String, informe: JsonElement): Enrolment {
        val code = "%04d".format(enrolments.size + 1)
        val record = JsonParser.parseString(backend.expand(template).toString().replace("{p}", code)).asJsonObject
        return Enrolment(account, code, record, estado, informe).also { enrolments += it }
    }

    private fun etapas(e: Enrolment) = e.record.getAsJsonArray("etapas").map { it.asJsonObject }
    private fun tareas(etapa: JsonObject) = etapa.getAsJsonArray("tareas").map { it.asJsonObject }
    private fun actividades(tarea: JsonObject) = tarea.getAsJsonArray("actividades").map { it.asJsonObject }
    private fun items(actividad: JsonObject) = actividad.getAsJsonArray("items").map { it.asJsonObject }
    private fun JsonObject.num(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asInt ?: 0
    private fun JsonObject.flag(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asBoolean ?: false

    private fun etapa(account: String, id: String) = enrolments.filter { it.account == account }
        .firstNotNullOfOrNull { e -> etapas(e).firstOrNull { it.get("Id").asString == id }?.let { e to it } }

    private fun tarea(e: Enrolment, id: String) = etapas(e).flatMap { tareas(it) }.firstOrNull { it.get("Id").asString == id }

    /** The activity and item with this Id in the enrolment, or null. */
    private fun item(e: Enrolment, id: String) = etapas(e).flatMap { tareas(it) }.flatMap { actividades(it) }
        .firstNotNullOfOrNull { a -> items(a).firstOrNull { it.get("Id").asString == id }?.let { a to it } }

    private fun answerable(actividad: JsonObject) = items(actividad).filter { it.get("Tipo_de_Datos__c").asString != "Label" }
    private fun esperadas(actividad: JsonObject) = answerable(actividad).size * (actividad.get("rondas")?.asInt ?: 1)
    private fun respondidas(e: Enrolment, actividad: JsonObject) = items(actividad).sumOf { e.respuestas[it.get("Id").asString]?.size ?: 0 }

    private fun cumplimiento(e: Enrolment, tarea: JsonObject): Int {
        if (tarea.get("Id").asString in e.completadas) return 100
        val visibles = actividades(tarea).filterNot { it.flag("Actividad_Invisible__c") }
        val total = visibles.sumOf { esperadas(it) }
        return if (total == 0) 0 else visibles.sumOf { minOf(respondidas(e, it), esperadas(it)) } * 100 / total
    }

    private fun cumplida(e: Enrolment, tarea: JsonObject) = cumplimiento(e, tarea) >= tarea.num("Minimo_para_Etapa_cumplida__c")

    private fun estadoTarea(e: Enrolment, tarea: JsonObject): String =
        if (cumplimiento(e, tarea) >= 100) "Completo" else tarea.get("Estado__c")?.asString ?: "En Curso"

    private fun estadoEtapa(e: Enrolment, etapa: JsonObject): String =
        if (tareas(etapa).all { estadoTarea(e, it) == "Completo" }) "Completo" else etapa.get("Estado__c").asString

    private fun estadoPrograma(e: Enrolment): String =
        if (etapas(e).all { estadoEtapa(e, it) == "Completo" }) "Completo" else e.estado

    /** A task as get_actividad_goal_details gives it, with its activities and their items. */
    private fun goal(e: Enrolment, etapa: JsonObject, tarea: JsonObject): JsonObject {
        val id = tarea.get("Id").asString
        val goal = tarea.deepCopy().apply { remove("actividades") }
        goal.add("attributes", json("type" to GOAL, "url" to "/services/data/v58.0/sobjects/$GOAL/$id"))
        goal.addProperty("Etapa__c", etapa.get("Id").asString)
        goal.addProperty("Favorito_App__c", favorita(id))
        goal.addProperty("Cumplimiento_de_la_Tarea__c", cumplimiento(e, tarea))
        goal.addProperty("Tarea_cumplida__c", cumplida(e, tarea))
        goal.addProperty("Estado__c", estadoTarea(e, tarea))
        goal.addProperty("Cant_de_elementos_por_tarea__c", actividades(tarea).count { !it.flag("Actividad_Invisible__c") })
        val acts = JsonArray()
        actividades(tarea).forEach { actividad ->
            val act = actividad.deepCopy().apply { remove("items"); remove("rondas") }
            val items = JsonArray()
            items(actividad).forEach { items.add(item(actividad, id, it)) }
            act.addProperty("Total_Task_Com_Template__c", answerable(actividad).size)
            act.addProperty("Total_Task_Completion2__c", esperadas(actividad))
            act.addProperty("Cant_Task_Completion__c", respondidas(e, actividad))
            act.add("Task_Completion_Template__r", json("totalSize" to items.size(), "done" to true, "records" to items))
            acts.add(act)
        }
        goal.add("Actividades__r", json("totalSize" to acts.size(), "done" to true, "records" to acts))
        return goal
    }

    /** A task completion template (item) with the record fields Salesforce adds; its answer is blank. */
    private fun item(actividad: JsonObject, goal: String, seed: JsonObject): JsonObject {
        val id = seed.get("Id").asString
        // Every item gets the same fixed OwnerId, RecordTypeId, CreatedById, LastModifiedById and
        // timestamps. Salesforce sets these per record when it is created or changed.
        val item = json("attributes" to json("type" to ITEM, "url" to "/services/data/v58.0/sobjects/$ITEM/$id"),
            "Id" to id, "OwnerId" to "0055g00000OWN01", "IsDeleted" to false, "Name" to "TCT-$id", "RecordTypeId" to "0125g00000RTY01",
            "CreatedDate" to "2024-03-01T12:00:00.000+0000", "CreatedById" to "0055g00000OWN01",
            "LastModifiedDate" to "2024-03-01T12:00:00.000+0000", "LastModifiedById" to "0055g00000OWN01",
            "SystemModstamp" to "2024-03-01T12:00:00.000+0000", "LastActivityDate" to null, "LastViewedDate" to null, "LastReferencedDate" to null,
            "Actividad__c" to actividad.get("Id"), "Objetivo__c" to goal, "Minimo_aceptable__c" to null, "Requerido__c" to false,
            "Care_Plan_Template_Task__c" to goal, "Archivo_o_Imagen__c" to null,
            "Nombre_de_la_Actividad__c" to actividad.get("Nombre__c"), "Posibles_Valores__c" to null,
            "Concatenacion_Picklist_Enrolamiento__c" to null, "Respuesta__c" to null)
        seed.entrySet().forEach { (k, v) -> item.add(k, v) }
        return item
    }

    companion object {
        const val GOAL = "HealthCloudGA__CarePlanGoal__c"
        const val ITEM = "Task_Completion_Template__c"
    }
}
