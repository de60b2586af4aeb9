package com.norbelor.util

import com.norbelor.model.Cita
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Dates and small list rules shared by the screens. Formats use the device's time zone unless
 * they say otherwise.
 */

fun getCurrentMillis(): Long = System.currentTimeMillis()

fun calendarToString(calendar: Calendar, format: String): String =
    SimpleDateFormat(format, Locale.getDefault()).format(calendar.time)

@JvmName("calendarToStringOf")
fun Calendar.calendarToString(format: String): String = calendarToString(this, format)

/** Parses the start of text with format; trailing text is ignored. Null when it does not parse. */
fun stringToCalendar(text: String, format: String): Calendar? = try {
    val date = SimpleDateFormat(format, Locale.getDefault()).parse(text)
    date?.let { Calendar.getInstance().apply { time = it } }
} catch (e: ParseException) {
    null
}

@JvmName("stringToCalendarOf")
fun String.stringToCalendar(format: String): Calendar? = stringToCalendar(this, format)

private val UTC_FORMATS = arrayOf("yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mm:ss")

/** Reads an ISO instant as the backend sends it ("2024-03-05T13:00:00.000+0000"); no zone means UTC. */
fun utcToCalendar2(text: String): Calendar? {
    for (format in UTC_FORMATS) {
        val parser = SimpleDateFormat(format, Locale.US)
        parser.timeZone = TimeZone.getTimeZone("UTC")
        try {
            val date = parser.parse(text) ?: continue
            return Calendar.getInstance().apply { time = date }
        } catch (e: ParseException) {
        }
    }
    return null
}

@JvmName("utcToCalendar2Of")
fun String.utcToCalendar2(): Calendar? = utcToCalendar2(this)

/** Orders appointments by start, earliest first, with each one's start stored in timestamp. */
fun sortNextAppointments(citas: List<Cita>): MutableList<Cita> {
    citas.forEach { it.timestamp = it.sched_start_time?.let { start -> utcToCalendar2(start)?.timeInMillis } ?: 0L }
    return citas.sortedBy { it.timestamp }.toMutableList()
}

/**
 * Whether a company's agreement is listed: it must be active and its campaign one of those the
 * brand's filter names; a blank filter names them all.
 */
fun listarConvenio(campana: String, filtro: List<String>, activo: Boolean): Boolean =
    activo && (filtro.all { it.isBlank() } || filtro.any { it.trim().equals(campana.trim(), ignoreCase = true) })

@JvmName("listarConvenioOf")
fun String.listarConvenio(filtro: List<String>, activo: Boolean): Boolean = listarConvenio(this, filtro, activo)
