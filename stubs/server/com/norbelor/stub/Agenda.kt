package com.norbelor.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Part of the stand-in backend (Backend.kt). Appointments per patient, and the clinics (work type groups) and professionals they are booked
 * with. Each professional works set UTC hours on set weekdays at a clinic, in slots of set
 * minutes; the free slots are those hours minus the appointments not cancelled. The seed gives
 * each appointment a day offset from today (moved on to a day its professional works) and a UTC
 * hour within those hours, or minutes from now, so that they stay upcoming; get_next_appointments
 * answers the patient's upcoming ones, earliest first.
 */
class Agenda(private val backend: Backend) {

    /** Each appointment as the app reads it, with the patient's RUT under "rut". */
    val appointments = mutableListOf<JsonObject>()
    /** Video tokens handed out (create_twilio_token): token to room name. */
    val videoTokens = ConcurrentHashMap<String, String>()
    /**
     * A missing array in the seed gives an empty list.
     */
    private val clinics = backend.seed.getAsJsonArray("clinics")?.map { backend.expand(it).asJsonObject } ?: emptyList()
    private val professionals = backend.seed.getAsJsonArray("professionals")?.map { it.asJsonObject } ?: emptyList()
    /**
     * Numbers booked appointments: 1 gives "08p5g00000N001". From 1000 on, the id grows by a
     * digit.
     */
    private val next = AtomicInteger(1)

    /** A professional's working hours at one clinic. */
    private class Schedule(val resource: JsonObject, val json: JsonObject) {
        // The id comes from the professional, and group and territory from one schedule entry. A
        // professional with three entries yields three Schedules sharing one id.
        val id: String = resource.get("service_resource_id").asString
        val group: String = json.get("work_type_group").asString
        val territory: String = json.get("service_territory_id").asString
    }

    /**
     * Rebuilt from the seed on every call.
     */
    private fun schedules() = professionals.flatMap { p -> p.getAsJsonArray("schedules").map { Schedule(p, it.asJsonObject) } }

    /**
     * Null when no clinic has that group, including when group is null.
     */
    private fun clinic(group: String?) = clinics.firstOrNull { it.get("work_type_group").asString == group }

