/*
 * Walks the health programmes flow: from the programmes tab or the home lists into
 * ProgramasMainActivity, then through stages and tasks. Tests fill each item type, send the
 * answers and check what the fake backend stored. The helpers chain: tareas opens programme row 0
 * and stage row 1 and waits for three tasks, and tarea opens the first of those tasks. row scrolls
 * a RecyclerView and waits until the holder is bound. allowCamera must run after the click that
 * asks for the camera. PickedFiles serves the content URI of a file picked in the grouped form.
 */
package com.norbelor

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.activity.MainActivity
import com.norbelor.activity.ProgramasMainActivity
import com.norbelor.activity.WebviewActivity
import com.norbelor.fragment.ActividadItemsFragment
import com.norbelor.fragment.EtapasFragment
import com.norbelor.fragment.HomeFragment
import com.norbelor.fragment.ProgramasFragment
import com.norbelor.fragment.TareaFragment
import com.norbelor.fragment.TareasListaFragment
import com.norbelor.model.ItemActividad
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import unnamed.UploadDialog

class ProgramsTest : AppTest() {

    /** Files a patient picks from another app: content://<authority>/<name>. */
    class PickedFiles : ContentProvider() {
        override fun onCreate() = true
        /**
         * Answers any query with one row holding only DISPLAY_NAME, taken from the URI's last
         * segment, for example "registro.png".
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(uri.lastPathSegment)) }
        /**
         * Every URI reports image/png.
         */
        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private fun row(list: RecyclerView, position: Int): View {
        // Scrolling first makes the list bind the row; findViewHolderForAdapterPosition returns
        // null for rows that are not laid out.
        list.scrollToPosition(position)
        waitUntil("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Programmes tab → "Corazón sano" → its stage 1 → the task list. */
    private fun tareas(main: MainActivity = loginAs("11.111.111-1")): Pair<ProgramasMainActivity, TareasListaFragment> {
        // tabBtn2 is the programmes tab.
        main.binding.tabBtn2.performClick()
        val list = shown<ProgramasFragment>(main)
        waitUntil("programmes") { list.programas.size == 2 }
        row(list.binding.recyclerview, 0).performClick()
        val prog = follow(ProgramasMainActivity::class.java, main)
        val etapas = shown<EtapasFragment>(prog)
        waitUntil("stages") { etapas.etapas.size == 3 }
        // Row 1 is the second stage; the first stage, row 0, only shows the completed-stage
        // message.
        row(etapas.binding.recyclerview, 1).performClick()
        val tareas = shown<TareasListaFragment>(prog)
        waitUntil("tasks") { tareas.tareas.size == 3 }
        return prog to tareas
    }

    private fun tarea(): Pair<ProgramasMainActivity, TareaFragment> {
        val (prog, tareas) = tareas()
        row(tareas.binding.recyclerview, 0).performClick()
        return prog to shown<TareaFragment>(prog)
    }

    /**
     * Each element view carries a TagObject whose tipo names its item type; first throws when no
     * view has that type.
     */
    private fun TareaFragment.view(tipo: String) = elementosView.first { (it.tag as TareaFragment.TagObject).tipo == tipo }
    /**
     * as? skips views whose tag is not a TagObject.
     */
    private fun ActividadItemsFragment.view(tipo: String) = elementosView.first { (it.tag as? ActividadItemsFragment.TagObject)?.tipo == tipo }

    private fun choose(vararg positions: Int) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // ListView.performItemClick needs the row view, so the adapter builds one for each
        // position; several positions tick several options of a multiple-choice list.
        positions.forEach { dialog.listView.performItemClick(dialog.listView.adapter.getView(it, null, dialog.listView), it, it.toLong()) }
        // A single-choice list can close on the click, so the positive button is pressed only
        // while the dialog still shows.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.takeIf { dialog.isShowing }?.performClick()
    }

    private fun press(button: Int) = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()

    /** With a camera app on the phone, the patient allows the camera when the app asks for it. */
    private fun allowCamera(prog: ProgramasMainActivity) {
        // Registers an activity for ACTION_IMAGE_CAPTURE so the capture intent has an app to
        // resolve to.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        // The permission is asked after the click, not during it, hence the wait.
        waitUntil("the permission request") { shadowOf(prog).lastRequestedPermission != null }
        val asked = shadowOf(prog).lastRequestedPermission
        // Only CAMERA is requested.
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        // The request itself is started as an activity; it is taken off so the camera comes next.
        shadowOf(prog).nextStartedActivityForResult
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The grant is delivered by calling the callback directly with the recorded request code.
        prog.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
    }

    /**
     * Answers are keyed by item id on the first enrolment; "I02" looks up "a1TC0001I02".
     */
    private fun answers(item: String) = backend.programs.enrolments[0].respuestas["a1TC0001$item"]

    @Test
    fun aTaskAnsweredInEveryTypeRaisesItsCompletion() {
        val (prog, tareas) = tareas()
        assertEquals("Registra cada día cómo te sientes y tus controles.", tareas.binding.descripcion.text.toString())
        // Before answering, the stage stands at 35% and the first task at 6%.
        assertEquals("35%", tareas.binding.porcentaje.text.toString())
        assertEquals(35, tareas.binding.progressBar.progress)
        assertEquals("6%", row(tareas.binding.recyclerview, 0).findViewById<TextView>(R.id.avanceTarea).text.toString())
        row(tareas.binding.recyclerview, 0).performClick()
        val tarea = shown<TareaFragment>(prog)
        (tarea.view("Texto") as EditText).setText("Con energía")
        (tarea.view("Número") as EditText).setText("121")
        tarea.view("Checkbox").performClick()
        // choose(1) picks the second option of the single list.
        tarea.view("Picklist").performClick(); choose(1)
        // choose(0, 2) ticks the first and third options, which are sent joined by " ; ".
        tarea.view("Picklist Múltiple").performClick(); choose(0, 2)
        tarea.view("Archivo").performClick()
        tarea.binding.elementosContainer.findViewById<View>(R.id.btnFile).performClick()
        // The file item opens its document in a WebView through the Google Docs viewer, with the
        // document URL encoded.
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + Uri.encode("${backend.url}/docs/guia-alimentacion.pdf"),
            assertStarted(WebviewActivity::class.java, prog).getStringExtra("PARAM"))
        // The camera opens once the patient allows it, writes the photo where the app asked, and
        // the file goes to send_file_to_s3.
        tarea.view("Camara").performClick(); press(DialogInterface.BUTTON_POSITIVE)
        allowCamera(prog)
        // currentPhotoPath is set when the capture starts; the test writes the photo there itself.
        waitUntil("the camera") { tarea.currentPhotoPath != null }
        val shot = shadowOf(prog).nextStartedActivityForResult
        File(tarea.currentPhotoPath!!).writeText("foto")
        // RESULT_OK with no data: the app takes the photo from currentPhotoPath.
        shadowOf(prog).receiveResult(shot.intent, Activity.RESULT_OK, null)
        // extra is filled once the upload finishes; answer I07 later shows it as a /files/ URL.
        waitUntil("the upload") { (tarea.view("Camara").tag as TareaFragment.TagObject).extra != null }

        tarea.binding.btnEnviarDatos.performClick()
        // Seven items give seven post_task requests, and the upload dialog counts them as 7/7.
        waitUntil("the answers") { backend.requests("post_task").size == 7 && texts(dialog<UploadDialog>(prog).requireView()).contains("Actividades enviadas! (7/7)") }
        assertEquals(listOf("Con energía"), answers("I01"))
        // I02 keeps the earlier answer 128 ahead of the new 121.
        assertEquals(listOf("128", "121"), answers("I02"))
        assertEquals(listOf("true"), answers("I03"))
        assertEquals(listOf("Regular"), answers("I04"))
        // Multiple choice is stored as one string joined by " ; ".
        assertEquals(listOf("Mareo ; Cansancio"), answers("I05"))
        assertEquals(listOf("true"), answers("I06"))
        assertTrue(answers("I07")!![0].startsWith(backend.url + "/files/"))

        dialog<UploadDialog>(prog).btnCerrar!!.performClick()
        val again = shown<TareasListaFragment>(prog)
        // The first task's completion rises from 6% to 53% after the send.
        assertEquals("53%", (row(again.binding.recyclerview, 0).findViewById<TextView>(R.id.avanceTarea)).text.toString())
    }

