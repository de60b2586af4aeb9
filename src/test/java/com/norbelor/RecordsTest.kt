/*
 * Robolectric tests that log in, open a list fragment from the main activity and check what the
 * exams, prescriptions and educational-material screens show and send to the stubbed backend. Each
 * scenario starts from a helper (exams, prescriptions, material) that waits until the list holds
 * its expected titles, so later asserts see a bound, laid-out list. Rows are found by title
 * through titles and row, which lay out the RecyclerView by hand. Detail screens are followed from
 * the main activity and their results handed back through back. Pickers, downloads and shares are
 * checked through Robolectric shadows instead of real system apps.
 */
package com.norbelor

import android.app.Activity
import android.app.DatePickerDialog
import android.app.DownloadManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.activity.ExamenDetalleActivity
import com.norbelor.activity.MainActivity
import com.norbelor.activity.MaterialEducativoDetalleActivity
import com.norbelor.activity.RecetaDetalleActivity
import com.norbelor.activity.ShowImage
import com.norbelor.activity.WebviewActivity
import com.norbelor.fragment.ExamenesFragment
import com.norbelor.fragment.MaterialEducativoFragment
import com.norbelor.fragment.RecetasFragment
import com.norbelor.stub.Files
import com.norbelor.stub.fail
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.CitasDialog
import unnamed.FiltroDialog
import java.io.File
import java.net.URL
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Locale

/** Exams, prescriptions and educational material, reached from the main screen's "más" menu. */
class RecordsTest : AppTest() {

    /** Describes files of the app's files dir as a document picker would: content://picked/<name>. */
    class Picked : ContentProvider() {
        private fun file(uri: Uri) = File(context!!.filesDir, uri.lastPathSegment!!)
        /**
         * Ignores projection, selection and sort and always answers with one row: the file's name
         * and its current length in bytes, so the size reflects whatever pick wrote last.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(file(uri).name, file(uri).length())) }
        /**
         * Returning true reports a successful start, which Robolectric's setupContentProvider
         * expects.
         */
        override fun onCreate() = true
        /**
         * Only query is used by the picked-file flow; the other operations return null or zero.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /**
     * Runs before each test so the "picked" authority resolves; pick builds its uris on it.
     */
    @Before
    fun picker() {
        Robolectric.setupContentProvider(Picked::class.java, "picked")
    }

    /**
     * Clicks tabBtn5 and then the given menu entry, and returns the fragment that shown reports;
     * calling it again yields a fresh fragment that loads its list anew.
     */
    private inline fun <reified F : Fragment> open(main: MainActivity, entry: View): F {
        main.binding.tabBtn5.performClick()
        entry.performClick()
        return shown(main)
    }

    /**
     * Reads the titulo text of each laid-out child, in screen order.
     */
    private fun titles(list: RecyclerView): List<String> {
        // A 0 spec is MeasureSpec.UNSPECIFIED; measuring and then laying out at 1080 by 8000 makes
        // the RecyclerView bind its rows as children, since without a layout it has none.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 8000)
        // Only rows present as children count, so a list taller than 8000 pixels would be cut
        // short here.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.titulo).text.toString() }
    }

    /**
     * The child index equals the title's position because titles reads the children in the same
     * order.
     */
    private fun row(list: RecyclerView, title: String): View = list.getChildAt(titles(list).indexOf(title))

    /**
     * Compares the whole list in order, so it checks both which rows show and how favourites are
     * sorted.
     */
    private fun waitTitles(list: RecyclerView, vararg expected: String) =
        waitUntil("rows ${expected.toList()}") { titles(list) == expected.toList() }

    /**
     * Logs in, opens the exams list and waits for its three default exams.
     */
    private fun exams(): Pair<MainActivity, ExamenesFragment> {
        val main = loginAs("11.111.111-1")
        val examenes = open<ExamenesFragment>(main, main.binding.menuBtnExamenes)
        waitTitles(examenes.binding.recyclerview, "Perfil lipídico", "Hemograma completo", "Ecografía abdominal")
        return main to examenes
    }

