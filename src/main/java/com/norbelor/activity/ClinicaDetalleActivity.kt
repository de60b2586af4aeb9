/*
 * Shows the detail screen for one section passed as JSON in the "PARAM" extra, and lets the user
 * book an appointment, phone, open WhatsApp or join a video call. onCreate styles views from brand
 * data, fills them from the section, looks up a brand icon and wires the buttons, in that order;
 * loadIcon has to run after loadData because it matches against the section's id. Brand data comes
 * from getBrandInfo as JSON objects whose "Valor_r_c__c" strings are ";"-separated tuples. The
 * video call goes to SalaEsperaActivity through resultLauncher, and the option it returns can
 * chain into booking or WhatsApp, the same actions OnDemandDialog offers.
 */
package com.norbelor.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.norbelor.BaseActivity
import com.norbelor.databinding.ActivityClinicaDetalleBinding
import com.norbelor.model.Clinica
import com.norbelor.model.Seccion
import com.norbelor.util.getBrandInfo
import com.norbelor.util.setColorBackFullShape
import com.norbelor.util.setColorImage
import com.norbelor.util.setIconNavbar
import com.norbelor.util.setText
import com.squareup.picasso.Picasso
import org.json.JSONObject
import unnamed.OnDemandDialog

class ClinicaDetalleActivity : BaseActivity() {
    lateinit var binding: ActivityClinicaDetalleBinding
    var seccion: Seccion? = null
    /**
     * Stays empty unless the section's number is longer than 4 characters; call() builds its tel:
     * URI from it.
     */
    var phone = ""
    var whatsapp = ""
    /**
     * Built with toString() on a nullable value, so a missing section or backSalaEspera becomes
     * the text "null". It is forwarded unchanged to SalaEsperaActivity.
     */
    var backOndemand = ""
    /**
     * Icon found by loadIcon in the ClinicasIni brand data, or empty when there is no match;
     * nuevaCita prefers it over the section's own icon.
     */
    var clinicaIcon = ""
    /**
     * SecMas brand object, null when getBrandInfo finds none, in which case no brand styling is
     * applied.
     */
    var mas:JSONObject? = null

    /**
     * Registered as a field initializer because androidx requires launchers to be registered
     * before the activity is started. Only RESULT_OK is handled: option 1 books and option 3 opens
     * WhatsApp, while 2, any other value or a missing extra (read as 0) does nothing.
     */
    var resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            val opcion = data?.getIntExtra("PARAM", 0)
            when (opcion) {
                1 -> {
                    nuevaCita()
                }
                3 -> {
                    whatsApp(whatsapp)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityClinicaDetalleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyBrandSettings()
        loadData()
        clinicaIcon = loadIcon()
        setListeners()
    }

    fun loadData() {
        // Gson returns null for a null string, so without the extra every seccion?. access below
        // yields null.
        seccion = Gson().fromJson(intent.getStringExtra("PARAM"), Seccion::class.java)
        Picasso.get().load(seccion?.image).into(binding.imagen)
        binding.nombre.text = seccion?.name
        binding.descripShort.text = seccion?.desc_short
        binding.descripLong.text = seccion?.desc_long

        // More than 4 characters are needed: "1234" leaves the button as the layout defines it,
        // while "12345" makes it visible.
        if (seccion?.whatsapp != null && seccion?.whatsapp!!.length > 4) {
            whatsapp = seccion?.whatsapp!!
            binding.btnWhatsApp.visibility = View.VISIBLE
        }

        if (seccion?.phone_number != null && seccion?.phone_number!!.length > 4) {
            phone = seccion?.phone_number!!
            binding.btnLlamar.visibility = View.VISIBLE
        }

        // Case-insensitive, so "si" or "SI" also enable it; a null value compares unequal to "Si"
        // and hides the button.
        if (seccion?.videollamadaHabilitada.equals("Si", true)) {
            binding.btnVideoLlamada.visibility = View.VISIBLE
        } else {
            binding.btnVideoLlamada.visibility = View.GONE
        }

        if (seccion?.agendamientoHabilitada.equals("Si", true)) {
            binding.btnCita.visibility = View.VISIBLE
        } else {
            binding.btnCita.visibility = View.GONE
        }

        backOndemand = seccion?.backSalaEspera.toString()
    }

    fun setListeners() {
        binding.btnBack.setOnClickListener { finish() }

        binding.btnCita.setOnClickListener {
            nuevaCita()
        }

        binding.btnLlamar.setOnClickListener{
            // Request code 1000 must match the one checked in onRequestPermissionsResult, which
            // places the call once the permission is granted.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CALL_PHONE), 1000)
            } else {
                call()
            }
        }

        binding.btnVideoLlamada.setOnClickListener {
            // The chooser dialog appears only when the MensajesTelemedicina brand entry has
            // Valor_1_1__c equal to "Si"; otherwise the waiting room opens directly.
            val mensajesTele = getBrandInfo(this, "MensajesTelemedicina")
            if (mensajesTele != null) {
                if(mensajesTele.optString("Valor_1_1__c", "No").equals("Si", true)) {
                    val fragmentManager = supportFragmentManager
                    val dialog =
                        OnDemandDialog.newInstance { action, text ->
                            when (action) {
                                1 -> {
                                    nuevaCita()
                                }
                                2 -> {
                                    abrirVideollamada()
                                }
                                3 -> {
                                    whatsApp(whatsapp)
                                }
                            }
                        }
                    dialog.show(fragmentManager, "dialog")
                    // show() only schedules the fragment transaction; running it now creates the
                    // underlying Dialog, so dialog.dialog is not null when the outside-touch
                    // setting is applied.
                    fragmentManager.executePendingTransactions()
                    dialog.dialog?.setCanceledOnTouchOutside(false)
                } else {
                    abrirVideollamada()
                }
            } else {
                abrirVideollamada()
            }
        }

        binding.btnChat.setOnClickListener {

        }

        binding.btnWhatsApp.setOnClickListener{
            whatsApp(whatsapp)
        }

    }