    init {
        backend.seed.getAsJsonArray("appointments")?.forEach { seed ->
            val s = seed.asJsonObject
            // in_minutes rounds now down to the minute and adds the offset: at 10:07:42 with 30,
            // the start is 10:37:00. Otherwise in_days and time name a UTC day and hour, moved on
            // to a day the professional works.
            val start = if (s.has("in_minutes")) (System.currentTimeMillis() / 60000 + s.get("in_minutes").asLong) * 60000
                else workday(s, day(s.get("in_days").asInt, s.get("time").asString))
            val appointment = backend.expand(s).asJsonObject
            // The seed-only keys are dropped once read, and minutes becomes the end time: a start
            // at 09:00 with minutes 30 ends at 09:30.
            listOf("in_days", "time", "in_minutes").forEach { appointment.remove(it) }
            // Stored in the form Auth.rut gives, the same form the routes compare the caller's RUT
            // in.
            appointment.addProperty("rut", Auth.rut(s.get("rut").asString))
            appointment.addProperty("sched_start_time", iso(start))
            appointment.addProperty("sched_end_time", iso(start + s.get("minutes").asLong * 60000))
            appointment.remove("minutes")
            appointments += appointment
        }

        backend.route("get_next_appointments") { call ->
            val rut = Auth.rut(call.param("rut"))
            val now = System.currentTimeMillis()
            val list = JsonArray()
            synchronized(appointments) {
                // Upcoming means not yet ended, so an appointment under way is still listed.
                // Copies go out without the INTERNAL keys, and the stored object keeps them for
                // the other routes.
                appointments.filter { it.get("rut").asString == rut && millis(it.get("sched_end_time").asString) > now }
                    .sortedBy { millis(it.get("sched_start_time").asString) }
                    .forEach { list.add(it.deepCopy().apply { INTERNAL.forEach { key -> remove(key) } }) }
            }
            ok(list)
        }

        backend.route("get_professionals") { call ->
            val group = call.param("work_type_group")
            // A missing or unknown group answers 404 before anything is listed.
            clinic(group) ?: return@route fail(404, "Unknown work type group")
            val list = JsonArray()
            // A professional with several schedules in the group is listed once, with the
            // territory of the first of them.
            schedules().filter { it.group == group }.distinctBy { it.id }.forEach { s ->
                list.add(json("service_territory_id" to s.territory, "service_resource_id" to s.id,
                    "role" to s.resource.get("role").asString, "name" to s.resource.get("name").asString))
            }
            ok(list)
        }

        backend.route("get_professionals_availability") { call ->
            val body = call.body
            // The 404 check below ensures group is not null, so the group!! further down holds.
            val group = body.get("work_type_group_id")?.asString
            val clinic = clinic(group) ?: return@route fail(404, "Unknown work type group")
            val territories = body.getAsJsonArray("service_territory")?.map { it.asString } ?: emptyList()
            val ids = body.getAsJsonArray("service_resource")?.map { it.asJsonObject.get("id").asString } ?: emptyList()
            // Each end may come in either form that instant reads; a missing or unreadable one
            // answers 400.
            val from = body.get("sched_start_time")?.asString?.let { instant(it) } ?: return@route fail(400, "Falta el inicio")
            val to = body.get("sched_end_time")?.asString?.let { instant(it) } ?: return@route fail(400, "Falta el fin")
            val data = JsonArray()
            synchronized(appointments) {
                // Slots are grouped by their (start, end) pair and sorted by start, then end. Two
                // professionals both free 09:00–09:30 give one entry listing both.
                freeSlots(group!!, ids, territories, from, to).groupBy { it.first to it.second }.toSortedMap(compareBy({ it.first }, { it.second }))
                    .forEach { (time, slots) ->
                        val resources = JsonArray()
                        // Within a time, resources follow the order of the ids in the request. The
                        // entry's territory is that of the first of them.
                        slots.sortedBy { ids.indexOf(it.third.id) }.forEach { s ->
                            resources.add(json("id" to s.third.id, "name" to s.third.resource.get("name").asString))
                        }
                        data.add(json("startTime" to iso(time.first), "endTime" to iso(time.second), "resources" to resources,
                            "territoryId" to slots[0].third.territory, "WorkTypeId" to clinic.get("work_type_id").asString))
                    }
            }
            ok(json("data" to data))
        }

        backend.route("post_appointment") { call ->
            val body = call.body
            // The session's patient comes first. Otherwise the rut in the body is used, but only
            // if Auth knows that patient; failing both, the answer is 401.
            val rut = backend.auth.patient(call)?.rut ?: body.get("rut")?.asString?.let { Auth.rut(it) }
                ?.takeIf { backend.auth.patients.containsKey(it) } ?: return@route fail(401, "Paciente no identificado")
            val group = body.get("work_type_group_id")?.asString
            val clinic = clinic(group) ?: return@route fail(404, "Unknown work type group")
            val id = body.get("service_resource_id")?.asString.orEmpty()
            val start = body.get("sched_start_time")?.asString?.let { instant(it) } ?: return@route fail(400, "Falta la hora")
            // Only the first letter stays capital: "video" and "VIDEO" both become "Video".
            val type = body.get("appointment_type")?.asString.orEmpty().lowercase().replaceFirstChar { it.uppercase() }
            if (type != "Phone" && type != "Video") return@route fail(400, "Tipo de cita inválido")
            synchronized(appointments) {
                // Searches only this professional, within one millisecond from start, across every
                // territory. So the start must be exactly a slot's start and still in the future:
                // 09:10 inside 09:00–09:30 answers 409.
                val slot = freeSlots(group!!, listOf(id), null, start, start + 1).firstOrNull { it.first == start }
                    ?: return@route fail(409, "Horario no disponible")
                // The stored copy keeps rut and the resource, group and territory ids, so later
                // freeSlots calls count it as booked.
                val appointment = json("id" to "08p5g00000N%03d".format(next.getAndIncrement()), "rut" to rut,
                    "sched_start_time" to iso(slot.first), "sched_end_time" to iso(slot.second),
                    "clinica" to clinic.get("name").asString, "status" to "Programado",
                    "professional_name" to slot.third.resource.get("name").asString, "icono_azul" to clinic.get("icon").asString,
                    "appointment_type" to type, "service_resource_id" to id, "work_type_group_id" to group,
                    "service_territory_id" to slot.third.territory)
                appointments += appointment
                ok(json("statusCode" to 201, "error" to false, "message" to "Cita agendada", "id" to appointment.get("id").asString))
            }
        }

        backend.route("update_appointment") { call ->
            val patient = backend.auth.patient(call) ?: return@route fail(401, "Sesión no válida")
            val status = call.body.get("status")?.asString
            // Only confirming or cancelling is accepted; any other status answers 400.
            if (status != "Confirmado" && status != "Cancelado") return@route fail(400, "Estado inválido")
            synchronized(appointments) {
                // An appointment of another patient answers 404, as an unknown id does.
                val appointment = appointments.firstOrNull {
                    it.get("id").asString == call.body.get("appointment_id")?.asString && it.get("rut").asString == patient.rut
                } ?: return@route fail(404, "Cita no encontrada")
                // A cancelled appointment can be neither confirmed nor cancelled again.
                if (appointment.get("status").asString == "Cancelado") return@route fail(409, "La cita está anulada")
                appointment.addProperty("status", status)
                // Stored, but left out of get_next_appointments answers, being one of the INTERNAL
                // keys.
                call.body.get("cancellation_reason")?.let { appointment.add("cancellation_reason", it) }
                ok(json("statusCode" to 200, "error" to false, "message" to "Cita actualizada", "id" to appointment.get("id").asString))
            }
        }

        backend.route("create_twilio_token") { call ->
            val patient = backend.auth.patient(call) ?: return@route fail(401, "Sesión no válida")
            val room = call.body.get("room_name")?.asString
            // Only the lookup runs under the lock; the checks below read the object found.
            val appointment = synchronized(appointments) {
                appointments.firstOrNull { it.get("id").asString == room && it.get("rut").asString == patient.rut }
            }
            // A token is given only for the patient's own appointment of type Video, in any letter
            // case. Phone appointments answer 404, as unknown rooms do.
            if (appointment == null || !appointment.get("appointment_type").asString.equals("Video", true)) {
                return@route fail(404, "Sala no encontrada")
            }
            if (appointment.get("status").asString == "Cancelado") return@route fail(409, "La cita está anulada")
            // The room name is the appointment id, kept against its token in videoTokens.
            val token = "tw-" + UUID.randomUUID()
            videoTokens[token] = room!!
            ok(json("token" to token, "room_name" to room, "user_identity" to call.body.get("user_identity")?.asString))
        }
    }

