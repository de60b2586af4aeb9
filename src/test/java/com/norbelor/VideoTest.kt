package com.norbelor

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.RingtoneManager
import android.os.Looper
import android.view.View
import com.google.gson.Gson
import com.norbelor.activity.ClinicaDetalleActivity
import com.norbelor.activity.NuevaCitaActivity
import com.norbelor.activity.SalaEsperaActivity
import com.norbelor.activity.VideoActivity
import com.norbelor.model.Seccion
import com.norbelor.util.getVideocallOndemandTaskId
import com.norbelor.util.setVideocallOndemandTaskId
import com.norbelor.util.setVideocallWaitMillis
import com.twilio.video.Room
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import unnamed.CitasDialog
import unnamed.ExitOnDemandDialog
import unnamed.OnDemandCountdownDialog
import unnamed.OnDemandDialog
import java.time.Duration

class VideoTest : AppTest() {

    /** Logged in as a patient of EMP1, on a clinic's detail that offers video consultations. */
    private fun clinicDetail(): ClinicaDetalleActivity {
        loginAs("11.111.111-1")
        val seccion = Seccion(id = "a0X5g00000CLI01", type = "C", name = "Centro Médico Andes",
            image = "${backend.url}/img/andes.png", videollamadaHabilitada = "Si",
            backSalaEspera = "${backend.url}/img/sala.png")
        // The section is handed over as Gson JSON in the PARAM extra.
        return launch(ClinicaDetalleActivity::class.java,
            Intent(app, ClinicaDetalleActivity::class.java).putExtra("PARAM", Gson().toJson(seccion)))
    }

    /** The waiting room, entered from the clinic detail through its choice dialog. */
    private fun waitingRoom(cda: ClinicaDetalleActivity = clinicDetail()): SalaEsperaActivity {
        cda.binding.btnVideoLlamada.performClick()
        // single() fails the test if the click showed no choice dialog or more than one.
        val choice = cda.supportFragmentManager.fragments.filterIsInstance<OnDemandDialog>().single()
        choice.btnVideocall.performClick()
        val sala = follow(SalaEsperaActivity::class.java, cda)
        // The room first shows "2". Each nextPoll in the tests then steps it on, to "1" and then
        // to the call.
        waitUntil("the queue position") { sala.binding.position.text.toString() == "2" }
        return sala
    }