    /**
     * Tries the three WhatsApp package variants in order, and the first that getPackageInfo finds
     * receives the wa.me link, which opens the chat for num. A missing package throws
     * NameNotFoundException, and the loop moves on to the next one.
     */
    fun whatsApp(num: String){
        val uri = "https://wa.me/${num}"

        val pm: PackageManager = packageManager
        val packageNames = arrayOf("com.whatsapp", "com.whatsapp.w4b", "com.whatsapp.beta")
        var isAppInstalled = false
        for (packageName in packageNames) {
            try {
                pm.getPackageInfo(packageName, PackageManager.GET_META_DATA)
                val myIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                myIntent.setPackage(packageName)
                startActivity(myIntent)
                isAppInstalled = true
                break
            } catch (e: PackageManager.NameNotFoundException) {
                // not installed, try the next package
            }
        }
        // Reached only when none of the three packages is found.
        if (!isAppInstalled) {
            Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * ACTION_CALL dials without user confirmation and needs CALL_PHONE, so it is only invoked
     * after the permission check passes or the permission has just been granted.
     */
    fun call(){
        val uri = "tel:${phone}"
        val intent = Intent(Intent.ACTION_CALL)
        intent.data = Uri.parse(uri)
        startActivity(intent)
    }

    /**
     * Builds a Clinica from the section and passes it as JSON in "PARAM". The screen then
     * finishes, so pressing back from NuevaCitaActivity does not return here. A null section gives
     * the id and name the text "null".
     */
    fun nuevaCita() {
        var clinica = Clinica()
        clinica.id = seccion?.id.toString()
        if (clinicaIcon.length > 0) {
            clinica.brand_icon = clinicaIcon
        } else {
            clinica.brand_icon = seccion?.icon
        }
        clinica.name = seccion?.name.toString()
        val intent = Intent(this, NuevaCitaActivity::class.java)
        intent.putExtra("PARAM", Gson().toJson(clinica))
        startActivity(intent)
        finish()
    }

    fun abrirVideollamada(){
        val intent = Intent(this, SalaEsperaActivity::class.java)
        intent.putExtra("PARAM", backOndemand)
        // Launched through resultLauncher so the waiting room's returned option can trigger
        // booking or WhatsApp.
        resultLauncher.launch(intent)
    }

    /**
     * Scans the ClinicasIni grid row by row, Atributo_1_1__c through Atributo_24_24__c, up to 576
     * cells. A cell such as "abc;42" matches a section with id 42 (ignoring case), and the Valor
     * cell at the same row and column is returned.
     */
    fun loadIcon(): String {
        val brand = getBrandInfo(this, "ClinicasIni")
        brand?.let {
            for (row in 1..24){
                for (column in 1..24){
                    // Attribute entries are ";"-separated, the second part being the clinic id
                    val clinica = brand.optString("Atributo_${row}_${column}__c", "")
                    // org.json's optString turns a JSON null into the text "null", and such a cell
                    // ends the whole search with no icon. A missing key gives "", which has one
                    // part and is skipped.
                    if (clinica == "null")
                        return ""
                    val dataClinica = clinica.split(";")
                    if (dataClinica.count() != 2)
                        continue
                    if (dataClinica[1].equals(seccion?.id.toString(), true)) {
                        return brand.optString("Valor_${row}_${column}__c", "")
                    }
                }
            }
        }
        return ""
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array, as when the request is interrupted, does nothing; the call
        // happens only if every requested permission was granted.
        if (requestCode == 1000 && grantResults.isNotEmpty()){
            var permission = true
            grantResults.forEach {
                if (it != PackageManager.PERMISSION_GRANTED){
                    permission = false
                }
            }
            if (permission) {
                call()
            }
        }
    }

    /**
     * Each entry from Valor_7_1__c to Valor_7_3__c needs at least three ";" parts, passed to
     * setText in the order 2, 0, 1; shorter entries leave that view unstyled.
     */
    fun applyBrandSettings() {
        mas = getBrandInfo(this, "SecMas")
        mas?.let {
            val txtNombre = mas!!.optString("Valor_7_1__c", "")
            val mTxtNombre = txtNombre.split(";")
            if (mTxtNombre.count() >= 3) {
                setText(this, binding.nombre, null, mTxtNombre[2], mTxtNombre[0], mTxtNombre[1])
            }

            val txtInfo = mas!!.optString("Valor_7_2__c", "")
            val mTxtInfo = txtInfo.split(";")
            if (mTxtInfo.count() >= 3) {
                setText(this, binding.descripShort, null, mTxtInfo[2], mTxtInfo[0], mTxtInfo[1])
            }

            val txtDetail = mas!!.optString("Valor_7_3__c", "")
            val mTxtDetail = txtDetail.split(";")
            if (mTxtDetail.count() >= 3) {
                setText(this, binding.descripLong, null, mTxtDetail[2], mTxtDetail[0], mTxtDetail[1])
            }

            val backlButton = mas!!.optString("Valor_7_8__c", "")
            val mBacklButton = backlButton.split(";")
            var backTxtbt = mas!!.optString("Valor_7_9__c", "")
            // Splitting an empty string still gives one empty part, so mBacklButton[0] always
            // exists as the fallback when Valor_7_9__c is empty.
            backTxtbt = if (backTxtbt!!.length == 0) mBacklButton[0] else backTxtbt
            // The four action buttons, the gradient and the back arrow are styled only when
            // Valor_7_8__c has three or more parts. Part 0 colours each button's background and
            // supplies the fallbacks.
            if (mBacklButton.count() >= 3) {
                val txtCita = mas!!.optString("Valor_7_4__c", "")
                val mTxtCita = txtCita.split(";")
                // Each button entry (Valor_7_4__c to Valor_7_7__c) needs two parts: part 0 goes to
                // setText and part 1 to setIconNavbar.
                if (mTxtCita.count() >= 2) {
                    binding.btnCitaBack.setColorBackFullShape(mBacklButton[0])
                    setIconNavbar(this, mTxtCita[1], binding.btnCitaImage)
                    setText(this, binding.btnCitaTxt, mTxtCita[0], mBacklButton[2], backTxtbt, mBacklButton[1])
                }

                val txtCall = mas!!.optString("Valor_7_5__c", "")
                val mTxtCall = txtCall.split(";")
                if (mTxtCall.count() >= 2) {
                    binding.btnLlamarBack.setColorBackFullShape(mBacklButton[0])
                    setIconNavbar(this, mTxtCall[1], binding.btnLlamarImage)
                    setText(this, binding.btnLlamarTxt, mTxtCall[0], mBacklButton[2], backTxtbt, mBacklButton[1])
                }

                val txtVideoCall = mas!!.optString("Valor_7_6__c", "")
                val mTxtVideoCall = txtVideoCall.split(";")
                if (mTxtVideoCall.count() >= 2) {
                    binding.btnVideoLlamadaBack.setColorBackFullShape(mBacklButton[0])
                    setIconNavbar(this, mTxtVideoCall[1], binding.btnVideoLlamadaImage)
                    setText(this, binding.btnVideoLlamadaTxt, mTxtVideoCall[0], mBacklButton[2], backTxtbt, mBacklButton[1])
                }

                val txtWhtas = mas!!.optString("Valor_7_7__c", "")
                val mTxtWhatsp = txtWhtas.split(";")
                if (mTxtWhatsp.count() >= 2) {
                    binding.btnWhatsAppBack.setColorBackFullShape(mBacklButton[0])
                    setIconNavbar(this, mTxtWhatsp[1], binding.btnWhatsAppImage)
                    setText(this, binding.btnWhatsAppTxt, mTxtWhatsp[0], mBacklButton[2], backTxtbt, mBacklButton[1])
                }

                var gradientC = mas!!.optString("Valor_7_10__c", "")
                gradientC = if (gradientC.length == 0) mBacklButton[0] else gradientC
                val d = binding.gradient.background
                if (d is GradientDrawable) {
                    // substring(1) drops the first character and an alpha prefix is added, so
                    // "#1A2B3C" gives "#BB1A2B3C", "#661A2B3C" and "#111A2B3C", three stops of one
                    // colour with decreasing opacity.
                    d.colors = intArrayOf(Color.parseColor("#BB"+gradientC.substring(1)),
                        Color.parseColor("#66"+gradientC.substring(1)),
                        Color.parseColor("#11"+gradientC.substring(1)))
                    binding.gradient.background = d
                }
                var mBackImg = mas!!.optString("Valor_7_11__c", "")
                // The back arrow tint falls back to the button background colour when
                // Valor_7_11__c is empty.
                mBackImg = if (mBackImg.length == 0) mBacklButton[0] else mBackImg
                binding.btnBackImage.setColorImage(mBackImg)
            }
        }
    }
}
