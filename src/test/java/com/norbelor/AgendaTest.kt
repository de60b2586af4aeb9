/*
 * Robolectric tests drive the booking, agenda, detail and video-call screens through real clicks,
 * against the fake backend the base class provides. Each test checks what the screens show and
 * what the backend stored: backend.agenda holds the appointments and issued video tokens, and
 * backend.requests(name) lists the calls made to one endpoint. The main looper runs on a fake
 * clock, so later advances it for delayed steps and waitUntil polls a condition. The private
 * helpers at the end open the agenda tab, pick the Andes clinic, move a month pager to a date and
 * wait for the appointment dialog.
 */
package com.norbelor

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.norbelor.activity.CalendarPopupActivity
import com.norbelor.activity.CitaDetalleActivity
import com.norbelor.activity.MainActivity
import com.norbelor.activity.NuevaCitaActivity
import com.norbelor.activity.SeleccionarClinicaActivity
import com.norbelor.activity.VideoActivity
import com.norbelor.fragment.AgendaFragment
import com.norbelor.fragment.HomeFragment
import com.norbelor.util.getMofificarCitaId
import com.norbelor.util.utcToCalendar2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.CitasDialog
import java.time.Duration
import java.util.Calendar

class AgendaTest : AppTest() {

    private val andes = "Centro Médico Andes"

    @Test
    fun bookingAFreeSlotShowsItInTheAgendaAndOnHome() {
        val main = loginAs("11.111.111-1")
        agenda(main).binding.btnNuevaCita.performClick()
        val nc = openClinic(follow(SeleccionarClinicaActivity::class.java, main))
        // Waits until the clinic's two professionals are loaded before opening their chooser.
        waitUntil("professionals") { nc.profesionales.size == 2 }
        nc.binding.btnProfesional.performClick()
        // The chooser lists professionalsNames in order, so the index of the name is the row to
        // tap.
        choose(nc.professionalsNames.indexOf("Dra. Paula Núñez"))
        waitUntil("days") { nc.diasDisponibles.isNotEmpty() }
        val day = nc.diasDisponibles[1]
        nc.binding.btnFecha.performClick()
        val popup = follow(CalendarPopupActivity::class.java, nc)
        later(300)
        // Only the professional's free days can be picked.
        val unavailable = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        // Walks forward from tomorrow to the first date not in diasDisponibles. If tomorrow and
        // the day after are free, it stops on the third day. Tapping that date must leave selecDia
        // unchanged.
        while (nc.diasDisponibles.contains(String.format("%tF", unavailable))) unavailable.add(Calendar.DAY_OF_MONTH, 1)
        val before = popup.selecDia
        tapDay(popup, String.format("%tF", unavailable))
        assertEquals(before, popup.selecDia)
        tapDay(popup, day)
        popup.binding.btnAceptar.performClick()
        // Robolectric does not deliver activity results by itself, so the popup's result is handed
        // back to the booking screen here.
        shadowOf(nc).receiveResult(popup.intent, shadowOf(popup).resultCode, shadowOf(popup).resultIntent)
        // The chosen day "yyyy-MM-dd" must show as "dd/MM/yyyy", obtained by reversing its three
        // parts.
        assertEquals(day.split("-").reversed().joinToString("/"), nc.binding.txtFecha.text.toString())
        // Every offered hour starts on the chosen day, which shows the hour list was reloaded for
        // it.
        assertTrue(nc.horas.all { it.horasDisponiblesIni.startsWith(day) })
        nc.binding.btnHora.performClick()
        choose(1)
        val start = nc.horas[1].horasDisponiblesIni
        nc.binding.btnVideo.performClick()
        nc.binding.btnAgendarCita.performClick()
        dialog(nc).btnAfirm.performClick()
        waitUntil("the booking screen to close") { nc.isFinishing }
        // The new booking is the last stored appointment, and its start must equal the chosen
        // hour's start string exactly.
        val booked = backend.agenda.appointments.last()
        assertEquals(start, booked.get("sched_start_time").asString)
        assertEquals("Programado", booked.get("status").asString)

        // Back on the main screen it restarts into the agenda, where the day is marked and lists it.
        reenter(main)
        val main2 = follow(MainActivity::class.java)
        val agenda = shown<AgendaFragment>(main2)
        later(300)
        val cell = tapDay(agenda, day)
        // The day's dot sits in the cell's parent layout, not in the text cell itself.
        assertEquals(View.VISIBLE, (cell.parent as View).findViewById<View>(R.id.dot).visibility)
        val listed = texts(agenda.binding.eventosDiariosContainer)
        assertTrue(listed.toString(), listed.containsAll(listOf(andes, "Dra. Paula Núñez", "A confirmar")))

        main2.binding.tabBtn1.performClick()
        val home = shown<HomeFragment>(main2)
        // Polls until home's adapter holds the new appointment's id.
        waitUntil("home appointments") { home.homeTurnosAdapter?.items?.any { it.id == booked.get("id").asString } == true }
    }

