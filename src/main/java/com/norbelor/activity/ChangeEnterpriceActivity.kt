/*
 * Lets the user pick one of their company agreements (convenios) and then rebuilds the
 * brand-account index for it. On creation it requests the account settings for the stored RUT, and
 * serviceResponse routes each reply by its request id. The settings reply fills convenios and
 * triggers loadList, which draws one row per kept convenio and preselects the stored one. Pressing
 * select stores the choice and requests brand accounts, whose reply makeBrandAccountIndex loads
 * into App and storage off the main thread before finishing with RESULT_OK.
 */
package com.norbelor.activity

import android.app.Activity
import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.norbelor.App
import com.norbelor.BaseActivity
import com.norbelor.R
import com.norbelor.databinding.ActivityChangeEnterpriceBinding
import com.norbelor.model.Convenio
import com.norbelor.util.DialogManager
import com.norbelor.util.deleteBrandAccountMap
import com.norbelor.util.getConvenio
import com.norbelor.util.getEmpresaFiltro
import com.norbelor.util.getRut
import com.norbelor.util.listarConvenio
import com.norbelor.util.saveBrandAccountMap
import com.norbelor.util.setBrandInfo
import com.norbelor.util.setConvenio
import com.norbelor.util.setConvenioListado
import com.norbelor.util.setNombreApellidoUsuario
import com.squareup.picasso.Picasso

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

import unnamed.ProgressBarDialog

class ChangeEnterpriceActivity : BaseActivity() {
    lateinit var binding: ActivityChangeEnterpriceBinding
    /**
     * Holds the convenio the user last chose, or after loadList the stored one; it stays null
     * until one of those is set.
     */
    var empresaSelect: Convenio? = null
    /**
     * Both codes are passed as the service id to serviceRequest and matched again in
     * serviceResponse to tell the two replies apart.
     */
    val ACCOUNT_SETTINGS_RESPONSE = 1
    val BRAND_ACCOUNT_RESPONSE = 2
    /**
     * These four lists run parallel to convenios: index j in each refers to the row built for
     * convenios[j], because loadList appends to all of them in the same loop.
     */
    var checksEmpresas: MutableList<RadioButton> = mutableListOf()
    var nombresEmpresas: MutableList<TextView> = mutableListOf()
    var imagesEmpresasCard: MutableList<ImageView> = mutableListOf()
    var imagesEmpresasFrame: MutableList<ImageView> = mutableListOf()
    var convenios: MutableList<Convenio> = mutableListOf()
    /**
     * MainScope runs on the main thread; onDestroy cancels it, so an unfinished brand-index job
     * never reaches finish().
     */
    private val scope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeEnterpriceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setListeners()
        accountSettingsService()
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    fun loadList() {
        val context = this
        val empresaFiltro = getEmpresaFiltro(this).split(";")

        // Drop the convenios that the company filter does not list
        var i = 0
        // The index only advances when an item is kept, because removeAt shifts later items down:
        // with [A,B,C] and B dropped, i goes 0→1, B is removed, C moves to index 1 and is checked
        // next.
        while (i < convenios.size) {
            if (listarConvenio(convenios[i].campa_a__c, empresaFiltro, convenios[i].convenio_Activo__c)) {
                i++
            } else {
                convenios.removeAt(i)
            }
        }

        // An empty list gives the range 0..-1, so no rows are built.
        for (i in 0..convenios.size-1) {
            val inflater = LayoutInflater.from(context)
            val empresaView = inflater.inflate(R.layout.item_empresa, null)

            val containerCard = empresaView.findViewById<CardView>(R.id.empresaContainerCard)
            val containerFrame = empresaView.findViewById<FrameLayout>(R.id.empresaContainerFrame)
            val imageCard = empresaView.findViewById<ImageView>(R.id.empresaImageCard)
            val imageFrame = empresaView.findViewById<ImageView>(R.id.empresaImageFrame)
            val nombre = empresaView.findViewById<TextView>(R.id.empresaNombre)
            val checkBox = empresaView.findViewById<RadioButton>(R.id.empresaCkeck)

            // Only one of the two containers is visible, chosen by API level (26 and up shows the
            // card), so every later step updates both images to keep whichever is shown in sync.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                containerCard.visibility = View.VISIBLE
                containerFrame.visibility = View.GONE
            } else {
                containerCard.visibility = View.GONE
                containerFrame.visibility = View.VISIBLE
            }

            nombre.text = convenios[i].identificador__c

            // The tag carries the row index so the shared click logic can find which row was
            // tapped.
            empresaView.tag = i
            checkBox.tag = i
            checkBox.setOnClickListener { view ->
                for (j in 0..convenios.size-1) {
                    if (checksEmpresas[j].isChecked && j == view.tag as Int){
                        checksEmpresas[j].isChecked = true
                        nombresEmpresas[j].setTextColor(ContextCompat.getColor(this, R.color.azul))
                        imagesEmpresasCard[j].setColorFilter(getFiltro(true))
                        imagesEmpresasFrame[j].setColorFilter(getFiltro(true))
                        empresaSelect = convenios[j]
                    }else {
                        checksEmpresas[j].isChecked = false
                        nombresEmpresas[j].setTextColor(ContextCompat.getColor(this, R.color.gris1))
                        imagesEmpresasCard[j].setColorFilter(getFiltro(false))
                        imagesEmpresasFrame[j].setColorFilter(getFiltro(false))
                    }
                }
            }

            // optString yields an empty string for a missing icon, so both the null and empty
            // cases skip Picasso and leave the layout's default image.
            if (convenios[i].diseno_de_Icono__c != null) {
                if (!convenios[i].diseno_de_Icono__c!!.isEmpty()) {
                    Picasso.get().load(convenios[i].diseno_de_Icono__c).into(imageCard)
                    Picasso.get().load(convenios[i].diseno_de_Icono__c).into(imageFrame)
                }
            }

            imageCard.setColorFilter(getFiltro(false))
            imageFrame.setColorFilter(getFiltro(false))

            checksEmpresas.add(checkBox)
            nombresEmpresas.add(nombre)
            imagesEmpresasCard.add(imageCard)
            imagesEmpresasFrame.add(imageFrame)


            binding.empresasContainer.addView(empresaView)
        }

