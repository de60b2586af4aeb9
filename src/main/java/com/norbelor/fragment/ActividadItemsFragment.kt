/*
 * Builds a fill-in form for one activity of a program, lets the user answer its items, and posts
 * the answers. loadData sorts the activity's items, inflates one row per item type, and groups the
 * rows into containers by their agrupamiento__c value. Each row's answer view goes into
 * elementosView at the same index as its item in itemsActividad, and enviarTareaService uses that
 * index to copy answers back before sending them as JSON. Attachments go through camera or file
 * picker, then Base64, then an upload request. The upload reply's reference is stored in the
 * tapped button's TagObject, and the task reply picks which fragment the activity shows next.
 */
package com.norbelor.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import com.google.gson.Gson
import com.norbelor.BaseFragment
import com.norbelor.R
import com.norbelor.activity.ProgramasMainActivity
import com.norbelor.activity.WebviewActivity
import com.norbelor.databinding.FragmentItemsActividadBinding
import com.norbelor.model.Actividad
import com.norbelor.model.ItemActividad
import com.norbelor.model.ProgramasPtsr
import com.norbelor.model.service.ProgramasRequest
import com.norbelor.util.DialogManager
import com.norbelor.util.getCurrentMillis
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Fragment hosted by ProgramasMainActivity that receives view clicks through onClick and network
 * replies through the serviceResponse and serviceErrorResponse overrides of BaseFragment.
 */
class ActividadItemsFragment : BaseFragment(), View.OnClickListener {

    /**
     * Path of the temp file the camera writes into. It is set before the camera opens and read
     * when the picture result arrives, and it is saved in the instance state so it survives if the
     * fragment is recreated in between.
     */
    private var currentPhotoPath: String? = null
    lateinit var binding: FragmentItemsActividadBinding

    /**
     * The cast runs on first access, so this must only be read while the fragment is attached to a
     * ProgramasMainActivity; otherwise the cast throws.
     */
    val mainActivityProgramas by lazy { activity as ProgramasMainActivity }