    /**
     * A calendar shifted from now by that many days; negative goes back, so day(-180) is 180 days
     * before today.
     */
    private fun day(offset: Int): Calendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, offset) }

    /**
     * Formats as yyyy-MM-dd in Locale.US so the date matches the backend's request parameters
     * whatever the default locale.
     */
    private fun iso(c: Calendar) = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.time)

    /** Opens the list's date filter and picks a start date that many days back. */
    private fun filterFrom(main: MainActivity, button: View, daysBack: Int): FiltroDialog {
        button.performClick()
        // The dialog's view is created asynchronously, so its date field can be clicked only once
        // view is set.
        waitUntil("filter") { main.supportFragmentManager.fragments.any { it is FiltroDialog && it.view != null } }
        // last takes the newest FiltroDialog in case an earlier one is still listed by the
        // fragment manager.
        val filtro = main.supportFragmentManager.fragments.filterIsInstance<FiltroDialog>().last()
        filtro.edFechaDesde.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        val c = day(-daysBack)
        // Calendar months are zero-based, as updateDate expects, so the values pass through
        // unchanged.
        picker.updateDate(c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH])
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The field fills in only after the positive button's callback runs.
        waitUntil("date picked") { filtro.edFechaDesde.text.isNotEmpty() }
        return filtro
    }

    /** Opens a row's detail screen, launched for a result from the main screen. */
    private fun <T : Activity> detail(main: MainActivity, list: RecyclerView, title: String, type: Class<T>): T {
        // The click target is the row's item view, not the row itself.
        row(list, title).findViewById<View>(R.id.item).performClick()
        return follow(type, main)
    }

    /** Brings a finished detail screen's result back to the main screen, as Android does. */
    private fun back(main: MainActivity, from: Activity) {
        // A result is only available once the detail has finished, so callers finish it first.
        assertTrue(from.isFinishing)
        // Delivers the detail's result code and data to the main activity, which is what makes the
        // list reload or refresh.
        shadowOf(main).receiveResult(from.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
    }

    /** Picks a file with those bytes for the detail's first attachment slot. */
    private fun pick(detalle: ExamenDetalleActivity, name: String, bytes: ByteArray) {
        // Writing the bytes gives the Picked provider the name and size it reports for this uri.
        val file = File(app.filesDir, name).apply { writeBytes(bytes) }
        val uri = Uri.parse("content://picked/$name")
        // Lets the app's openInputStream on the uri read the same file.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        detalle.binding.btnAdj1.performClick()
        // Takes the picker request the detail started, which also consumes it.
        val request = shadowOf(detalle).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // Answers the picker with RESULT_OK and the picked uri, as a document picker would.
        shadowOf(detalle).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    /** The text the screen last offered to share, through the system chooser. */
    private fun shared(from: Activity): String {
        // nextStartedActivity consumes the intent, so each call checks the next share.
        val chooser = shadowOf(from).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real send intent; the shared text lives in that inner intent's
        // EXTRA_TEXT.
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    /**
     * The download manager's shadow records enqueued requests so tests can read their uri and
     * title.
     */
    private fun downloads(activity: Activity) = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)

    @Test
    fun examsListTheServersRecordsFavouritesFirstAndSearchNarrowsThem() {
        val (_, examenes) = exams()
        assertEquals(listOf("0015g00000PAC01", iso(day(-180)), iso(day(180))),
            backend.requests("get_examenes_r1").last().let { listOf(it.param("paciente_id"), it.param("fecha_desde"), it.param("fecha_hasta")) })
        examenes.binding.edSearch.setText("HEMO")
        waitTitles(examenes.binding.recyclerview, "Hemograma completo")
        examenes.binding.edSearch.setText("")
        waitTitles(examenes.binding.recyclerview, "Perfil lipídico", "Hemograma completo", "Ecografía abdominal")
    }

    @Test
    fun theExamFilterSendsThePickedDatesAndSoloVigentesTheDefaultWindow() {
        val (main, examenes) = exams()
        filterFrom(main, examenes.binding.btnFiltro, 300).btnAplicar.performClick()
        waitTitles(examenes.binding.recyclerview, "Perfil lipídico", "Hemograma completo", "Ecografía abdominal", "Radiografía de tórax")
        val sent = backend.requests("get_examenes_r1").last()
        assertEquals(iso(day(-300)) to iso(day(180)), sent.param("fecha_desde") to sent.param("fecha_hasta"))

        // Solo vigentes discards the picked date and goes back to the default window of 180 days
        // on either side, raising no dialog.
        filterFrom(main, examenes.binding.btnFiltro, 10).btnSoloVigentes.performClick()
        waitTitles(examenes.binding.recyclerview, "Perfil lipídico", "Hemograma completo", "Ecografía abdominal")
        val vigentes = backend.requests("get_examenes_r1").last()
        assertEquals(iso(day(-180)) to iso(day(180)), vigentes.param("fecha_desde") to vigentes.param("fecha_hasta"))
        assertEquals("", dialogText())
    }

    @Test
    fun aFavouriteExamMovesUpAndStaysFavourite() {
        val (main, examenes) = exams()
        row(examenes.binding.recyclerview, "Ecografía abdominal").findViewById<View>(R.id.btnFavorito).performClick()
        waitTitles(examenes.binding.recyclerview, "Ecografía abdominal", "Perfil lipídico", "Hemograma completo")
        waitUntil("favourite stored") { backend.requests("post_favoritos").isNotEmpty() }

        val again = open<ExamenesFragment>(main, main.binding.menuBtnExamenes)
        waitTitles(again.binding.recyclerview, "Perfil lipídico", "Ecografía abdominal", "Hemograma completo")
        assertTrue(again.examenes.first { it.name == "Ecografía abdominal" }.favorito__c)
    }

    @Test
    fun aSearchedExamCanBeMadeFavourite() {
        val (_, examenes) = exams()
        examenes.binding.edSearch.setText("eco")
        waitTitles(examenes.binding.recyclerview, "Ecografía abdominal")
        row(examenes.binding.recyclerview, "Ecografía abdominal").findViewById<View>(R.id.btnFavorito).performClick()
        waitTitles(examenes.binding.recyclerview, "Ecografía abdominal")
        examenes.binding.edSearch.setText("")
        waitTitles(examenes.binding.recyclerview, "Ecografía abdominal", "Perfil lipídico", "Hemograma completo")
    }

    @Test
    fun selectedExamOrdersAreDownloadedAndShared() {
        val (main, examenes) = exams()
        val list = examenes.binding.recyclerview
        row(list, "Hemograma completo").findViewById<View>(R.id.iconSelectedImage).performClick()
        assertEquals("1 seleccionada", examenes.binding.label.text.toString())
        examenes.binding.btnDownload.performClick()
        val request = shadowOf(downloads(main).getRequest(examenes.downloadIds.single()))
        assertEquals("${backend.url}/docs/orden-hemograma.pdf", request.uri.toString())
        assertEquals("Hemograma completo.pdf", request.title)
        // The completion broadcast carries the enqueued id; once the only download finishes the
        // screen reports 1 of 1 and the selection resets to the title label.
        main.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, examenes.downloadIds.single()))
        waitUntil("download done") { dialogText().contains("Descarga completa! (1/1)") }
        assertEquals(app.getString(R.string.mis_examenes), examenes.binding.label.text.toString())

        // btnSelec selects all three rows; sharing lists each title with its document URL, then
        // clears the selection, so selecting all again counts three once more.
        examenes.binding.btnSelec.performClick()
        assertEquals("3 seleccionadas", examenes.binding.label.text.toString())
        examenes.binding.btnShare.performClick()
        val text = shared(main)
        assertTrue(text, text.startsWith("Te comparto desde Andes Salud, los siguientes documentos:\n\nPerfil lipídico\n"))
        assertTrue(text, text.contains("Hemograma completo\n${backend.url}/docs/orden-hemograma.pdf\n\nEcografía abdominal\n"))
        assertEquals(app.getString(R.string.mis_examenes), examenes.binding.label.text.toString())
        examenes.binding.btnSelec.performClick()
        assertEquals("3 seleccionadas", examenes.binding.label.text.toString())
    }

    @Test
    fun theExamDetailShowsPreviewsDownloadsSharesAndMarksTheFavourite() {
        val (main, examenes) = exams()
        val detalle = detail(main, examenes.binding.recyclerview, "Hemograma completo", ExamenDetalleActivity::class.java)
        assertEquals(listOf("Dra. Paula Fuentes", "Hemograma completo", "Control cardiovascular", "Presentarse con 8 horas de ayuno."),
            detalle.binding.run { listOf(medico, tituloReceta, programa, indicaciones) }.map { it.text.toString() })
        assertEquals("Adjuntar resultados", detalle.binding.adjuntarArchivoLabel.text.toString())

        // Preview opens the document in a web view through the Google Docs viewer, with the PDF
        // URL encoded as a query value.
        detalle.binding.btnExamenPreview.performClick()
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + Uri.encode("${backend.url}/docs/orden-hemograma.pdf"),
            assertStarted(WebviewActivity::class.java, detalle).getStringExtra("PARAM"))
        detalle.binding.btnDescargar.performClick()
        assertEquals(1, downloads(detalle).requestCount)
        // The detail's own downloadId must be in the broadcast for its receiver to report
        // completion.
        detalle.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, detalle.downloadId))
        waitUntil("download done") { dialogText().contains("Descarga completa!!") }
        detalle.binding.btnCompartir.performClick()
        assertTrue(shared(detalle).endsWith("\n\n${backend.url}/docs/orden-hemograma.pdf"))

        // The favourite is posted with SObject Examen__c; after back, the list reloads and the
        // exam is flagged as favourite.
        detalle.binding.btnFavorito.performClick()
        waitUntil("favourite stored") { backend.requests("post_favoritos").isNotEmpty() }
        assertEquals("Examen__c", backend.requests("post_favoritos").single().body.get("SObject").asString)
        detalle.finish()
        back(main, detalle)
        waitTitles(examenes.binding.recyclerview, "Perfil lipídico", "Hemograma completo", "Ecografía abdominal")
        assertTrue(examenes.examenes.first { it.name == "Hemograma completo" }.favorito__c)
    }

    @Test
    fun uploadedResultsAreSentAndTheExamComesBackWithTheirURL() {
        val (main, examenes) = exams()
        val detalle = detail(main, examenes.binding.recyclerview, "Hemograma completo", ExamenDetalleActivity::class.java)
        val image = URL("${backend.url}/img/resultado.png").readBytes()
        pick(detalle, "resultado.hemo.png", image)
        waitUntil("upload") { detalle.urlsFiles.isNotEmpty() }
        assertEquals("resultado.hemo.png", detalle.binding.btnAdj1Txt.text.toString())
        // The type sent is the name's last extension, so "resultado.hemo.png" gives "png".
        assertEquals("png", backend.requests("send_file_to_s3").single().body.getAsJsonArray("files")[0].asJsonObject.get("type").asString)

        // Saving confirms with a CitasDialog; confirming it finishes the detail, and back triggers
        // the second exams request.
        detalle.binding.btnSaveExamen.performClick()
        waitUntil("sent") { detalle.supportFragmentManager.fragments.any { it is CitasDialog && it.view != null } }
        val sent = detalle.supportFragmentManager.fragments.filterIsInstance<CitasDialog>().single()
        assertEquals(app.getString(R.string.msg_examen_enviado), sent.titulo.text.toString())
        sent.btnAfirm.performClick()
        back(main, detalle)
        // The reload returns the exam with URL_1__c set, and that URL serves exactly the uploaded
        // bytes.
        waitUntil("reloaded") { examenes.examenes.firstOrNull { it.name == "Hemograma completo" }?.URL_1__c?.isNotEmpty() == true }
        assertEquals(2, backend.requests("get_examenes_r1").size)
        val url = examenes.examenes.first { it.name == "Hemograma completo" }.URL_1__c
        assertTrue(image.contentEquals(URL(url).readBytes()))

        // Reopened, the exam counts as sent: the label changes, saving is hidden and the first
        // slot opens the image viewer with the stored URL.
        val enviado = detail(main, examenes.binding.recyclerview, "Hemograma completo", ExamenDetalleActivity::class.java)
        assertEquals("Resultados enviados", enviado.binding.adjuntarArchivoLabel.text.toString())
        assertEquals(View.GONE, enviado.binding.btnSaveExamen.visibility)
        enviado.binding.btnAdj1.performClick()
        val visor = follow(ShowImage::class.java, enviado)
        assertEquals(url, visor.intent.getStringExtra("URL_IMAGE"))
        // Picasso batches its results for 200 ms of the (paused) clock before showing them.
        waitUntil("image") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); visor.binding.image.drawable != null }
    }

    @Test
    fun aFileOfThreeMillionBytesIsRefused() {
        val (main, examenes) = exams()
        val detalle = detail(main, examenes.binding.recyclerview, "Hemograma completo", ExamenDetalleActivity::class.java)
        pick(detalle, "grande.pdf", ByteArray(3_000_000))
        waitUntil("refusal") { dialogText().contains(app.getString(R.string.msg_archivo_no_permitido)) }
        assertTrue(backend.requests("send_file_to_s3").isEmpty())
        assertTrue(detalle.urlsFiles.isEmpty())
    }

    @Test
    fun aFailedUploadFillsNoSlotAndTheNextShowsItsOwnName() {
        val (main, examenes) = exams()
        val detalle = detail(main, examenes.binding.recyclerview, "Hemograma completo", ExamenDetalleActivity::class.java)
        backend.route("send_file_to_s3") { fail(503, "S3 no disponible") }
        pick(detalle, "primero.pdf", "uno".toByteArray())
        waitUntil("error") { dialogText().contains(app.getString(R.string.msg_generic_error)) }
        // Dismissing the error dialog lets the later pick start from a screen without it.
        ShadowDialog.getLatestDialog().dismiss()
        assertTrue(detalle.urlsFiles.isEmpty())

        // With Files(backend) constructed, the next pick's upload succeeds and the slot shows the
        // second file's own name.
        Files(backend)
        pick(detalle, "segundo.pdf", "dos".toByteArray())
        waitUntil("upload") { detalle.urlsFiles.isNotEmpty() }
        assertEquals("segundo.pdf", detalle.binding.btnAdj1Txt.text.toString())
        // Tapping a filled slot clears it, emptying both the URL and the name lists.
        detalle.binding.btnAdj1.performClick()
        assertEquals(0, detalle.urlsFiles.size + detalle.nameFiles.size)
    }

    @Test
    fun examsThatCannotBeHadShowTheGenericError() {
        val main = loginAs("11.111.111-1")
        backend.route("get_examenes_r1") { fail(500, "Servicio no disponible") }
        open<ExamenesFragment>(main, main.binding.menuBtnExamenes)
        waitUntil("error") { dialogText().contains(app.getString(R.string.msg_generic_error)) }
    }

    /**
     * Logs in, opens the prescriptions list and waits for its two current prescriptions.
     */
    private fun prescriptions(): Pair<MainActivity, RecetasFragment> {
        val main = loginAs("11.111.111-1")
        val recetas = open<RecetasFragment>(main, main.binding.menuBtnRecetas)
        waitTitles(recetas.binding.recyclerview, "Receta control presión", "Receta analgésico")
        return main to recetas
    }

    @Test
    fun currentPrescriptionsAreListedSearchedAndFilteredByDates() {
        val (main, recetas) = prescriptions()
        val list = recetas.binding.recyclerview
        assertEquals(listOf("Dra. Paula Fuentes", "Dr. Tomás Vidal"), (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.line2).text.toString() })
        recetas.binding.edSearch.setText("analg")
        waitTitles(list, "Receta analgésico")
        recetas.binding.edSearch.setText("")

        // A start 60 days back sends that date and adds a third prescription; solo vigentes
        // removes it again.
        filterFrom(main, recetas.binding.btnFiltro, 60).btnAplicar.performClick()
        waitTitles(list, "Receta control presión", "Receta analgésico", "Receta antibiótico")
        assertEquals(iso(day(-60)), backend.requests("get_recetas").last().param("fecha_desde"))
        filterFrom(main, recetas.binding.btnFiltro, 60).btnSoloVigentes.performClick()
        waitTitles(list, "Receta control presión", "Receta analgésico")
    }

    @Test
    fun selectedPrescriptionsAreSharedAndDownloadedCountingAfresh() {
        val (main, recetas) = prescriptions()
        val list = recetas.binding.recyclerview
        row(list, "Receta analgésico").findViewById<View>(R.id.iconSelected).performClick()
        recetas.binding.btnShare.performClick()
        assertTrue(shared(main).endsWith("\n\nReceta analgésico\n${backend.url}/docs/receta-paracetamol.pdf\n\n"))

        // Because the share cleared the selection, the next pick counts one, not two; a finished
        // download clears it again, so the next pick also counts one.
        row(list, "Receta control presión").findViewById<View>(R.id.iconSelected).performClick()
        assertEquals("1 seleccionada", recetas.binding.label.text.toString())
        recetas.binding.btnDownload.performClick()
        assertEquals("${backend.url}/docs/receta-losartan.pdf", shadowOf(downloads(main).getRequest(recetas.downloadIds.single())).uri.toString())
        main.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, recetas.downloadIds.single()))
        waitUntil("download done") { dialogText().contains("Descarga completa! (1/1)") }
        row(list, "Receta analgésico").findViewById<View>(R.id.iconSelected).performClick()
        assertEquals("1 seleccionada", recetas.binding.label.text.toString())
    }

    @Test
    fun aReloadedPrescriptionListCountsItsSelectionAfresh() {
        val (main, recetas) = prescriptions()
        val list = recetas.binding.recyclerview
        row(list, "Receta analgésico").findViewById<View>(R.id.iconSelected).performClick()
        filterFrom(main, recetas.binding.btnFiltro, 60).btnAplicar.performClick()
        waitTitles(list, "Receta control presión", "Receta analgésico", "Receta antibiótico")
        assertEquals(app.getString(R.string.mis_recetas), recetas.binding.label.text.toString())
        assertFalse(recetas.btnsEnabled)
        row(list, "Receta analgésico").findViewById<View>(R.id.iconSelected).performClick()
        row(list, "Receta antibiótico").findViewById<View>(R.id.iconSelected).performClick()
        assertEquals("2 seleccionadas", recetas.binding.label.text.toString())
    }

    @Test
    fun aPrescriptionIsShownAndItsRepetitionAskedFor() {
        val (main, recetas) = prescriptions()
        val detalle = detail(main, recetas.binding.recyclerview, "Receta control presión", RecetaDetalleActivity::class.java)
        assertEquals(listOf("Receta control presión", "Dra. Paula Fuentes", "Losartán 50 mg", "1 comprimido cada 24 horas", "Tomar en la mañana."),
            detalle.binding.run { listOf(tituloReceta, medico, medicamento, dosis, indicaciones) }.map { it.text.toString() })
        detalle.binding.btnRepetir.performClick()
        waitUntil("repeated") { dialogText().contains(app.getString(R.string.msg_repetir_receta)) }
        assertEquals("a0R5g00000REC01", backend.records.repeticiones.single().asJsonObject.get("receta_id").asString)
    }

    @Test
    fun aRefusedRepetitionShowsTheGenericError() {
        val (main, recetas) = prescriptions()
        val detalle = detail(main, recetas.binding.recyclerview, "Receta analgésico", RecetaDetalleActivity::class.java)
        backend.route("post_repetir_receta") { fail(409, "Ya solicitada") }
        detalle.binding.btnRepetir.performClick()
        waitUntil("error") { dialogText().contains(app.getString(R.string.msg_generic_error)) }
    }

    /**
     * Logs in, opens the educational material and waits for its three items.
     */
    private fun material(): Pair<MainActivity, MaterialEducativoFragment> {
        val main = loginAs("11.111.111-1")
        val material = open<MaterialEducativoFragment>(main, main.binding.menuBtnMaterial)
        waitTitles(material.binding.recyclerview, "Guía de alimentación saludable", "Actividad física en casa", "Manejo del estrés")
        return main to material
    }

    @Test
    fun theCompanysMaterialIsListedSearchedAndMadeFavourite() {
        val (main, material) = material()
        val list = material.binding.recyclerview
        material.binding.edSearch.setText("ESTRÉS")
        waitTitles(list, "Manejo del estrés")
        material.binding.edSearch.setText("")
        waitTitles(list, "Guía de alimentación saludable", "Actividad física en casa", "Manejo del estrés")
        row(list, "Actividad física en casa").findViewById<View>(R.id.btnFavorito).performClick()
        waitTitles(list, "Actividad física en casa", "Guía de alimentación saludable", "Manejo del estrés")
        waitUntil("favourite stored") { backend.requests("post_favoritos").isNotEmpty() }

        val again = open<MaterialEducativoFragment>(main, main.binding.menuBtnMaterial)
        waitTitles(again.binding.recyclerview, "Guía de alimentación saludable", "Actividad física en casa", "Manejo del estrés")
        assertEquals(listOf(false, true, true), again.materiales.map { it.favorito_App__c })
    }

    @Test
    fun materialDetailViewsDownloadsSharesAndMarksTheFavourite() {
        val (main, material) = material()
        val detalle = detail(main, material.binding.recyclerview, "Guía de alimentación saludable", MaterialEducativoDetalleActivity::class.java)
        assertEquals("Recomendaciones para una dieta equilibrada.", detalle.binding.indicacionesTxt.text.toString())
        val items = detalle.binding.elementosContainer
        assertEquals(2, items.childCount)
        items.getChildAt(0).findViewById<View>(R.id.btnVer).performClick()
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + Uri.encode("${backend.url}/docs/guia-alimentacion.pdf"),
            assertStarted(WebviewActivity::class.java, detalle).getStringExtra("PARAM"))
        items.getChildAt(1).findViewById<View>(R.id.btnVer).performClick()
        // The custom tab starts asynchronously, so the test waits for a started activity before
        // reading its data.
        waitUntil("custom tab") { shadowOf(detalle).peekNextStartedActivity() != null }
        assertEquals(Uri.parse("${backend.url}/docs/recetario-saludable"), shadowOf(detalle).nextStartedActivity.data)
        items.getChildAt(0).findViewById<View>(R.id.btnDescargar).performClick()
        // The download request is titled after the material with a .pdf suffix.
        assertEquals("Guía de alimentación saludable.pdf", shadowOf(downloads(detalle).getRequest(detalle.downloadId)).title)
        detalle.binding.btnCompartir.performClick()
        // The shared text lists each element's URL on its own line.
        assertTrue(shared(detalle).endsWith("/docs/guia-alimentacion.pdf\n${backend.url}/docs/recetario-saludable\n"))

        // After back, the list flags the first item as favourite without a reload, and the
        // destroyed detail has unregistered its download receiver.
        detalle.binding.btnFavorito.performClick()
        detalle.finish()
        back(main, detalle)
        waitUntil("the detail closed") { detalle.isDestroyed }
        assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver === detalle.onComplete })
        assertTrue(material.materiales[0].favorito_App__c)
        // Favouriting another row moves it up and posts a second favourite; tapping a third row's
        // favourite leaves the order as it is.
        row(material.binding.recyclerview, "Actividad física en casa").findViewById<View>(R.id.btnFavorito).performClick()
        waitTitles(material.binding.recyclerview, "Actividad física en casa", "Guía de alimentación saludable", "Manejo del estrés")
        waitUntil("both stored") { backend.requests("post_favoritos").size == 2 }
        row(material.binding.recyclerview, "Manejo del estrés").findViewById<View>(R.id.btnFavorito).performClick()
        waitTitles(material.binding.recyclerview, "Actividad física en casa", "Guía de alimentación saludable", "Manejo del estrés")
    }
}