    @Test
    fun theGroupedFormSendsItsItemsAndOpensTheChainedActivity() {
        val (prog, tarea) = tarea()
        // An item of a type the form does not show leaves the answers on their own items.
        prog.listActividades.first { it.itemsActividad.size > 1 }.itemsActividad.add(0, ItemActividad().apply { tipo_de_Datos__c = "Fecha" })
        tarea.view("Link").performClick()
        val form = shown<ActividadItemsFragment>(prog)
        // The three groups hold 4, 3 and 1 items.
        assertEquals(listOf(4, 3, 1), form.agrupadores.map { it.findViewById<LinearLayout>(R.id.itemAgrupador).childCount })
        form.view("Camara").performClick(); press(DialogInterface.BUTTON_POSITIVE)
        allowCamera(prog)
        val shot = shadowOf(prog).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.action)
        // The cancelled shot leaves the item without a photo; the second try below uses the file
        // picker.
        shadowOf(prog).receiveResult(shot.intent, Activity.RESULT_CANCELED, null)
        (form.view("Número") as EditText).setText("6")
        form.view("Checkbox").performClick()
        form.view("Picklist").performClick(); choose(0)
        (form.view("Texto") as EditText).setText("Duermo mal")
        form.view("Archivo").performClick()
        form.view("Picklist Múltiple").performClick(); choose(0, 3)
        val picked = Uri.parse("content://com.norbelor.test.files/registro.png")
        // The provider is registered under the URI's authority, so the app's query for the display
        // name reaches PickedFiles.
        Robolectric.setupContentProvider(PickedFiles::class.java, "com.norbelor.test.files")
        // Supplies the bytes the app reads when it uploads the picked file.
        shadowOf(app.contentResolver).registerInputStream(picked, "registro".byteInputStream())
        // The negative button chooses a file instead of the camera.
        form.view("Camara").performClick(); press(DialogInterface.BUTTON_NEGATIVE)
        waitUntil("the file picker") { shadowOf(prog).peekNextStartedActivityForResult() != null }
        shadowOf(prog).receiveResult(shadowOf(prog).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(picked))
        waitUntil("the upload") { (form.view("Camara").tag as ActividadItemsFragment.TagObject).extra != null }