    /** The first of start and the days after it that the seeded appointment's professional works at its clinic. */
    private fun workday(seed: JsonObject, start: Long): Long {
        // Weekdays are ISO numbers, 1 for Monday to 7 for Sunday, matching dayOfWeek.value. They
        // are merged over every schedule of that professional at that clinic.
        val weekdays = schedules().filter { it.id == seed.get("service_resource_id")?.asString && it.group == seed.get("work_type_group_id")?.asString }
            .flatMap { it.json.getAsJsonArray("weekdays").map { day -> day.asInt } }
        var day = start
        // Moves a whole day at a time and keeps the hour: a Saturday start with weekdays 1 to 5
        // lands on Monday. With no matching schedule the start is returned unchanged.
        while (weekdays.isNotEmpty() && Instant.ofEpochMilli(day).atZone(ZoneOffset.UTC).dayOfWeek.value !in weekdays) day += 86400000L
        return day
    }

    /**
     * Free slots (start, end, schedule) of the given professionals at a clinic between from and to,
     * future ones only: their working hours less the appointments not cancelled.
     */
    private fun freeSlots(group: String, ids: List<String>, territories: List<String>?, from: Long, to: Long): List<Triple<Long, Long, Schedule>> {
        val now = System.currentTimeMillis()
        // Appointments without a professional id never block a slot.
        val booked = appointments.filter { it.get("status").asString != "Cancelado" && it.has("service_resource_id") }
        val slots = mutableListOf<Triple<Long, Long, Schedule>>()
        schedules().filter { it.group == group && it.id in ids && (territories == null || it.territory in territories) }.forEach { s ->
            val weekdays = s.json.getAsJsonArray("weekdays").map { it.asInt }
            val step = s.json.get("minutes").asLong * 60000
            // Walks UTC days from the day of from, as long as the day begins before to.
            var date = Instant.ofEpochMilli(from).atZone(ZoneOffset.UTC).toLocalDate()
            while (date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() < to) {
                if (date.dayOfWeek.value in weekdays) {
                    var start = at(date, s.json.get("from").asString)
                    val end = at(date, s.json.get("to").asString)
                    // A slot must fit whole: from "09:00" to "10:00" in 25-minute steps gives
                    // 09:00 and 09:25, but not 09:50.
                    while (start + step <= end) {
                        // The slot is taken if any kept appointment of this professional, at any
                        // clinic, starts before the slot ends and ends after it starts.
                        val taken = booked.any {
                            it.get("service_resource_id").asString == s.id &&
                                millis(it.get("sched_start_time").asString) < start + step && millis(it.get("sched_end_time").asString) > start
                        }
                        // Past slots and those outside [from, to) are left out, but start still
                        // moves on a step.
                        if (start > now && start >= from && start < to && !taken) slots += Triple(start, start + step, s)
                        start += step
                    }
                }
                date = date.plusDays(1)
            }
        }
        return slots
    }

    companion object {
        /** Kept for the stand-in's own use, not sent to the app. */
        private val INTERNAL = listOf("rut", "service_resource_id", "work_type_group_id", "service_territory_id", "cancellation_reason")

        /**
         * Built anew for each use, since a SimpleDateFormat must not be shared across threads.
         */
        private fun format() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

        /**
         * Writes UTC with a numeric offset: 0 gives "1970-01-01T00:00:00.000+0000".
         */
        fun iso(millis: Long): String = format().format(Date(millis))

        /**
         * Throws on text not in exactly that form, unlike instant.
         */
        fun millis(iso: String): Long = format().parse(iso)!!.time

        /** An ISO instant with or without milliseconds ("…T00:00:00+0000"); null when unreadable. */
        fun instant(text: String): Long? = listOf(format(), SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)).firstNotNullOfOrNull {
            try { it.parse(text)?.time } catch (e: ParseException) { null }
        }

        /**
         * LocalDate prints as yyyy-MM-dd, so a time of "09:30" gives that day's 09:30 UTC.
         */
        private fun at(date: LocalDate, time: String): Long = millis("${date}T$time:00.000+0000")

        /** Today plus days, at the UTC hour "HH:mm". */
        fun day(days: Int, time: String): Long {
            // Today is the UTC date: days 2 with "14:00" gives the day after tomorrow at 14:00
            // UTC.
            val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
            return format().parse("${today}T$time:00.000+0000")!!.time + days * 86400000L
        }
    }
}