    /**
     * Activity whose items are shown. It is null when idActividad is out of range in the host's
     * list, and then loadData renders no items.
     */
    var actividad: Actividad? = null
    /**
     * One view per sorted item, in item order: the view whose value or tag holds that item's
     * answer. Index i here must match itemsActividad[i] because enviarTareaService reads both with
     * the same index.
     */
    var elementosView = mutableListOf<View>()
    /**
     * Group containers built by addAgrupador, one per distinct agrupamiento__c value, in
     * first-seen order. They are added to elementosContainer after all rows exist.
     */
    var agrupadores = mutableListOf<View>()
    /**
     * Last ImageView the user tapped. Upload replies and the attach icon change are applied to
     * this button, so it ties each upload result to the row that started it.
     */
    var btnAdjFile: ImageView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentItemsActividadBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores the camera file path before anything else, so a picture taken while the
        // fragment was destroyed can still be read by takePictureLauncher.
        savedInstanceState?.let { currentPhotoPath = it.getString("currentPhotoPath") }
        // getOrNull turns an out-of-range idActividad into a null actividad instead of an
        // exception.
        actividad = mainActivityProgramas.listActividades.getOrNull(mainActivityProgramas.idActividad)
        loadData()
        setListeners()
    }

    /**
     * Puts a row into the group whose itemAgrupador tag equals the row's tag, creating a new group
     * when none matches. The row tag must hold a Double, because both sides are cast with as
     * Double. For example, rows tagged 1.0, 2.0 and 1.0 produce two groups: the first holds the
     * first and third rows, the second holds the middle row.
     */
    fun addAgrupador(view: View) {
        // With no groups yet, the search is skipped and the else branch creates the first group.
        // That branch repeats the same inflate-tag-add steps as the no-match case below.
        if (agrupadores.size != 0) {
            var flag = false
            for (i in 0..<agrupadores.size) {
                val agrupadorView =
                    agrupadores[i].findViewById<LinearLayout>(R.id.itemAgrupador)
                // Matching is done on the tag stored in the inner itemAgrupador layout, not on the
                // inflated group root, so a new group must copy the row's tag onto that inner
                // layout.
                if ((view.tag as Double) == agrupadorView.tag as Double) {
                    flag = true
                    agrupadorView.addView(view)
                    break
                }
            }

            // No group with this value exists, so a new one is appended. Its inner layout is
            // tagged with the row's value so that later rows with the same value join it.
            if (!flag) {
                val inflater2 =
                    LayoutInflater.from(mainActivityProgramas)
                val agrupadorView = inflater2.inflate(
                    R.layout.item_elemento_agrupador,
                    null
                )
                agrupadores.add(agrupadorView)
                val aux =
                    agrupadores[agrupadores.size - 1].findViewById<LinearLayout>(R.id.itemAgrupador)
                aux.tag = view.tag as Double
                aux.addView(view)
            }
        } else {
            val inflater2 =
                LayoutInflater.from(mainActivityProgramas)
            val agrupadorView = inflater2.inflate(
                R.layout.item_elemento_agrupador,
                null
            )
            agrupadores.add(agrupadorView)
            val aux =
                agrupadores[agrupadores.size - 1].findViewById<LinearLayout>(R.id.itemAgrupador)
            aux.tag = view.tag as Double
            aux.addView(view)
        }
    }

    /**
     * Clears the container, renders header text and one row per item, then attaches the groups.
     * The send button is shown in every case, even when actividad is null.
     */
    fun loadData() {
        binding.elementosContainer.removeAllViews()
        if (actividad != null) {
            binding.subtitulo.text = actividad?.nombre_Personalizado__c
            binding.descripcion.text = actividad?.instrucciones__c

            // Sorting by idItem and then by agrupamiento__c fixes the display order. For example,
            // items with idItem 2 and 1 appear as 1 then 2, and equal idItem values fall back to
            // the group value.
            val elementos =
                actividad!!.itemsActividad.sortedWith(compareBy<ItemActividad?> { it?.idItem }
                    .thenBy {
                        it?.agrupamiento__c
                    })

            // Keep the stored items in the same order as the displayed views
            actividad!!.itemsActividad.sortWith(compareBy<ItemActividad?> { it?.idItem }
                .thenBy {
                    it?.agrupamiento__c
                })

            // Each branch appends exactly one view to elementosView, and the else branch appends
            // an untagged placeholder View for unknown types. This keeps elementosView index i
            // aligned with itemsActividad index i, which enviarTareaService relies on. The
            // placeholder has no tag, so it is skipped when answers are collected.
            for (i in elementos.indices) {
                when (elementos[i].tipo_de_Datos__c) {
                    "Número" -> {
                        val inflater: LayoutInflater =
                            LayoutInflater.from(mainActivityProgramas)
                        val itemNum = inflater.inflate(
                            R.layout.item_elemento_tarea_num_3,
                            null
                        )

                        val item = itemNum.findViewById<RelativeLayout>(R.id.item)
                        val descripcion = itemNum.findViewById<TextView>(R.id.descripcion)
                        val value = itemNum.findViewById<TextView>(R.id.value)

                        // The row tag is the grouping key that addAgrupador casts to Double.
                        itemNum.tag = elementos[i].agrupamiento__c
                        descripcion.text = elementos[i].nombre_Personalizado__c
                        // The TagObject stores the item's index and type key. enviarTareaService
                        // reads the type key to decide how to extract this view's answer.
                        value.tag = TagObject(i, "Número", null)
                        elementosView.add(value)

                        addAgrupador(itemNum)
                    }

                    "Picklist" -> {
                        val inflater: LayoutInflater =
                            LayoutInflater.from(mainActivityProgramas)
                        val itemPicklist = inflater.inflate(
                            R.layout.item_elemento_tarea_single_choice_3,
                            null
                        )

                        val item = itemPicklist.findViewById<RelativeLayout>(R.id.item)
                        val descripcion = itemPicklist.findViewById<TextView>(R.id.descripcion)
                        val value = itemPicklist.findViewById<TextView>(R.id.value)

                        // For picklists, extra carries the raw semicolon-separated option string
                        // that onClick hands to the choice dialog.
                        val aux =
                            TagObject(
                                i,
                                "Picklist",
                                elementos[i].posibles_Valores__c
                            )

                        itemPicklist.tag = elementos[i].agrupamiento__c
                        descripcion.text = elementos[i].nombre_Personalizado__c
                        value.tag = aux
                        // Clicking the value TextView reaches onClick, which opens the choice
                        // dialog because of the Picklist type in the tag.
                        value.setOnClickListener(this)
                        elementosView.add(value)

                        addAgrupador(itemPicklist)
                    }

                    "Picklist Múltiple" -> {
                        val inflater: LayoutInflater =
                            LayoutInflater.from(mainActivityProgramas)
                        val itemPicklist = inflater.inflate(
                            R.layout.item_elemento_tarea_single_choice_3,
                            null
                        )

                        val item = itemPicklist.findViewById<RelativeLayout>(R.id.item)
                        val descripcion = itemPicklist.findViewById<TextView>(R.id.descripcion)
                        val value = itemPicklist.findViewById<TextView>(R.id.value)

                        val aux =
                            TagObject(
                                i,
                                "Picklist Múltiple",
                                elementos[i].posibles_Valores__c
                            )

                        itemPicklist.tag = elementos[i].agrupamiento__c
                        descripcion.text = elementos[i].nombre_Personalizado__c
                        value.tag = aux
                        value.setOnClickListener(this)
                        elementosView.add(value)

                        addAgrupador(itemPicklist)
                    }

                    "Checkbox" -> {
                        val inflater: LayoutInflater =
                            LayoutInflater.from(mainActivityProgramas)
                        val itemCheck = inflater.inflate(
                            R.layout.item_elemento_tarea_check_3,
                            null
                        )

                        val item = itemCheck.findViewById<RelativeLayout>(R.id.item)
                        val descripcion = itemCheck.findViewById<TextView>(R.id.descripcion)
                        val check = itemCheck.findViewById<TextView>(R.id.check)

                        val aux = TagObject(i, "Checkbox", null)

                        itemCheck.tag = elementos[i].agrupamiento__c
                        descripcion.text = elementos[i].nombre_Personalizado__c
                        check.tag = aux
                        elementosView.add(check)

                        addAgrupador(itemCheck)
                    }

                    "Texto URL (Archivo multimedia)" -> {
                        val inflater: LayoutInflater =
                            LayoutInflater.from(mainActivityProgramas)
                        val itemBajarArchivo = inflater.inflate(
                            R.layout.item_elemento_bajar_archivo_3,
                            null
                        )

                        val item = itemBajarArchivo.findViewById<RelativeLayout>(R.id.item)
                        val descripcion = itemBajarArchivo.findViewById<TextView>(R.id.descripcion)
                        val btnFile = itemBajarArchivo.findViewById<ImageView>(R.id.btnFile)
                        val checkFile = itemBajarArchivo.findViewById<CheckBox>(R.id.check)

                        itemBajarArchivo.tag = elementos[i].agrupamiento__c
                        descripcion.text = elementos[i].nombre_Personalizado__c

                        // For file links, extra holds the link from posibles_Valores__c. The same
                        // TagObject is shared by the checkbox and the button, so both see the same
                        // link.
                        val aux =
                            TagObject(i, "Archivo", elementos[i].posibles_Valores__c)

                        checkFile.tag = aux
                        btnFile.tag = aux
                        btnFile.setOnClickListener(this)
                        // The checkbox, not the button, is recorded as this item's answer view;
                        // its checked state becomes the answer when sending.
                        elementosView.add(checkFile)

                        addAgrupador(itemBajarArchivo)
                    }

                    "Label" -> {
                        val inflater: LayoutInflater =
                            LayoutInflater.from(mainActivityProgramas)
                        val itemLabel = inflater.inflate(
                            R.layout.item_elemento_tarea_label_3,
                            null
                        )

                        val item = itemLabel.findViewById<RelativeLayout>(R.id.item)
                        val descripcion = itemLabel.findViewById<TextView>(R.id.descripcion)

                        itemLabel.tag = elementos[i].agrupamiento__c
                        descripcion.text = elementos[i].nombre_Personalizado__c

                        val aux = TagObject(i, "Label", null)

                        // Labels get a TagObject too, but enviarTareaService has no Label branch,
                        // so labels never produce an answer.
                        descripcion.tag = aux
                        elementosView.add(descripcion)

                        addAgrupador(itemLabel)


                    }

                    "Texto" -> {
                        val inflater: LayoutInflater =
                            LayoutInflater.from(mainActivityProgramas)
                        val itemText = inflater.inflate(
                            R.layout.item_elemento_tarea_text_3,
                            null
                        )

                        val item = itemText.findViewById<RelativeLayout>(R.id.item)
                        val descripcion = itemText.findViewById<TextView>(R.id.descripcion)
                        val value = itemText.findViewById<TextView>(R.id.value)
                        var count = itemText.findViewById<TextView>(R.id.count)

                        itemText.tag = elementos[i].agrupamiento__c
                        // Shows how many characters have been typed
                        value.addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                lengthBefore: Int,
                                after: Int
                            ) {
                            }

                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                lengthAfter: Int
                            ) {
                            }

                            override fun afterTextChanged(s: Editable?) {
                                // Counts characters after each edit, shown in the count view. For
                                // example, typing "hola" shows 4, and a null Editable shows 0.
                                count.text = (s?.length ?: 0).toString()
                            }
                        })

                        val aux = TagObject(i, "Texto", null)
                        descripcion.text = elementos[i].nombre_Personalizado__c
                        value.tag = aux
                        value.setOnClickListener(this)
                        elementosView.add(value)

                        addAgrupador(itemText)
                    }

                    "Subir Archivo" -> {
                        val inflater: LayoutInflater =
                            LayoutInflater.from(mainActivityProgramas)
                        val itemFoto = inflater.inflate(
                            R.layout.item_elemento_tarea_foto_3,
                            null
                        )

                        val item = itemFoto.findViewById<RelativeLayout>(R.id.item)
                        val descripcion = itemFoto.findViewById<TextView>(R.id.descripcion)
                        val btnFile = itemFoto.findViewById<ImageView>(R.id.btnCamera)

                        itemFoto.tag = elementos[i].agrupamiento__c
                        descripcion.text = elementos[i].nombre_Personalizado__c
                        // extra starts null here and is filled by serviceResponse with the upload
                        // result once a file is sent. onClick uses null versus non-null to choose
                        // between attaching a file and clearing the attachment.
                        val aux = TagObject(i, "Camara", null)
                        btnFile.tag = aux
                        btnFile.setOnClickListener(this)
                        elementosView.add(btnFile)

                        addAgrupador(itemFoto)
                    }

                    else -> elementosView.add(View(mainActivityProgramas))
                }
            }

            // Groups are added only after every row is placed, in the order they were created by
            // addAgrupador.
            for (i in 0..<agrupadores.size) {
                binding.elementosContainer.addView(agrupadores[i])
            }

        }

        binding.btnEnviarDatos.visibility = View.VISIBLE
    }

    /**
     * Holds the most recently created choice dialog; each new dialog replaces it.
     */
    var dialog: AlertDialog? = null
    /**
     * Index chosen in the last single-choice dialog, reset to -1 (no preselection) every time the
     * dialog opens.
     */
    var selectedOption = -1

    /**
     * Shows the options from a semicolon-separated string and writes the chosen one into textView.
     * For example, "Sí;No" gives two options, and tapping the second sets the text to "No" and
     * closes the dialog.
     */
    fun singleChoiceDialog(optionsString: String, textView: TextView) {
        val builder = AlertDialog.Builder(mainActivityProgramas)
        // An empty string still yields one empty option, because split returns a one-element list.
        val options = optionsString.split(";")
        selectedOption = -1
        builder.setSingleChoiceItems(
            options.toTypedArray<CharSequence>(),
            selectedOption
        ) { di, which ->
            selectedOption = which
            textView.text = Editable.Factory.getInstance()
                .newEditable(options[which])
            di!!.cancel()
        }
        dialog = builder.create()
        dialog?.show()
    }

    /**
     * Shows checkable options that start unchecked and writes the checked ones into textView only
     * when Aceptar is pressed. Cancelar leaves the text unchanged. For example, options "A;B;C"
     * with A and C checked produce "A ; C".
     */
    fun multipleChoiceDialog(optionsString: String, textView: TextView) {
        val builder = AlertDialog.Builder(mainActivityProgramas)
        val options: List<String> = optionsString.split(";")
        val selectedArray = BooleanArray(options.size)
        builder.setMultiChoiceItems(
            options.toTypedArray<CharSequence>(),
            selectedArray
        ) { dialog, indexSelected, isChecked ->
            selectedArray[indexSelected] = isChecked
        }

        // Walks the options in their original order, so the output order follows the option list
        // and not the order in which boxes were ticked. Entries are joined with " ; ", which
        // differs from the plain ";" used in the input string.
        builder.setPositiveButton("Aceptar") { dialog, which ->
            var selectedOptions: MutableList<Boolean> = selectedArray.toMutableList()

            var strSelected = ""
            for (i in 0..<selectedOptions.size) {
                if (selectedOptions[i]) {
                    if (strSelected.isNotEmpty()) {
                        strSelected += " ; "
                    }
                    strSelected += options[i]
                }
            }
            textView.text = Editable.Factory.getInstance()
                .newEditable(strSelected)
            dialog.cancel()
        }
        builder.setNegativeButton("Cancelar") { dialog, which ->
            dialog.cancel()
        }
        dialog = builder.create()
        dialog?.show()
    }

    /**
     * Opens the camera directly when the permission is already held or the API level is below M;
     * otherwise it asks for the permission. The request code 1 is matched in
     * onRequestPermissionsResult.
     */
    private fun validarPermisoCamara() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    mainActivityProgramas,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), 1)
            } else {
                openCamera()
            }
        } else {
            openCamera()
        }
    }

    /**
     * Only a grant for request code 1 continues to the camera. A denial or an empty result array
     * does nothing, so the user has to tap the button again.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == 1 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        }
    }

    /**
     * Creates the target file first, then passes its content URI as EXTRA_OUTPUT, so the full-size
     * image is written there instead of returned in the result. If no camera app resolves or the
     * file cannot be created, nothing is launched.
     */
    private fun openCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(mainActivityProgramas.packageManager) != null) {
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                ex.printStackTrace()
            }

            if (photoFile != null) {
                // The authority string must match a FileProvider configured for the app, or
                // getUriForFile throws.
                val photoURI: Uri = FileProvider.getUriForFile(
                    mainActivityProgramas,
                    "com.norbelor.wtw.provider",
                    photoFile
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                takePictureLauncher.launch(takePictureIntent)
            }
        }
    }

    /**
     * Creates an empty .jpg named from the current millis plus a random part, in the app-specific
     * external files directory, and records its path in currentPhotoPath.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp = getCurrentMillis().toString()
        val storageDir: File? = mainActivityProgramas
            .getExternalFilesDir(null)
        // When getExternalFilesDir returns null, createTempFile falls back to the default
        // temporary directory.
        val image: File = File.createTempFile(
            timeStamp + "_",  /* prefix */".jpg",  /* suffix */
            storageDir /* directory */
        )

        // Remember the path so the captured photo can be uploaded
        currentPhotoPath = image.absolutePath
        return image
    }

    /**
     * Persists the pending photo path so onViewCreated can restore it after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("currentPhotoPath", currentPhotoPath)
    }

    /**
     * Back returns the host to the ACTIVIDADES screen without saving; the send button runs the
     * full collect-and-post flow.
     */
    fun setListeners() {
        binding.btnBack.setOnClickListener {
            mainActivityProgramas.updateFragment(ProgramasMainActivity.ACTIVIDADES)
        }
        binding.btnEnviarDatos.setOnClickListener {
            enviarTareaService()
        }
    }

    /**
     * Dispatches on the clicked view's class and on the type key in its TagObject. A view can
     * match more than one class check, and every tagged view reaching here must hold a TagObject,
     * because the tag is cast without a check.
     */
    override fun onClick(v: View) {
        // A Link tag only changes the host's idActividad; no screen change happens here.
        if (v is RelativeLayout) {
            val aux = v.tag as TagObject
            if (aux.tipo.equals("Link")) {
                mainActivityProgramas.idActividad = aux.id
            }
        }

        // EditText rows of type Texto also reach this branch, but they match neither picklist
        // type, so clicking them does nothing extra. extra must be non-null for picklists.
        if (v is TextView) {
            val aux = v.tag as TagObject
            if (aux.tipo.equals("Picklist")) {
                singleChoiceDialog(aux.extra!!, v)
            }
            if (aux.tipo.equals("Picklist Múltiple")) {
                multipleChoiceDialog(aux.extra!!, v)
            }
        }

        // Any tapped ImageView becomes btnAdjFile before its type is checked, so a later upload
        // reply is applied to this button.
        if (v is ImageView) {
            btnAdjFile = v
            val aux = v.tag as TagObject
            // With no attachment yet, the user picks a source. With one present, the stored
            // reference is cleared and the icon goes back to the add state, so the next send
            // reports an empty answer for this item.
            if (aux.tipo.equals("Camara")) {
                if (aux.extra.isNullOrEmpty()) {
                    selectSource()
                } else {
                    aux.extra = null
                    setBtnFileState(false)
                }
            }

            // Opens the stored link. Nothing happens when the link is empty or null.
            if (aux.tipo.equals("Archivo")) {
                if (!aux.extra.isNullOrEmpty()) {
                    try {
                        val link = aux.extra!!
                        // Links containing ".pdf" anywhere, for example "a.pdf?x=1", open in
                        // WebviewActivity through an embedded online document viewer URL with the
                        // link URL-encoded. All other links open in a Custom Tab.
                        if (aux.extra!!.contains(".pdf")) {
                            val intent = Intent(mainActivityProgramas, WebviewActivity::class.java)
                            val linkPDF = "https://docs.google.com/gview?embedded=true&url=${Uri.encode(link)}"
                            intent.putExtra("PARAM", linkPDF)
                            startActivity(intent)
                        } else {
                            val customTabsIntent = CustomTabsIntent.Builder().build()
                            customTabsIntent.launchUrl(mainActivityProgramas, link.toUri())
                        }
                    } catch (e: Exception) {
                        // Any failure while opening, such as no app able to handle the URI, is
                        // shown in a dialog built from the exception's message, cause and text.
                        DialogManager.showDialog(mainActivityProgramas, null,
                            getString(R.string.app_name),
                            e.message + e.cause + e,
                            getString(R.string.aceptar))
                    }
                }
            }
        }
    }

    /**
     * true shows the attached-file icon and false shows the add-file icon, always on btnAdjFile;
     * nothing happens while it is null.
     */
    fun setBtnFileState(state: Boolean) {
        if (state) {
            btnAdjFile?.setImageResource(R.drawable.icon_file)
        } else {
            btnAdjFile?.setImageResource(R.drawable.icon_add_file)
        }
    }

    /**
     * Asks whether to use the camera or the gallery. The positive button goes to the camera
     * permission check and the negative button to the file picker; any other button only closes
     * the dialog.
     */
    fun selectSource() {
        DialogManager.showDialog(
            mainActivityProgramas,
            null,
            getString(R.string.app_name),
            getString(R.string.tomar_imagen),
            getString(R.string.camara),
            getString(R.string.galeria),
            getString(R.string.cancelar)
        ) { dialog: DialogInterface, i: Int ->
            when (i) {
                DialogInterface.BUTTON_NEGATIVE -> {
                    addFile()
                }

                DialogInterface.BUTTON_POSITIVE -> {
                    validarPermisoCamara()
                }
            }
        }
    }

    /**
     * Applies the relational operator in signo to the two values, swapping them first when inv is
     * true. For example, comparar(7f, 5f, "<=", true) checks 5 <= 7 and returns true.
     */
    fun comparar(val1: Float, val2: Float, signo: String, inv: Boolean = false): Boolean {
        var value1: Float = val1
        var value2: Float = val2
        if (inv) {
            value1 = val2
            value2 = val1
        }
        when (signo) {
            "=" -> {
                return (value1 == value2)
            }

            ">" -> {
                return (value1 > value2)
            }

            "<" -> {
                return (value1 < value2)
            }

            ">=" -> {
                return (value1 >= value2)
            }

            "<=" -> {
                return (value1 <= value2)
            }
        }
        // An operator other than =, >, <, >= or <= never matches.
        return false
    }

    /**
     * Returns the id whose range contains the numeric answer, or "" when none does. Ranges and ids
     * are matched by position in their semicolon lists, so ids needs at least as many entries as
     * the ranges list.
     */
    fun concatCondPorNum(sValor: String, sRangos: String, sIds: String): String {
        val rangos = sRangos.split(';')
        val ids = sIds.split(';')
        var valor = 0f
        try {
            // An answer that does not parse as a number is treated as 0.
            valor = sValor.toFloat()
        } catch (e: Exception) {
        }

        for (i in rangos.indices) {
            // Each range is split on '$'. Three parts mean a single bound, "" then operator then
            // value. Five parts mean two bounds: min, operator, "", operator, max. Any other count
            // is skipped.
            val rangoItem = rangos[i].split('$')
            // Example: "$>=$10" splits into ["", ">=", "10"]; an answer of 12 passes 12 >= 10, so
            // ids[i] is returned. The first part must be empty for the range to count.
            if (rangoItem.size == 3) {
                var minValue = 0f
                try {
                    minValue = rangoItem[2].toFloat()
                } catch (e: Exception) {
                }
                if (rangoItem[0].equals("", ignoreCase = true)
                    && comparar(valor, minValue, rangoItem[1])
                ) {
                    return ids[i]
                }
            }

            // Example: "5$<=$$<$10" splits into ["5", "<=", "", "<", "10"]. The first check is
            // swapped to mean 5 <= valor and the second means valor < 10, so 7 matches and 10 does
            // not. A bound that fails to parse stays 0.
            if (rangoItem.size == 5) {
                var minValue = 0f
                var maxValue = 0f
                try {
                    minValue = rangoItem[0].toFloat()
                    maxValue = rangoItem[4].toFloat()
                } catch (e: Exception) {
                }
                if (rangoItem[2].equals("", ignoreCase = true)
                    && comparar(valor, minValue, rangoItem[1], true)
                    && comparar(valor, maxValue, rangoItem[3])
                ) {
                    return ids[i]
                }
            }
        }
        // Ranges are tried in order, and the first match wins.
        return ""
    }

    /**
     * Streams the URI's content into file in 1 KB chunks. IOExceptions are only printed, so the
     * file can be left partly written, and the caller still gets the path.
     */
    private fun copyUriToFile(context: Context?, uri: Uri?, file: File?) {
        try {
            val inputStream = context!!.contentResolver.openInputStream((uri)!!)
            val outputStream = FileOutputStream(file)
            inputStream?.let {
                val buffer = ByteArray(1024)
                var length: Int
                while (inputStream.read(buffer).also { length = it } != -1) {
                    outputStream.write(buffer, 0, length)
                }
                inputStream.close()
                outputStream.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Extension sent with the next upload. It is written by getAbsolutePathFromUri or the camera
     * result and read by serviceSendToS3, so it must be set before each upload.
     */
    var fileExt: String = ""

    /**
     * Copies the picked content into the cache directory under its display name and returns the
     * copy's path, or null when the query returns no cursor or the name would land outside the
     * cache directory.
     */
    @SuppressLint("Range")
    fun getAbsolutePathFromUri(context: Context, uri: Uri): String? {
        val contentResolver = context.contentResolver
        val cursor =
            contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
        return cursor?.use {
            val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            it.moveToFirst()
            // File(...).name keeps only the last path segment of the display name.
            val fileName = File(it.getString(nameIndex)).name

            // Takes the part after the first dot as the extension, for example "foto.jpg" gives
            // "jpg". A name with no dot leaves fileExt at its previous value.
            val aux = fileName.split(".")
            if (aux.size > 1) {
                fileExt = aux[1]
            }
            val file = File(context.cacheDir, fileName)
            // Comparing canonical paths rejects names that resolve outside cacheDir, so the copy
            // only ever writes inside the cache.
            if (!file.canonicalPath.startsWith(context.cacheDir.canonicalPath + File.separator)) {
                return@use null
            }
            copyUriToFile(context, uri, file)
            file.absolutePath // Return the absolute path of the copied file
        }
    }

    /**
     * Registered at construction, as the Activity Result API requires registration before the
     * fragment starts. On success it copies the picked file, encodes it, and uploads it; a cancel
     * or a failed copy uploads nothing.
     */
    val filePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val uri = result.data?.data
                uri?.let { imageUri ->
                    val filePath = getAbsolutePathFromUri(mainActivityProgramas.applicationContext,
                        imageUri)
                    filePath?.let {
                        val base64 = fileToBase64(filePath)
                        serviceSendToS3(base64)
                    }
                }
            }
        }

    /**
     * On success the photo is already in currentPhotoPath because EXTRA_OUTPUT pointed there, so
     * it is encoded and uploaded with the extension forced to jpg.
     */
    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {

                fileExt = "jpg";
                val base64 = fileToBase64(currentPhotoPath!!)
                serviceSendToS3(base64)
            }
        }

    /**
     * Opens a picker for any MIME type; its result arrives in filePickerLauncher.
     */
    fun addFile() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        filePickerLauncher.launch(intent)
    }

    /**
     * Reads the whole file into a buffer sized from its length and returns it as Base64. With
     * Base64.DEFAULT the output includes line breaks. A read error is printed and the buffer,
     * possibly all zeros, is still encoded.
     */
    fun fileToBase64(filePath: String): String {
        val file = File(filePath)
        val bytes = ByteArray(file.length().toInt())
        try {
            val fileInputStream = FileInputStream(file)
            fileInputStream.read(bytes)
            fileInputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }

    /**
     * Wraps the Base64 data and fileExt in {"files":[{"type":…,"file":…}]} and posts it.
     */
    fun serviceSendToS3(base64: String) {
        val url = "https://api.backend.example/prd-cognito-auth/send_file_to_s3"
        val jo = JSONObject()
        val o = JSONObject()
        val archivos = JSONArray()
        try {
            o.put("type", fileExt);
            o.put("file", base64);
            archivos.put(o)
            jo.put("files", archivos);
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The 2 here matches the idService that serviceResponse treats as an upload reply, which
        // stores the returned reference on btnAdjFile.
        serviceRequest(mainActivityProgramas, url, 1, jo.toString(), 2, true)
    }

    /**
     * Copies each row's answer into the item at the same index, picks a follow-up activity from
     * numeric or picklist answers when configured, then posts only the items that have an answer.
     * If nothing was answered, it shows a dialog instead of sending.
     */
    fun enviarTareaService() {
        for (i in elementosView.indices) {
            // Untagged placeholders from unknown types are skipped, leaving their items' answers
            // as they were.
            if (elementosView[i].tag != null) {
                val tipo = (elementosView[i].tag as? TagObject)?.tipo
                if (tipo != null) {
                    when (tipo) {
                        "Texto" -> {
                            actividad!!.itemsActividad[i].respuesta__c =
                                (elementosView[i] as EditText).text.toString()
                        }

                        "Número" -> {
                            actividad!!.itemsActividad[i].respuesta__c =
                                (elementosView[i] as EditText).text.toString()

                            // The follow-up lookup runs only when the concatenation list is longer
                            // than 5 characters. It then uses the numeric answer against the
                            // ranges in posibles_Valores__c to choose an id through
                            // concatCondPorNum.
                            if ((actividad!!.itemsActividad[i].concatenacion_Picklist_Enrolamiento__c != null) &&
                                (actividad!!.itemsActividad[i].concatenacion_Picklist_Enrolamiento__c!!.length > 5)
                            ) {
                                if (actividad != null) {
                                    actividad!!.id_Actividad_Concatenada_Enrolamiento__c =
                                        concatCondPorNum(
                                            actividad!!.itemsActividad[i].respuesta__c!!,
                                            actividad!!.itemsActividad[i].posibles_Valores__c!!,
                                            actividad!!.itemsActividad[i].concatenacion_Picklist_Enrolamiento__c!!)
                                }

                                if (actividad != null) {
                                    actividad!!.id_Actividad_Concatenada_Enrolamiento__c
                                }
                            }
                        }

                        "Picklist" -> {
                            actividad!!.itemsActividad[i].respuesta__c =
                                (elementosView[i] as TextView).text.toString()

                            if ((actividad!!.itemsActividad[i].concatenacion_Picklist_Enrolamiento__c != null) &&
                                (actividad!!.itemsActividad[i].concatenacion_Picklist_Enrolamiento__c!!.length > 5)
                            ) {
                                // Options and follow-up ids are paired by position and used only
                                // when both lists have the same length. For example, options
                                // "Sí;No" with ids "ACT001;ACT002" and the answer "No" set the
                                // follow-up id to "ACT002".
                                val arregloPBasicos =
                                    actividad!!.itemsActividad[i].posibles_Valores__c?.split(';')
                                val arregloPConcatenados =
                                    actividad!!.itemsActividad[i].concatenacion_Picklist_Enrolamiento__c?.split(
                                        ';')

                                if (arregloPBasicos?.size == arregloPConcatenados?.size) {
                                    for (k in arregloPBasicos!!.indices) {
                                        if (arregloPBasicos[k] == actividad!!.itemsActividad[i].respuesta__c) {
                                            if (actividad != null) {
                                                actividad!!.id_Actividad_Concatenada_Enrolamiento__c =
                                                    arregloPConcatenados?.get(k)
                                            }
                                            break
                                        }
                                    }
                                }
                            }
                        }

                        "Picklist Múltiple" -> {
                            actividad!!.itemsActividad[i].respuesta__c =
                                (elementosView[i] as TextView).text.toString()
                        }

                        "Checkbox" -> {
                            // A checked box is sent as "true" and an unchecked one as "", so
                            // unchecked boxes are dropped by the filter below.
                            val check = (elementosView[i] as CheckBox).isChecked
                            if (check) {
                                actividad!!.itemsActividad[i].respuesta__c = "true"
                            } else {
                                actividad!!.itemsActividad[i].respuesta__c = ""
                            }
                        }

                        "Camara" -> {
                            // The camera row's answer is the reference stored by serviceResponse
                            // after an upload, or "" when nothing is attached.
                            val aux = (elementosView[i].tag as TagObject).extra
                            if (aux != null) {
                                actividad!!.itemsActividad[i].respuesta__c =
                                    aux
                            } else {
                                actividad!!.itemsActividad[i].respuesta__c =
                                    ""
                            }
                        }

                        "Archivo" -> {
                            // For file links, the checkbox state is the answer; the link itself is
                            // not sent.
                            val checkFile: CheckBox = elementosView[i] as CheckBox
                            if (checkFile.isChecked) {
                                actividad!!.itemsActividad[i].respuesta__c =
                                    "true"
                            } else {
                                actividad!!.itemsActividad[i].respuesta__c =
                                    ""
                            }
                        }
                    }
                }
            }
        }

        // Only items with a non-empty answer are sent, and the first of them supplies
        // actividad_programa.
        val respondidos = actividad!!.itemsActividad.filter { !it.respuesta__c.isNullOrEmpty() }.toMutableList()

        if (respondidos.size > 0) {
            val body = ProgramasRequest()
            val ptsr = ProgramasPtsr()
            ptsr.actividad_programa =
                respondidos[0].actividad__c.toString()
            ptsr.care_program_templates = respondidos
            body.ptsr = ptsr

            // Gson serializes the request object, including every field of each answered item.
            val json = Gson().toJson(body)


            val url = "https://api.backend.example/prd-cognito-auth/post_task"
            serviceRequest(mainActivityProgramas,
                url,
                1,
                json,
                1,
                true)
        } else {
            // Nothing answered, so no request is made and the user is told the submission is
            // empty.
            DialogManager.showDialog(mainActivityProgramas, null,
                getString(R.string.app_name),
                getString(R.string.envio_vacio),
                getString(R.string.aceptar))
        }
    }

    /**
     * Handles the two request kinds by id. 2 is a file upload whose reply holds a data array, and
     * 1 is the task post.
     */
    @Throws(JSONException::class)
    override fun serviceResponse(response: String?, idService: Int) {
        super.serviceResponse(response, idService)
        // The first string in "data" becomes the attachment reference of the last tapped button,
        // and its icon switches to attached. An empty array changes nothing.
        if (idService == 2 && response != null) {
            val array = JSONObject(response).getJSONArray("data")
            if (array.length() > 0) {
                (btnAdjFile!!.tag as TagObject).extra = array.getString(0)
                setBtnFileState(true)
            }
        }
        // After a successful post, a follow-up id of at least 6 characters moves the host to that
        // activity's items. Otherwise the host goes to the TAREAS screen.
        if (idService == 1) {
            DialogManager.showToastLong(mainActivityProgramas, "Actividades completadas correctamente")
            if ((actividad?.id_Actividad_Concatenada_Enrolamiento__c != null) && (actividad?.id_Actividad_Concatenada_Enrolamiento__c!!.isNotEmpty()) &&
                (actividad?.id_Actividad_Concatenada_Enrolamiento__c!!.length >= 6)
            ) {
                // Looks up the follow-up activity by id, ignoring case. If none matches,
                // idActividad keeps its value and the same items screen is reloaded.
                for (i in 0..<mainActivityProgramas.listActividades.size) {
                    if (mainActivityProgramas.listActividades[i].id.equals(actividad?.id_Actividad_Concatenada_Enrolamiento__c,
                            ignoreCase = true)
                    ) {
                        mainActivityProgramas.idActividad = i
                        break
                    }
                }
                mainActivityProgramas.updateFragment(ProgramasMainActivity.ITEMS_ACTIVIDAD)
            } else {
                mainActivityProgramas.updateFragment(ProgramasMainActivity.TAREAS)
            }
        }
    }

    /**
     * Any failed request, upload or task post alike, shows the same generic error dialog.
     */
    override fun serviceErrorResponse(code: String?, message: String?, idService: Int) {
        super.serviceErrorResponse(code, message, idService)
        DialogManager.showDialog(mainActivityProgramas,
            null,
            mainActivityProgramas.resources.getString(R.string.app_name),
            mainActivityProgramas.resources.getString(R.string.msg_generic_error),
            mainActivityProgramas.resources.getString(R.string.aceptar))
    }

    /**
     * Per-view tag data: id is the item's index in the sorted list, tipo is the type key that
     * enviarTareaService and onClick switch on, and extra holds the picklist options, the file
     * link, or the uploaded file reference.
     */
    class TagObject(id: Int = 0, tipo: String? = "", extra: String? = "") {
        var id: Int
        var tipo: String? = null
        var extra: String? = null

        init {
            this.id = id
            this.tipo = tipo
            this.extra = extra
        }
    }
}
