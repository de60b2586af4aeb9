/*
 * Shows one task of a program screen and lets the user answer its activities and send them. Task
 * details and a JSON string of activities come from the hosting ProgramasMainActivity.
 * loadActividadesData parses that string into listActividades, and showActividades inflates one
 * row per visible activity, tagging each input view with a TagObject whose id is the activity's
 * index in that list. onClick routes taps by view class and tag kind to choice dialogs, camera or
 * file pickers, link viewers or the activity's item screen; picked images and files are
 * Base64-encoded and uploaded, and the returned URL is kept in the tapped button's tag. On send,
 * buildSendActividades copies each view's value into its activity's first item, queues every
 * answered activity in actToSend and posts them one at a time, with serviceResponse popping the
 * head and posting the next; all calls go through serviceRequest and are told apart by the
 * RETURN_* ids.
 */
package com.norbelor.fragment

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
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
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.google.gson.Gson
import com.norbelor.BaseFragment
import com.norbelor.R
import com.norbelor.activity.ProgramasMainActivity
import com.norbelor.activity.WebviewActivity
import com.norbelor.databinding.FragmentTareaBinding
import com.norbelor.model.Actividad
import com.norbelor.model.ElementoTareaAttr
import com.norbelor.model.ItemActividad
import com.norbelor.model.ProgramasPtsr
import com.norbelor.model.service.ProgramasRequest
import com.norbelor.util.DialogManager
import com.norbelor.util.getCurrentMillis
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.math.roundToInt
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.UploadDialog

/**
 * Serves as the click listener for the dynamic rows that need taps, so the single onClick has to
 * tell rows apart by view class and by the kind stored in each view's TagObject.
 */
class TareaFragment : BaseFragment(), View.OnClickListener {
    lateinit var binding: FragmentTareaBinding

    /**
     * The cast runs on first access and its result is then kept, so the fragment has to be hosted
     * by ProgramasMainActivity or that first access throws ClassCastException. Most task data and
     * shared state, such as listActividades and idActividad, live on that activity rather than in
     * this fragment.
     */
    val mainActivityProgramas by lazy {
        activity as ProgramasMainActivity
    }

    /**
     * Holds each row's input view in the order rows were added, each tagged with a TagObject;
     * buildSendActividades reads answers back only from the views in this list.
     */
    var elementosView = mutableListOf<View>()
    var descripcion = ""
    // Variable para la opción seleccionada.
    var selectedOption = -1
    /**
     * Extension sent as the upload's type. The camera path sets it to jpg and
     * getAbsolutePathFromUri sets it from the picked file's name; serviceSendToS3 reads it as it
     * stands, so it must be set before each upload.
     */
    var fileExt = ""

    /**
     * Last choice dialog shown; each new single or multiple choice dialog replaces this reference.
     */
    var dialog: AlertDialog? = null
    /**
     * Last ImageView tapped in onClick. serviceResponse writes the uploaded file's URL into this
     * view's tag and setBtnFileState changes its icon, so the upload result lands on the button
     * that started it.
     */
    var btnAdjFile: ImageView? = null

    /**
     * Ids passed to serviceRequest and matched in serviceResponse and serviceErrorResponse to tell
     * which call answered; the four values must stay distinct.
     */
    val RETURN_POST_TASK = 1
    val RETURN_SEND_TO_S3 = 2
    val RETURN_COMPLETAR_TAREA = 3
    val RETURN_FAVORITO = 4

    /**
     * Queue of activity requests still to post. The head is sent, its success response removes it
     * and the next head is posted, so the order of this list is the upload order.
     */
    var actToSend: MutableList<ProgramasRequest> = mutableListOf<ProgramasRequest>()
    /**
     * Queue size when sending started, kept so progress can be reported as sent out of total while
     * actToSend shrinks; with 3 queued and one answered, progress is 1 of 3.
     */
    var actToSendTotal = 0
    /**
     * Progress dialog for the activity uploads, created in sendActividadesService and updated,
     * finished or dismissed from the service callbacks.
     */
    var alertDialog: UploadDialog? = null

    /**
     * Only inflates the binding; all data loading waits for onViewCreated, when the view exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentTareaBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Order matters: loadTareaData fills the header, loadActividadesData must fill listActividades
     * before showActividades builds rows from it, and listeners are set last on the finished
     * views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores the path written by onSaveInstanceState, because the camera app may finish
        // after this fragment was recreated and takePictureLauncher then reads currentPhotoPath.
        savedInstanceState?.let { currentPhotoPath = it.getString("currentPhotoPath") }

        loadTareaData()

        //Cargar una lista con las actividades.
        loadActividadesData()

        //Muestro la lista en la vista.
        showActividades()

        // Establecemos los listener de las view.
        setListeners()
    }

    /**
     * Cargar los datos de la tarea.
     */
    fun loadTareaData(){
        // The star icon mirrors tareaFavorita on the host activity, which the favorite button
        // later flips.
        if (mainActivityProgramas.tareaFavorita){
            binding.btnFavoritoImage.setImageResource(R.drawable.icon_star_on)
        } else {
            binding.btnFavoritoImage.setImageResource(R.drawable.icon_star_off)
        }

        binding.subtitulo.text = mainActivityProgramas.tareaTitulo
        binding.descripcion.text = mainActivityProgramas.descripcion

        // The instructions button shows only for a non-null link of at least 6 characters;
        // otherwise it is made INVISIBLE, which, unlike GONE, keeps its space in the layout.
        if (mainActivityProgramas.instruccionesLink != null && mainActivityProgramas.instruccionesLink.isNullOrEmpty() == false && mainActivityProgramas.instruccionesLink!!.length >= 6) {
            binding.verInstrucciones.setVisibility(View.VISIBLE)
            binding.verInstrucciones.setOnClickListener{
                if (mainActivityProgramas.instruccionesLink !== null && mainActivityProgramas.instruccionesLink.isNullOrEmpty() == false) {
                    val uri: Uri = Uri.parse(mainActivityProgramas.instruccionesLink)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // Opens the link only when some app can handle ACTION_VIEW for it; otherwise
                    // the tap does nothing.
                    if (intent.resolveActivity(mainActivityProgramas.packageManager) != null) {
                        startActivity(intent)
                    }
                }
            }
        } else {
            binding.verInstrucciones.setVisibility(View.INVISIBLE)
        }

        // The unit is chosen by code: "1" gives the days string, "7" the weeks string, and any
        // other value leaves the unit empty, so cantSemanas 4 with "7" shows 4 followed by the
        // weeks text.
        var textoDuracion = ""
        if (mainActivityProgramas.duracionEn == "1") {
            textoDuracion = mainActivityProgramas.resources.getString(R.string.dias)
        } else if (mainActivityProgramas.duracionEn == "7") {
            textoDuracion = mainActivityProgramas.resources.getString(R.string.semanas)
        }

        binding.semanas.text = mainActivityProgramas.cantSemanas.toString() + " " + textoDuracion
        binding.dias.text = mainActivityProgramas.diasSemana
        binding.puntos.text = mainActivityProgramas.puntos.toString() + "pts"
        binding.porcentaje.text = mainActivityProgramas.porcentajeCumplimiento.toString() + "%"
        binding.progressBar.progress = mainActivityProgramas.porcentajeCumplimiento
        // The minimum mark is placed after a 1 s delay on the current thread's looper, so the
        // progress bar has been laid out and its width is known; read before layout, the width
        // would be 0 and the mark would sit at the left edge.
        Handler().postDelayed(
            {
                // Converts the minimum percentage to pixels along the bar: an 800 px bar with
                // minimoParaCumplimiento 60 gives 800 / 100 * 60 = 480, which is rounded and used
                // as the mark's left margin.
                val x1 = (binding.progressBar.width.toFloat() / 100.0) * mainActivityProgramas.minimoParaCumplimiento

                val layoutParams = binding.minimoMark.layoutParams as RelativeLayout.LayoutParams
                layoutParams.setMargins(x1.roundToInt(), 0, 0, 0)
                binding.minimoMark.layoutParams = layoutParams
                binding.minimoMark.requestLayout()
                binding.minimoMark.visibility = View.VISIBLE
                binding.minimoCumplimiento.text = mainActivityProgramas.minimoParaCumplimiento.toString() + "% Mínimo"
            },
            1000L
        )
        // Si la tarea no puede completarse manualmente oculto el botón.
        if (mainActivityProgramas.completarTarea == true) {
            binding.btnCompletarTarea.visibility = View.VISIBLE
            binding.btnsSeparador.visibility = View.VISIBLE
        } else {
            binding.btnCompletarTarea.visibility = View.GONE
            binding.btnsSeparador.visibility = View.GONE
        }
    }