    @Test
    fun theSeededAppointmentsAreListedOnTheirMarkedDays() {
        val agenda = agenda(loginAs("11.111.111-1"))
        listOf("08p5g00000CIT01" to "Dra. Paula Núñez", "08p5g00000CIT02" to "Dr. Tomás Vera").forEach { (id, professional) ->
            val start = utcToCalendar2(backend.agenda.appointments.first { it.get("id").asString == id }.get("sched_start_time").asString)!!
            val cell = tapDay(agenda, String.format("%tF", start))
            assertEquals(View.VISIBLE, (cell.parent as View).findViewById<View>(R.id.dot).visibility)
            assertTrue(id, texts(agenda.binding.eventosDiariosContainer).contains(professional))
        }
    }

    @Test
    fun aBookedSlotIsNoLongerOffered() {
        val main = loginAs("11.111.111-1")
        agenda(main).binding.btnNuevaCita.performClick()
        val nc = openClinic(follow(SeleccionarClinicaActivity::class.java, main))
        // Books the first free slot as a phone consultation and keeps its start for the comparison
        // below.
        val first = firstFreeSlot(nc)
        nc.binding.btnTelefonica.performClick()
        nc.binding.btnAgendarCita.performClick()
        dialog(nc).btnAfirm.performClick()
        waitUntil("the booking screen to close") { nc.isFinishing }
        assertEquals("Phone", backend.agenda.appointments.last().get("appointment_type").asString)

        nc.binding.btnClinicas.performClick()
        val again = openClinic(follow(SeleccionarClinicaActivity::class.java, nc))
        val next = firstFreeSlot(again)
        // Compares start and professional together, so a new first slot at the same time with
        // another professional also passes.
        assertNotEquals(first to nc.serviceResourceId, next to again.serviceResourceId)
        // No availability entry at the booked start may still list the professional that was
        // booked.
        assertTrue(again.professionalsAvailability!!.none { it.startTime == first && it.resources!!.any { r -> r.id == nc.serviceResourceId } })
    }

    @Test
    fun confirmingMarksTheAppointmentConfirmed() {
        val main = loginAs("11.111.111-1")
        val agenda = agenda(main)
        val detalle = openFromList(main, agenda, "08p5g00000CIT01")
        val start = utcToCalendar2(backend.agenda.appointments.first().get("sched_start_time").asString)!!
        // Expects the day, the month name from detalle.MES, the year and the 24-hour time, %tR
        // being HH:mm.
        assertEquals(String.format("%d de %s de %d a las %tR hs", start[Calendar.DAY_OF_MONTH], detalle.MES[start[Calendar.MONTH]], start[Calendar.YEAR], start),
            detalle.binding.fecha.text.toString())
        // A video call opens only from three minutes before the start.
        later(5000)
        detalle.binding.btnVideoCall.performClick()
        // CIT01 is not yet inside that window, so the click must send no create_twilio_token
        // request.
        assertTrue(backend.requests("create_twilio_token").isEmpty())

        detalle.binding.btnConfirmar.performClick()
        dialog(detalle).btnAfirm.performClick()
        waitUntil("the detail to close") { detalle.isFinishing }
        assertEquals("Confirmado", backend.agenda.appointments.first().get("status").asString)

        reenter(main)
        later(300)
        val again = openFromList(main, agenda, "08p5g00000CIT01")
        // A confirmed appointment shows "Cita confirmada", and tapping it again must not send a
        // second update: the count stays at 1.
        assertEquals("Cita confirmada", again.binding.btnConfirmar.text.toString())
        again.binding.btnConfirmar.performClick()
        later(100)
        assertEquals(1, backend.requests("update_appointment").size)
    }