        for (i in 0..convenios.size-1) {
            // getConvenio is read on every pass, so if no row matches the stored convenio,
            // empresaSelect ends holding that stored value rather than a row's convenio.
            empresaSelect = getConvenio(context)
            if (empresaSelect != null && empresaSelect!!.id == convenios[i].id) {
                checksEmpresas[i].isChecked = true
                nombresEmpresas[i].setTextColor(ContextCompat.getColor(context, R.color.azul))
                imagesEmpresasCard[i].setColorFilter(getFiltro(true))
                imagesEmpresasFrame[i].setColorFilter(getFiltro(true))
                empresaSelect =  convenios[i]
            }
        }
    }

    // Full colour when selected, greyscale otherwise
    fun getFiltro(color: Boolean): ColorMatrixColorFilter {
        val matrix = ColorMatrix()
        if (color) {
            // Saturation 1 leaves colours unchanged; 0 renders the image in greyscale.
            matrix.setSaturation(1f)
        } else {
            matrix.setSaturation(0f)
        }
        return ColorMatrixColorFilter(matrix)
    }

    fun makeBrandAccountIndex(response: String) {
        // The record count sizes the progress dialog and bounds the loop below.
        val cantObject = JSONObject(response).getJSONArray("records").length()
        val progressBarDialog = ProgressBarDialog.newInstance(cantObject)
        progressBarDialog.show(supportFragmentManager, "dialog")
        val context = this
        setBrandInfo(context, response)
        // Both the stored map and the one held by App are cleared first, so the index is rebuilt
        // only from this response.
        deleteBrandAccountMap(context)
        val app = applicationContext as App
        app.deleteBrandAccountMap()
        scope.launch {
            withContext(Dispatchers.Default) {
                // Each pass re-parses the full response and adds the record's Name under its
                // position; with zero records nothing is added, but the empty map is still saved
                // and the activity finishes.
                for (i in 0 until cantObject) {
                    val brand = JSONObject(response)
                        .getJSONArray("records")
                        .getJSONObject(i)
                        .optString("Name", "")
                    app.addBrandAccountObject(brand, i)
                    // Progress updates must run on the main thread; the values passed run from 0
                    // up to count minus one.
                    withContext(Dispatchers.Main) {
                        progressBarDialog.updateProgress(i)
                    }
                }
                saveBrandAccountMap(app)
            }
            // This runs only after the Default-dispatcher block has returned, so the map is saved
            // before the result is sent.
            progressBarDialog.dismiss()
            val data = Intent()
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    fun setListeners() {
        binding.btnSeleccionar.setOnClickListener {
            // The local copy lets the nullable property be smart-cast; with no selection, nothing
            // is saved and the convenio already stored is used.
            val empresaSelect = empresaSelect
            if (empresaSelect != null) {
                setConvenio(this, empresaSelect)
            }
            // getBrandAccount reads the convenio back from storage, so setConvenio must run first
            // for the new choice to take effect.
            getBrandAccount()
        }
        binding.btnBack.setOnClickListener {
            val data = Intent()
            setResult(Activity.RESULT_CANCELED, data)
            finish()
        }
    }

    /**
     * The reply is handled in serviceResponse under ACCOUNT_SETTINGS_RESPONSE.
     */
    fun accountSettingsService() {
        val endpoint = "https://account-api.example/prd-cognito-auth/get_account_settings_r1"
        val url = Uri.parse(endpoint)
            .buildUpon()
            .appendQueryParameter("rut", getRut(this))
            .build().toString()
        serviceRequest(this, url, 0, null, ACCOUNT_SETTINGS_RESPONSE, true)
    }

    fun getBrandAccount() {
        val context = this
        val convenio = getConvenio(context)
        val endpoint = "https://brand-api.example/prd-initial-auth/get_brand_account_r1"
        val url = Uri.parse(endpoint)
            .buildUpon()
            .appendQueryParameter("convenio_id", convenio?.empresa__c)
            .build().toString()
        serviceRequest(context, url, 0, null, BRAND_ACCOUNT_RESPONSE, true)
    }

    override fun serviceResponse(response: String?, idService: Int) {
        super.serviceResponse(response, idService)
        if (idService == ACCOUNT_SETTINGS_RESPONSE) {
            val jsonResponse = JSONObject(response)
            val data = jsonResponse.getJSONArray("records")
            // Only the first record is read; it is expected to carry the user's details and the
            // nested convenio list.
            val record = data.getJSONObject(0)

            val nombre = record.optString("FirstName")
            val apellido = record.optString("LastName")
            val telefono = record.optString("Phone")
            val email = record.optString("PersonEmail")
            val idSalesforce = record.optString("Id")
            setNombreApellidoUsuario(
                this,
                idSalesforce,
                nombre,
                apellido,
                telefono,
                email
            )

            // The raw nested object is saved as-is before being parsed into Convenio objects
            // below.
            val convenioListRecord = record.getJSONObject("EmpresaContactoConvenios__r").toString()
            setConvenioListado(this, convenioListRecord)

            val convenioJsonArr = record.getJSONObject("EmpresaContactoConvenios__r").getJSONArray("records")
            for (i in 0..convenioJsonArr.length()-1) {
                val convenio = Convenio()
                convenio.id = convenioJsonArr.getJSONObject(i).optString("Id")
                convenio.empresa__c = convenioJsonArr.getJSONObject(i).optString("Empresa__c")
                convenio.identificador__c = convenioJsonArr.getJSONObject(i).optString("Identificador__c")
                convenio.diseno_de_Icono__c = convenioJsonArr.getJSONObject(i).optString("Diseno_de_Icono__c")
                convenio.campa_a__c = convenioJsonArr.getJSONObject(i).optString("Campa_a__c")
                // A record without the active flag is treated as active.
                convenio.convenio_Activo__c = convenioJsonArr.getJSONObject(i).optBoolean("Convenio_Activo__c",true)

                convenios.add(convenio)
            }
            // loadList filters and draws from convenios, so it must run after the list is filled.
            loadList()
        } else if (idService == BRAND_ACCOUNT_RESPONSE && response != null) {
            // A null body for the brand request is ignored, leaving the activity open.
            makeBrandAccountIndex(response)
        }
    }

    override fun serviceErrorResponse(code: String?, message: String?, idService: Int) {
        super.serviceErrorResponse(code, message, idService)
        // Failures from either request show the same generic message.
        DialogManager.showDialog(
            this,
            null,
            resources.getString(R.string.app_name),
            resources.getString(R.string.msg_generic_error),
            resources.getString(R.string.aceptar)
        )
    }

}
