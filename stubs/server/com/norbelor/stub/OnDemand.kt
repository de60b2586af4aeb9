package com.norbelor.stub

import com.google.gson.JsonArray
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Part of the stand-in backend (Backend.kt). The on-demand video consultation: the queue of waiting patients, the rooms and their tasks.
 * Each company's queue (seed "ondemand") has some patients waiting and a professional on duty. A
 * new task joins behind them and behind the company's tasks still waiting; every poll of its
 * position serves one patient in front of it, until the task is first. Then the professional is
 * in the task's room, and on_demand_new lets the patient in with a token. update_task closes the
 * task; a closed or unknown task has no place in the queue (position 0).
 */
class OnDemand(private val backend: Backend) {

    class Task(val sid: String, val rut: String, val convenio: String, var ahead: Int) {
        /** "Pendiente" while waiting, "En llamada" once let in, else the state update_task gave. */
        var estado = "Pendiente"
        var motivo = ""
        var token: String? = null
        val open get() = estado == "Pendiente" || estado == "En llamada"
    }

    private class Queue(val waiting: Int, val professional: String)

    private val queues = HashMap<String, Queue>()
    val tasks = ConcurrentHashMap<String, Task>()
    private val counter = AtomicInteger()

    init {
        backend.seed.getAsJsonArray("ondemand")?.forEach {
            val q = it.asJsonObject
            queues[q.get("convenio").asString] = Queue(q.get("waiting").asInt, q.get("professional").asString)
        }

        backend.route("post_agent_work_queue") { call ->
            val patient = backend.auth.patient(call) ?: return@route fail(401, "Sesión no válida")
            val convenio = call.body.get("id_convenio")?.asString.orEmpty()
            val queue = queues[convenio]
            if (queue == null || patient.rut != Auth.rut(call.body.get("rut")?.asString.orEmpty())) {
                return@route ok(json("statusCode" to 400, "message" to "Sin atención por video para este convenio"))
            }
            val task = synchronized(queues) {
                val ahead = queue.waiting + tasks.values.count { it.convenio == convenio && it.estado == "Pendiente" }
                Task("WT" + "%032x".format(counter.incrementAndGet()), patient.rut, convenio, ahead)
                    .also { tasks[it.sid] = it }
            }
            ok(json("statusCode" to 200, "task" to task.sid))
        }

        backend.route("get_task_queue_info_r1") { call ->
            val task = tasks[call.param("task_sid")]
            val position = synchronized(queues) {
                when {
                    task == null || !task.open -> 0
                    else -> (task.ahead + 1).also { if (task.ahead > 0) task.ahead-- }
                }
            }
            ok(json("data" to json("task_sid" to call.param("task_sid"), "position_in_queue" to position)))
        }

        backend.route("twilio/get_room_info") { call ->
            val task = tasks[call.param("room_unique_name")]
            val participants = JsonArray()
            if (task != null && task.open && task.ahead == 0) {
                participants.add(json("identity" to queues.getValue(task.convenio).professional, "status" to "connected"))
                if (task.estado == "En llamada") participants.add(json("identity" to task.rut, "status" to "connected"))
            }
            ok(json("data" to json("room_unique_name" to call.param("room_unique_name"), "participants_in_room" to participants)))
        }

        backend.route("twilio/on_demand_new") { call ->
            val patient = backend.auth.patient(call) ?: return@route fail(401, "Sesión no válida")
            val task = tasks[call.body.get("id_task")?.asString.orEmpty()]
            if (task == null || !task.open || task.rut != patient.rut) return@route fail(404, "Tarea no encontrada")
            if (task.ahead > 0) return@route fail(409, "El paciente aún no es el primero de la fila")
            task.estado = "En llamada"
            task.token = task.token ?: ("tw-" + UUID.randomUUID())
            ok(json("data" to json("task" to task.sid, "token" to task.token)))
        }

        backend.route("update_task") { call ->
            val task = tasks[call.body.get("id")?.asString.orEmpty()] ?: return@route fail(404, "Tarea no encontrada")
            task.estado = call.body.get("estado")?.asString.orEmpty()
            task.motivo = call.body.get("motivo")?.asString.orEmpty()
            ok(json("statusCode" to 200, "id" to task.sid, "estado" to task.estado))
        }
    }
}