        form.binding.btnEnviarDatos.performClick()
        // "Nunca" chains the plan, which opens once the answers are stored.
        waitUntil("the chained activity") { prog.supportFragmentManager.fragments.lastOrNull().let { it is ActividadItemsFragment && it !== form && it.view != null } }
        // The whole grouped form goes out in one post_task request.
        assertEquals(1, backend.requests("post_task").size)
        assertEquals(listOf(listOf("6"), listOf("true"), listOf("Duermo mal"), listOf("true"), listOf("Desayuno ; Cena"), listOf("Nunca")),
            listOf("I82", "I83", "I84", "I85", "I87", "I88").map { answers(it) })
        // The picked file's answer is its uploaded URL, /files/1.png.
        assertEquals(backend.url + "/files/1.png", answers("I86")!!.single())
        val plan = shown<ActividadItemsFragment>(prog)
        assertEquals("Plan para empezar a moverte", plan.binding.subtitulo.text.toString())
        (plan.view("Texto") as EditText).setText("Caminar")
        plan.binding.btnEnviarDatos.performClick()
        // After the chained activity is sent, the screen returns to the task list.
        shown<TareasListaFragment>(prog)
        assertEquals(listOf("Caminar"), answers("I91"))
    }

    @Test
    fun turningThePhoneOnTheGroupedFormOpensTheProgrammeAgain() {
        val (prog, tarea) = tarea()
        tarea.view("Link").performClick()
        shown<ActividadItemsFragment>(prog)
        // recreate rebuilds the activity; the new one shows the stages again instead of the
        // grouped form.
        val etapas = shown<EtapasFragment>(recreate(prog))
        waitUntil("stages") { etapas.etapas.size == 3 }
    }

