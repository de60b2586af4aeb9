/*
 * Lets the user pick one company agreement from a JSON listing held by InitActivity, styles the
 * screen from the activity's pre-login brand data, then fetches the brand accounts for the chosen
 * company, indexes them in App behind a progress dialog and opens MainActivity. onViewCreated runs
 * applyBrandSettings first, because it stores the company filter and row colors that loadList
 * reads when building rows. The chosen agreement lives in the activity through setConvenio. The
 * confirm button sends a request whose reply reaches serviceResponse and then
 * makeBrandAccountIndex. If the fragment is destroyed while no agreement is set in the activity,
 * the session is closed.
 */
package com.norbelor.fragment

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.norbelor.App
import com.norbelor.BaseFragment
import com.norbelor.R
import com.norbelor.activity.InitActivity
import com.norbelor.activity.MainActivity
import com.norbelor.activity.SinEmpresaActivity
import com.norbelor.databinding.FragmentRegistroSeleccionarEmpresaBinding
import com.norbelor.model.Convenio
import com.norbelor.util.DialogManager
import com.norbelor.util.closeSesionService
import com.norbelor.util.deleteBrandAccountMap
import com.norbelor.util.getBrandInfoPrelogin
import com.norbelor.util.getConvenio
import com.norbelor.util.getConvenioListado
import com.norbelor.util.getEmpresaFiltro
import com.norbelor.util.listarConvenio
import com.norbelor.util.saveBrandAccountMap
import com.norbelor.util.setBrandInfo
import com.norbelor.util.setConvenio
import com.norbelor.util.setEmpresaFiltro
import com.norbelor.util.setDrawableColorBackBtn
import com.norbelor.util.setText
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

import unnamed.ProgressBarDialog

class RegistroSeleccionarEmpresaFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentRegistroSeleccionarEmpresaBinding
    /**
     * The cast runs on first use, so the host activity must be an InitActivity or a
     * ClassCastException follows.
     */
    val initActivity: InitActivity by lazy{ activity as InitActivity}
    /**
     * Passed to serviceRequest and matched in serviceResponse so this reply is told apart from
     * others.
     */
    val BRAND_ACCOUNT_RESPONSE = 1

    /**
     * Parallel lists: index j of each belongs to convenios[j]. They are filled together in
     * loadList, so the click handler can address one row across all of them by position.
     */
    var checksEmpresas = mutableListOf<RadioButton>()
    var nombresEmpresas = mutableListOf<TextView>()
    var imagesEmpresasCard = mutableListOf<ImageView>()
    var imagesEmpresasFrame = mutableListOf<ImageView>()
    var convenios = mutableListOf<Convenio>()
    /**
     * Set only when Valor_8_5__c has at least three parts; otherwise it stays empty.
     */
    var btnIngresarPressed = ""
    /**
     * These defaults are replaced by Valor_8_8__c. Both go through Color.parseColor, which throws
     * IllegalArgumentException on an unparseable string.
     */
    var convenioSelectColor = "#004A99"
    var convenioUnselectColor = "#B4B4B3"
    /**
     * Keeps a strong reference to the anonymous Target, because Picasso holds targets weakly and
     * the background could otherwise never be applied.
     */
    private var backgroundTarget: Target? = null
    /**
     * Runs on the main dispatcher; onDestroy cancels it, which stops an unfinished indexing run
     * before MainActivity is started.
     */
    private val scope = MainScope()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRegistroSeleccionarEmpresaBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyBrandSettings()
        setListeners()
        loadList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The activity's agreement is set as soon as a row is tapped, not on confirm, so tapping a
        // row is enough to skip closing the session here.
        scope.cancel()

        if (initActivity.getConvenio() == null)
            initActivity.closeSesionService()
    }

    fun loadList(){

        // An account without companies has no listing; it goes to SinEmpresaActivity like one
        // whose companies are all filtered out below.
        if (initActivity.getConvenioListado().isEmpty()) {
            startActivity(Intent(initActivity, SinEmpresaActivity::class.java))
            initActivity.finish()
            return
        }
        if (initActivity.getConvenioListado().isNotEmpty()) {
            // Each record in the listing's "records" array becomes a Convenio. Missing string
            // fields become "", and a missing active flag counts as true.
            val convenioArray =
                JSONObject(initActivity.getConvenioListado()).getJSONArray("records")

            if (convenioArray != null) {
                for (i in 0 until convenioArray.length()) {
                    val convenio = Convenio()
                    convenio.id = convenioArray.getJSONObject(i).optString("Id")
                    convenio.empresa__c = convenioArray.getJSONObject(i).optString("Empresa__c")
                    convenio.identificador__c = convenioArray.getJSONObject(i)
                        .optString("Identificador__c")
                    convenio.diseno_de_Icono__c = convenioArray.getJSONObject(i)
                        .optString("Diseno_de_Icono__c")
                    convenio.campa_a__c = convenioArray.getJSONObject(i)
                        .optString("Campa_a__c")
                    convenio.convenio_Activo__c =
                        convenioArray.getJSONObject(i).optBoolean("Convenio_Activo__c", true)

                    convenios.add(convenio)
                }
            }

            // Filter string stored by applyBrandSettings, for example "A;B" gives ["A","B"]; an
            // empty filter gives [""].
            val listaConvenios = initActivity.getEmpresaFiltro().split(";")
            var aux = 0
            // The index only advances when an entry is kept, because removeAt shifts later entries
            // down. For [x,y,z] with x removed, y moves to 0 and is tested next.
            while (aux<convenios.size){
                if (!convenios[aux].campa_a__c.listarConvenio(listaConvenios, convenios[aux].convenio_Activo__c))
                    convenios.removeAt(aux)
                else
                    aux++
            }

            if (convenios.size == 0){
                startActivity(Intent(initActivity, SinEmpresaActivity::class.java))
                initActivity.finish()
                return
            }

            for (i in 0 until convenios.size) {
                val itemView = LayoutInflater.from(initActivity).inflate(
                    R.layout.item_empresa, null
                )
                val itemCard = itemView.findViewById<CardView>(R.id.empresaContainerCard)
                val itemFrame = itemView.findViewById<FrameLayout>(R.id.empresaContainerFrame)
                val imageCard = itemView.findViewById<ImageView>(R.id.empresaImageCard)
                val imageFrame = itemView.findViewById<ImageView>(R.id.empresaImageFrame)
                val nombreEmpresa = itemView.findViewById<TextView>(R.id.empresaNombre)
                val ck = itemView.findViewById<RadioButton>(R.id.empresaCkeck)

                ck.buttonTintList = ColorStateList.valueOf(Color.parseColor(convenioSelectColor))

                // API 26 and up shows the CardView variant, older versions the FrameLayout one.
                // Both images are loaded and filtered, so either variant stays consistent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    itemCard.visibility = View.VISIBLE
                    itemFrame.visibility = View.GONE
                }else {
                    itemCard.visibility = View.GONE
                    itemFrame.visibility = View.VISIBLE
                }

                nombreEmpresa.text = convenios[i].identificador__c
                nombreEmpresa.setTextColor(Color.parseColor(convenioUnselectColor))

                // The position is stored as the tag so the click handler can match the tapped
                // button against each row index.
                itemView.tag = i
                ck.tag = i
                // The radio buttons sit in separately inflated rows, not one group, so single
                // selection is enforced here. The tapped button (checked by the click) gets full
                // color and is saved with setConvenio. Every other row is unchecked and grayed.
                ck.setOnClickListener {
                    for (j in convenios.indices) {
                        if (checksEmpresas[j].isChecked && j == (it.tag as Int)) {
                            checksEmpresas[j].isChecked = true
                            nombresEmpresas[j].setTextColor(Color.parseColor(convenioSelectColor))
                            imagesEmpresasCard[j].colorFilter = getFiltro(true)
                            imagesEmpresasFrame[j].colorFilter = getFiltro(true)
                            initActivity.setConvenio(convenios[j])
                        } else {
                            checksEmpresas[j].isChecked = false
                            nombresEmpresas[j].setTextColor(Color.parseColor(convenioUnselectColor))
                            imagesEmpresasCard[j].colorFilter = getFiltro(false)
                            imagesEmpresasFrame[j].colorFilter = getFiltro(false)
                        }
                    }
                }

                // An empty icon value skips loading and leaves the image views as inflated.
                if (convenios[i].diseno_de_Icono__c != null && convenios[i].diseno_de_Icono__c != "") {

                    Picasso.get().load(convenios[i].diseno_de_Icono__c).into(imageCard);
                    Picasso.get().load(convenios[i].diseno_de_Icono__c).into(imageFrame);
                }

                // Rows start grayscale and unselected until tapped.
                imageCard.colorFilter = getFiltro(false)
                imageFrame.colorFilter = getFiltro(false)

                // Added after the listener is created; this is harmless because the listener only
                // runs on a tap, when every row already exists.
                checksEmpresas.add(ck)
                nombresEmpresas.add(nombreEmpresa)
                imagesEmpresasCard.add(imageCard)
                imagesEmpresasFrame.add(imageFrame)

                binding.empresasContainer.addView(itemView)
            }
        }

    }

    // Full color when selected, grayscale otherwise
    fun getFiltro(color: Boolean): ColorMatrixColorFilter{
        // Saturation 1 leaves colors unchanged and 0 turns the image to grayscale.
        val matrix = ColorMatrix()
        if (color)
            matrix.setSaturation(1f)
        else
            matrix.setSaturation(0f)

        return ColorMatrixColorFilter(matrix)
    }

    fun applyBrandSettings(){
        val preJson = initActivity.getBrandInfoPrelogin("PreLogin")

        if (preJson != null) {
            if (preJson.optString("Valor_8_1__c", "").length > 4) {

                // A target height of 0 lets Picasso keep the aspect ratio at the given width.
                Picasso.get().load(preJson.optString("Valor_8_1__c", "")).resize(594, 0).into(object :
                    Target {

                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        // Applied only on success; a failed load leaves the layout's own
                        // background.
                        binding.screen.background = BitmapDrawable(binding.screen.resources, bitmap);
                    }

                    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}

                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

                }.also { backgroundTarget = it })
            }

            // The first two ";" parts go to setText along with the title text from Valor_8_2__c.
            // With fewer than two parts the title keeps its layout text.
            var vTitulo = preJson.optString("Valor_8_3__c", "").split(";")
            if (vTitulo.size >= 2)
                setText(
                    initActivity,
                    binding.titulo,
                    preJson.optString("Valor_8_2__c", ""),
                    null,
                    vTitulo[0],
                    vTitulo[1],
                    null
                )

            vTitulo = preJson.optString("Valor_8_5__c", "").split(";")
            // The button text is set even when the field is missing, giving an empty label.
            binding.btnIngresar.text = preJson.optString("Valor_8_4__c", "")
            // The parts are text color, background color and pressed background color, in that
            // order.
            if (vTitulo.size >= 3) {
                binding.btnIngresar.setTextColor(Color.parseColor(vTitulo[0]))
                binding.btnIngresar.setDrawableColorBackBtn(vTitulo[1])
                btnIngresarPressed = vTitulo[2]
            }

            vTitulo = preJson.optString("Valor_8_7__c", "").split(";")
            if (vTitulo.size >= 2)
                setText(
                    initActivity,
                    binding.footerTxt,
                    preJson.optString("Valor_8_6__c", ""),
                    null,
                    vTitulo[0],
                    vTitulo[1],
                    null
                )

            // Stored for loadList, which runs after this method in onViewCreated.
            initActivity.setEmpresaFiltro(preJson.optString("Valor_12_1__c", ""))

            vTitulo = preJson.optString("Valor_8_8__c", "").split(";")
            if (vTitulo.size >= 2) {
                // The first part is the unselected color and the second the selected one.
                convenioUnselectColor = vTitulo[0]
                convenioSelectColor = vTitulo[1]
            }
        }
    }

    fun setListeners(){

        binding.btnIngresar.setOnClickListener {
            // Taps do nothing until a row has been chosen; then the button shows its pressed color
            // and the request starts.
            if (initActivity.getConvenio() != null) {

                binding.btnIngresar.setDrawableColorBackBtn(btnIngresarPressed)

                getBrandAccount()
            }
        }
    }

    fun getBrandAccount(){
        val convenioSelect = initActivity.getConvenio()
        // The chosen agreement's empresa__c is sent as convenio_id; appendQueryParameter encodes
        // it.
        val builder: Uri.Builder =
            Uri.parse("https://api-gateway.example/prd-initial-auth/get_brand_account_r1").buildUpon()
                .appendQueryParameter("convenio_id", convenioSelect?.empresa__c)
        val url = builder.build().toString()

        serviceRequest(initActivity, url, 0, null, BRAND_ACCOUNT_RESPONSE, true)
    }

    override fun serviceResponse(response: String?, idService: Int) {
        super.serviceResponse(response, idService)

        // A null reply is ignored, so nothing further happens on screen.
        if (idService == BRAND_ACCOUNT_RESPONSE && response != null)
            makeBrandAccountIndex(response)
    }

    override fun serviceErrorResponse(code: String?, message: String?, idService: Int) {
        super.serviceErrorResponse(code, message, idService)

        DialogManager.showDialog(
            initActivity,
            null,
            initActivity.resources.getString(R.string.app_name),
            message,
            initActivity.resources.getString(R.string.aceptar)
        )
    }

    fun makeBrandAccountIndex(response: String){
        // The record count sizes the progress dialog and bounds the indexing loop.
        val numCuentas = JSONObject(response).getJSONArray("records").length()
        val dialog = ProgressBarDialog.newInstance(numCuentas);
        dialog.show(initActivity.supportFragmentManager, "dialog")

        // The raw reply is stored, and the old account maps in both the activity and App are
        // cleared, so accounts from an earlier selection are not mixed into the new index.
        initActivity.setBrandInfo(response)
        initActivity.deleteBrandAccountMap()
        val app = initActivity.applicationContext as App
        app.deleteBrandAccountMap()

        scope.launch {
            // Indexing runs off the main thread, and each progress update switches back to Main.
            // Each record's Name, or "" when missing, is added with its index.
            withContext(Dispatchers.Default) {
                for (i in 0 until numCuentas) {
                    val name =
                        JSONObject(response).getJSONArray("records").getJSONObject(i).optString("Name", "")
                    app.addBrandAccountObject(name, i)

                    withContext(Dispatchers.Main) {
                        // With 3 records the dialog receives 0, 1 and 2.
                        dialog.updateProgress(i)
                    }
                }

                // Saved once, after all records are added; with zero records the loop is skipped
                // and an empty map is saved.
                app.saveBrandAccountMap()
            }

            // The code resumes on the main dispatcher after the background block, so the dialog
            // and activity calls run on the UI thread.
            dialog.dismiss()

            val intent = Intent(initActivity, MainActivity::class.java)
            startActivity(intent)
            initActivity.finish()
        }
    }
}