    @Test
    fun cancellingAsksFirstAndLeavesTheAppointmentClosed() {
        val main = loginAs("11.111.111-1")
        val agenda = agenda(main)
        val detalle = openFromList(main, agenda, "08p5g00000CIT02")
        detalle.binding.btnAnular.performClick()
        // Declining the confirmation dialog must send nothing.
        dialog(detalle).btnNeg.performClick()
        later(100)
        assertTrue(backend.requests("update_appointment").isEmpty())

        detalle.binding.btnAnular.performClick()
        dialog(detalle).btnAfirm.performClick()
        // After accepting, the screen sends the update and then shows a second dialog with its
        // negative button INVISIBLE. The wait needs both before that dialog's button is pressed.
        waitUntil("the cancelled dialog") { backend.requests("update_appointment").isNotEmpty() && dialogOrNull(detalle)?.btnNeg?.visibility == View.INVISIBLE }
        dialog(detalle).btnAfirm.performClick()
        waitUntil("the detail to close") { detalle.isFinishing }
        assertEquals("Cancelado", backend.agenda.appointments[1].get("status").asString)

        reenter(main)
        later(300)
        agenda.binding.btnVista.performClick()
        val item = listItem(agenda, "08p5g00000CIT02")
        assertEquals("Cancelado", item.findViewById<TextView>(R.id.txtStatus).text.toString())
        item.findViewById<View>(R.id.item).performClick()
        // A cancelled item in the list view starts no screen.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun modifyingBooksTheNewSlotAndCancelsTheOldOne() {
        val main = loginAs("11.111.111-1")
        val detalle = openFromList(main, agenda(main), "08p5g00000CIT01")
        detalle.binding.btnModificar.performClick()
        // Modifying closes the detail at once and opens the clinic choice from it.
        assertTrue(detalle.isFinishing)
        val nc = openClinic(follow(SeleccionarClinicaActivity::class.java, detalle))
        firstFreeSlot(nc)
        nc.binding.btnVideo.performClick()
        nc.binding.btnAgendarCita.performClick()
        dialog(nc).btnAfirm.performClick()
        waitUntil("the booking screen to close") { nc.isFinishing }
        assertEquals("Cancelado", backend.agenda.appointments.first().get("status").asString)
        assertEquals("Programado", backend.agenda.appointments.last().get("status").asString)
        // Once the new slot is booked, the old appointment is cancelled, the new one is Programado
        // and the stored modify id is cleared.
        assertEquals("", app.getMofificarCitaId())
    }

    @Test
    fun theVideoButtonOpensTheCallWithTheRoomToken() {
        val main = loginChoosing("22.222.222-2", 1)
        val agenda = agenda(main)
        // Today's appointment is in the day's list, about to start.
        agenda.binding.eventosDiariosContainer.getChildAt(0).performClick()
        val detalle = follow(CitaDetalleActivity::class.java, main)
        later(100)
        detalle.binding.btnVideoCall.performClick()
        waitUntil("the call token") { backend.agenda.videoTokens.isNotEmpty() }
        val intent = waitStarted(detalle)
        assertEquals(VideoActivity::class.java.name, intent.component!!.className)
        // videoTokens maps each issued token to its appointment, so the passed token must belong
        // to CIT03. The room carries the same id and PARAM_TYPE is 1.
        assertEquals("08p5g00000CIT03", backend.agenda.videoTokens[intent.getStringExtra("PARAM_TOKEN")])
        assertEquals("08p5g00000CIT03", intent.getStringExtra("PARAM_ROOM"))
        assertEquals(1, intent.getIntExtra("PARAM_TYPE", 0))
    }

    @Test
    fun aFailedBookingIsReportedButAFailedProfessionalListIsNot() {
        val main = loginAs("11.111.111-1")
        agenda(main).binding.btnNuevaCita.performClick()
        val nc = openClinic(follow(SeleccionarClinicaActivity::class.java, main))
        firstFreeSlot(nc)
        nc.binding.btnVideo.performClick()
        // With the backend stopped, the booking request fails and must raise the generic error
        // dialog.
        backend.stop()
        nc.binding.btnAgendarCita.performClick()
        waitUntil("the error") { dialogText().contains(app.getString(R.string.msg_generic_error)) }
        ShadowDialog.getLatestDialog().dismiss()

        nc.binding.btnClinicas.performClick()
        val again = openClinic(follow(SeleccionarClinicaActivity::class.java, nc))
        // A hidden progress dialog shows that the professional request has failed. That failure
        // must raise no dialog text and leave the list empty.
        waitUntil("the failed request") { again.progressDialog?.isShowing == false }
        assertEquals("", dialogText())
        assertTrue(again.profesionales.isEmpty())
    }

