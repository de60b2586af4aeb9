package com.norbelor.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Appointments per patient. The seed gives each one a day offset from today and a UTC hour, so
 * that they stay upcoming; get_next_appointments answers the patient's upcoming ones, earliest
 * first.
 */
class Agenda(private val backend: Backend) {

    /** Each appointment as the app reads it, with the patient's RUT under "rut". */
    val appointments = mutableListOf<JsonObject>()

    init {
        backend.seed.getAsJsonArray("appointments")?.forEach { seed ->
            val s = seed.asJsonObject
            val start = day(s.get("in_days").asInt, s.get("time").asString)
            val appointment = backend.expand(s).asJsonObject
            listOf("in_days", "time").forEach { appointment.remove(it) }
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
                appointments.filter { it.get("rut").asString == rut && millis(it.get("sched_end_time").asString) > now }
                    .sortedBy { millis(it.get("sched_start_time").asString) }
                    .forEach { list.add(it.deepCopy().apply { remove("rut") }) }
            }
            ok(list)
        }
    }

    companion object {
        private fun format() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

        fun iso(millis: Long): String = format().format(Date(millis))

        fun millis(iso: String): Long = format().parse(iso)!!.time

        /** Today plus days, at the UTC hour "HH:mm". */
        fun day(days: Int, time: String): Long {
            val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
            return format().parse("${today}T$time:00.000+0000")!!.time + days * 86400000L
        }
    }
}
