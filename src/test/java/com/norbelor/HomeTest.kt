/*
 * Drives the logged-in main screen end to end under Robolectric. Each test logs in through the
 * helpers of AppTest, then checks the home sections, banners and next appointments, the sub-home
 * screens, the clinic detail's actions, token renewal on reopening, the bottom tabs and the flags
 * read on resume. Screens are read through their view bindings, and the activities the app starts
 * are read from the shadow's started-activity queues, so each queue entry is consumed once. Rows
 * of lists are tapped by binding a holder by hand through the list's own adapter. Tests that
 * change the backend's seed do it before logging in, so the app loads the changed data.
 */
package com.norbelor

import android.Manifest
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.norbelor.activity.CitaDetalleActivity
import com.norbelor.activity.ClinicaDetalleActivity
import com.norbelor.activity.InitActivity
import com.norbelor.activity.MainActivity
import com.norbelor.activity.NuevaCitaActivity
import com.norbelor.activity.ProgramasMainActivity
import com.norbelor.activity.SalaEsperaActivity
import com.norbelor.activity.SplashActivity
import com.norbelor.activity.UpdatePerfilDataActivity
import com.norbelor.activity.WebviewActivity
import com.norbelor.adapter.HomeTurnosAdapter
import com.norbelor.fragment.AgendaFragment
import com.norbelor.fragment.ClinicasFragment
import com.norbelor.fragment.ExamenesFragment
import com.norbelor.fragment.HomeFragment
import com.norbelor.fragment.MaterialEducativoFragment
import com.norbelor.fragment.PerfilFragment
import com.norbelor.fragment.ProgramasFragment
import com.norbelor.fragment.RecetasFragment
import com.norbelor.fragment.SubHomeFragment
import com.norbelor.model.Clinica
import com.norbelor.model.Seccion
import com.norbelor.util.LAST_REFRESH_TOKEN
import com.norbelor.util.getToken
import com.norbelor.util.isResetAgenda
import com.norbelor.util.setRefreshAgenda
import com.norbelor.util.setRefreshHome
import com.norbelor.util.setRefreshToken
import com.norbelor.util.setResetAgenda
import com.norbelor.util.setTelefonoEmail
import com.norbelor.util.utcToCalendar2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import unnamed.OnDemandDialog
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Every test here logs in with the same RUT, which goes from login straight to the main screen
 * with no company choice.
 */
class HomeTest : AppTest() {

    /**
     * Logs in, follows the app to MainActivity, and waits until the home fragment is the one on
     * screen with its view made.
     */
    private fun home(): Pair<MainActivity, HomeFragment> {
        val main = loginAs("11.111.111-1")
        return main to shown(main)
    }

