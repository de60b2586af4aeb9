/*
 * Lists a user's exams fetched from a remote service and lets the user search, favourite, select,
 * download and share them. examenesService builds the query from a date range and sends it.
 * serviceResponse parses the "records" array into the shared examenes list, and loadData shows
 * that list through an ExamenesAdapter. Selection state lives on each Examen and drives
 * enabledBtns, which gates the download and share handlers through btnsEnabled. Downloads go to
 * the system DownloadManager, and their ids stay in downloadIds until onComplete hears each one
 * finish; a result from a launched screen updates favourites and may trigger a reload.
 */
package com.norbelor.fragment

import android.app.Activity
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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.BaseFragment
import com.norbelor.R
import com.norbelor.activity.MainActivity
import com.norbelor.adapter.ExamenesAdapter
import com.norbelor.databinding.FragmentExamenesBinding
import com.norbelor.model.Examen
import com.norbelor.util.DialogManager
import com.norbelor.util.calendarToString
import com.norbelor.util.getBrandInfo
import com.norbelor.util.getCurrentMillis
import com.norbelor.util.getIdUsuario
import com.norbelor.util.setColorBackShape
import com.norbelor.util.setColorImage
import com.norbelor.util.setEnabledRefresh
import com.norbelor.util.setText
import org.json.JSONObject
import java.util.Calendar
import unnamed.DownloadDialog
import unnamed.FiltroDialog

class ExamenesFragment : BaseFragment() {

    /**
     * Resolved lazily on first use, so it is read only after the fragment is attached; the host
     * must be a MainActivity or the cast throws.
     */
    val mainActivity: MainActivity by lazy { activity as MainActivity }
    /**
     * Set in onCreateView; any use before that throws because it is lateinit.
     */
    lateinit var binding: FragmentExamenesBinding
    /**
     * Created only when at least one download is tracked; onComplete reaches it through safe
     * calls, so it may stay null.
     */
    var alertDialog: DownloadDialog? = null

    var examenesAdapter: ExamenesAdapter? = null
    /**
     * The full, unfiltered list that every selection, download, share and favourite operation
     * walks; search results are separate lists built from it.
     */
    var examenes: MutableList<Examen> = mutableListOf()
    var mas: JSONObject? = null
    /**
     * True after the select button marked every exam; the next press clears them all.
     */
    var selectAllItems = false
    /**
     * Mirrors the last enabledBtns call; the download and share handlers do nothing while it is
     * false.
     */
    var btnsEnabled = false

    var soloVigentes = true
    /**
     * Ids returned by DownloadManager.enqueue that have not yet been reported complete; onComplete
     * removes them one by one.
     */
    var downloadIds: MutableList<Long> = mutableListOf()
    var isReceiverRegistered = false
    /**
     * Last range sent to the service, as yyyy-MM-dd strings, kept so the filter dialog and the
     * reload after an activity result reuse it.
     */
    var desde = ""
    var hasta = ""
    /**
     * Stored and handed back to the filter dialog, but not sent in the request URL.
     */
    var desdeFiltro = ""
    var hastaFiltro = ""
    /**
     * Completed and total counts shown in the download dialog; descargasTotales is fixed when
     * downloads are enqueued.
     */
    var descargas = 0
    var descargasTotales = 0

