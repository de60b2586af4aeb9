/*
 * Shows one exam passed in as JSON, lets the user mark it as a favorite, download or share its
 * order document, and either view up to four result links already on the record or attach up to
 * four new files and post them. onCreate applies the brand styling before loadData, so brand
 * labels and colors are in place when loadData picks the mode and paints the attachment buttons.
 * In attach mode a picked file is copied to the cache, Base64-encoded and uploaded under service
 * id 2. Each returned URL is appended to urlsFiles, whose size drives refreshAdjuntarBtns and the
 * send button. nameFiles matches urlsFiles by index: a name is added when the file is picked and
 * dropped again if encoding or upload fails, and sending posts the URLs under service id 3.
 */
package com.norbelor.activity

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.gson.Gson
import com.norbelor.BaseActivity
import com.norbelor.R
import com.norbelor.databinding.ActivityExamenDetalleBinding
import com.norbelor.model.Examen
import com.norbelor.util.DialogManager
import com.norbelor.util.getBrandInfo
import com.norbelor.util.getReturnCitasDialog
import com.norbelor.util.setColorBackDotsStroke
import com.norbelor.util.setColorBackFullShape
import com.norbelor.util.setColorBackShape
import com.norbelor.util.setColorBackSolidAndStroke
import com.norbelor.util.setColorDrawableRight
import com.norbelor.util.setColorImage
import com.norbelor.util.setEnabledRefresh
import com.norbelor.util.setText
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.CitasDialog
import unnamed.DownloadDialog
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class ExamenDetalleActivity : BaseActivity() {

    lateinit var binding: ActivityExamenDetalleBinding
    /**
     * Id of the last enqueued download; onComplete ignores completion broadcasts that carry any
     * other id.
     */
    var downloadId: Long = 0
    var alertDialog: DownloadDialog? = null
    /**
     * Lets onDestroy unregister onComplete only after a download has registered it; unregistering
     * a receiver that was never registered would throw.
     */
    var isReceiverRegistered = false
    var examen: Examen? = null
    /**
     * Brand settings read in applyBrandSettings; while null, every default color and label below
     * stays as it is.
     */
    var mas: JSONObject? = null
    /**
     * True when the record has no result links yet: the attachment buttons then pick or remove
     * files instead of opening links.
     */
    var editionMode = false
    /**
     * Kept equal to "urlsFiles is not empty" by refreshAdjuntarBtns, and checked before
     * servicePostExamenes can run.
     */
    var btnEnviarEnabled = false
    /**
     * URLs returned by uploads, in upload order; slot n of the UI and key URL_n__c of the post
     * both read index n-1.
     */
    var urlsFiles: MutableList<String> = mutableListOf()
    /**
     * Result links already on the record, in field order; view-mode taps index into it by button
     * position.
     */
    var linksExamenes: MutableList<String> = mutableListOf()
    /**
     * Display names matching urlsFiles by index, plus at most one trailing name whose upload
     * response is still pending.
     */
    var nameFiles: MutableList<String> = mutableListOf()
    /**
     * Extension of the most recently picked file, sent as the upload "type" by serviceSendToS3.
     */
    var fileExt: String = ""
    /**
     * Set once the favorite is toggled and reported back by onDestroy.
     */
    var reload = false
    /**
     * Default hex colors, replaced by brand settings; each must start with '#', since the first
     * character is dropped to build a faded variant.
     */
    var colorIconBtns = "#0082C7"
    var colorExamenesBtns = "#0082C7"
    var colorBtnEnviar = "#0082C7"
    /**
     * Filled from string resources in onCreate, then possibly replaced by brand texts before
     * loadData shows one of them.
     */
    var adjuntarLabel = ""
    var examenesEnviadosLabel = ""
    /**
     * Brand text placed in the middle of the share message.
     */
    var textoCompartir = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExamenDetalleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setEnabledRefresh(this, false)
        adjuntarLabel = resources.getString(R.string.adjuntar_archivo)
        examenesEnviadosLabel = resources.getString(R.string.examenes_enviados)
        // Must run before loadData, because it can replace adjuntarLabel, examenesEnviadosLabel
        // and colorExamenesBtns, which loadData reads.
        applyBrandSettings()
        setListeners()
        loadData()
    }

    override fun onBackPressed() {
        // Asks for confirmation only when uploaded attachments exist that have not been sent; with
        // none, back leaves at once.
        if (urlsFiles.size > 0) {
            DialogManager.showDialog(
                this, null,
                getString(R.string.app_name),
                getString(R.string.msg_salir_examen),
                getString(R.string.si),
                getString(R.string.no)
            ) { dialog, which ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        dialog.dismiss()
                        // This is the activity's own super call, made from inside the dialog
                        // callback, so leaving happens only after "yes".
                        super.onBackPressed()
                    }
                    DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reports PARAM1 true when the favorite was toggled on this screen, otherwise false.
        val returnIntent = Intent()
        if (reload) {
            returnIntent.putExtra("PARAM1", true)
        } else {
            returnIntent.putExtra("PARAM1", false)
        }
        setResult(RESULT_OK, returnIntent)
        // Unregisters the download receiver only if a download tap registered it.
        if (isReceiverRegistered) {
            unregisterReceiver(onComplete)
            isReceiverRegistered = false
        }
    }

    fun loadData() {
        // With a missing or empty PARAM1 extra nothing is bound and examen stays null.
        val param1 = intent.getStringExtra("PARAM1")
        if (!param1.isNullOrEmpty()) {
            val gson = Gson()
            examen = gson.fromJson(param1, Examen::class.java)
            if (examen!!.favorito__c) {
                binding.btnFavoritoImage.setImageResource(R.drawable.icon_star_on)
            } else {
                binding.btnFavoritoImage.setImageResource(R.drawable.icon_star_off)
            }
            binding.medico.setText(examen!!.profesionalResponsable)
            binding.tituloReceta.setText(examen!!.name)
            binding.programa.setText(examen!!.programa)
            binding.indicaciones.setText(examen!!.descripcion__c)

            // The preview button and its label appear only when the record has an order URL.
            if (!examen!!.URL_de_la_Orden_Medica__c.isNullOrEmpty()) {
                binding.btnExamenPreview.visibility = View.VISIBLE
                binding.examenOrdenLabel.visibility = View.VISIBLE
            } else {
                binding.btnExamenPreview.visibility = View.GONE
                binding.examenOrdenLabel.visibility = View.GONE
            }

            // A URL field counts as present only with at least six characters, and null counts as
            // length 0. For example, URL_1 = "abc" (3) with the rest null gives edit mode, while
            // any single URL of length 6 or more switches to view mode.
            if ((examen!!.URL_1__c?.length ?: 0) < 6 && (examen!!.URL_2__c?.length ?: 0) < 6 && (examen!!.URL_3__c?.length ?: 0) < 6 && (examen!!.URL_4__c?.length ?: 0) < 6) {
                editionMode = true
                binding.adjuntarArchivoLabel.text = adjuntarLabel
            } else {
                editionMode = false
                binding.adjuntarArchivoLabel.text = examenesEnviadosLabel
                // Collects the present links in field order, so a lone URL_3 lands at index 0 and
                // is opened by btnAdj1.
                linksExamenes.clear()
                if ((examen!!.URL_1__c?.length ?: 0) >= 6) {
                    linksExamenes.add(examen!!.URL_1__c!!)
                }
                if ((examen!!.URL_2__c?.length ?: 0) >= 6) {
                    linksExamenes.add(examen!!.URL_2__c!!)
                }
                if ((examen!!.URL_3__c?.length ?: 0) >= 6) {
                    linksExamenes.add(examen!!.URL_3__c!!)
                }
                if ((examen!!.URL_4__c?.length ?: 0) >= 6) {
                    linksExamenes.add(examen!!.URL_4__c!!)
                }
                // Buttons past the link count become INVISIBLE, which keeps their space in the
                // layout; with 2 links, btnAdj3 and btnAdj4 are hidden.
                when (linksExamenes.size) {
                    1 -> {
                        setStateBtnViewMode(binding.btnAdj1, binding.btnAdj1Img, colorExamenesBtns)
                        binding.btnAdj2.visibility = View.INVISIBLE
                        binding.btnAdj3.visibility = View.INVISIBLE
                        binding.btnAdj4.visibility = View.INVISIBLE
                    }

                    2 -> {
                        setStateBtnViewMode(binding.btnAdj1, binding.btnAdj1Img, colorExamenesBtns)
                        setStateBtnViewMode(binding.btnAdj2, binding.btnAdj2Img, colorExamenesBtns)
                        binding.btnAdj3.visibility = View.INVISIBLE
                        binding.btnAdj4.visibility = View.INVISIBLE
                    }

                    3 -> {
                        setStateBtnViewMode(binding.btnAdj1, binding.btnAdj1Img, colorExamenesBtns)
                        setStateBtnViewMode(binding.btnAdj2, binding.btnAdj2Img, colorExamenesBtns)
                        setStateBtnViewMode(binding.btnAdj3, binding.btnAdj3Img, colorExamenesBtns)
                        binding.btnAdj4.visibility = View.INVISIBLE
                    }

                    4 -> {
                        setStateBtnViewMode(binding.btnAdj1, binding.btnAdj1Img, colorExamenesBtns)
                        setStateBtnViewMode(binding.btnAdj2, binding.btnAdj2Img, colorExamenesBtns)
                        setStateBtnViewMode(binding.btnAdj3, binding.btnAdj3Img, colorExamenesBtns)
                        setStateBtnViewMode(binding.btnAdj4, binding.btnAdj4Img, colorExamenesBtns)
                    }
                }
                // Sending new files is not offered when results already exist.
                binding.btnSaveExamen.visibility = View.GONE
            }
            // In edit mode no file is uploaded yet, so this paints four empty slots and the faded
            // send button.
            if (editionMode) {
                refreshAdjuntarBtns()
            }
        }
    }

    fun setListeners() {
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnExamenPreview.setOnClickListener {
            // Opens the order in the web screen through an embedded document viewer, with the
            // order URL percent-encoded as its query value.
            if (!examen!!.URL_de_la_Orden_Medica__c.isNullOrEmpty()) {
                val gview = "https://docs.google.com/gview?embedded=true&url="
                val url = examen!!.URL_de_la_Orden_Medica__c
                val intent = Intent(this, WebviewActivity::class.java)
                intent.putExtra("PARAM", gview + Uri.encode(url))
                startActivity(intent)
            }
        }
        binding.btnFavorito.setOnClickListener {
            // Flips the flag locally and on the server, and sets a result with the exam id and the
            // new flag.
            reload = true
            if (examen!!.favorito__c) {
                examen!!.favorito__c = false
                binding.btnFavoritoImage.setImageResource(R.drawable.icon_star_off)
                setFavorito(examen!!.id.toString(), examen!!.sObject.toString(), false)
            } else {
                examen!!.favorito__c = true
                binding.btnFavoritoImage.setImageResource(R.drawable.icon_star_on)
                setFavorito(examen!!.id.toString(), examen!!.sObject.toString(), true)
            }
            val returnIntent = Intent()
            returnIntent.putExtra("PARAM1", examen!!.id)
            returnIntent.putExtra("PARAM2", examen!!.favorito__c)
            setResult(RESULT_OK, returnIntent)
        }
        binding.btnDescargar.setOnClickListener {
            // Starts a system download of the order over Wi-Fi or mobile data, and registers
            // onComplete so the dialog is told when this id finishes.
            if (!examen!!.URL_de_la_Orden_Medica__c.isNullOrEmpty()) {
                val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
                val uri: Uri = Uri.parse(examen!!.URL_de_la_Orden_Medica__c)
                val request = DownloadManager.Request(uri)
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                request.setTitle(examen!!.name + ".pdf")
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                // The file is stored under the public Downloads directory by the exam name, as a
                // ".pdf" like the notification title.
                request.setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS, examen!!.name + ".pdf"
                )
                // The id returned here is what onComplete compares against.
                downloadId = downloadManager.enqueue(request)
                val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                registerReceiver(onComplete, filter)
                isReceiverRegistered = true
                alertDialog = DownloadDialog.newInstance("Descargando: " + examen!!.name + ".pdf")
                alertDialog?.show(supportFragmentManager, "dialog")
            }
        }
        binding.btnCompartir.setOnClickListener {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            // The message is: first resource text, brand share text, a comma, second resource
            // text, a blank line, then the order URL.
            val body =
                resources.getString(R.string.msg_compartir_examen_1) + " " + textoCompartir + ", " + resources.getString(
                    R.string.msg_compartir_examen_2
                ) + "\n" + "\n" + examen?.URL_de_la_Orden_Medica__c
            shareIntent.putExtra(Intent.EXTRA_TEXT, body)
            startActivity(Intent.createChooser(shareIntent, "Compartir con"))
        }
        // In edit mode a slot holding an uploaded file removes it and its name, which shifts later
        // files left; an empty slot opens the picker. In view mode it opens the link at that
        // index.
        binding.btnAdj1.setOnClickListener {
            if (editionMode) {
                if (urlsFiles.size >= 1) {
                    urlsFiles.removeAt(0)
                    nameFiles.removeAt(0)
                    refreshAdjuntarBtns()
                } else {
                    addFile()
                }
            } else {
                verExamen(linksExamenes[0])
            }
        }
        binding.btnAdj2.setOnClickListener {
            if (editionMode) {
                // With two files, btnAdj2 removes index 1. With one file it opens the picker, and
                // the new upload is appended at index 1.
                if (urlsFiles.size >= 2) {
                    urlsFiles.removeAt(1)
                    nameFiles.removeAt(1)
                    refreshAdjuntarBtns()
                } else {
                    addFile()
                }
            } else {
                verExamen(linksExamenes[1])
            }
        }
        binding.btnAdj3.setOnClickListener {
            if (editionMode) {
                // Same slot rule as btnAdj1, applied to index 2.
                if (urlsFiles.size >= 3) {
                    urlsFiles.removeAt(2)
                    nameFiles.removeAt(2)
                    refreshAdjuntarBtns()
                } else {
                    addFile()
                }
            } else {
                verExamen(linksExamenes[2])
            }
        }
        binding.btnAdj4.setOnClickListener {
            if (editionMode) {
                // Same slot rule as btnAdj1, applied to index 3.
                if (urlsFiles.size >= 4) {
                    urlsFiles.removeAt(3)
                    nameFiles.removeAt(3)
                    refreshAdjuntarBtns()
                } else {
                    addFile()
                }
            } else {
                verExamen(linksExamenes[3])
            }
        }
        binding.btnSaveExamen.setOnClickListener {
            // Does nothing until at least one file has been uploaded.
            if (btnEnviarEnabled) {
                servicePostExamenes()
            }
        }
    }

    fun verExamen(linkExamen: String) {
        // An empty link is ignored, and any other link is handed to the image screen.
        if (linkExamen.isNotEmpty()) {
            val intent = Intent(this, ShowImage::class.java)
            intent.putExtra("URL_IMAGE", linkExamen)
            startActivity(intent)
        }
    }

    fun addFile() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        // Any MIME type is accepted here; the size limit is applied when the result reaches
        // filePickerLauncher.
        intent.type = "*/*" // Tipo de archivo a seleccionar
        filePickerLauncher.launch(intent)
    }

    /**
     * Copies the picked content into cacheDir under its display name and returns the copy's path.
     * Returns null when the query yields no cursor, the name resolves outside cacheDir or the copy fails.
     */
    fun getAbsolutePathFromUri(context: Context, uri: Uri): String? {
        val contentResolver = context.contentResolver
        val cursor =
            contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)
                ?: return null
        cursor.use {
            val nameIndex = it.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
            it.moveToFirst()
            val fileName = it.getString(nameIndex)
            val file =
                File(context.cacheDir, File(fileName).name)
            // Rejects names that still resolve outside cacheDir: ".." keeps its name and points at
            // cacheDir's parent, so this returns null.
            if (file.canonicalFile.parentFile != context.cacheDir.canonicalFile) {
                return null
            }
            // Side effect: the name is added to nameFiles, and fileExt is set to the text after the
            // last dot, or to "" without one. For "informe.v2.pdf", fileExt becomes "pdf".
            val fileNameSplit = fileName.split(".")
            fileExt = if (fileNameSplit.size > 1) fileNameSplit.last() else ""
            // FileOutputStream overwrites an earlier cache file that has the same name.
            copyUriToFile(context, uri, file)
            // copyUriToFile deletes the file on an IOException, and this check turns that into
            // null.
            if (!file.exists()) {
                return null
            }
            // Added only after a successful copy, so it becomes the trailing pending name that the
            // picker callback or the error handler drops on failure.
            nameFiles.add(fileName)

            return file.absolutePath
        }
    }

    /**
     * Copies the content in 1 KB chunks. On an IOException the error is logged and the partial
     * copy is deleted.
     */
    private fun copyUriToFile(context: Context, uri: Uri, file: File) {
        try {
            val inputStream = context.contentResolver.openInputStream(uri)
            val outputStream = FileOutputStream(file)
            inputStream?.let { stream ->
                val buffer = ByteArray(1024)
                var length: Int
                // read returns -1 at the end of the stream; each pass writes only the bytes
                // actually read.
                while (stream.read(buffer).also { length = it } != -1) {
                    outputStream.write(buffer, 0, length)
                }
                stream.close()
                outputStream.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            file.delete()
        }
    }

    fun refreshAdjuntarBtns() {
        // Marks the first urlsFiles.size slots as filled and the rest as empty pick slots. With 2
        // files, slots 1 and 2 show names and delete icons, while slots 3 and 4 show the attach
        // icon.
        when (urlsFiles.size) {
            0 -> {
                setStateBtnEditMode(
                    binding.btnAdj1, binding.btnAdj1Img, binding.btnAdj1Txt, colorExamenesBtns, binding.btnAdj1ImgDelete, false, 1
                )
                setStateBtnEditMode(
                    binding.btnAdj2, binding.btnAdj2Img, binding.btnAdj2Txt, colorExamenesBtns, binding.btnAdj2ImgDelete, false, 2
                )
                setStateBtnEditMode(
                    binding.btnAdj3, binding.btnAdj3Img, binding.btnAdj3Txt, colorExamenesBtns, binding.btnAdj3ImgDelete, false, 3
                )
                setStateBtnEditMode(
                    binding.btnAdj4, binding.btnAdj4Img, binding.btnAdj4Txt, colorExamenesBtns, binding.btnAdj4ImgDelete, false, 4
                )
            }
            1 -> {
                setStateBtnEditMode(
                    binding.btnAdj1, binding.btnAdj1Img, binding.btnAdj1Txt, colorExamenesBtns, binding.btnAdj1ImgDelete, true, 1
                )
                setStateBtnEditMode(
                    binding.btnAdj2, binding.btnAdj2Img, binding.btnAdj2Txt, colorExamenesBtns, binding.btnAdj2ImgDelete, false, 2
                )
                setStateBtnEditMode(
                    binding.btnAdj3, binding.btnAdj3Img, binding.btnAdj3Txt, colorExamenesBtns, binding.btnAdj3ImgDelete, false, 3
                )
                setStateBtnEditMode(
                    binding.btnAdj4, binding.btnAdj4Img, binding.btnAdj4Txt, colorExamenesBtns, binding.btnAdj4ImgDelete, false, 4
                )
            }
            2 -> {
                setStateBtnEditMode(
                    binding.btnAdj1, binding.btnAdj1Img, binding.btnAdj1Txt, colorExamenesBtns, binding.btnAdj1ImgDelete, true, 1
                )
                setStateBtnEditMode(
                    binding.btnAdj2, binding.btnAdj2Img, binding.btnAdj2Txt, colorExamenesBtns, binding.btnAdj2ImgDelete, true, 2
                )
                setStateBtnEditMode(
                    binding.btnAdj3, binding.btnAdj3Img, binding.btnAdj3Txt, colorExamenesBtns, binding.btnAdj3ImgDelete, false, 3
                )
                setStateBtnEditMode(
                    binding.btnAdj4, binding.btnAdj4Img, binding.btnAdj4Txt, colorExamenesBtns, binding.btnAdj4ImgDelete, false, 4
                )
            }
            3 -> {
                setStateBtnEditMode(
                    binding.btnAdj1, binding.btnAdj1Img, binding.btnAdj1Txt, colorExamenesBtns, binding.btnAdj1ImgDelete, true, 1
                )
                setStateBtnEditMode(
                    binding.btnAdj2, binding.btnAdj2Img, binding.btnAdj2Txt, colorExamenesBtns, binding.btnAdj2ImgDelete, true, 2
                )
                setStateBtnEditMode(
                    binding.btnAdj3, binding.btnAdj3Img, binding.btnAdj3Txt, colorExamenesBtns, binding.btnAdj3ImgDelete, true, 3
                )
                setStateBtnEditMode(
                    binding.btnAdj4, binding.btnAdj4Img, binding.btnAdj4Txt, colorExamenesBtns, binding.btnAdj4ImgDelete, false, 4
                )
            }
            4 -> {
                setStateBtnEditMode(
                    binding.btnAdj1, binding.btnAdj1Img, binding.btnAdj1Txt, colorExamenesBtns, binding.btnAdj1ImgDelete, true, 1
                )
                setStateBtnEditMode(
                    binding.btnAdj2, binding.btnAdj2Img, binding.btnAdj2Txt, colorExamenesBtns, binding.btnAdj2ImgDelete, true, 2
                )
                setStateBtnEditMode(
                    binding.btnAdj3, binding.btnAdj3Img, binding.btnAdj3Txt, colorExamenesBtns, binding.btnAdj3ImgDelete, true, 3
                )
                setStateBtnEditMode(
                    binding.btnAdj4, binding.btnAdj4Img, binding.btnAdj4Txt, colorExamenesBtns, binding.btnAdj4ImgDelete, true, 4
                )
            }
        }
        // Enables sending only when at least one upload has succeeded.
        if (urlsFiles.size > 0) {
            btnEnviarEnabled = true
            setColorBackFullShape(binding.btnSaveExamen, colorBtnEnviar)
        } else {
            btnEnviarEnabled = false
            // Inserts alpha 55 (hex) before the RGB part, so "#0082C7" becomes "#550082C7", a
            // faded look for the disabled button.
            setColorBackFullShape(binding.btnSaveExamen, "#55" + colorBtnEnviar.substring(1))
        }
    }

    fun setStateBtnEditMode(btn: RelativeLayout, img: ImageView, txt: TextView, color: String, deleteIcon: ImageView, flag: Boolean, numBtn: Int) {
        // false paints an empty dashed slot with the attach icon and no text; true paints a filled
        // slot with the name at index numBtn-1 and a delete icon.
        if (!flag) {
            btn.setBackgroundResource(R.drawable.background_button_examenes)
            img.setImageResource(R.drawable.icon_adjuntar_examen)
            txt.text = ""
            setColorBackDotsStroke(this, btn, color)
            setColorImage(img, color)
            deleteIcon.visibility = View.GONE
        } else {
            btn.setBackgroundResource(R.drawable.background_button_examenes_full)
            img.setImageResource(R.drawable.icon_examen_adjunto)
            // The name is written only if one exists for this slot; otherwise the previous text
            // stays.
            if (numBtn <= nameFiles.size) {
                txt.text = nameFiles[numBtn - 1]
            }
            // The stroke uses the same color faded with alpha 55, built the same way as the
            // disabled send button.
            setColorBackSolidAndStroke(this, btn, color, "#55" + color.substring(1), 2F)
            setColorImage(img, color)
            deleteIcon.visibility = View.VISIBLE
        }
    }

    fun setStateBtnViewMode(btn: RelativeLayout, img: ImageView, color: String) {
        // Read-only filled look with the no-edit icon; text and delete icon are left untouched.
        btn.setBackgroundResource(R.drawable.background_button_examenes_full)
        img.setImageResource(R.drawable.icon_examen_adjunto_no_edit)
        setColorBackSolidAndStroke(this, btn, color, "#55" + color.substring(1), 2F)
        setColorImage(img, color)
    }

    val onComplete: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Completion broadcasts carry the download id, and only the download this screen
            // enqueued updates the dialog.
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) return
            alertDialog?.finishDownload("Descarga completa!!")
        }
    }

    fun applyBrandSettings() {
        val context = this
        // Each brand value is a semicolon-separated string read by index: [0] color, [1] size, [2]
        // font, as the named setText calls show, and a value with too few parts is skipped. A
        // missing key yields "", which splits into one empty element.
        mas = getBrandInfo(context, "SecMas")
        if (mas != null) {
            // Titulo
            var labelSettings = mas!!.optString("Valor_2_3__c", "").split(";")
            if (labelSettings.size >= 3) {
                setColorImage(binding.btnBackImage, labelSettings[0])
                // Passes [2], [0], [1] after the title text, the same field order that the named
                // calls use for font, color and size.
                setText(context, binding.titulo, mas!!.optString("Valor_2_2__c", ""), labelSettings[2], labelSettings[0], labelSettings[1])
                setColorImage(binding.btnFavoritoImage, labelSettings[0])
                // Stored but not read again in this class.
                colorIconBtns = labelSettings[0]
            }
            // Medico
            labelSettings = mas!!.optString("Valor_2_4__c", "").split(";")
            if (labelSettings.size >= 3) {
                setText(context, binding.medico, font = labelSettings[2], color = labelSettings[0], size = labelSettings[1])
            }
            // Titulo Receta
            labelSettings = mas!!.optString("Valor_2_5__c", "").split(";")
            if (labelSettings.size >= 3) {
                setText(context, binding.tituloReceta, font = labelSettings[2], color = labelSettings[0], size = labelSettings[1])
            }
            // Programa
            labelSettings = mas!!.optString("Valor_2_6__c", "").split(";")
            if (labelSettings.size >= 3) {
                setText(context, binding.programa, font = labelSettings[2], color = labelSettings[0], size = labelSettings[1])
            }
            // Indicaciones Label
            var labelSettingsIndic = mas!!.optString("Valor_2_8__c", "").split(";")
            if (labelSettingsIndic.size >= 3) {
                setText(
                    context, binding.indicacionesLabel, mas!!.optString("Valor_2_7__c", ""), labelSettingsIndic[2], labelSettingsIndic[0], labelSettingsIndic[1]
                )
            }
            // Indicaciones Texto
            labelSettings = mas!!.optString("Valor_2_9__c", "").split(";")
            if (labelSettings.size >= 3) {
                setText(context, binding.indicaciones, font = labelSettings[2], color = labelSettings[0], size = labelSettings[1])
            }
            // Examen
            if (labelSettingsIndic.size >= 2) {
                setText(context, binding.examenOrdenLabel, color = labelSettingsIndic[0])
            }
            // Index 0 always exists, because split returns at least one element even for "".
            setColorImage(binding.btnExamenPreviewImage, labelSettingsIndic[0])
            // Descargar PDF
            labelSettings = mas!!.optString("Valor_2_11__c", "").split(";")
            if (labelSettings.size >= 3) {
                setColorBackShape(context, binding.btnDescargar, labelSettings[0])
                setText(
                    context, binding.labelDescargar, mas!!.optString("Valor_2_10__c", ""), labelSettings[2], labelSettings[0], labelSettings[1]
                )
                setColorDrawableRight(
                    binding.labelDescargar, labelSettings[0], resources.getDrawable(R.drawable.icon_btn_pdf)
                )
            }
            // Compartir PDF
            labelSettings = mas!!.optString("Valor_2_13__c", "").split(";")
            if (labelSettings.size >= 3) {
                setColorBackShape(context, binding.btnCompartir, labelSettings[0])
                setText(
                    context, binding.labelCompartir, mas!!.optString("Valor_2_12__c", ""), labelSettings[2], labelSettings[0], labelSettings[1]
                )
                setColorDrawableRight(
                    binding.labelCompartir, labelSettings[0], resources.getDrawable(R.drawable.icon_btn_share)
                )
            }
            // Adjunto Labels
            var labelSettingsAdjuntoRec = mas!!.optString("Valor_2_15__c", "").split(";")
            // Valor_2_15__c styles the attach label, while Valor_2_14__c holds the two label
            // texts, edit first and view second.
            labelSettings = mas!!.optString("Valor_2_14__c", "").split(";")

            if (labelSettingsAdjuntoRec.size >= 3) {
                colorExamenesBtns = labelSettingsAdjuntoRec[0]
                setText(
                    context, binding.adjuntarArchivoLabel, font = labelSettingsAdjuntoRec[2], color = labelSettingsAdjuntoRec[0], size = labelSettingsAdjuntoRec[1]
                )
            }
            // Both texts are replaced only when both are present, and the slot name texts take the
            // 2_15 color at a fixed size "9".
            if (labelSettings.size >= 2) {
                adjuntarLabel = labelSettings[0]
                examenesEnviadosLabel = labelSettings[1]
                setText(
                    context, binding.btnAdj1Txt, color = labelSettingsAdjuntoRec[0], size = "9"
                )
                setText(
                    context, binding.btnAdj2Txt, color = labelSettingsAdjuntoRec[0], size = "9"
                )
                setText(
                    context, binding.btnAdj3Txt, color = labelSettingsAdjuntoRec[0], size = "9"
                )
                setText(
                    context, binding.btnAdj4Txt, color = labelSettingsAdjuntoRec[0], size = "9"
                )
            }
            textoCompartir = mas!!.optString("Valor_1_16__c", "")
            // Button Enviar
            labelSettings = mas!!.optString("Valor_2_16__c", "").split(";")
            // The Enviar color is the seventh field, so at least seven fields are required.
            if (labelSettings.size >= 7) {
                colorBtnEnviar = labelSettings[6]
            }
        }
    }

    fun setFavorito(id: String, sObject: String, flag: Boolean) {
        // Sends the record id, the object type and the new flag under service id 1, which
        // serviceResponse here does not handle beyond its super call.
        val body = JSONObject()
        try {
            body.put("registro_id", id)
            body.put("SObject", sObject)
            body.put("marcar_favorito", flag)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        serviceRequest(
            this,
            "https://api.example/prd-cognito-auth/post_favoritos",
            1,
            body.toString(),
            1,
            background = false,
            loader = false
        )
    }

    fun serviceSendToS3(base64: String) {
        val bodyInner = JSONObject()
        val body = JSONObject()
        val listFiles = JSONArray()
        // Wraps one file as a one-element "files" array holding its type and Base64 content; the
        // reply comes back under id 2 with the stored URL.
        try {
            // Taken from the most recent pick, so it must be set before the upload call.
            bodyInner.put("type", fileExt)
            bodyInner.put("file", base64)
            listFiles.put(bodyInner)
            body.put("files", listFiles)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        serviceRequest(
            this,
            "https://api.example/prd-cognito-auth/send_file_to_s3",
            1,
            body.toString(),
            2,
            background = true,
            loader = false
        )
    }

    val filePickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            data?.data?.let { uri ->
                if (getFileSize(uri) < 3000000L) {
                    val path = getAbsolutePathFromUri(applicationContext, uri)
                    path?.let {
                        val base64File = fileToBase64(it)
                        if (base64File.isNotEmpty()) {
                            serviceSendToS3(base64File)
                        } else {
                            // Encoding failed, so the name added by getAbsolutePathFromUri is
                            // dropped to keep nameFiles matched with urlsFiles.
                            nameFiles.removeAt(nameFiles.size - 1)
                        }
                    }
                } else {
                    DialogManager.showDialog(
                        this,
                        null,
                        getString(R.string.app_name),
                        getString(R.string.msg_archivo_no_permitido),
                        getString(R.string.aceptar),
                    )
                }
            }
        }
    }

    fun getFileSize(uri: Uri): Long {
        var fileSize: Long = 0
        // Reads OpenableColumns.SIZE from the first row, and returns 0 when there is no cursor or
        // no row.
        val cursor = contentResolver.query(uri, null, null, null, null)
        cursor?.use {
            if (it.moveToFirst()) {
                fileSize = it.getLong(it.getColumnIndex(OpenableColumns.SIZE))
            }
        }
        return fileSize
    }

    // Función para convertir archivo a base64
    fun fileToBase64(filePath: String): String {
        val file = File(filePath)
        // Sized from file.length(); files reaching here are under the 3,000,000-byte pick limit,
        // so the Int conversion fits.
        val bytes = ByteArray(file.length().toInt())
        try {
            FileInputStream(file).use { inputStream ->
                inputStream.read(bytes)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // An empty result is what the picker callback treats as failure.
            return ""
        }
        // Base64.DEFAULT wraps the output into lines, and that wrapped text is what is uploaded.
        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }

    fun servicePostExamenes() {
        // Sends the exam Id and one URL_n__c key per uploaded URL, in upload order; with 3 URLs,
        // keys URL_1__c to URL_3__c are set.
        val body = JSONObject()
        try {
            body.put("Id", examen?.id)
            if (urlsFiles.size == 1) {
                body.put("URL_1__c", urlsFiles[0])
            }
            if (urlsFiles.size == 2) {
                body.put("URL_1__c", urlsFiles[0])
                body.put("URL_2__c", urlsFiles[1])
            }
            if (urlsFiles.size == 3) {
                body.put("URL_1__c", urlsFiles[0])
                body.put("URL_2__c", urlsFiles[1])
                body.put("URL_3__c", urlsFiles[2])
            }
            if (urlsFiles.size == 4) {
                body.put("URL_1__c", urlsFiles[0])
                body.put("URL_2__c", urlsFiles[1])
                body.put("URL_3__c", urlsFiles[2])
                body.put("URL_4__c", urlsFiles[3])
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        serviceRequest(
            this,
            "https://api.example/prd-cognito-auth/post_examen",
            1,
            body.toString(),
            3,
            background = true,
            loader = false
        )
    }

    /**
     * Id 2 is the upload response: an empty "data" array adds nothing. Id 3 is the final post: the
     * screen closes only when the dialog reports 1, asking the list to reload ("RELOAD").
     */
    override fun serviceResponse(response: String?, idService: Int) {
        super.serviceResponse(response, idService)
        when (idService) {
            2 -> {
                if (response != null) {
                    val responseJSON = JSONObject(response)
                    val jsonArray = responseJSON.getJSONArray("data")
                    if (jsonArray.length() > 0) {
                        val fileUrl = jsonArray.getString(0)
                        // Appended at the end, so it lines up with the pending name at the same
                        // index in nameFiles.
                        urlsFiles.add(fileUrl)
                        refreshAdjuntarBtns()
                    }
                }
            }
            3 -> {
                // The dialog callback reads the user's choice through getReturnCitasDialog, and
                // nothing happens for a null or other value.
                val dialogPopup = CitasDialog.newInstance(8, "", "") {
                    val flagReturn = getReturnCitasDialog(this)
                    if (flagReturn != null) {
                        if (flagReturn == 1) {
                            // Set before finish() so it reaches the list, which reloads the exam with its results.
                            setResult(RESULT_OK, Intent().putExtra("PARAM1", examen!!.id).putExtra("PARAM2", examen!!.favorito__c).putExtra("RELOAD", true))
                            finish()
                        }
                    }
                }
                dialogPopup.show(supportFragmentManager, "dialog")
            }
        }
    }

    /**
     * Every service failure shows the same generic message. A failed upload leaves urlsFiles
     * unchanged and drops the name taken at pick time, so names stay in step with the URLs.
     */
    override fun serviceErrorResponse(code: String?, message: String?, idService: Int) {
        super.serviceErrorResponse(code, message, idService)
        // The name count exceeds the URL count only while an upload is pending, so this never
        // removes a name that belongs to an uploaded file.
        if (idService == 2 && nameFiles.size > urlsFiles.size) nameFiles.removeAt(nameFiles.size - 1)
        DialogManager.showDialog(
            this,
            null,
            resources.getString(R.string.app_name),
            resources.getString(R.string.msg_generic_error),
            resources.getString(R.string.aceptar),
        )
    }
}