    /** The list's item at position, made and bound by its own adapter (the generated layouts leave lists unsized). */
    private fun RecyclerView.item(position: Int): RecyclerView.ViewHolder {
        // The cast lets createViewHolder and bindViewHolder take the adapter's own holder type.
        // The holder is never attached to the list, but the click listeners set while binding
        // still fire on performClick.
        @Suppress("UNCHECKED_CAST") val adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return adapter.createViewHolder(this, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
    }

    /**
     * Builds a new holder on each call, so a tap always sees the row as bound from the adapter's
     * current data.
     */
    private fun RecyclerView.tap(position: Int) = item(position).itemView.performClick()

    /**
     * Finds the row by section name in the fragment's list, so the position follows whatever order
     * the backend's data gives.
     */
    private fun HomeFragment.tap(name: String) = binding.recyclerviewProgramas.tap(secciones.indexOfFirst { it.name == name })

    private fun SubHomeFragment.names(list: List<Seccion>) = list.map { it.name }

    /** The clinic's detail, opened from its home section. */
    private fun clinicDetail(): ClinicaDetalleActivity {
        // The detail is started from the activity, so it is followed on the activity's own queue
        // and not the application's.
        val (main, home) = home()
        home.tap("Centro Médico Andes")
        return follow(ClinicaDetalleActivity::class.java, main)
    }

    /**
     * A minimal package record, enough for the shadow package manager to report that package as
     * installed.
     */
    private fun whatsApp(name: String) = PackageInfo().apply {
        packageName = name
        applicationInfo = ApplicationInfo().apply { packageName = name }
    }

    /** A stored session whose last token refresh is `agoMs` old, reopened from the launcher. */
    private fun reopenWithRefreshAged(agoMs: Long): MainActivity {
        // Writes the last-refresh time into the app's preferences file, so the splash screen sees
        // a session of that age. commit writes before the launch below reads it. For example,
        // 85_100_000 ms sets the last refresh about 23.6 hours ago.
        app.getSharedPreferences("PREFERENCIAS", 0).edit().putLong(LAST_REFRESH_TOKEN, System.currentTimeMillis() - agoMs).commit()
        launch(SplashActivity::class.java)
        // A stored session makes the splash screen go to MainActivity, which is followed and
        // brought up.
        return follow(MainActivity::class.java)
    }

    @Test
    fun homeShowsTheBrandSectionsBannersAndNextAppointments() {
        val (main, home) = home()
        // The appointments arrive after the backend answers, so the test waits for both before
        // reading the screen.
        waitUntil("appointments") { home.binding.recyclerviewTurnos.adapter?.itemCount == 2 }
        assertEquals(listOf("Mi salud", "Centro Médico Andes", "Corazón Sano", "Noticias de salud", "Bienestar", "Familia", "Beneficios", "Vida sana"),
            home.secciones.map { it.name })
        assertEquals(8, home.binding.recyclerviewProgramas.adapter!!.itemCount)
        assertEquals(2, home.banners.size)
        assertEquals("Nuestros servicios", home.binding.labelClinicas.text.toString())
        assertEquals("Inicio", main.binding.tabBtn1Text.text.toString())
        // The RUT goes to the backend with dots and dash removed: "11.111.111-1" becomes
        // "111111111".
        assertEquals("111111111", backend.requests("get_next_appointments").single().param("rut"))
        // The slider keeps its pages in a RecyclerView as its first child. Banner 1 starts
        // nothing, and banner 0 opens its link as an ACTION_VIEW intent.
        val banners = home.binding.imageSliderBanners.getChildAt(0) as RecyclerView
        banners.item(1).itemView.findViewById<View>(R.id.imageSlide).performClick()
        assertNull(shadowOf(main).peekNextStartedActivity())
        banners.item(0).itemView.findViewById<View>(R.id.imageSlide).performClick()
        val tab = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://www.minsal.cl/vacunacion", tab.action to tab.dataString)

        val turnos = home.binding.recyclerviewTurnos
        val first = turnos.item(0) as HomeTurnosAdapter.ViewHolder
        // The expected date and time are built from the seeded start with the same converter the
        // app uses, so the check holds in any time zone. The date has Spanish month names and the
        // time uses the default locale.
        val start = backend.agenda.appointments.first().get("sched_start_time").asString
        assertEquals(listOf("A confirmar", "Centro Médico Andes", SimpleDateFormat("d 'de' MMMM 'de' yyyy", Locale("es")).format(utcToCalendar2(start)!!.time),
            SimpleDateFormat("HH:mm", Locale.getDefault()).format(utcToCalendar2(start)!!.time)),
            listOf(first.status, first.nombre, first.fecha, first.hora).map { it.text.toString() })
        turnos.tap(0)
        val cita = assertStarted(CitaDetalleActivity::class.java, main)
        // The appointment detail gets the appointment as a string that holds its id, and FROM is 1
        // when it is opened from home.
        assertTrue(cita.getStringExtra("PARAM")!!.contains("08p5g00000CIT01"))
        assertEquals(1, cita.getIntExtra("FROM", 0))
    }

    @Test
    fun brandColoursStayOnTheViewsTheyStyle() {
        home()
        // Views inflated later with the shared button background start from its own colour.
        val fresh = ContextCompat.getDrawable(app, R.drawable.background_button) as GradientDrawable
        assertEquals(app.getColor(R.color.celeste2), fresh.color!!.defaultColor)
    }

    @Test
    fun eachSectionTypeOpensItsScreen() {
        val (main, home) = home()
        home.tap("Corazón Sano")
        // A program section starts ProgramasMainActivity with the section's name and the flow name
        // as extras.
        val programa = assertStarted(ProgramasMainActivity::class.java, main)
        assertEquals("Corazón Sano", programa.getStringExtra("PARAM_NOMBRE"))
        assertEquals("Inscripcion_Corazon_Sano", programa.getStringExtra("PARAM_NAME_DISPARA_FLOW"))

        home.tap("Noticias de salud")
        // The web view loads its page once it is created, so the activity is followed and brought
        // up before its last loaded URL is read.
        val web = follow(WebviewActivity::class.java, main)
        assertEquals("https://www.minsal.cl/noticias", shadowOf(web.binding.webview).lastLoadedUrl)

        home.tap("Centro Médico Andes")
        // A clinic section passes the whole section as JSON in PARAM, which Gson reads back here.
        val clinica = Gson().fromJson(assertStarted(ClinicaDetalleActivity::class.java, main).getStringExtra("PARAM"), Seccion::class.java)
        assertEquals("0VS5g00000CLI01", clinica.id)
        assertEquals("+56224445566", clinica.phone_number)

        // A sub-home section swaps the fragment inside the same activity instead of starting a new
        // one.
        home.tap("Mi salud")
        val sub = shown<SubHomeFragment>(main)
        assertEquals(View.VISIBLE, sub.binding.subHome1.visibility)
        assertEquals(listOf("Centro Dental Norte", "Control de Diabetes", "Garantías GES", "Vacunas"), sub.names(sub.secciones1))
    }

    @Test
    fun subHomesShowTheirLayoutsStackAndOpenTheirSections() {
        val (main, home) = home()
        home.tap("Mi salud")
        var sub = shown<SubHomeFragment>(main)
        assertEquals("Mi salud", sub.binding.seccionName.text.toString())
        assertEquals("Servicios", sub.binding.label11.text.toString())
        sub.binding.recyclerview11.tap(0)
        val dental = follow(ClinicaDetalleActivity::class.java, main)
        assertEquals("0VS5g00000CLI02", dental.seccion!!.id)
        // For this seeded clinic only the booking and call buttons show. The WhatsApp and
        // video-call buttons stay hidden.
        assertEquals(listOf(true, true, false, false), listOf(dental.binding.btnCita, dental.binding.btnLlamar,
            dental.binding.btnWhatsApp, dental.binding.btnVideoLlamada).map { it.isShown })
        sub.binding.recyclerview11.tap(1)
        assertEquals("Inscripcion_Diabetes", assertStarted(ProgramasMainActivity::class.java, main).getStringExtra("PARAM_NAME_DISPARA_FLOW"))

        // Row 3 is itself a sub-home. It is pushed onto main.subHomes, and each back press pops
        // one entry until the home comes back.
        sub.binding.recyclerview11.tap(3)
        sub = shown(main)
        assertEquals(listOf("Mi salud", "Vacunas"), main.subHomes.map { it.name })
        assertEquals(listOf("Calendario de vacunas"), sub.names(sub.secciones1))
        sub.binding.btnBack.performClick()
        sub = shown(main)
        assertEquals("Mi salud", main.subHomes.single().name)
        sub.binding.btnBack.performClick()
        shown<HomeFragment>(main).tap("Bienestar")

        sub = shown(main)
        assertEquals(View.VISIBLE, sub.binding.subHome2.visibility)
        assertEquals(listOf("Pausa Activa", "Alimentación Saludable"), sub.names(sub.secciones1))
        assertEquals(listOf("Charlas de salud mental"), sub.names(sub.secciones2))
        assertEquals("Charlas" to "80 puntos", sub.binding.label22.text.toString() to sub.binding.puntos.text.toString())
        // The system back press leaves a sub-home just as its own back button does.
        main.onBackPressed()
        shown<HomeFragment>(main).tap("Familia")

        sub = shown(main)
        assertEquals(View.VISIBLE, sub.binding.subHome3.visibility)
        assertEquals(listOf(listOf("Pediatría Andes"), listOf("Chile Crece Contigo"), listOf("Programa Adulto Mayor")),
            listOf(sub.names(sub.secciones1), sub.names(sub.secciones2), sub.names(sub.secciones3)))
        assertEquals(2, sub.banners2.size)
        assertEquals("Adultos mayores", sub.binding.label33.text.toString())
        main.onBackPressed()
        shown<HomeFragment>(main).tap("Beneficios")

        sub = shown(main)
        assertEquals("Convenios vigentes", sub.binding.label11.text.toString())
        sub.binding.recyclerview11.tap(0)
        // A benefits row starts WebviewActivity with the page URL as PARAM.
        assertEquals("https://www.norbelor.example/beneficios/farmacias", assertStarted(WebviewActivity::class.java, main).getStringExtra("PARAM"))
    }

    @Test
    fun verTodosOpensTheClinicsGrid() {
        val (main, home) = home()
        home.binding.btnVerTodos.performClick()
        val grid = shown<ClinicasFragment>(main)
        assertEquals(home.secciones.map { it.name }, grid.secciones.map { it.name })
        // The grid lists the same sections as the home, so position 1 is the clinic that comes
        // second there.
        grid.binding.recyclerview.tap(1)
        assertEquals("Centro Médico Andes", Gson().fromJson(assertStarted(ClinicaDetalleActivity::class.java, main).getStringExtra("PARAM"), Seccion::class.java).name)
        grid.binding.btnBack.performClick()
        shown<HomeFragment>(main)
    }

    @Test
    fun clinicDetailCallsWritesBooksAndOpensTheWaitingRoom() {
        val detail = clinicDetail()
        assertEquals("Centro Médico Andes", detail.binding.nombre.text.toString())
        assertTrue(listOf(detail.binding.btnLlamar, detail.binding.btnWhatsApp, detail.binding.btnVideoLlamada, detail.binding.btnCita).all { it.isShown })

        detail.binding.btnLlamar.performClick()
        // Calling first asks for CALL_PHONE. The test grants it on the shadow app and passes the
        // result to the activity with the request code the activity checks, and only then is
        // ACTION_CALL started with the clinic's number.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(detail).lastRequestedPermission.requestedPermissions.single())
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        detail.onRequestPermissionsResult(1000, arrayOf(Manifest.permission.CALL_PHONE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val call = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_CALL to "tel:+56224445566", call.action to call.data.toString())

        detail.binding.btnWhatsApp.performClick()
        // With no WhatsApp package installed the button shows a toast and starts nothing. Once
        // com.whatsapp is installed, the intent goes to that package with a wa.me link that has
        // the number without its plus sign.
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast())
        shadowOf(app.packageManager).installPackage(whatsApp("com.whatsapp"))
        detail.binding.btnWhatsApp.performClick()
        val wa = shadowOf(detail).nextStartedActivity
        assertEquals("https://wa.me/56911223344" to "com.whatsapp", wa.data.toString() to wa.`package`)

        detail.binding.btnVideoLlamada.performClick()
        // With the on-demand messages switched on, the choice dialog comes first.
        (detail.supportFragmentManager.findFragmentByTag("dialog") as? OnDemandDialog)?.btnVideocall?.performClick()
        // The waiting room is started for a result, and its image URL is passed as PARAM.
        val sala = shadowOf(detail).nextStartedActivityForResult
        assertEquals(SalaEsperaActivity::class.java.name, sala.intent.component!!.className)
        assertEquals("${backend.url}/img/sala-espera-andes.png", sala.intent.getStringExtra("PARAM"))

        detail.binding.btnCita.performClick()
        val clinica = Gson().fromJson(assertStarted(NuevaCitaActivity::class.java, detail).getStringExtra("PARAM"), Clinica::class.java)
        assertEquals(listOf("0VS5g00000CLI01", "Centro Médico Andes", "${backend.url}/img/clinica-andes.png"),
            listOf(clinica.id, clinica.name, clinica.brand_icon))
        // Starting a booking also finishes the detail.
        assertTrue(detail.isFinishing)
    }

    @Test
    fun theWaitingRoomsAnswerBooksOrOpensWhatsApp() {
        val detail = clinicDetail()
        // Only the business package is installed here, and result code 3 must open that one.
        shadowOf(app.packageManager).installPackage(whatsApp("com.whatsapp.w4b"))
        // Opens the waiting room, takes its for-result intent, then also pops the same start from
        // the plain queue. That way each later check sees only what the answer itself started.
        fun answer(code: Int, param: Int?) {
            detail.abrirVideollamada()
            val sala = shadowOf(detail).nextStartedActivityForResult.intent
            assertEquals(SalaEsperaActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
            shadowOf(detail).receiveResult(sala, code, param?.let { Intent().putExtra("PARAM", it) })
        }
        // Results map to actions: OK with 3 opens WhatsApp, a cancel or OK with 2 starts nothing,
        // and OK with 1 starts a booking.
        answer(Activity.RESULT_OK, 3)
        assertEquals("com.whatsapp.w4b", shadowOf(detail).nextStartedActivity.`package`)
        answer(Activity.RESULT_CANCELED, null)
        answer(Activity.RESULT_OK, 2)
        assertNull(shadowOf(detail).nextStartedActivity)
        answer(Activity.RESULT_OK, 1)
        assertStarted(NuevaCitaActivity::class.java, detail)
    }

    @Test
    fun aRefusedTokenRefreshReturnsToLogin() {
        loginAs("11.111.111-1")
        // The backend turns down this refresh token. The reopened app must send it, clear the
        // access token and go back to InitActivity with PARAM1 set.
        app.setRefreshToken("ref-caducado")
        reopenWithRefreshAged(85_100_000L)
        val init = follow(InitActivity::class.java)
        assertTrue(init.intent.getBooleanExtra("PARAM1", false))
        assertEquals("", app.getToken())
        assertEquals("ref-caducado", backend.requests("refresh_token").first().body.get("refresh_token").asString)
    }

    @Test
    fun aDueTokenIsRenewedAndADayOldSessionEnds() {
        loginAs("11.111.111-1")
        val old = app.getToken()
        // At about 23.6 hours the app stays on the main screen and renews the token in the
        // background. The new token is told apart by its "acc-" prefix.
        val main = reopenWithRefreshAged(85_100_000L)
        waitUntil("the new token") { app.getToken() != old }
        assertTrue(app.getToken().startsWith("acc-"))
        assertFalse(main.isFinishing)

        // At 25 hours the session ends with no further refresh call, so the backend still counts a
        // single refresh.
        reopenWithRefreshAged(25 * 3600_000L)
        assertTrue(follow(InitActivity::class.java).intent.getBooleanExtra("PARAM1", false))
        assertEquals(1, backend.requests("refresh_token").size)
    }

    @Test
    fun tabsAndTheMoreMenuSwitchScreens() {
        val (main, _) = home()
        main.binding.tabBtn2.performClick()
        shown<ProgramasFragment>(main)
        main.binding.tabBtn3.performClick()
        shown<AgendaFragment>(main)
        main.binding.tabBtn4.performClick()
        shown<PerfilFragment>(main)
        main.binding.tabBtn5.performClick()
        waitUntil("the menu") { main.binding.menuMas.isShown }
        // Tab 5 toggles the more menu. Choosing an item from the menu also closes it.
        main.binding.tabBtn5.performClick()
        assertFalse(main.binding.menuMas.isShown)
        main.binding.tabBtn5.performClick()
        waitUntil("the menu") { main.binding.menuMas.isShown }
        main.binding.menuBtnExamenes.performClick()
        shown<ExamenesFragment>(main)
        assertFalse(main.binding.menuMas.isShown)
        main.binding.tabBtn5.performClick()
        main.binding.menuBtnRecetas.performClick()
        shown<RecetasFragment>(main)
        main.binding.tabBtn5.performClick()
        main.binding.menuBtnMaterial.performClick()
        shown<MaterialEducativoFragment>(main)
        main.binding.tabBtn1.performClick()
        shown<HomeFragment>(main)
        // Back on the home tab finishes the activity instead of going to an earlier tab.
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun aSessionWithoutEmailOrPhoneCompletesItsDataFirst() {
        loginAs("11.111.111-1")
        // An empty email makes the main screen first ask UpdatePerfilDataActivity for a result,
        // with PARAM1 set to 2. OK goes on to the home, and a cancel finishes the activity.
        app.setTelefonoEmail("+56911112222", "")
        launch(SplashActivity::class.java)
        val main = follow(MainActivity::class.java)
        val update = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(UpdatePerfilDataActivity::class.java.name, update.component!!.className)
        assertEquals(2, update.getIntExtra("PARAM1", 0))
        shadowOf(main).receiveResult(update, Activity.RESULT_OK, null)
        shown<HomeFragment>(main)

        val other = launch(MainActivity::class.java)
        shadowOf(other).receiveResult(shadowOf(other).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertTrue(other.isFinishing)
    }

    @Test
    fun resumeFlagsReloadHomeOnceAndReopenTheAgenda() {
        loginAs("11.111.111-1")
        // The controller is built here rather than through launch, so this test drives pause and
        // resume itself. For the same reason it destroys the activity by hand at the end, since
        // AppTest's cleanup only knows controllers made by launch.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val home = shown<HomeFragment>(main)
        main.setRefreshHome(true)
        controller.pause().resume()
        // Reloading the home on resume replaces its sections rather than adding to them, so there
        // are still 8.
        assertEquals(8, home.secciones.size)

        // The reset flag switches to the agenda on resume and is then cleared.
        main.setResetAgenda(true)
        controller.pause().resume()
        shown<AgendaFragment>(main)
        assertFalse(main.isResetAgenda())

        // The refresh flag restarts MainActivity and finishes this one. The reset flag is left
        // set, so the new instance opens the agenda.
        main.setRefreshAgenda(true)
        controller.pause().resume()
        assertStarted(MainActivity::class.java, main)
        assertTrue(main.isFinishing && main.isResetAgenda())
        controller.pause().stop().destroy()
    }

    @Test
    fun aSubHomeWithoutItsStyleRecordEndsTheSession() {
        // The seed is changed before logging in, so the brand records the app loads lack the
        // Beneficios style record.
        val records = backend.seed.getAsJsonObject("brands").getAsJsonArray("EMP1")
        records.remove(records.indexOfFirst { it.asJsonObject.get("Name").asString == "SubHomeBeneficios" })
        val (main, home) = home()
        // Opening that sub-home without its style record sends the app back to InitActivity and
        // clears the token.
        home.tap("Beneficios")
        follow(InitActivity::class.java, main)
        assertTrue(main.isFinishing)
        assertEquals("", app.getToken())
    }
}
