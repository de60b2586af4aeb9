/*
 * Shows one educational material received as JSON in the "PARAM1" extra and lets the user open,
 * download, share and mark it as favorite. onCreate inflates the binding, wires the buttons in
 * setListeners, then loadData fills `material` and `urls`. The click handlers read those two
 * fields later. descargarMaterial queues a DownloadManager job, stores its id, registers
 * onComplete and shows a DownloadDialog, which onComplete updates when that same download
 * finishes. Toggling the favorite updates the star, posts the new state through serviceRequest and
 * sets an activity result carrying the material id and flag.
 */
package com.norbelor.activity

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import com.google.gson.Gson
import com.norbelor.BaseActivity
import com.norbelor.R
import com.norbelor.databinding.ActivityMaterialEducativoDetalleBinding
import com.norbelor.model.MaterialEducativo
import com.norbelor.util.DialogManager
import com.norbelor.util.setEnabledRefresh
import org.json.JSONException
import org.json.JSONObject
import unnamed.DownloadDialog

class MaterialEducativoDetalleActivity : BaseActivity() {

    /**
     * Assigned in onCreate before setListeners and loadData, which both use it.
     */
    lateinit var binding: ActivityMaterialEducativoDetalleBinding

    //DownloadFile
    var downloadId: Long = 0
    /**
     * Dialog for the most recent download; onComplete calls finishDownload on whichever instance
     * is stored here.
     */
    var alertDialog: DownloadDialog? = null
    /**
     * Set to true by descargarMaterial and cleared in onDestroy after unregistering.
     */
    var isReceiverRegistered = false

    /**
     * Stays null until loadData parses the extra, yet the favorite and download handlers
     * dereference it with !!.
     */
    var material: MaterialEducativo? = null
    /**
     * URL_1__c split on ";", so "a.pdf;b.html" gives two entries and two rows; stays null when
     * that field is absent.
     */
    var urls: List<String>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMaterialEducativoDetalleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setEnabledRefresh(this, false)