    /**
     * Runs the main-looper work due within the next fifteen seconds, so the room's delayed queue
     * checks fire without real waiting.
     */
    private fun nextPoll() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))

    /**
     * D is reified so that "is D" can be checked and its name used in the wait message. single()
     * fails if two such dialogs are up.
     */
    private inline fun <reified D> dialog(activity: SalaEsperaActivity): D {
        waitUntil(D::class.java.simpleName) { activity.supportFragmentManager.fragments.any { it is D } }
        return activity.supportFragmentManager.fragments.filterIsInstance<D>().single()
    }

    @Test
    fun theWaitingRoomFollowsTheQueueAndOpensTheCallWithTheProfessional() {
        // Camera and microphone are granted beforehand, since the call opens at the end of this
        // test.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // The device's notification sound, played when the professional is in the room.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)),
            ShadowMediaPlayer.MediaInfo(500, 0))
        val sala = waitingRoom()
        // Entering the room must have created exactly one on-demand task.
        val task = backend.onDemand.tasks.values.single()
        // While waiting, the app remembers the task's sid.
        assertEquals(task.sid, app.getVideocallOndemandTaskId())
        nextPoll()
        waitUntil("one ahead") { sala.binding.position.text.toString() == "1" }
        nextPoll()
        // Once the professional is in, the room finishes itself and starts the call screen.
        waitUntil("the call") { sala.isFinishing }
        assertEquals(View.VISIBLE, sala.binding.label3.visibility)
        val call = assertStarted(VideoActivity::class.java, sala)
        assertEquals(task.token, call.getStringExtra("PARAM_TOKEN"))
        assertEquals(task.sid, call.getStringExtra("PARAM_ROOM"))
        // The type extra is 2 here, while the call-screen test below launches with 1.
        assertEquals(2, call.getIntExtra("PARAM_TYPE", 0))
        assertEquals("Ana Rojas", backend.requests("twilio/on_demand_new").single().body.get("username").asString)
        assertEquals("", app.getVideocallOndemandTaskId())
        // The shadow only recorded the started intent, so the call screen is launched with it
        // here.
        val video = launch(VideoActivity::class.java, call)
        waitUntil("the room") { video.content.videoStatusTextview.text == app.getString(R.string.video_conectado) }
    }

    @Test
    fun leavingThroughTheExitDialogClosesTheTask() {
        val sala = waitingRoom()
        sala.binding.btnAbandonarSala.performClick()
        val exit = dialog<ExitOnDemandDialog>(sala)
        exit.edMotivo.setText("Me llamaron del trabajo")
        exit.check.isChecked = true
        exit.btnAfirm.performClick()
        waitUntil("the room to close") { sala.isFinishing }
        val task = backend.onDemand.tasks.values.single()
        // "Recuperar Cerrado" marks a task closed through the exit dialog, unlike "Cerrado" when
        // the popup sends the patient to book.
        assertEquals("Recuperar Cerrado", task.estado)
        assertEquals("Me llamaron del trabajo", task.motivo)
        assertEquals("", app.getVideocallOndemandTaskId())
        // Only RESULT_OK sends the clinic detail on to booking, as the last test shows.
        assertNotEquals(Activity.RESULT_OK, shadowOf(sala).resultCode)
    }

    @Test
    fun theCallScreenConnectsMutesSwitchesAndHangsUp() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val video = launch(VideoActivity::class.java, Intent(app, VideoActivity::class.java)
            .putExtra("PARAM_TOKEN", "tw-token").putExtra("PARAM_ROOM", "08p5g00000CIT01").putExtra("PARAM_TYPE", 1))
        waitUntil("the room") { video.content.videoStatusTextview.text == app.getString(R.string.video_conectado) }
        assertTrue(video.binding.labelWait.isShown)
        video.binding.muteActionFab.performClick()
        video.binding.localVideoActionFab.performClick()
        video.binding.switchCameraActionFab.performClick()
        // Each fab turns its track off and swaps its icon to the matching off drawable.
        assertFalse(video.localAudioTrack!!.isEnabled)
        assertFalse(video.localVideoTrack!!.isEnabled)
        assertEquals(R.drawable.video_mute_off, shadowOf(video.binding.muteActionFab.drawable).createdFromResId)
        assertEquals(R.drawable.video_local_video_off, shadowOf(video.binding.localVideoActionFab.drawable).createdFromResId)
        assertEquals("0", video.capturer!!.cameraId)
        // The first click hangs up: the status reads disconnected and the icon turns to join. The
        // second click connects again.
        video.binding.connectActionFab.performClick()
        assertEquals(app.getString(R.string.video_desconectado), video.content.videoStatusTextview.text)
        assertEquals(R.drawable.video_join, shadowOf(video.binding.connectActionFab.drawable).createdFromResId)
        video.binding.connectActionFab.performClick()
        waitUntil("the room again") { video.content.videoStatusTextview.text == app.getString(R.string.video_conectado) }
        assertEquals(R.drawable.video_connect, shadowOf(video.binding.connectActionFab.drawable).createdFromResId)
        video.onBackPressed()
        assertEquals(Room.State.DISCONNECTED, video.room!!.state)
        assertTrue(video.isFinishing)
    }

    @Test
    fun aLostTurnOffersToQueueAgain() {
        loginAs("11.111.111-1")
        app.setVideocallOndemandTaskId("WT-de-ayer")
        // An empty PARAM: no clinic section is passed to the room.
        val sala = launch(SalaEsperaActivity::class.java, Intent(app, SalaEsperaActivity::class.java).putExtra("PARAM", ""))
        val lost = dialog<CitasDialog>(sala)
        assertEquals(app.getString(R.string.dialogCitas10), lost.titulo.text.toString())
        // No position is shown while the turn is lost.
        assertEquals("-", sala.binding.position.text.toString())
        lost.btnAfirm.performClick()
        waitUntil("a new place") { sala.binding.position.text.toString() == "2" }
        assertEquals(backend.onDemand.tasks.keys.single(), app.getVideocallOndemandTaskId())
    }

    @Test
    fun theFiveMinutePopupCanSendThePatientToBook() {
        val cda = clinicDetail()
        val sala = waitingRoom(cda)
        // Backdates the start of the wait by six minutes, past the five-minute mark, so the next
        // poll raises the popup.
        app.setVideocallWaitMillis(System.currentTimeMillis() - 6 * 60000)
        nextPoll()
        val popup = dialog<OnDemandCountdownDialog>(sala)
        assertTrue(popup.texto.text.toString().startsWith("Llevas 5 minutos"))
        popup.btnAgendar.performClick()
        waitUntil("the room to close") { sala.isFinishing }
        // "Cerrado" here, not the exit dialog's "Recuperar Cerrado".
        assertEquals("Cerrado", backend.onDemand.tasks.values.single().estado)
        assertEquals(Activity.RESULT_OK, shadowOf(sala).resultCode)
        // Robolectric does not deliver the result on its own, so the room's result is handed to
        // the clinic detail here, which then starts booking.
        shadowOf(cda).receiveResult(shadowOf(cda).nextStartedActivityForResult.intent, shadowOf(sala).resultCode,
            shadowOf(sala).resultIntent)
        assertStarted(NuevaCitaActivity::class.java, cda)
    }
}