    /**
     * Rebuilds listActividades from the JSON string on the host activity: each entry of "records"
     * becomes an Actividad, and each entry of its Task_Completion_Template__r.records becomes an
     * ItemActividad. The list is cleared first, so a second call does not duplicate entries.
     */
    fun loadActividadesData(){
        mainActivityProgramas.listActividades.clear()
        // Strings of 10 characters or fewer are skipped, which leaves the list empty and the count
        // label unchanged. Longer strings must be a JSON object with a "records" array, or the
        // JSONObject and getJSONArray calls throw JSONException.
        if(mainActivityProgramas.actividades != null && mainActivityProgramas.actividades!!.length > 10) {
            var jsonArray = JSONObject(mainActivityProgramas.actividades!!).getJSONArray("records")

            val size = jsonArray.length()
            for(i in 0 until size) {
                var act = Actividad()
                var itemsAct = ArrayList<ItemActividad>()
                act.id = jsonArray.getJSONObject(i).optString("Id")
                act.nombre__c = jsonArray.getJSONObject(i).optString("Nombre__c")
                act.nombre_Personalizado__c = jsonArray.getJSONObject(i).optString("Nombre_Personalizado__c")
                act.informacion_adicional__c = jsonArray.getJSONObject(i).optString("Informacion_adicional__c")
                act.descripcion__c = jsonArray.getJSONObject(i).optString("Descripcion__c")
                act.descripcion_Corta__c = jsonArray.getJSONObject(i).optString("Descripcion_Corta__c")
                act.descripcion_Larga__c = jsonArray.getJSONObject(i).optString("Descripcion_Larga__c")
                act.instrucciones__c = jsonArray.getJSONObject(i).optString("Instrucciones__c")
                act.puntos_de_la_Actividad__c = jsonArray.getJSONObject(i).optString("Puntos_de_la_Actividad__c")
                // optDouble gives NaN for a missing or non-numeric field, and NaN.toInt() is 0 in
                // Kotlin, so absent counters read as 0; a value of 2.7 is truncated to 2.
                act.total_Task_Com_Template__c = jsonArray.getJSONObject(i).optDouble("Total_Task_Com_Template__c").toInt()
                act.total_Task_Completion2__c = jsonArray.getJSONObject(i).optDouble("Total_Task_Completion2__c").toInt()
                act.cant_Task_Completion__c = jsonArray.getJSONObject(i).optDouble("Cant_Task_Completion__c").toInt()
                act.actividad_Invisible__c = jsonArray.getJSONObject(i).optBoolean("Actividad_Invisible__c", false)
                act.id_Actividad_Concatenada_Enrolamiento__c = jsonArray.getJSONObject(i).optString("Id_Actividad_Concatenada_Enrolamiento__c", "")
                // Each record must carry a Task_Completion_Template__r object, because
                // getJSONObject throws when it is absent. cantItems comes from its totalSize, not
                // from the length of its records array, and showActividades picks the row type
                // from it.
                act.cantItems = jsonArray.getJSONObject(i).getJSONObject("Task_Completion_Template__r").optInt("totalSize")

                // The inner loop's i shadows the outer index, so inside it every lookup reads the
                // item record, not the activity record.
                val jsonArray2 = jsonArray.getJSONObject(i).getJSONObject("Task_Completion_Template__r").getJSONArray("records")
                val size2 = jsonArray2.length()
                for(i in 0 until size2) {
                    var itemAct = ItemActividad()
                    val attr = ElementoTareaAttr()
                    // Item strings pass through changeNullType so the text "null" becomes a real
                    // null; the item's nombre_Personalizado__c below is the one item string kept
                    // exactly as optString returned it.
                    attr.type = changeNullType(jsonArray2.getJSONObject(i).getJSONObject("attributes").optString("type"))
                    attr.url = changeNullType(jsonArray2.getJSONObject(i).getJSONObject("attributes").optString("url"))
                    itemAct.attributes = attr

                    itemAct.id = changeNullType(jsonArray2.getJSONObject(i).optString("Id"))
                    itemAct.ownerId = changeNullType(jsonArray2.getJSONObject(i).optString("OwnerId"))
                    itemAct.isDeleted = jsonArray2.getJSONObject(i).optBoolean("IsDeleted")
                    itemAct.name = changeNullType(jsonArray2.getJSONObject(i).optString("Name"))
                    itemAct.recordTypeId = changeNullType(jsonArray2.getJSONObject(i).optString("RecordTypeId"))
                    itemAct.createdDate = changeNullType(jsonArray2.getJSONObject(i).optString("CreatedDate"))
                    itemAct.createdById = changeNullType(jsonArray2.getJSONObject(i).optString("CreatedById"))
                    itemAct.lastModifiedDate = changeNullType(jsonArray2.getJSONObject(i).optString("LastModifiedDate"))
                    itemAct.lastModifiedById = changeNullType(jsonArray2.getJSONObject(i).optString("LastModifiedById"))
                    itemAct.systemModstamp = changeNullType(jsonArray2.getJSONObject(i).optString("SystemModstamp"))
                    itemAct.lastActivityDate = changeNullType(jsonArray2.getJSONObject(i).optString("LastActivityDate"))
                    itemAct.lastViewedDate = changeNullType(jsonArray2.getJSONObject(i).optString("LastViewedDate"))
                    itemAct.lastReferencedDate = changeNullType(jsonArray2.getJSONObject(i).optString("LastReferencedDate"))

                    itemAct.actividad__c = changeNullType(jsonArray2.getJSONObject(i).optString("Actividad__c"))
                    itemAct.objetivo__c = changeNullType(jsonArray2.getJSONObject(i).optString("Objetivo__c"))
                    itemAct.minimo_aceptable__c = changeNullType(jsonArray2.getJSONObject(i).optString("Minimo_aceptable__c"))
                    itemAct.requerido__c = jsonArray2.getJSONObject(i).optBoolean("Requerido__c")
                    itemAct.care_Plan_Template_Task__c = changeNullType(jsonArray2.getJSONObject(i).optString("Care_Plan_Template_Task__c"))
                    itemAct.archivo_o_Imagen__c = changeNullType(jsonArray2.getJSONObject(i).optString("Archivo_o_Imagen__c"))
                    itemAct.nombre_de_la_Actividad__c = changeNullType(jsonArray2.getJSONObject(i).optString("Nombre_de_la_Actividad__c"))
                    itemAct.tipo_de_Datos__c = changeNullType(jsonArray2.getJSONObject(i).optString("Tipo_de_Datos__c"))
                    itemAct.posibles_Valores__c = changeNullType(jsonArray2.getJSONObject(i).optString("Posibles_Valores__c"))
                    itemAct.concatenacion_Picklist_Enrolamiento__c = changeNullType(jsonArray2.getJSONObject(i).optString("Concatenacion_Picklist_Enrolamiento__c"))
                    itemAct.respuesta__c = changeNullType(jsonArray2.getJSONObject(i).optString("Respuesta__c"))
                    // Grouping and visibility order default to 0.0 when the field is missing or
                    // not numeric.
                    itemAct.agrupamiento__c = jsonArray2.getJSONObject(i).optDouble("Agrupamiento__c", 0.0)
                    itemAct.orden_de_visibilidad__c = jsonArray2.getJSONObject(i).optDouble("Orden_de_visibilidad__c", 0.0)
                    itemAct.nombre_Personalizado__c = jsonArray2.getJSONObject(i).optString("Nombre_Personalizado__c")

                    itemsAct.add(itemAct)
                }

                act.itemsActividad = itemsAct
                mainActivityProgramas.listActividades.add(act)
            }
            // The count includes invisible activities, since it is the size of the whole parsed
            // list.
            binding.cantElementos.text = "Lista de actividades (" + mainActivityProgramas.listActividades.size + ")"
        }
    }

