/*
 * Shows the signed-in patient's prescriptions in a searchable list, lets the user select some or
 * all of them, and then either downloads their PDFs through the system DownloadManager or shares
 * their names and links as plain text. When the view is created, it styles the screen from brand
 * settings, wires the listeners and requests the records. serviceResponse parses the reply into
 * the shared recetas list, and loadData rebinds the RecyclerView to it. Selection lives in each
 * Receta's isSelected flag plus the cantRegsSelected counter, which setSelectMode and enabledBtns
 * turn into the header label and the button colours. Downloads are tracked by ID until the
 * onComplete receiver has seen each one finish.
 */
package com.norbelor.fragment

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.BaseFragment
import com.norbelor.R
import com.norbelor.activity.MainActivity
import com.norbelor.adapter.RecetasAdapter
import com.norbelor.databinding.FragmentRecetasBinding
import com.norbelor.model.Receta
import com.norbelor.util.DialogManager
import com.norbelor.util.calendarToString
import com.norbelor.util.getBrandInfo
import com.norbelor.util.getCurrentMillis
import com.norbelor.util.getIdUsuario
import com.norbelor.util.setColorBackShape
import com.norbelor.util.setColorImage
import com.norbelor.util.setEnabledRefresh
import com.norbelor.util.setText
import com.norbelor.util.stringToCalendar
import java.util.Calendar
import org.json.JSONException
import org.json.JSONObject
import unnamed.DownloadDialog
import unnamed.FiltroDialog

/**
 * Overrides BaseFragment's serviceResponse and serviceErrorResponse. Requests are sent with
 * idService 1, and only that id is handled when a response is parsed.
 */
class RecetasFragment : BaseFragment() {

    /**
     * The host activity is cast on first access, so this fragment must live in a MainActivity.
     * Every dialog, service call and receiver registration below goes through it.
     */
    val mainActivity: MainActivity by lazy { activity as MainActivity }
    lateinit var binding: FragmentRecetasBinding
    /**
     * Brand JSON for the "SecMas" section, read in applyBrandSettings. When it is null, the
     * default colours and texts stay in place.
     */
    var mas: JSONObject? = null
    /**
     * Full list parsed from the last response. Search results are filtered views over these same
     * objects, so a flag set from a filtered view is seen here. Download and share read the flags
     * from this list.
     */
    var recetas: MutableList<Receta> = mutableListOf()
    /**
     * When true, response parsing keeps only records whose Hasta__c date is today or later. The
     * filter dialog callback sets it.
     */
    var soloVigentes = true

    /**
     * Number of selected items. selectedRegs and select-all keep it in step, and it is reset to 0
     * after new data arrives, after sharing and after all downloads finish.
     */
    var cantRegsSelected = 0
    var alertDialog: DownloadDialog? = null
    /**
     * Gates the download and share clicks. enabledBtns keeps it in step with the colours it
     * paints.
     */
    var btnsEnabled = false
    /**
     * IDs of downloads enqueued and not yet reported complete. A completion broadcast whose ID is
     * not in this list is ignored.
     */
    var downloadIds: MutableList<Long> = mutableListOf()
    /**
     * descargas counts completions, and descargasTotales is the batch size set when the dialog
     * opens. Together they drive the progress dialog.
     */
    var descargas = 0
    var descargasTotales = 0
    /**
     * desde and hasta are the last window sent as fecha_desde and fecha_hasta. The two filter
     * fields are stored and handed back to the filter dialog, but they are not sent in the query.
     */
    var desde = ""
    var hasta = ""
    var desdeFiltro = ""
    var hastaFiltro = ""
    /**
     * applyBrandSettings overwrites the enabled colour from Valor_3_6__c. Both values are passed
     * to Color.parseColor, which throws on a string it cannot parse.
     */
    var colorIconBtns = "#0082C7"
    var colorIconBtnsDisabled = "#B4B4B3"
    /**
     * Toggle state of the select-all button: true after it selected everything, false after it
     * cleared.
     */
    var selectAllItems = false
    /**
     * Brand text (Valor_1_16__c) placed in the opening sentence of the share message.
     */
    var textoCompartir = ""
    /**
     * Lets onDestroy unregister onComplete only after a download click has registered it.
     */
    var isReceiverRegistered = false
    /**
     * Brand value (Valor_4_15__c) passed straight to the filter dialog.
     */
    var brandSettingsFiltro = ""

