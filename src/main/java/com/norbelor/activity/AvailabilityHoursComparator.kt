package com.norbelor.activity

import kotlin.comparisons.compareValues
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

// Orders Hora items by their time parsed with the given formatter
class AvailabilityHoursComparator<T>(private val timeFormatter: DateTimeFormatter) : Comparator<T> {
    /**
     * Both items must be NuevaCitaActivity.Hora with horas matching the formatter, otherwise the
     * cast or parse throws.
     */
    override fun compare(a: T, b: T) = compareValues(
            LocalTime.parse((a as NuevaCitaActivity.Hora).horas, timeFormatter),
            LocalTime.parse((b as NuevaCitaActivity.Hora).horas, timeFormatter))
}