    /**
     * Maps the text "null", compared ignoring case so "NULL" matches too, to a Kotlin null; any
     * other string, including an empty one, is returned unchanged.
     */
    fun changeNullType(param: String): String? {
        return if (param.equals("null", true)) {
            null
        } else {
            param
        }
    }

    /**
     * The container is emptied first, so repeated calls do not stack duplicate rows.
     */
    fun showActividades(){
        binding.elementosContainer.removeAllViews()
        if (mainActivityProgramas.listActividades !== null) {
            // Recorro la lista de actv y creo una view para cada elemento.
            val size = mainActivityProgramas.listActividades.size
            // The loop walks the whole list by index and skips invisible activities only inside
            // it, so the position stored in each TagObject stays equal to the activity's index in
            // listActividades, which onClick and buildSendActividades use to find it.
            for (position in 0 until size) {
                val actividad = mainActivityProgramas.listActividades[position]

                if (actividad.actividad_Invisible__c == false) {
                    // 2 tipo, 1 leyenda con texto
                    var cantidadRespondida = 0
                    // For grouped activities, the answered count is completions divided by the
                    // template total: 6 completions over a template of 3 gives 2 rounds, and
                    // integer division drops any remainder. Single-item activities use the
                    // completion count directly.
                    if (actividad.cantItems > 1) {
                        if (actividad.total_Task_Com_Template__c > 0) {
                            cantidadRespondida =
                                actividad.cant_Task_Completion__c / actividad.total_Task_Com_Template__c
                        }
                        // Leyenda
                    } else {
                        // Elemento con campo parar completar
                        cantidadRespondida = actividad.cant_Task_Completion__c
                    }
                    var cantidadAResponder = 0
                    // Rounds to answer are total completions over the template total, for example
                    // 9 / 3 = 3; a template total of 0 skips the division and leaves this at 0.
                    if (actividad.total_Task_Com_Template__c > 0) {
                        cantidadAResponder =
                            actividad.total_Task_Completion2__c / actividad.total_Task_Com_Template__c
                    }
                    var textoCantResp = ""
                    // The count suffix appears only when more than one round is required, so 2
                    // answered of 3 adds " (2/3)" to the title, while a single required round adds
                    // nothing.
                    if (cantidadAResponder > 1) {
                        textoCantResp = " ($cantidadRespondida/$cantidadAResponder)"
                    }

                    // Click on a task goes to the task's activities
                    if (actividad.cantItems > 1) {
                        // Activities with more than one item get a link row that opens the item
                        // screen, those with exactly one item get an input row chosen by that
                        // item's data type, and cantItems 0 adds no row.
                        val item = LayoutInflater.from(mainActivityProgramas).inflate(
                            R.layout.item_multiples_elementos_tarea,
                            null
                        )
                        val itemLayout = item.findViewById<RelativeLayout>(R.id.item)
                        val titulo = item.findViewById<TextView>(R.id.titulo)
                        val descripcion = item.findViewById<TextView>(R.id.descripcion)
                        val pts = item.findViewById<TextView>(R.id.pts)
                        var tareaCompleta = false

                        // Grouped rows are dimmed and marked complete once answered reaches or
                        // passes the required count; the flag travels as the string "true" or
                        // "false" in the tag's extra, which onClick compares against.
                        if (cantidadRespondida >= cantidadAResponder){
                            itemLayout.setAlpha(.5f)
                            tareaCompleta = true
                        } else {
                            itemLayout.setAlpha(1.0f)
                        }

                        titulo.text = actividad.nombre__c + textoCantResp
                        descripcion.text = actividad.descripcion_Corta__c
                        pts.text = "${actividad.puntos_de_la_Actividad__c} pts"

                        // The inner RelativeLayout, not the inflated root, is added to the
                        // container and given the listener, so onClick receives a RelativeLayout
                        // for this row kind.
                        itemLayout.tag = TagObject(position, "Link", tareaCompleta.toString())
                        itemLayout.setOnClickListener(this)

                        elementosView.add(itemLayout)
                        binding.elementosContainer.addView(itemLayout)
                    } else if (actividad.cantItems == 1) {
                        // The layout is chosen by the single item's Tipo_de_Datos__c text, which
                        // must match one of these strings exactly; an unknown or null type adds no
                        // row.
                        when (actividad.itemsActividad[0].tipo_de_Datos__c) {
                            "Texto" -> {
                                // Text field
                                val item = LayoutInflater.from(mainActivityProgramas).inflate(
                                    R.layout.item_elemento_tarea_text,
                                    null
                                )
                                val itemLayout = item.findViewById<RelativeLayout>(R.id.item)
                                val titulo = item.findViewById<TextView>(R.id.titulo)
                                val descripcion = item.findViewById<TextView>(R.id.descripcion)
                                val value = item.findViewById<TextView>(R.id.value)
                                val count = item.findViewById<TextView>(R.id.count)
                                val pts = item.findViewById<TextView>(R.id.pts)

                                // Single-item rows dim when answered equals required, so 0
                                // answered of 0 required also gives a dimmed row.
                                if (cantidadRespondida == cantidadAResponder){
                                    itemLayout.setAlpha(.5f)
                                } else {
                                    itemLayout.setAlpha(1.0f)
                                }

                                titulo.text = actividad.nombre__c + textoCantResp
                                descripcion.text = actividad.instrucciones__c
                                pts.text = "${actividad.puntos_de_la_Actividad__c} pts"

                                // Shows the number of characters typed.
                                value.addTextChangedListener(object : TextWatcher {
                                    override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, after: Int) {}

                                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, after: Int) {}

                                    override fun afterTextChanged(s: Editable?) {
                                        // The counter shows the current text length; a null
                                        // Editable counts as 0.
                                        count.text = (s?.length ?: 0).toString()
                                    }
                                })
                                // Tag kind "Texto" with no extra; buildSendActividades casts this
                                // view to EditText and copies its text as the answer.
                                value.tag = TagObject(position, "Texto", null)
                                value.setOnClickListener(this)
                                elementosView.add(value)

                                binding.elementosContainer.addView(item)
                            }
                            "Texto URL (Archivo multimedia)" -> {
                                // Text field text and button
                                val item = LayoutInflater.from(mainActivityProgramas).inflate(
                                    R.layout.item_elemento_bajar_archivo,
                                    null
                                )
                                val itemLayout = item.findViewById<RelativeLayout>(R.id.item)
                                val titulo = item.findViewById<TextView>(R.id.titulo)
                                val descripcion = item.findViewById<TextView>(R.id.descripcion)
                                val btnFile = item.findViewById<ImageView>(R.id.btnFile)
                                val value = item.findViewById<CheckBox>(R.id.check)
                                val pts = item.findViewById<TextView>(R.id.pts)

                                if (cantidadRespondida == cantidadAResponder){
                                    itemLayout.setAlpha(.5f)
                                } else {
                                    itemLayout.setAlpha(1.0f)
                                }

                                titulo.text = actividad.nombre__c + textoCantResp
                                descripcion.text = actividad.instrucciones__c
                                pts.text = "${actividad.puntos_de_la_Actividad__c} pts"

                                // One tag object is shared by the checkbox and the file button;
                                // its extra holds the item's Posibles_Valores__c, which onClick
                                // opens as the file link.
                                val valueTag = TagObject(
                                    position,
                                    "Archivo",
                                    actividad.itemsActividad[0].posibles_Valores__c
                                )
                                value.tag = valueTag
                                btnFile.tag = valueTag
                                btnFile.setOnClickListener(this)
                                // The checkbox, not the button, goes into the send list, so its
                                // checked state becomes the answer: "true" when checked, an empty
                                // string otherwise.
                                elementosView.add(value)
                                binding.elementosContainer.addView(item)
                            }
                            "Checkbox" -> {
                                val item = LayoutInflater.from(mainActivityProgramas).inflate(
                                    R.layout.item_elemento_tarea_check,
                                    null
                                )
                                val itemLayout = item.findViewById<RelativeLayout>(R.id.item)
                                val titulo = item.findViewById<TextView>(R.id.titulo)
                                val descripcion = item.findViewById<TextView>(R.id.descripcion)
                                val check = item.findViewById<TextView>(R.id.check)
                                val pts = item.findViewById<TextView>(R.id.pts)

                                if (cantidadRespondida == cantidadAResponder){
                                    itemLayout.setAlpha(.5f)
                                } else {
                                    itemLayout.setAlpha(1.0f)
                                }

                                titulo.text = actividad.nombre__c + textoCantResp
                                descripcion.text = actividad.instrucciones__c
                                pts.text = "${actividad.puntos_de_la_Actividad__c} pts"

                                // No click listener is set on this view; buildSendActividades
                                // reads its checked state, giving "true" or an empty answer.
                                check.tag = TagObject(position, "Checkbox", null)
                                elementosView.add(check)
                                binding.elementosContainer.addView(item)
                            }
                            "Número" -> {
                                val item = LayoutInflater.from(mainActivityProgramas).inflate(
                                    R.layout.item_elemento_tarea_num,
                                    null
                                )
                                val itemLayout = item.findViewById<RelativeLayout>(R.id.item)
                                val titulo = item.findViewById<TextView>(R.id.titulo)
                                val descripcion = item.findViewById<TextView>(R.id.descripcion)
                                val value = item.findViewById<TextView>(R.id.value)
                                val pts = item.findViewById<TextView>(R.id.pts)

                                if (cantidadRespondida == cantidadAResponder){
                                    itemLayout.setAlpha(.5f)
                                } else {
                                    itemLayout.setAlpha(1.0f)
                                }

                                titulo.text = actividad.nombre__c + textoCantResp
                                descripcion.text = actividad.instrucciones__c
                                pts.text = "${actividad.puntos_de_la_Actividad__c} pts"

                                // Tagged "Número"; buildSendActividades copies this text unchanged
                                // as the answer, with no numeric parsing in this fragment.
                                value.tag = TagObject(position, "Número", null)
                                elementosView.add(value)
                                binding.elementosContainer.addView(item)
                            }
                            "Picklist Múltiple" -> {
                                // Multiple choice field
                                val item = LayoutInflater.from(mainActivityProgramas).inflate(
                                    R.layout.item_elemento_tarea_single_choice,
                                    null
                                )
                                val itemLayout = item.findViewById<RelativeLayout>(R.id.item)
                                val titulo = item.findViewById<TextView>(R.id.titulo)
                                val descripcion = item.findViewById<TextView>(R.id.descripcion)
                                val value = item.findViewById<TextView>(R.id.value)
                                val pts = item.findViewById<TextView>(R.id.pts)

                                if (cantidadRespondida == cantidadAResponder){
                                    itemLayout.setAlpha(.5f)
                                } else {
                                    itemLayout.setAlpha(1.0f)
                                }

                                titulo.text = actividad.nombre__c + textoCantResp
                                descripcion.text = actividad.instrucciones__c
                                pts.text = "${actividad.puntos_de_la_Actividad__c} pts"

                                // Both picklist kinds reuse the single-choice layout; only the tag
                                // kind decides whether onClick opens the single or the multiple
                                // choice dialog, with the ;-separated option list carried in
                                // extra.
                                val valueTag = TagObject(
                                    position,
                                    "Picklist Múltiple",
                                    actividad.itemsActividad[0].posibles_Valores__c
                                )
                                value.tag = valueTag
                                value.setOnClickListener(this)
                                elementosView.add(value)
                                binding.elementosContainer.addView(item)
                            }
                            "Picklist" -> {
                                // Single choice field
                                val item = LayoutInflater.from(mainActivityProgramas).inflate(
                                    R.layout.item_elemento_tarea_single_choice,
                                    null
                                )
                                val itemLayout = item.findViewById<RelativeLayout>(R.id.item)
                                val titulo = item.findViewById<TextView>(R.id.titulo)
                                val descripcion = item.findViewById<TextView>(R.id.descripcion)
                                val value = item.findViewById<TextView>(R.id.value)
                                val pts = item.findViewById<TextView>(R.id.pts)

                                if (cantidadRespondida == cantidadAResponder){
                                    itemLayout.setAlpha(.5f)
                                } else {
                                    itemLayout.setAlpha(1.0f)
                                }

                                titulo.text = actividad.nombre__c + textoCantResp
                                descripcion.text = actividad.instrucciones__c
                                pts.text = "${actividad.puntos_de_la_Actividad__c} pts"

                                val valueTag = TagObject(
                                    position,
                                    "Picklist",
                                    actividad.itemsActividad[0].posibles_Valores__c
                                )
                                value.tag = valueTag
                                value.setOnClickListener(this)
                                elementosView.add(value)
                                binding.elementosContainer.addView(item)
                            }
                            "Subir Archivo" -> {
                                val item = LayoutInflater.from(mainActivityProgramas).inflate(
                                    R.layout.item_elemento_tarea_foto,
                                    null
                                )
                                val itemLayout = item.findViewById<RelativeLayout>(R.id.item)
                                val titulo = item.findViewById<TextView>(R.id.titulo)
                                val descripcion = item.findViewById<TextView>(R.id.descripcion)
                                val btnCam = item.findViewById<ImageView>(R.id.btnCameraIcon)
                                val pts = item.findViewById<TextView>(R.id.pts)

                                if (cantidadRespondida == cantidadAResponder){
                                    itemLayout.setAlpha(.5f)
                                } else {
                                    itemLayout.setAlpha(1.0f)
                                }

                                titulo.text = actividad.nombre__c + textoCantResp
                                descripcion.text = actividad.instrucciones__c
                                pts.text = "${actividad.puntos_de_la_Actividad__c} pts"

                                // The camera tag starts with a null extra, meaning nothing
                                // attached. After a successful upload serviceResponse stores the
                                // returned URL there, and buildSendActividades sends that URL as
                                // the answer.
                                btnCam.tag = TagObject(position, "Camara", null)
                                btnCam.setOnClickListener(this)
                                elementosView.add(btnCam)// Quedó con un IMG.
                                binding.elementosContainer.addView(item)
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }
        // The send buttons are shown even when no rows were added.
        binding.btnsContainer.setVisibility(View.VISIBLE)
    }

    /**
     * On API 23 and up the camera permission is checked at run time and, if missing, requested
     * with code 1, which onRequestPermissionsResult matches; on older versions it is granted at
     * install, so the camera opens directly.
     */
    private fun validarPermisoCamara() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mainActivityProgramas, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(android.Manifest.permission.CAMERA), 1)
            } else {
                openCamera()
            }
        } else {
            openCamera()
        }
    }

    /**
     * Opens the camera only when request 1 returns with its first result granted; a denial, or an
     * empty result from an interrupted request, does nothing further.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 1) { // Chequear el código de solicitud
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // Permiso concedido
                openCamera()
            }
        }
    }

    /**
     * The output file is created before launch, so the camera app writes the full-size photo
     * through a FileProvider content URI whose authority has to match a provider declared in the
     * manifest. If no camera app resolves or the file cannot be created, nothing is launched.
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
                val photoURI: Uri = FileProvider.getUriForFile(mainActivityProgramas, "com.norbelor.wtw.provider", photoFile)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                takePictureLauncher.launch(takePictureIntent)
            }
        }
    }

    /**
     * The millisecond timestamp keeps names apart, and createTempFile adds its own random part
     * between the prefix and .jpg in the app's external files directory. Setting currentPhotoPath
     * here is what lets the launcher callback find the photo.
     */
    private fun createImageFile(): File {
        val timeStamp = getCurrentMillis().toString()
        val storageDir = mainActivityProgramas.getExternalFilesDir(null)
        val image = File.createTempFile(
            "CA_${timeStamp}_",
            ".jpg",
            storageDir)
        currentPhotoPath = image.absolutePath
        return image
    }

    /**
     * Path of the photo being taken; it survives recreation through onSaveInstanceState and
     * onViewCreated, and is read with !! when the camera returns OK.
     */
    var currentPhotoPath: String? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("currentPhotoPath", currentPhotoPath)
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created. On RESULT_OK the photo at currentPhotoPath is encoded and uploaded
     * as jpg, and an empty encoding from a failed read skips the upload.
     */
    private val takePictureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            fileExt = "jpg"
            val base64 = fileToBase64(currentPhotoPath!!)
            if (base64.isNotEmpty()) serviceSendToS3(base64)
        }
    }

    /**
     * Options are split on ";" without trimming, so "Sí;No" gives two choices. When the field's
     * text matches no option the index is -1 and nothing starts checked; a tap writes the chosen
     * text to the field and closes the dialog at once.
     */
    fun singleChoiceDialog(optionsString: String, textView: TextView){
        val builder = AlertDialog.Builder(mainActivityProgramas)
        val arrayOpt = optionsString.split(";")
        // The pre-checked index is the option currently shown in this row's field.
        builder.setSingleChoiceItems(arrayOpt.toTypedArray(), arrayOpt.indexOf(textView.text.toString())) { dialogInterface, which ->
            selectedOption = which
            textView.text = Editable.Factory.getInstance().newEditable(arrayOpt[which])
            dialogInterface.cancel()
        }
        dialog = builder.create()
        dialog?.show()
    }
    /**
     * Every option starts unchecked regardless of the field's current text. Only Aceptar writes
     * the result, joined with " ; ", so picking A and C from "A;B;C" gives "A ; C" and choosing
     * none empties the field; Cancelar leaves the field as it was.
     */
    fun multipleChoiceDialog(optionsString: String, textView: TextView) {
        val builder = AlertDialog.Builder(mainActivityProgramas)
        val arrayOpt = optionsString.split(";")
        val selectedItems = BooleanArray(arrayOpt.size) { false }
        builder.setMultiChoiceItems(arrayOpt.toTypedArray(), selectedItems) { _, which, isChecked ->
            selectedItems[which] = isChecked
        }
        builder.setPositiveButton("Aceptar") { dialog, _ ->
            val selectedOptions = selectedItems.mapIndexed { index, isChecked -> if (isChecked) arrayOpt[index] else null }
                .filterNotNull()
            var s = ""
            selectedOptions.forEach { s1 ->
                if (s.isNotEmpty()){
                    s += " ; "
                }
                s+=s1

            }
            textView.text = Editable.Factory.getInstance().newEditable(s)
            dialog.cancel()
        }
        builder.setNegativeButton("Cancelar") { dialog, _ -> dialog.cancel() }
        dialog = builder.create()
        dialog?.show()
    }

    /**
     * Establecer los listener.
     */
    fun setListeners(){
        binding.btnBack.setOnClickListener {
            mainActivityProgramas.onBackPressed()
        }

        // The favorite flag and star icon flip at once, before the request answers, and the new
        // state is then sent with RETURN_FAVORITO.
        binding.btnFavorito.setOnClickListener {
            if (mainActivityProgramas.tareaFavorita){
                mainActivityProgramas.tareaFavorita = false
                binding.btnFavoritoImage.setImageResource(R.drawable.icon_star_off)
                setFavorito(mainActivityProgramas.idTarea, mainActivityProgramas.sObject, false)
            } else {
                mainActivityProgramas.tareaFavorita = true
                binding.btnFavoritoImage.setImageResource(R.drawable.icon_star_on)
                setFavorito(mainActivityProgramas.idTarea, mainActivityProgramas.sObject, true)
            }
        }

        binding.btnEnviarDatos.setOnClickListener {
            buildSendActividades()
        }

        // Completion asks for confirmation first; only the positive button sends the request, and
        // its success response reloads the task list screen.
        binding.btnCompletarTarea.setOnClickListener{
            DialogManager.showDialog(mainActivityProgramas, null, getString(R.string.app_name), getString(R.string.msg_esta_seguro_terminar_tarea), getString(R.string.confirmar), getString(R.string.cancelar)) { _, which ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        completarTareaService(mainActivityProgramas.idTarea, mainActivityProgramas.sObject)
                    }
                }
            }
        }
    }

    /**
     * Stored in each row view's tag: id is the activity's index in listActividades, tipo the row
     * kind that routes clicks and sending, and extra depends on the kind (completion flag, option
     * list, file link or uploaded URL). The no-argument constructor gives id 0 and empty strings.
     */
    class TagObject(var id: Int, var tipo: String?, var extra: String?) {
        constructor() : this(0, "", "")
    }

    /**
     * Dispatch is by view class: RelativeLayout rows are links, TextViews open choice dialogs by
     * tag kind, and ImageViews handle camera and file buttons. None of these classes extends
     * another, so a tap runs at most one branch, and every clicked view must carry a TagObject
     * because the tag is cast without a check.
     */
    override fun onClick(view: View?) {
        if (view is RelativeLayout) {
            val tag = view.tag as TagObject
            // A row whose extra is "false" opens the item screen for that activity by setting
            // idActividad first; any other value, such as "true", shows the already-completed
            // dialog.
            if(tag.tipo == "Link") {
                if(tag.extra == "false") {
                    mainActivityProgramas.idActividad = tag.id
                    mainActivityProgramas.updateFragment(ProgramasMainActivity.ITEMS_ACTIVIDAD)
                } else {
                    // Dialog showing that a task was already completed.
                    DialogManager.showDialog(
                        mainActivityProgramas, null,
                        mainActivityProgramas.getString(R.string.app_name),
                        mainActivityProgramas.getString(R.string.msg_tarea_completa),
                        mainActivityProgramas.getString(R.string.aceptar)
                    )
                }
            }
        }

        if (view is TextView) {
            val tag = view.tag as TagObject
            if(tag.tipo == "Picklist"){
                singleChoiceDialog(tag.extra!!,view)
            }
            if(tag.tipo == "Picklist Múltiple"){
                multipleChoiceDialog(tag.extra!!,view)
            }
        }

        if (view is ImageView) {
            // Stored before the kind is checked, so any ImageView tap, including the file link
            // button, becomes the target for the next upload result.
            btnAdjFile = view
            val tag = view.tag as TagObject
            if(tag.tipo == "Camara"){
                // With nothing attached the tap asks for a source; when a URL is already stored
                // the tap clears it and restores the add icon, detaching the file from the answer.
                if (tag.extra.isNullOrEmpty()) {
                    selectSource()
                } else {
                    tag.extra = null
                    setBtnFileState(false)
                }
            }
            if(tag.tipo == "Archivo"){
                try {
                    // The link is the item's Posibles_Valores__c; a null extra throws inside the
                    // try and ends in the error dialog.
                    val link = tag.extra!!
                    // Links containing ".pdf" anywhere open in WebviewActivity through an online
                    // document viewer, with the link URL-encoded as its parameter; everything else
                    // opens in a Custom Tab.
                    if (link.contains(".pdf")){
                        val intent = Intent(mainActivityProgramas, WebviewActivity::class.java)
                        intent.putExtra("PARAM", "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(link))
                        startActivity(intent)
                    }else {
                        val builder = CustomTabsIntent.Builder()
                        val customTabsIntent = builder.build()
                        customTabsIntent.launchUrl(mainActivityProgramas, Uri.parse(link))
                    }
                }catch (e:Exception){
                    // Any failure here, including no app able to show the link, is reported with
                    // the exception's message, cause and text together.
                    DialogManager.showDialog(mainActivityProgramas, null, getString(R.string.app_name), "${e.message}${e.cause}$e", getString(R.string.aceptar))
                }

            }
        }
    }

    /**
     * The positive button goes to the camera through the permission check and the negative one to
     * the file picker; any other button does nothing.
     */
    fun selectSource(){
        DialogManager.showDialog(mainActivityProgramas,null,getString(R.string.app_name),getString(R.string.tomar_imagen),getString(R.string.camara),getString(R.string.galeria),getString(R.string.cancelar))
        {_, which ->
            when(which){
                DialogInterface.BUTTON_POSITIVE -> {validarPermisoCamara()}
                DialogInterface.BUTTON_NEGATIVE -> {addFile()}
            }
        }
    }

    /**
     * The file is copied in 1 KB chunks. If openInputStream returns null, the target file is still
     * created but left empty. On IOException the partial copy is deleted, so the caller gets no path.
     */
    private fun copyUriToFile(context: Context, uri: Uri, file: File) {
        try {
            val inputStream: InputStream? = context.contentResolver.openInputStream(uri)
            val outputStream = FileOutputStream(file)
            if (inputStream != null) {
                val buffer = ByteArray(1024)
                var read: Int
                while (inputStream.read(buffer).also { read = it } != -1) {
                    outputStream.write(buffer, 0, read)
                }
                inputStream.close()
                outputStream.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            file.delete()
        }
    }

    /**
     * Returns null when the provider gives no cursor, when the copy would resolve outside the
     * cache directory, or when no copy exists afterwards; otherwise the cached copy's absolute
     * path. A later file with the same display name overwrites the earlier copy.
     */
    fun getAbsolutePathFromUri(context: Context, uri: Uri): String? {
        // Copies the content into the cache dir and returns the path of the copy.
        val contentResolver: ContentResolver = context.contentResolver
        val projection = arrayOf(OpenableColumns.DISPLAY_NAME)
        val returnCursor: Cursor? = contentResolver.query(uri, projection, null, null, null)
        returnCursor?.use {
            val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            returnCursor.moveToFirst()
            // File(...).name keeps only the last path segment of the display name, so a name
            // containing slashes is reduced to its final part.
            val name = File(returnCursor.getString(nameIndex)).name
            val namelist = name.split(".")
            // The part after the last dot is taken, e.g. "photo.png" gives "png". A name
            // with no dot gives an empty fileExt.
            fileExt = if (namelist.count() > 1) namelist.last() else ""
            val file = File(context.cacheDir, name)
            // The canonical path must lie strictly inside the cache directory, separator included,
            // so a name such as ".." that resolves to the directory itself or its parent is
            // refused.
            if (!file.canonicalPath.startsWith(context.cacheDir.canonicalPath + File.separator)) {
                return null
            }
            copyUriToFile(context, uri, file)
            return if (file.exists()) file.absolutePath else null
        }
        return null
    }

    /**
     * Picked files go from content URI to cached copy, which also sets fileExt, then to Base64
     * text and the upload; a cancelled picker, missing URI, failed copy or empty encoding stops
     * the chain without a message.
     */
    val filePickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            val uri: Uri? = data?.data
            if (uri != null) {
                val context = mainActivityProgramas.applicationContext
                val filePath = getAbsolutePathFromUri(context, uri)
                if (filePath != null) {
                    val base64 = fileToBase64(filePath)
                    if (base64.isNotEmpty()) serviceSendToS3(base64)
                }
            }
        }
    }

    fun addFile(){
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        filePickerLauncher.launch(intent)
    }

    /**
     * The whole file is held in memory and read with a single read call. On IOException an
     * empty string is returned.
     */
    fun fileToBase64(filePath: String): String {
        val file = File(filePath)
        val bytes = ByteArray(file.length().toInt())
        try {
            val fis = FileInputStream(file)
            fis.read(bytes)
            fis.close()
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        }

        // Base64.DEFAULT wraps its output with line breaks, and the encoded text goes into the
        // upload body as it is.
        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }

    /**
     * true shows the attached-file icon and false the add-file icon, on whichever button
     * btnAdjFile last pointed to; with no button stored it does nothing.
     */
    fun setBtnFileState(flag: Boolean){
        if (flag){
            btnAdjFile?.setImageResource(R.drawable.icon_file)
        } else {
            btnAdjFile?.setImageResource(R.drawable.icon_add_file)
        }
    }

    /**
     * Sends {"files":[{"type":fileExt,"file":base64}]} with id RETURN_SEND_TO_S3; a JSONException
     * while building leaves a body without the files array.
     */
    fun serviceSendToS3(base64:String){
        val body = JSONObject().apply {
            val jArray = JSONArray()
            val file = JSONObject()
            try {
                file.put("type", fileExt)
                file.put("file", base64)
                jArray.put(file)
                put("files", jArray)
            }catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        serviceRequest(mainActivityProgramas,
            "https://api.mobileapp.example/prd-cognito-auth/send_file_to_s3"
            , 1, body.toString(), RETURN_SEND_TO_S3, true)
    }

    /**
     * The body carries the record id, its SObject name and the new favorite flag; serviceResponse
     * has no branch for RETURN_FAVORITO, so the only visible feedback is the generic error dialog
     * on failure.
     */
    fun setFavorito(id: String, sObject: String, flag: Boolean) {
        val body: JSONObject = JSONObject()

        try {
            body.put("registro_id", id)
            body.put("SObject", sObject)
            body.put("marcar_favorito", flag)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        serviceRequest(mainActivityProgramas,
            "https://api.mobileapp.example/prd-cognito-auth/post_favoritos"
            , 1, body.toString(), RETURN_FAVORITO, false)
    }

    /**
     * Works in two passes: first each view in elementosView writes its value into respuesta__c of
     * its activity's first item, then each activity with a first item and a non-empty answer is
     * wrapped in a ProgramasRequest and appended to actToSend. Answers already present from the
     * parsed JSON also count, so an activity without an input view can be queued.
     */
    fun buildSendActividades(){
        val size = elementosView.size
        for (position in 0 until size) {
            // Recorro la vista, editText, check, etc, y seteo el valor en la respuesta.
            // respuesta__c
            val tag = elementosView[position].tag as TagObject

            if (tag.tipo == "Número"){
                val et = elementosView[position] as EditText
                mainActivityProgramas.listActividades[tag.id].itemsActividad[0].respuesta__c = et.text.toString()
            }
            if (tag.tipo == "Picklist"){
                val et = elementosView[position] as TextView
                mainActivityProgramas.listActividades[tag.id].itemsActividad[0].respuesta__c = et.text.toString()
            }
            if (tag.tipo == "Texto"){
                val et = elementosView[position] as EditText
                mainActivityProgramas.listActividades[tag.id].itemsActividad[0].respuesta__c = et.text.toString()
            }
            if (tag.tipo == "Archivo"){
                val et = elementosView[position] as CheckBox
                // A checked box becomes "true" and an unchecked one an empty string, which the
                // second pass treats as no answer.
                mainActivityProgramas.listActividades[tag.id].itemsActividad[0].respuesta__c = if (et.isChecked) "true" else ""
            }
            if (tag.tipo == "Checkbox"){
                val et = elementosView[position] as CheckBox
                mainActivityProgramas.listActividades[tag.id].itemsActividad[0].respuesta__c = if (et.isChecked) "true" else ""
            }
            if (tag.tipo == "Picklist Múltiple"){
                val et = elementosView[position] as TextView
                mainActivityProgramas.listActividades[tag.id].itemsActividad[0].respuesta__c = et.text.toString()
            }
            if (tag.tipo == "Camara"){
                // The camera answer is the uploaded file's URL kept in the tag, or an empty string
                // when nothing was attached.
                mainActivityProgramas.listActividades[tag.id].itemsActividad[0].respuesta__c = if (tag.extra != null) tag.extra else ""
            }
        }

        val aSize = mainActivityProgramas.listActividades.size
        for (position in 0 until aSize) {

            val objActividad = ProgramasRequest()
            val objPtsr = ProgramasPtsr()

            val actividad = mainActivityProgramas.listActividades[position]
            // Activities whose item list is empty are skipped.
            val itemAct = actividad.itemsActividad.firstOrNull() ?: continue
            // The request names the activity by the item's Actividad__c; a null value becomes the
            // text "null" through the string template.
            objPtsr.actividad_programa = "${itemAct.actividad__c}"

            objPtsr.care_program_templates = mutableListOf<ItemActividad>()
            if( mainActivityProgramas.listActividades.size > 0){
                if (itemAct.respuesta__c.isNullOrEmpty() == false){
                    // Only the first item is sent, even for activities that parsed several items.
                    objPtsr.care_program_templates!!.add(itemAct)
                    objActividad.ptsr = objPtsr
                    actToSend.add(objActividad)
                }
            }
        }

        // With nothing answered, a message is shown instead of opening the upload dialog.
        if (actToSend.size > 0){
            sendActividadesService()
        } else {
            DialogManager.showDialog(mainActivityProgramas, null, getString(R.string.app_name), getString(R.string.envio_vacio), getString(R.string.aceptar))
        }
    }

    /**
     * Uploads run one at a time: only the head of actToSend is sent here, and each later item is
     * sent from serviceResponse. The dialog is not cancelable, so it stays up until finishDownload
     * runs or an upload request fails.
     */
    fun sendActividadesService(){
        // Requires a non-empty actToSend, which buildSendActividades checks, since the head is
        // read at once. The total is fixed here for the progress text, and updateDownload first
        // receives 0 and that total.
        val supportFragmentManager = mainActivityProgramas.supportFragmentManager
        actToSendTotal = actToSend.size
        alertDialog = UploadDialog.newInstance("Enviando actividades") {
            //When the service finish
            mainActivityProgramas.updateFragment(ProgramasMainActivity.TAREAS)
        }
        alertDialog?.updateDownload(0, actToSend.size)
        alertDialog?.setCancelable(false)
        alertDialog?.show(supportFragmentManager, "dialog")

        // The head request is serialized with Gson and posted with RETURN_POST_TASK; it stays in
        // the queue until its success response removes it.
        var gson = Gson()
        var objToSend = gson.toJson(actToSend[0])

        serviceRequest(mainActivityProgramas,
            "https://api.mobileapp.example/prd-cognito-auth/post_task"
            , 1, objToSend, RETURN_POST_TASK, false)
    }

    /**
     * Marks the record complete with completado true; on success serviceResponse reloads the task
     * list, and on failure only the generic error dialog shows.
     */
    fun completarTareaService(id: String, sObject: String) {
        val body: JSONObject = JSONObject()

        try {
            body.put("registro_id", id)
            body.put("SObject", sObject)
            body.put("completado", true)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        serviceRequest(mainActivityProgramas,
            "https://api.mobileapp.example/prd-cognito-auth/post_completado"
            , 1, body.toString(), RETURN_COMPLETAR_TAREA, true)
    }

    /**
     * Each id is tested in its own if, so a response is handled only by the branch for its id;
     * RETURN_FAVORITO has no branch here.
     */
    override fun serviceResponse(response: String?, idService: Int) {
        super.serviceResponse(response, idService)
        if (idService == RETURN_SEND_TO_S3){
            if (response != null) {
                // The upload answer must be a JSON object with a "data" array. Its first string is
                // taken as the file's URL and stored in the tag of btnAdjFile, whose icon then
                // switches to attached; an empty array leaves the tag unchanged.
                val array = JSONObject(response).getJSONArray("data")
                if (array.length() > 0){
                    val tag = btnAdjFile!!.tag as TagObject
                    tag.extra = array.getString(0)
                    setBtnFileState(true)
                }
            }
        }

        // Respuesta del envío de una actividad.
        if (idService == RETURN_POST_TASK){
            // Eliminar la actividad enviada de la lista.
            actToSend.removeAt(0)
            // Actualizar alertDialog con feedback
            alertDialog?.updateDownload(actToSendTotal - actToSend.size, actToSendTotal)

            // Re-llamar al servicio si quedan más actividades a cargar a la BD.
            if (actToSend.size > 0){
                // Posts the new head, so requests go out strictly one after another in queue
                // order.
                var gson = Gson()
                var objToSend = gson.toJson(actToSend[0])

                serviceRequest(mainActivityProgramas,
                    "https://api.mobileapp.example/prd-cognito-auth/post_task"
                    , 1, objToSend, RETURN_POST_TASK, false)
            } else {
                //Si no hay mas actividades para subir, mostrar el mensaje de que se terminó de enviár todo.
                // Transferencia completada!
                val totalMsg = "Actividades enviadas! (${actToSendTotal}/${actToSendTotal})"
                // Reached only after the last success: with 3 queued, the third response empties
                // the queue and the message reads 3/3.
                alertDialog?.finishDownload(totalMsg)
            }
        }

        if (idService == RETURN_COMPLETAR_TAREA) {
            // Update page
            mainActivityProgramas.updateFragment(ProgramasMainActivity.TAREAS)
        }
    }

    /**
     * A failed activity post drops every queued request and closes the progress dialog, so the
     * next send rebuilds the queue from the views; a failure of any id then shows the same generic
     * error dialog.
     */
    override fun serviceErrorResponse(code: String?, message: String?, idService: Int) {
        super.serviceErrorResponse(code, message, idService)
        if (idService == RETURN_POST_TASK) {
            actToSend.clear()
            alertDialog?.dismiss()
        }
        DialogManager.showDialog(
            mainActivityProgramas, null,
            mainActivityProgramas.resources.getString(R.string.app_name),
            mainActivityProgramas.resources.getString(R.string.msg_generic_error),
            mainActivityProgramas.resources.getString(R.string.aceptar)
        )
    }
}