    // broadcast receiver to get notification about completed downloads
    val onComplete: BroadcastReceiver = object : BroadcastReceiver() {
        // Runs for every download-complete broadcast while registered, including downloads not
        // started here.
        override fun onReceive(context: Context?, intent: Intent?) {
            // get the downloadId from the intent
            val downloadID = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            // getLongExtra falls back to -1, so downloadID is null only when the intent is null.
            // The value -1 is never an enqueued ID.
            if (downloadID != null) {
                if ( downloadIds.contains(downloadID) ) {
                    descargas++
                    downloadIds.remove(downloadID)
                    //Update the progress bar
                    alertDialog?.updateDownload(descargas, descargasTotales)
                    // An empty list means every tracked download has reported, so descargas now
                    // equals the number tracked. That is why the same count is shown on both sides
                    // of the slash.
                    if (downloadIds.isEmpty()) {
                        // After all descargas
                        alertDialog?.finishDownload("Descarga completa! (${descargas}/${descargas})")
                        // Selection flags were already cleared at enqueue time, so leaving select
                        // mode, counting from zero again and rebuilding the list brings the screen
                        // back in line with the data.
                        cantRegsSelected = 0
                        setSelectMode(false, 0)
                        loadData()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept in a field because the listeners, adapters and styling calls all
        // reach views through it after this returns.
        binding = FragmentRecetasBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Filters client-side on each edit, without a new service call.
        binding.edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // A blank field restores the full recetas list.
                if (s.isNotEmpty()) {
                    // Keeps names containing the typed text, ignoring case. Items with a null name
                    // never match.
                    val filteredList = recetas.filter { item ->
                        item.name?.contains(s, ignoreCase = true) == true
                    }
                    showList(filteredList)
                } else {
                    showList(recetas)
                }
            }
        })

        // Styling comes first so the button colours are set before any response can call
        // setSelectMode. The request is sent last.
        applyBrandSettings()
        setListeners()
        recetasService()
        // Puts the screen back in current-only mode on each view creation, matching the default
        // window that recetasService() has just requested.
        soloVigentes = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering a receiver that was never registered would throw, hence the flag check.
        if (isReceiverRegistered) {
            mainActivity.unregisterReceiver(onComplete)
            isReceiverRegistered = false
        }
    }

    /**
     * Builds a fresh adapter over the live recetas list. This is how the screen shows changed
     * selection flags after select-all, share or finished downloads.
     */
    fun loadData() {
        if ( recetas!=null ) {
            val adapter = RecetasAdapter(mainActivity, this, recetas)
            // Display the data in the RecyclerView
            binding.recyclerview.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            binding.recyclerview.adapter = adapter
        }
    }

    /**
     * Same as loadData but over any list, such as search results. The adapter receives this
     * fragment, so selections made there can reach selectedRegs.
     */
    fun showList( recetas:List<Receta> ) {
        val adapter = RecetasAdapter(mainActivity, this, recetas)
        // Display the data in the RecyclerView
        binding.recyclerview.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerview.adapter = adapter
    }

    /**
     * -1 decrements but never below zero, and 1 increments. Any other value leaves the count
     * unchanged and only refreshes the label and buttons. For example, with the count at 0, a -1
     * keeps it at 0 and select mode goes off.
     */
    fun selectedRegs( value:Int ) {
        when (value) {
            -1 -> if (cantRegsSelected > 0) cantRegsSelected--
            1 -> cantRegsSelected++
        }
        if (cantRegsSelected > 0)
            setSelectMode( true, cantRegsSelected )
        else
            setSelectMode( false, cantRegsSelected )
    }

    /**
     * Marks or clears every item in the full list, including those hidden by a search, then
     * rebuilds the list so the checkmarks match.
     */
    fun setSelectAll( value:Boolean ) {
        for( i in 0 until recetas.size ) {
            recetas[i].isSelected = value
        }
        loadData()
    }

    fun setSelectMode( value:Boolean, cant:Int ) {
        if ( value ) {
            // Only singular and plural are distinguished, so 1 gives "1 seleccionada" and 3 gives
            // "3 seleccionadas". A true value with a count of 0 leaves the label empty.
            val txtSelected = when {
                cant == 1 -> "1 seleccionada"
                cant > 1 -> "$cant seleccionadas"
                else -> ""
            }
            binding.label.text = txtSelected
            enabledBtns(true)
        } else {
            // Leaving select mode restores the title and the select icon but does not touch
            // selectAllItems.
            binding.label.text = getString(R.string.mis_recetas)
            binding.iconBtnSelec.setImageResource(R.drawable.icon_selec )
            enabledBtns(false)
        }
    }

    /**
     * Paints the download and share buttons' background, icon and label in one colour and records
     * the enabled state used by their click handlers.
     */
    fun enabledBtns( enabled:Boolean ) {
        btnsEnabled = enabled
        if (enabled) {
            // Color Específico
            setColorBackShape(mainActivity!!, binding.btnDownload, colorIconBtns)
            setColorImage( binding.iconBtnDownload, colorIconBtns)
            binding.labelBtnDownload.setTextColor(Color.parseColor( colorIconBtns) )

            setColorBackShape(mainActivity!!, binding.btnShare, colorIconBtns)
            setColorImage( binding.iconBtnShare, colorIconBtns)
            binding.labelBtnShare.setTextColor(Color.parseColor( colorIconBtns))

        } else {
            // Color Disabled
            setColorBackShape(mainActivity!!, binding.btnDownload, colorIconBtnsDisabled)
            setColorImage( binding.iconBtnDownload, colorIconBtnsDisabled)
            binding.labelBtnDownload.setTextColor(Color.parseColor( colorIconBtnsDisabled) )

            setColorBackShape(mainActivity!!, binding.btnShare, colorIconBtnsDisabled)
            setColorImage( binding.iconBtnShare, colorIconBtnsDisabled)
            binding.labelBtnShare.setTextColor(Color.parseColor( colorIconBtnsDisabled))

        }
    }

    fun setListeners() {
        binding.btnFiltro.setOnClickListener {
            val supportFragmentManager =  mainActivity.supportFragmentManager
            // The dialog is primed with the current window and filter bounds. Its callback
            // parameters shadow those fields, so only this.soloVigentes writes the field here.
            val dialog = FiltroDialog.newInstance(desde,hasta,desdeFiltro,hastaFiltro, brandSettingsFiltro,{ soloVigentes, desde, hasta, desdeFiltro, hastaFiltro ->
                this.soloVigentes = soloVigentes
                // In current-only mode, the dialog's dates are ignored and the default ±6-month
                // window is requested again. Otherwise, the dialog's four values are sent and
                // stored.
                if (this.soloVigentes) {
                    recetasService()
                } else {
                    recetasService(desde, hasta, desdeFiltro, hastaFiltro)
                }
            })
            dialog.show(supportFragmentManager, "dialog")
        }

        binding.btnDownload.setOnClickListener {
            // Clicks are ignored until at least one item is selected.
            if (btnsEnabled) {
                val downloadManager: DownloadManager =
                    mainActivity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                // The receiver is registered before anything is enqueued, so no completion
                // broadcast for this batch can be missed.
                mainActivity.registerReceiver(onComplete, filter)
                isReceiverRegistered = true

                for (i in 0 until recetas.size) {
                    if (recetas[i].isSelected) {
                        var url = ""
                        // Only URLs longer than 7 characters are enqueued. A selected item with a
                        // shorter URL is skipped and keeps its selection flag.
                        if (recetas[i].URL_de_la_receta__c!!.length > 7) {
                            url = recetas[i].URL_de_la_receta__c.toString()
                            val uri: Uri = Uri.parse(url)
                            val request = DownloadManager.Request(uri)
                            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                            // The item name plus ".pdf" serves as both the notification title and
                            // the file name in the public Downloads folder, so two items with the
                            // same name target the same file name.
                            request.setTitle(recetas[i].name + ".pdf")
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                            request.setDestinationInExternalPublicDir(
                                Environment.DIRECTORY_DOWNLOADS,
                                recetas[i].name + ".pdf"
                            )
                            // enqueue puts the download request in the queue.
                            val downloadID = downloadManager.enqueue(request)
                            downloadIds.add(downloadID)
                            // Each item is deselected as soon as it is queued. The list is redrawn
                            // only when the whole batch completes.
                            recetas[i].isSelected = false
                        }
                    }
                }

                // If nothing was enqueued, no dialog opens and select mode stays as it was.
                if (downloadIds.size > 0) {
                    // The total is taken after the loop so the progress dialog starts at 0 of the
                    // real batch size.
                    descargasTotales = downloadIds.size
                    descargas = 0
                    val supportFragmentManager = mainActivity.supportFragmentManager
                    alertDialog = DownloadDialog.newInstance(
                        "Descargando"
                    )
                    alertDialog?.updateDownload(0, descargasTotales)
                    alertDialog?.show(supportFragmentManager, "dialog")
                }

            }
        }

        binding.btnShare.setOnClickListener {
            if ( btnsEnabled ) {
                // Share
                var texto = getString(R.string.msg_compartir_examen_1) + " " + textoCompartir+", " + resources.getString(R.string.msg_compartir_examen_2)+"\n\n"
                for (i in 0 until recetas.size) {
                    if ( recetas[i].isSelected ) {
                        // Only items with a URL are added and deselected. Others stay selected,
                        // although the count and select mode are reset below.
                        if ( recetas[i].URL_de_la_receta__c!=null ) {
                            texto += recetas[i].name.toString() + "\n"
                            texto += recetas[i].URL_de_la_receta__c.toString() + "\n"
                            texto += "\n"
                            recetas[i].isSelected = false
                        }
                    }
                }
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.type = "text/plain"
                sendIntent.putExtra(Intent.EXTRA_TEXT, texto )

                // After the chooser opens, selection and its count are reset and the list is
                // rebuilt so the cleared flags show.
                mainActivity.startActivity(Intent.createChooser(sendIntent, "Compartir"))
                setEnabledRefresh(mainActivity,false)
                selectAllItems = false
                cantRegsSelected = 0
                setSelectMode(false,0 )
                loadData()
            }
        }

        binding.btnSelec.setOnClickListener {
            // Does nothing while the list is empty.
            if (recetas.size>0) {
                // Second press: clears every flag and leaves select mode. First press: selects
                // every item and shows the full count.
                if ( selectAllItems ) {
                    selectAllItems = false
                    binding.iconBtnSelec.setImageResource(R.drawable.icon_selec )
                    setSelectAll(false)
                    cantRegsSelected = 0
                    setSelectMode( false, cantRegsSelected )
                } else {
                    selectAllItems = true
                    binding.iconBtnSelec.setImageResource(R.drawable.icon_unselec )
                    setSelectAll(true)
                    // The count is set to the full list size, even when a search is showing fewer
                    // rows.
                    cantRegsSelected = recetas.size
                    setSelectMode( true, cantRegsSelected )
                }
            }
        }

    }

    // get settings from Brand
    fun applyBrandSettings() {
        // SecMas ********************************************************************************************
        mas = getBrandInfo(mainActivity, "SecMas")
        // Each brand entry is a ";"-separated string. Index 0 is used as a colour, index 1 is
        // always passed to setText, and index 2 is optional (getOrNull). An entry is applied only
        // when it has at least two parts.
        if ( mas!=null ) {
            // Se obtiene primero el color para otros componentes que usen el mismo
            val settings_3_3 = mas?.optString("Valor_3_3__c","")?.split(";")
            // optString falls back to "", and splitting "" gives one empty element. A missing key
            // therefore skips this block, but the [0] used for the icons below still exists.
            if ( settings_3_3!!.size >= 2 ) {
                setText(mainActivity, binding.titulo, mas?.optString("Valor_3_2__c","")!!,settings_3_3.getOrNull(2),settings_3_3[0],settings_3_3[1] )
            }

            // Icon buscar
            setColorImage( binding.iconBuscar, settings_3_3[0] )
            // Search
            setText(mainActivity, binding.edSearch, mas?.optString("Valor_3_4__c","")!!,null, "#666666")

            // Icon filtro
            setColorImage( binding.iconFiltro, settings_3_3[0] )

            // Botones
            val settings_3_6 = mas?.optString("Valor_3_6__c","")?.split(";")
            // The enabled colour is taken here, but the button is painted with the disabled colour
            // because nothing is selected yet. enabledBtns uses colorIconBtns later.
            if ( settings_3_6!!.size >= 2 ) {
                colorIconBtns = settings_3_6[0]
                // Download
                setColorBackShape(mainActivity!!, binding.btnDownload, colorIconBtnsDisabled)
                setText(mainActivity, binding.labelBtnDownload, mas?.optString("Valor_3_5__c","")!!,settings_3_6.getOrNull(2),null,settings_3_6[1])
            }

            // Share
            val settings_3_8 = mas?.optString("Valor_3_8__c","")?.split(";")
            if ( settings_3_8!!.size >= 2 ) {
                // Botones
                setColorBackShape(mainActivity!!, binding.btnShare, colorIconBtnsDisabled)
                setText(mainActivity, binding.labelBtnShare, mas?.optString("Valor_3_7__c","")!!, settings_3_8.getOrNull(2), null, settings_3_8[1])
            }

            // Selec
            val settings_3_10 = mas?.optString("Valor_3_10__c","")?.split(";")
            // This entry must be read after Valor_3_6__c, because the select button uses
            // colorIconBtns, which that entry may already have replaced.
            if ( settings_3_10!!.size >= 2 ) {
                // Botones
                setColorBackShape(mainActivity!!, binding.btnSelec, colorIconBtns)
                setColorImage( binding.iconBtnSelec, colorIconBtns)
                setText(mainActivity, binding.labelBtnSelec, mas?.optString("Valor_3_9__c","")!!, settings_3_10.getOrNull(2), colorIconBtns, settings_3_10[1])
            }

            // Mis recetas
            val settings_3_12 = mas?.optString("Valor_3_12__c","")?.split(";")
            // Sets the header label styling. setSelectMode later replaces only its text.
            if ( settings_3_12!!.size >= 2 ) {
                setText(mainActivity, binding.label, mas?.optString("Valor_3_11__c","")!!, settings_3_12.getOrNull(2), settings_3_12[0], settings_3_12[1])
            }

            // texto para compartir
            textoCompartir = mas?.optString("Valor_1_16__c","")!!

            // SecMas
            brandSettingsFiltro = mas?.optString("Valor_4_15__c","")!!

        }

    }

    fun recetasService( ) {
        // get recetas
        val calInicio: Calendar = Calendar.getInstance()
        val calFin: Calendar = Calendar.getInstance()
        // Six 30-day months are 180 days, or 15,552,000,000 ms, subtracted here and added below.
        // That gives a window of about a year centred on now.
        var timeInMilliseconds: Long = getCurrentMillis() - 6 * 30L * 24L * 60L * 60L * 1000L //6 meses
        calInicio.timeInMillis = timeInMilliseconds
        timeInMilliseconds = getCurrentMillis() + 6 * 30L * 24L * 60L * 60L * 1000L //6 meses
        calFin.timeInMillis = timeInMilliseconds
        val inicio = calendarToString( calInicio, "yyyy-MM-dd")
        val fin = calendarToString( calFin, "yyyy-MM-dd")

        // The empty filter bounds mark the default, unfiltered window.
        recetasService( inicio, fin, "", "" )
    }

    /**
     * Stores all four values before sending, so the filter dialog reopens with them. Only the
     * patient id and the two dates become query parameters.
     */
    fun recetasService( desde:String, hasta:String,desdeFiltro:String,hastaFiltro:String ) {
        this.desde = desde
        this.hasta = hasta
        this.desdeFiltro = desdeFiltro
        this.hastaFiltro = hastaFiltro
        // get recetas
        val url = "https://recetas-api.example/prd-cognito-auth/get_recetas"
        val uri =
            Uri.parse(url).buildUpon()
                .appendQueryParameter("paciente_id", getIdUsuario( mainActivity ))
                .appendQueryParameter("fecha_desde", desde)
                .appendQueryParameter("fecha_hasta", hasta)
                .build()
        val urlFull = uri.toString()
        // The request is sent with idService 1, the only id handled in serviceResponse.
        serviceRequest( mainActivity, urlFull, 0, null, 1, true )
    }

    /**
     * JSONException escapes when the body is not an object with a "records" array. Missing nested
     * objects are caught per field below.
     */
    @Throws(JSONException::class)
    override fun serviceResponse(response: String?, idService: Int ) {
        super.serviceResponse( response, idService )
        when(idService) {
            1 -> {
                if ( response!=null ) {
                    // The old data and any selection are dropped before parsing, so a reply with
                    // no records leaves an empty list.
                    recetas.clear()
                    cantRegsSelected = 0
                    setSelectMode(false, 0)
                    val calHoy: Calendar = Calendar.getInstance()
                    val jRecetas = JSONObject( response!! ).getJSONArray("records")
                    for (i in 0 until jRecetas.length()) {
                        // The end date is parsed once per record and used only by the current-only
                        // check.
                        val calFecha: Calendar? = stringToCalendar(
                            jRecetas.getJSONObject(i).optString("Hasta__c")!!,
                            "yyyy-MM-dd"
                        )
                        if ( soloVigentes ) {
                            // vigente si la fecha hasta no es anterior a hoy
                            val fechaHasta = if (calFecha == null) -1 else calFecha.get(Calendar.YEAR) * 10000 + calFecha.get(Calendar.MONTH) * 100 + calFecha.get(Calendar.DAY_OF_MONTH)
                            val fechaHoy = calHoy.get(Calendar.YEAR) * 10000 + calHoy.get(Calendar.MONTH) * 100 + calHoy.get(Calendar.DAY_OF_MONTH)
                            if (fechaHasta >= fechaHoy) {
                                        val receta = Receta()
                                        receta.id = jRecetas.getJSONObject(i).optString("Id")
                                        receta.name = jRecetas.getJSONObject(i).optString("Name")
                                        receta.Especialidad_del_responsable__c =
                                            jRecetas.getJSONObject(i)
                                                .optString("Especialidad_del_responsable__c")

                                        // getJSONObject throws when the relation is absent or not
                                        // an object, so each nested lookup falls back to an empty
                                        // string instead of losing the record.
                                        try {
                                            receta.profesionalResponsable =
                                                jRecetas.getJSONObject(i)
                                                    .getJSONObject("Profesional_Responsable__r")
                                                    .optString("Name")
                                        } catch (ex: Exception) {
                                            receta.profesionalResponsable = ""
                                        }

                                        // The program name sits four objects deep. A break
                                        // anywhere in the chain gives "".
                                        try {
                                            receta.programa = jRecetas.getJSONObject(i)
                                                .getJSONObject("Tarea__r")
                                                .getJSONObject("Etapa__r")
                                                .getJSONObject("Program__r")
                                                .optString("Nombre_Personalizado__c")
                                        } catch (ex: Exception) {
                                            receta.programa = ""
                                        }

                                        receta.desde__c =
                                            jRecetas.getJSONObject(i).optString("Desde__c")
                                        receta.hasta__c =
                                            jRecetas.getJSONObject(i).optString("Hasta__c")

                                        try {
                                            receta.medicamento =
                                                jRecetas.getJSONObject(i)
                                                    .getJSONObject("Medicamento__r").optString("Name")
                                        } catch (ex: Exception) {
                                            receta.medicamento = ""
                                        }

                                        receta.dosis = jRecetas.getJSONObject(i).optString("Dosis__c")

                                        receta.indicaciones__c =
                                            jRecetas.getJSONObject(i).optString("Indicaciones__c")
                                        receta.URL_de_la_receta__c = jRecetas.getJSONObject(i)
                                            .optString("URL_de_la_receta__c")

                                        // Records are appended in the order the service returned
                                        // them.
                                        this.recetas.add(receta)
                                    }
                        } else {
                            // Same field mapping as the current-only branch, but no date check.
                            val receta = Receta()
                            receta.id = jRecetas.getJSONObject(i).optString("Id")
                            receta.name = jRecetas.getJSONObject(i).optString("Name")
                            receta.Especialidad_del_responsable__c = jRecetas.getJSONObject(i)
                                .optString("Especialidad_del_responsable__c")

                            try {
                                receta.profesionalResponsable = jRecetas.getJSONObject(i)
                                    .getJSONObject("Profesional_Responsable__r")
                                    .optString("Name")
                            } catch (ex: Exception) {
                                receta.profesionalResponsable = ""
                            }

                            try {
                                receta.programa = jRecetas.getJSONObject(i).getJSONObject("Tarea__r")
                                    .getJSONObject("Etapa__r")
                                    .getJSONObject("Program__r")
                                    .optString("Nombre_Personalizado__c")
                            } catch (ex: Exception) {
                                receta.programa = ""
                            }

                            receta.desde__c = jRecetas.getJSONObject(i).optString("Desde__c")
                            receta.hasta__c = jRecetas.getJSONObject(i).optString("Hasta__c")

                            try {
                                receta.medicamento = jRecetas.getJSONObject(i)
                                    .getJSONObject("Medicamento__r").optString("Name")
                            } catch (ex: Exception) {
                                receta.medicamento = ""
                            }

                            receta.dosis = jRecetas.getJSONObject(i).optString("Dosis__c")

                            receta.indicaciones__c = jRecetas.getJSONObject(i).optString("Indicaciones__c")
                            receta.URL_de_la_receta__c =
                                jRecetas.getJSONObject(i).optString("URL_de_la_receta__c")

                            this.recetas.add(receta)
                        }
                    }
                    // The adapter is rebuilt only after the whole array is parsed. Any search text
                    // does not reapply until the field next changes.
                    loadData()
                }
            }
        }
    }

    override fun serviceErrorResponse(code: String?, message: String?, idService: Int) {
        super.serviceErrorResponse(code, message, idService)
        // Every failed request shows the same generic message, whatever the code or idService. The
        // current list is left as it was.
        DialogManager.showDialog(mainActivity, null, resources.getString(R.string.app_name), resources.getString(R.string.msg_generic_error), resources.getString(R.string.aceptar))
    }

}