    /**
     * Hex colours passed to Color.parseColor in enabledBtns, so each must be a form it accepts or
     * that call throws IllegalArgumentException; brand settings may replace the enabled one.
     */
    var colorIconBtns = "#0082C7"
    var colorIconBtnsDisabled = "#B4B4B3"
    var textoCompartir = ""
    var brandSettingsFiltro = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentExamenesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // An empty query restores the full list. Otherwise a case-insensitive substring
                // match on the name builds a new list, so the adapter then no longer shows
                // examenes itself; exams with a null name never match.
                if (s.isEmpty()) {
                    showList(examenes)
                } else {
                    val result = examenes.filter {
                        it.name?.contains(s.toString(), ignoreCase = true) == true
                    }
                    // Kotlin's filter returns an ArrayList, so this cast to MutableList succeeds.
                    showList(result as MutableList<Examen>)
                }
            }
        })

        // The service call comes last; its result arrives later in serviceResponse, which fills
        // examenes and calls loadData.
        applyBrandSettings()
        setListeners();
        examenesService()
        soloVigentes = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering a receiver that was never registered throws, hence the flag set by the
        // download button.
        if (isReceiverRegistered){
            mainActivity.unregisterReceiver(onComplete)
            isReceiverRegistered = false
        }
    }

    /**
     * Builds a fresh adapter and layout manager over examenes itself, which drops any search
     * filter on screen. The stable descending sort on the Boolean favourite flag puts true before
     * false and keeps each group's order, e.g. [A, B fav, C, D fav] becomes [B, D, A, C].
     */
    fun loadData() {
        if (examenes != null) {
            if (examenes.size > 1)
                examenes?.sortByDescending { it.favorito__c }

            examenesAdapter = ExamenesAdapter(mainActivity, this, examenes!!)

            binding.recyclerview.layoutManager =
                LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            binding.recyclerview.adapter = examenesAdapter
        }
    }

    /**
     * Sorts the given list in place the same way as loadData; when passed examenes, this reorders
     * the shared list too.
     */
    fun showList(lista: MutableList<Examen>) {
        if (lista.size > 1)
            lista.sortByDescending { it.favorito__c }

        examenesAdapter = ExamenesAdapter(mainActivity, this, lista)

        binding.recyclerview.layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerview.adapter = examenesAdapter
    }

    /**
     * Moves one exam within examenes and animates the move. The scan records the index of the
     * matching id, compared ignoring case, and the last index whose flag is true. A new favourite
     * goes to index 0; otherwise the exam goes to the last favourite's index. Example: with [A
     * fav, B fav, C] and A unfavourited, the last favourite is at 1, so A is removed from 0 and
     * inserted at 1, giving [B, A, C].
     */
    fun updateList(isFav: Boolean, id: String) {
        var indexOrigen = 0
        var indexDestino = 0
        var indexUltimoFav = 0

        for (i in 0 until examenes.size) {
            if (examenes[i].favorito__c) {
                indexUltimoFav = i
            }
            if (examenes[i].id.equals(id, true)) {
                indexOrigen = i
            }
        }

        // Favourites go to the top; removed favourites go after the last favourite
        if (!isFav) {
            indexDestino = indexUltimoFav
        }

        val tempItem = examenes.get(indexOrigen)
        examenes.removeAt(indexOrigen)
        examenes.add(indexDestino, tempItem)

        // This mirrors the remove/add above, so only an adapter backed by examenes, as loadData
        // builds it, is told; a search result shows its own list, which did not move.
        if (examenesAdapter?.items === examenes) examenesAdapter?.notifyItemMoved(indexOrigen, indexDestino)
        binding.recyclerview.smoothScrollToPosition(indexDestino)
    }

    /**
     * Marks every exam, not just those in a search result, then loadData redraws the full list so
     * the marks show.
     */
    fun setSelectAll(selected: Boolean) {
        for (i in 0 until examenes.size) {
            examenes[i].isSelected = selected
        }
        loadData()
    }

    /**
     * cant is the number of selected exams; with selected true and cant 0 the label is emptied.
     * Leaving select mode also resets the select-all toggle and its icon.
     */
    fun setSelectMode(selected: Boolean, cant: Int) {
        if (selected) {
            var label = ""
            if (cant == 1) {
                label = "1 seleccionada"
            } else if (cant > 1) {
                label = "$cant seleccionadas"
            }
            binding.label.text = label
            enabledBtns(true)
        } else {
            binding.label.text = getString(R.string.mis_examenes)
            binding.iconBtnSelec.setImageResource(R.drawable.icon_selec)
            selectAllItems = false
            enabledBtns(false)
        }
    }

    /**
     * Only colours change here; the views stay clickable and the handlers check btnsEnabled
     * instead.
     */
    fun enabledBtns(enabled: Boolean) {
        btnsEnabled = enabled
        if (enabled) {
            setColorBackShape(mainActivity, binding.btnDownload, colorIconBtns)
            setColorImage(binding.iconBtnDownload, colorIconBtns)
            binding.labelBtnDownload.setTextColor(Color.parseColor(colorIconBtns))

            setColorBackShape(mainActivity, binding.btnShare, colorIconBtns)
            setColorImage(binding.iconBtnShare, colorIconBtns)
            binding.labelBtnShare.setTextColor(Color.parseColor(colorIconBtns))
        } else {
            setColorBackShape(mainActivity, binding.btnDownload, colorIconBtnsDisabled)
            setColorImage(binding.iconBtnDownload, colorIconBtnsDisabled)
            binding.labelBtnDownload.setTextColor(Color.parseColor(colorIconBtnsDisabled))

            setColorBackShape(mainActivity, binding.btnShare, colorIconBtnsDisabled)
            setColorImage(binding.iconBtnShare, colorIconBtnsDisabled)
            binding.labelBtnShare.setTextColor(Color.parseColor(colorIconBtnsDisabled))
        }
    }

    fun setListeners() {
        // The dialog gets the current range and filter values; its callback reloads with the
        // default range when vigentes is true, and with the chosen values otherwise.
        binding.btnFiltro.setOnClickListener {
            soloVigentes = false
            FiltroDialog.newInstance(desde, hasta, desdeFiltro, hastaFiltro, brandSettingsFiltro) { vigentes, d, h, df, hf ->
                    if (vigentes) examenesService() else examenesService(d, h, df, hf)
                }.show(mainActivity.supportFragmentManager, "dialog")
        }

        // Each press registers onComplete again and sets the flag that onDestroy reads.
        binding.btnDownload.setOnClickListener {
            if (btnsEnabled) {
                val manager = mainActivity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                mainActivity.registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
                isReceiverRegistered = true

                for (i in 0 until examenes.size) {
                    if (examenes[i].isSelected) {
                        // Only URLs longer than 7 characters are enqueued. Each enqueued exam is
                        // unselected, while other selected exams keep their mark, and each file is
                        // saved in the public Downloads folder as the exam name plus .pdf.
                        val length = examenes.get(i)?.URL_de_la_Orden_Medica__c?.length!!
                        if (length > 7) {
                            val downloadUri =
                                Uri.parse(examenes.get(i).URL_de_la_Orden_Medica__c)
                            val request = DownloadManager.Request(downloadUri)
                            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                                .setTitle(examenes.get(i).name + ".pdf")
                                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, examenes.get(i).name + ".pdf")
                            downloadIds.add(manager.enqueue(request))
                            examenes.get(i).isSelected = false
                        }
                    }
                }

                // downloadIds is not cleared here, so the total counts any ids still pending from
                // an earlier press plus the new ones; with nothing tracked, no dialog appears.
                if (downloadIds.size > 0) {
                    descargasTotales = downloadIds.size
                    descargas = 0
                    alertDialog = DownloadDialog.newInstance("Descargando")
                    alertDialog?.updateDownload(descargas, descargasTotales)
                    alertDialog?.show(mainActivity.supportFragmentManager, "dialog")
                }
            }
        }

        binding.btnShare.setOnClickListener {
            if (btnsEnabled) {
                // The message is two string resources placed around the brand text textoCompartir,
                // followed by a name, a URL and a blank line for each selected exam whose URL is
                // not null; those exams are unselected.
                var textoEnviar = resources.getString(R.string.msg_compartir_examen_1) + " $textoCompartir, " +
                        resources.getString(R.string.msg_compartir_examen_2) + "\n\n"

                for (i in 0 until examenes.size) {
                    if (examenes.get(i).isSelected) {
                        if (examenes.get(i).URL_de_la_Orden_Medica__c != null) {
                            var name = examenes.get(i).name
                            var url = examenes.get(i).URL_de_la_Orden_Medica__c
                            textoEnviar += "$name\n$url\n\n"
                            examenes.get(i).isSelected = false
                        }
                    }
                }

                var intent = Intent(Intent.ACTION_SEND)
                intent.setType("text/plain")
                intent.putExtra(Intent.EXTRA_TEXT, textoEnviar)
                mainActivity.startActivity(Intent.createChooser(intent, "Compartir"))

                // After the chooser starts, select mode is left and loadData redraws the full list
                // without the cleared marks.
                setEnabledRefresh(mainActivity, false)
                setSelectMode(false, 0)
                loadData()
            }
        }

        binding.btnSelec.setOnClickListener {
            // Does nothing on an empty list; otherwise it toggles between marking all exams, with
            // examenes.size shown as the count, and clearing them.
            if (examenes.size > 0) {
                if (selectAllItems) {
                    selectAllItems = false
                    binding.iconBtnSelec.setImageResource(R.drawable.icon_selec)
                    setSelectAll(false)
                    setSelectMode(false, 0)
                } else {
                    selectAllItems = true
                    binding.iconBtnSelec.setImageResource(R.drawable.icon_unselec)
                    setSelectAll(true)
                    setSelectMode(true, examenes.size)
                }
            }
        }
    }

    /**
     * Reads the "SecMas" brand object. Each colour value is a ";"-separated string whose first and
     * second parts are required; the optional third part is passed via getOrNull(2), which gives
     * null when it is missing.
     */
    fun applyBrandSettings() {
        mas = getBrandInfo(mainActivity, "SecMas")
        if (mas != null) {
            val colores = mas!!.optString("Valor_1_3__c", "").split(";")
            if (colores.size >= 2) {
                setText(mainActivity, binding.titulo, mas!!.optString("Valor_1_2__c", ""), colores.getOrNull(2), colores[0], colores[1])
            }

            // split always returns at least one element, so colores[0] exists here even outside
            // the size check, though it may be empty.
            setColorImage(binding.iconBuscar, colores[0])
            setText(mainActivity,
                binding.edSearch,
                mas!!.optString("Valor_1_4__c", ""),
                null,
                "#666666"
            )

            setColorImage(binding.iconFiltro, colores[0])
            // colorIconBtns is replaced only when this value has at least two parts, and it must
            // be set before the select-button block below reads it. Download and share start in
            // the disabled colour until a selection enables them.
            val colores2 = mas!!.optString("Valor_1_6__c", "").split(";")
            if (colores2.size >= 2) {
                colorIconBtns = colores2[0]
                setColorBackShape(mainActivity, binding.btnDownload, colorIconBtnsDisabled)
                setText(mainActivity,
                    binding.labelBtnDownload,
                    mas!!.optString("Valor_1_5__c", ""),
                    colores2.getOrNull(2),
                    null,
                    colores2[1]
                )
            }

            val colores3 = mas!!.optString("Valor_1_8__c", "").split(";")
            if (colores3.size >= 2) {
                setColorBackShape(mainActivity, binding.btnShare, colorIconBtnsDisabled)
                setText(mainActivity,
                    binding.labelBtnShare,
                    mas!!.optString("Valor_1_7__c", ""),
                    colores3.getOrNull(2),
                    null,
                    colores3[1]
                )
            }

            val colores4 = mas!!.optString("Valor_1_10__c", "").split(";")
            if (colores4.size >= 2) {
                setColorBackShape(mainActivity, binding.btnSelec, colorIconBtns)
                setColorImage(binding.iconBtnSelec, colorIconBtns)
                setText(mainActivity,
                    binding.labelBtnSelec,
                    mas!!.optString("Valor_1_9__c", ""),
                    colores4.getOrNull(2),
                    colorIconBtns,
                    colores4[1]
                )
            }

            val colores5 = mas!!.optString("Valor_1_12__c", "").split(";")
            if (colores5.size >= 2) {
                setText(mainActivity, binding.label, mas!!.optString("Valor_1_11__c", ""), colores5.getOrNull(2), colores5[0], colores5[1])
            }

            // textoCompartir is inserted into the shared message, and brandSettingsFiltro is
            // handed to FiltroDialog.
            textoCompartir = mas!!.optString("Valor_1_16__c", "")
            brandSettingsFiltro = mas!!.optString("Valor_2_16__c", "")
        }
    }

    fun examenesService() {
        // Default range: 180 days before and after now
        var dateDesde = Calendar.getInstance()
        var dateHasta = Calendar.getInstance()
        // 86400000 is the number of milliseconds in a day; 86400000L * 180 = 15,552,000,000 ms,
        // computed as a Long so it does not overflow Int.
        dateDesde.setTimeInMillis(getCurrentMillis() - 86400000L * 180)
        dateHasta.setTimeInMillis(getCurrentMillis() + 86400000L * 180)

        val d = calendarToString(dateDesde, "yyyy-MM-dd")
        val h = calendarToString(dateHasta, "yyyy-MM-dd")

        examenesService(d, h, "", "")
    }

    /**
     * Stores all four values before the request so later reloads reuse them. Only paciente_id,
     * fecha_desde and fecha_hasta go into the URL, and appendQueryParameter encodes each value.
     */
    fun examenesService(d: String, h: String, df: String, hf: String) {
        desde = d
        hasta = h
        desdeFiltro = df
        hastaFiltro = hf

        val url = "https://api.services.example/prd-cognito-auth/get_examenes_r1"
        val url2 = Uri.parse(url).buildUpon()
            .appendQueryParameter("paciente_id", getIdUsuario(mainActivity))
            .appendQueryParameter("fecha_desde", d)
            .appendQueryParameter("fecha_hasta", h)
            .build().toString()

        // serviceResponse handles id 1, the same number passed here, so changing one means
        // changing the other.
        serviceRequest(mainActivity, url2, 0, null, 1, true)
    }

    /**
     * A null response leaves the current list untouched. Otherwise examenes is cleared first, so
     * the new records replace the old ones rather than adding to them. getJSONArray throws if
     * "records" is missing, and that is not caught here.
     */
    override fun serviceResponse(response: String?, idService: Int) {
        super.serviceResponse(response, idService)
        when (idService) {
            1 -> {
                if (response != null) {
                    examenes.clear()
                    val jsonObject = JSONObject(response)
                    val jsonArray = jsonObject.getJSONArray("records")

                    for (i in 0 until jsonArray.length()) {
                        val item = Examen()
                        item.id = jsonArray.getJSONObject(i).optString("Id", "")
                        item.name = jsonArray.getJSONObject(i).optString("Name", "")

                        // Each nested lookup has its own try, so a missing
                        // Profesional_Responsable__r does not stop programa from being read.
                        try {
                            item.profesionalResponsable = jsonArray.getJSONObject(i)
                                .getJSONObject("Profesional_Responsable__r")
                                .optString("Name", "")
                        } catch (err: Exception) {
                        }

                        try {
                            item.programa = jsonArray.getJSONObject(i)
                                .getJSONObject("Etapa__r")
                                .getJSONObject("Program__r").optString("Name", "")
                        } catch (err: Exception) {
                        }

                        try {
                            item.sObject = jsonArray.getJSONObject(i)
                                .getJSONObject("attributes").optString("type", "")
                        } catch (err: Exception) {
                        }

                        // Missing top-level fields become empty strings and a missing favourite
                        // flag becomes false, so only the nested lookups above need try blocks.
                        item.desde__c = jsonArray.getJSONObject(i).optString("Desde__c", "")
                        item.descripcion__c = jsonArray.getJSONObject(i).optString("Descripcion__c", "")
                        item.URL_de_la_Orden_Medica__c = jsonArray.getJSONObject(i).optString("URL_de_la_Orden_Medica__c", "")
                        item.favorito__c = jsonArray.getJSONObject(i).optBoolean("Favorito_App__c", false)

                        item.URL_1__c = jsonArray.getJSONObject(i).optString("URL_1__c", "")
                        item.URL_2__c = jsonArray.getJSONObject(i).optString("URL_2__c", "")
                        item.URL_3__c = jsonArray.getJSONObject(i).optString("URL_3__c", "")
                        item.URL_4__c = jsonArray.getJSONObject(i).optString("URL_4__c", "")
                        examenes.add(item)
                    }
                    // loadData shows the new full list even if a search query is still typed.
                    loadData()
                }
            }
        }
    }

    override fun serviceErrorResponse(statusCode: String?, cntent: String?, idService: Int) {
        super.serviceErrorResponse(statusCode, cntent, idService)
        // The same generic dialog is shown for every service id and status.
        DialogManager.showDialog(mainActivity, null, resources.getString(R.string.app_name), resources.getString(R.string.msg_generic_error), resources.getString(R.string.aceptar))
    }

    /**
     * Reacts to every download-complete broadcast and ignores ids that are not in downloadIds,
     * including the -1 default. Example: three tracked downloads raise descargas to 1, 2 and 3;
     * after the third, downloadIds is empty, the dialog shows (3/3), select mode ends and the list
     * is redrawn. The receiver stays registered until onDestroy.
     */
    val onComplete: BroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val id = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                if (id != null && downloadIds.contains(id)) {
                    descargas++
                    downloadIds.remove(id)
                    alertDialog?.updateDownload(descargas, descargasTotales)
                    if (downloadIds.isEmpty()) {
                        alertDialog?.finishDownload("Descarga completa! ($descargas/$descargas)")
                        setSelectMode(false, 0)
                        loadData()
                    }
                }
            }
        }

    /**
     * Created as a property initialiser, so registration happens during construction, as the
     * Activity Result API requires before the fragment is created. PARAM1 carries the exam id and
     * PARAM2 its new favourite flag; only the first matching exam is updated.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            var id = result.data?.getStringExtra("PARAM1")
            var isFav = result.data?.getBooleanExtra("PARAM2", false)

            for (i in 0 until examenes.size) {
                if (examenes.get(i).id.equals(id)) {
                    if (isFav != null) {
                        examenes.get(i).favorito__c = isFav
                    }
                    break
                }
            }
            // showList re-sorts examenes, so a changed favourite moves into its group.
            showList(examenes)
            // After results were sent the exam is asked for again, with the same dates.
            if (result.data?.getBooleanExtra("RELOAD", false) == true) examenesService(desde, hasta, desdeFiltro, hastaFiltro)
        }
    }
}