        // Listeners are attached before loadData runs, but they read `material` and `urls` only
        // when clicked.
        setListeners()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws for a receiver that is not registered, so the flag guards it.
        if (isReceiverRegistered) {
            unregisterReceiver(onComplete)
            isReceiverRegistered = false
        }
    }


    fun loadData() {
        // With a missing or empty extra nothing is filled and `material` stays null.
        val dataJson = intent.getStringExtra("PARAM1")

        if (!dataJson.isNullOrEmpty()) {
            material = Gson().fromJson(dataJson, MaterialEducativo::class.java)

            if (material!!.favorito_App__c) {
                binding.btnFavoritoImage.setImageResource(R.drawable.icon_star_on)
            } else {
                binding.btnFavoritoImage.setImageResource(R.drawable.icon_star_off)
            }



            binding.indicaciones.text = material!!.name
            material!!.descripcion__c?.let {
                // A description equal to "null", in any letter case, counts as absent and leaves
                // the layout's text in place.
                if (!it.equals("null", true)) {
                    binding.indicacionesTxt.text = it
                }
            }

            material!!.URL_1__c?.let {
                urls = it.split(";")
            }

            // Clears previous rows so a repeated load does not duplicate them.
            binding.elementosContainer.removeAllViews()
            if (urls!=null && urls!!.isNotEmpty()) {
                // Builds one row per URL and tags both of its buttons with that URL, so each click
                // listener reads its URL back from the clicked view.
                for (i in 0..urls!!.size-1) {
                    val layoutInflater: LayoutInflater = LayoutInflater.from(this)
                    val item: View = layoutInflater.inflate(R.layout.item_descarga_material, null)

                    val btnVer:FrameLayout  = item.findViewById(R.id.btnVer)
                    val btnDescargar : TextView = item.findViewById(R.id.btnDescargar)

                    btnVer.tag = urls!![i]
                    btnDescargar.tag = urls!![i]

                    btnVer.setOnClickListener {
                        val url = it.tag as String

                        try {
                            // A URL containing ".pdf" anywhere opens in WebviewActivity through an
                            // online document viewer, with the URL encoded as a query parameter.
                            // Any other URL opens in a Custom Tab.
                            if (url.contains(".pdf")) {
                                val intent = Intent(this@MaterialEducativoDetalleActivity, WebviewActivity::class.java)
                                intent.putExtra("PARAM", "https://docs.google.com/gview?embedded=true&url=${Uri.encode(url)}")
                                this@MaterialEducativoDetalleActivity.startActivity(intent)
                            } else {
                                val customTabsIntent = CustomTabsIntent.Builder().build()
                                customTabsIntent.launchUrl(this@MaterialEducativoDetalleActivity, Uri.parse(url))
                            }
                        } catch (ex: Exception) {
                            // A launch failure is reported in a dialog whose text joins the
                            // message, the cause and the exception itself.
                            DialogManager.showDialog(this, null, getString(R.string.app_name), "${ex.message}${ex.cause}${ex}", getString(R.string.aceptar))
                        }
                    }

                    btnDescargar.setOnClickListener {
                        val url = it.tag as String
                        descargarMaterial(url)
                    }

                    binding.elementosContainer.addView(item)
                }
            }

        }
    }


    fun setListeners() {
        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.btnFavorito.setOnClickListener {
            material!!.let { material ->
                if (material!!.favorito_App__c) {
                    material!!.favorito_App__c = false
                    binding.btnFavoritoImage.setImageResource(R.drawable.icon_star_off)
                    // Sends the flipped flag to the backend, using the material id as text and its
                    // type as the object name.
                    setFavorito(material.id.toString(), material.type, false)
                } else {
                    material!!.favorito_App__c = true
                    binding.btnFavoritoImage.setImageResource(R.drawable.icon_star_on)
                    setFavorito(material.id.toString(), material.type, true)
                }

                // The result holds the id and the current flag. Each toggle replaces it, so the
                // caller receives the last state.
                var intent = Intent()
                intent.putExtra("PARAM1", material.id)
                intent.putExtra("PARAM2", material.favorito_App__c)
                setResult(RESULT_OK, intent)
            }
        }

        binding.btnCompartir.setOnClickListener {
            // Does nothing while `urls` is null. Otherwise each URL goes on its own line after the
            // share message.
            urls?.let {urls->
                var msg = ""
                urls.forEachIndexed { index, url ->
                    msg += "${urls[index]}\n"
                }
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, resources.getString(R.string.msg_compartir_material) + "\n\n" + msg)
                    type = "text/plain"
                }
                val shareIntent = Intent.createChooser(sendIntent, "Compartir con")
                startActivity(shareIntent)
            }
        }
    }


    //---------------------------------------------------------
    //            Funciones Download
    //---------------------------------------------------------
    fun descargarMaterial(url: String) {
        // An empty URL starts no download and shows no dialog.
        if (url.isNotEmpty()) {


            val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager

            val uri = Uri.parse(url)
            val request = DownloadManager.Request(uri)
            // Permits the download over Wi-Fi or mobile data.
            request.setAllowedNetworkTypes(
                    DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            // ".pdf" is added to the title whatever the URL actually points to.
            request.setTitle("${material!!.name}.pdf")
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

            val environment = Environment.DIRECTORY_DOWNLOADS
            // Saves into the public Downloads folder under the material name, as a ".pdf".
            request.setDestinationInExternalPublicDir(environment, "${material!!.name}.pdf")

            // The id is stored so that onComplete can ignore completion broadcasts from other
            // downloads.
            this.downloadId = downloadManager.enqueue(request)
            val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            registerReceiver(onComplete, filter)
            this.isReceiverRegistered = true

            val fm = supportFragmentManager
            alertDialog = DownloadDialog.newInstance("Descargando: ${material!!.name}.pdf")
            alertDialog?.show(fm, "dialog")
        }
    }

    /**
     * Reacts to the finished download broadcast of downloadId by updating the progress dialog.
     */
    val onComplete: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without the id extra reads as -1 and is ignored like any other
            // non-matching id.
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) return
            alertDialog?.let {
                it.finishDownload("Descarga completa!!")
            }
        }
    }


    //---------------------------------------------------------
    //            Api Favorito
    //---------------------------------------------------------
    fun setFavorito(id:String, sObject: String, isChecked: Boolean) {
        // Request body with three fields: record id, object type and the desired favorite state.
        val newRequest = JSONObject()

        try {
            newRequest.put("registro_id", id)
            newRequest.put("SObject", sObject)
            newRequest.put("marcar_favorito", isChecked)
        }catch (ex: JSONException) {
            ex.printStackTrace()
        }
        serviceRequest(this, "https://backend.example/prd-cognito-auth/post_favoritos", 1, newRequest.toString(), 1, false)
    }
}