    /** Tab 3, once home has stored the next appointments the agenda shows. */
    private fun agenda(main: MainActivity): AgendaFragment {
        // Waits for home's adapter, the point at which home has loaded the appointments, before
        // switching to tab 3.
        val home = shown<HomeFragment>(main)
        waitUntil("home appointments") { home.homeTurnosAdapter != null }
        main.binding.tabBtn3.performClick()
        val agenda = shown<AgendaFragment>(main)
        later(300)
        return agenda
    }

    private fun openClinic(list: SeleccionarClinicaActivity): NuevaCitaActivity {
        later(100)
        val rv = list.binding.recyclerview
        // Picks the row by the clinic's name rather than its position in the list.
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.findViewById<TextView>(R.id.programaNombre).text == andes }
        row.findViewById<View>(R.id.itemPrograma).performClick()
        return follow(NuevaCitaActivity::class.java, list)
    }

    /** "Primer turno": fills every step with the first free slot, whose start it returns. */
    private fun firstFreeSlot(nc: NuevaCitaActivity): String {
        waitUntil("professionals") { nc.profesionales.isNotEmpty() }
        nc.binding.btnPrimerTurno.performClick()
        // primerTurno is set once the first slot is found, and horaIni then holds its start.
        waitUntil("the first slot") { nc.primerTurno != null }
        return nc.horaIni!!
    }

    /**
     * Each list row's item view carries as its tag an index into agenda.citas. Rows without such a
     * view are skipped, and the first row whose appointment has the id wins.
     */
    private fun listItem(agenda: AgendaFragment, id: String): View {
        val container = agenda.binding.eventosContainer
        return (0 until container.childCount).map { container.getChildAt(it) }
            .first { it.findViewById<View>(R.id.item)?.tag?.let { i -> agenda.citas!![i as Int].id } == id }
    }

    private fun openFromList(main: MainActivity, agenda: AgendaFragment, id: String): CitaDetalleActivity {
        agenda.binding.btnVista.performClick()
        listItem(agenda, id).findViewById<View>(R.id.item).performClick()
        val detalle = follow(CitaDetalleActivity::class.java, main)
        later(100)
        return detalle
    }

    /** Taps the day "yyyy-MM-dd" in a month pager (the agenda's or the date popup's). */
    private fun tapDay(host: Any, day: String): TextView {
        val (pager, adapter, next) = when (host) {
            is AgendaFragment -> Triple(host.binding.viewPager, host.customCalendarPagerAdapter!!, host.binding.btnSig)
            else -> (host as CalendarPopupActivity).let { Triple(it.binding.viewPager, it.customCalendarPagerAdapter!!, it.binding.btnSig) }
        }
        val (y, m, d) = day.split("-").map { it.toInt() }
        val now = Calendar.getInstance()
        // The page index is taken as the number of months from the current one, with Calendar
        // months counted from 0. From month index 10 to month 2 of next year that is 12 + 2 - 1 -
        // 10 = 3.
        val months = (y - now[Calendar.YEAR]) * 12 + m - 1 - now[Calendar.MONTH]
        // Moves forward by the next button, which may add pages, and backward by setting
        // currentItem directly. It waits after each step.
        while (pager.currentItem < months) { next.performClick(); later(100) }
        while (pager.currentItem > months) { pager.currentItem -= 1; later(100) }
        val grid = adapter.getItem(pager.currentItem).requireView().findViewById<GridView>(R.id.gridView)
        // Matches the day number without a leading zero, so "05" is looked up as "5". The first
        // cell with that text is the one taken.
        val cell = (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.dia) }.first { it.text == d.toString() }
        cell.performClick()
        return cell
    }

    /** Picks an item of the single-choice dialog on screen. */
    private fun choose(index: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, index, 0)
        later(100)
    }

    /**
     * Returns the newest CitasDialog whose view exists, or null while none is shown.
     */
    private fun dialogOrNull(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.lastOrNull { it is CitasDialog && it.view != null } as CitasDialog?

    private fun dialog(activity: FragmentActivity): CitasDialog {
        waitUntil("the appointment dialog") { dialogOrNull(activity) != null }
        return dialogOrNull(activity)!!
    }

    private fun waitStarted(from: Activity): android.content.Intent {
        var intent: android.content.Intent? = null
        // nextStartedActivity consumes the intent it returns, so the loop keeps asking until one
        // appears and then keeps it.
        waitUntil("a screen to start") { intent = shadowOf(from).nextStartedActivity; intent != null }
        return intent!!
    }

    /** Lets the fake clock run on, for the screens' delayed steps. */
    private fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}