    @Test
    fun aProgrammeNamedOnHomeEnrolsThePatientAndOpensItsOnlyTask() {
        val main = loginAs("11.111.111-1")
        val home = shown<HomeFragment>(main)
        // The row is found by section name, not by position.
        row(home.binding.recyclerviewProgramas, home.secciones.indexOfFirst { it.name == "Vida sana" }).performClick()
        val prog = follow(ProgramasMainActivity::class.java, main)
        val tarea = shown<TareaFragment>(prog)
        assertEquals("Tu meta", tarea.binding.subtitulo.text.toString())
        // Enrolment sends one function_flows request with the flow name, the user id and the
        // programme name.
        assertEquals("""{"Campo_1__c":"Inscripcion_Vida_Sana","Campo_2__c":"0015g00000PAC01","Campo_3__c":"Vida Sana"}""",
            backend.requests("function_flows").single().text)
        // By the time the task shows, get_programs has been requested twice.
        assertEquals(2, backend.requests("get_programs").size)
    }

    @Test
    fun aProgrammeThatCannotBeEnrolledShowsTheFailureDialog() {
        val main = loginAs("11.111.111-1")
        // Launches ProgramasMainActivity directly with the given extras and expects the failure
        // dialog, whose button finishes the activity.
        fun open(vararg extras: Pair<String, String>) {
            val intent = Intent(main, ProgramasMainActivity::class.java)
            extras.forEach { intent.putExtra(it.first, it.second) }
            val prog = launch(ProgramasMainActivity::class.java, intent)
            waitUntil("the failure dialog") { (prog.alertDialog?.view != null && prog.alertDialog!!.btnAfirm.isShown) }
            assertEquals("No pudimos inscribirte en este programa. Inténtalo más tarde.", prog.alertDialog!!.titulo.text.toString())
            prog.alertDialog!!.btnAfirm.performClick()
            assertTrue(prog.isFinishing)
        }
        open("PARAM_NOMBRE" to "Yoga", "PARAM_NAME_DISPARA_FLOW" to "Inscripcion_Yoga")
        assertEquals(1, backend.requests("function_flows").size)
        // Without a flow there is nothing to enrol with.
        open("PARAM_NOMBRE" to "Yoga")
        // Without PARAM_NAME_DISPARA_FLOW no request is made, so the count stays at 1.
        assertEquals(1, backend.requests("function_flows").size)
    }

    @Test
    fun aStarredTaskShowsOnHomeAndOpensFromThere() {
        val main = loginAs("11.111.111-1")
        val (prog, tareas) = tareas(main)
        // Row 2 is the third task; its star marks it as favourite on the backend.
        row(tareas.binding.recyclerview, 2).findViewById<View>(R.id.btnFavorito).performClick()
        waitUntil("the favourite") { backend.programs.favorita("a2GC0001G3") }
        // Finishing prog returns to main, where tabBtn1 is home.
        prog.finish()
        main.binding.tabBtn1.performClick()
        val home = shown<HomeFragment>(main)
        val favorita = row(home.binding.recyclerviewTareas, 0)
        assertEquals(listOf("Control de peso", "0%"), texts(favorita))
        favorita.performClick()
        val again = follow(ProgramasMainActivity::class.java, main)
        val tarea = shown<TareaFragment>(again)
        assertEquals("Control de peso", tarea.binding.subtitulo.text.toString())
        tarea.binding.btnFavorito.performClick()
        waitUntil("the favourite removed") { !backend.programs.favorita("a2GC0001G3") }
        again.finish()
        main.binding.tabBtn1.performClick()
        // By now get_favorite_tasks has been asked three times, and the home list is empty.
        waitUntil("home without favourites") { backend.requests("get_favorite_tasks").size == 3 && shown<HomeFragment>(main).tareaFavoritas.isEmpty() }
    }

    @Test
    fun aTaskCompletedByHandShowsAsDone() {
        val (prog, tareas) = tareas()
        row(tareas.binding.recyclerview, 2).performClick()
        val tarea = shown<TareaFragment>(prog)
        // Completing by hand asks for confirmation; the list then reloads, and the same row only
        // shows the completed-task message.
        tarea.binding.btnCompletarTarea.performClick()
        press(DialogInterface.BUTTON_POSITIVE)
        val after = shown<TareasListaFragment>(prog)
        waitUntil("the tasks") { after.tareas.size == 3 }
        row(after.binding.recyclerview, 2).performClick()
        assertTrue(dialogText().contains(app.getString(R.string.msg_tarea_completa)))
    }

    @Test
    fun finishedProgrammesAndStagesOnlyExplainThemselves() {
        val main = loginAs("11.111.111-1")
        main.binding.tabBtn2.performClick()
        val list = shown<ProgramasFragment>(main)
        waitUntil("programmes") { list.programas.size == 2 }
        // Row 1 is the finished programme: it shows a dialog and opens no activity.
        row(list.binding.recyclerview, 1).performClick()
        assertTrue(dialogText().contains(app.getString(R.string.msg_sin_informe)))
        press(DialogInterface.BUTTON_POSITIVE)
        row(list.binding.recyclerview, 0).performClick()
        val etapas = shown<EtapasFragment>(follow(ProgramasMainActivity::class.java, main))
        waitUntil("stages") { etapas.etapas.size == 3 }
        row(etapas.binding.recyclerview, 0).performClick()
        assertTrue(dialogText().contains(app.getString(R.string.msg_etapa_completa)))
    }

    @Test
    fun sendingNothingShowsEnvioVacioAndTheFormSendsOnceAnswered() {
        val (prog, tarea) = tarea()
        tarea.binding.btnEnviarDatos.performClick()
        // Sending an untouched task shows envio_vacio and posts nothing.
        assertTrue(dialogText().contains(app.getString(R.string.envio_vacio)))
        press(DialogInterface.BUTTON_POSITIVE)
        tarea.view("Link").performClick()
        val form = shown<ActividadItemsFragment>(prog)
        val items = form.actividad!!.itemsActividad.size
        form.binding.btnEnviarDatos.performClick()
        assertTrue(dialogText().contains(app.getString(R.string.envio_vacio)))
        assertTrue(backend.requests("post_task").isEmpty())
        press(DialogInterface.BUTTON_POSITIVE)
        // The empty check leaves the form's items whole: the screen reads them by position.
        assertEquals(items, form.actividad!!.itemsActividad.size)
        (form.view("Número") as EditText).setText("7")
        form.binding.btnEnviarDatos.performClick()
        shown<TareasListaFragment>(prog)
        assertEquals(listOf("7"), answers("I82"))
    }

    /**
     * Waits until a fragment of type D is attached and returns the first one; reified D lets the
     * is-check run at runtime.
     */
    private inline fun <reified D> dialog(activity: ProgramasMainActivity): D {
        waitUntil(D::class.java.simpleName) { activity.supportFragmentManager.fragments.any { it is D } }
        return activity.supportFragmentManager.fragments.first { it is D } as D
    }
}
