/*
 * Shows a dialog with a message and up to four action buttons, each styled and shown or hidden
 * from a brand JSON record. onViewCreated binds every view, then applyBrandSettings reads the
 * record's key group picked by numPopup, then setListeners makes each button report a fixed code
 * through onSend and close the dialog. The lateinit view fields must be bound before either method
 * runs, or they throw on first access.
 */
package unnamed

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.norbelor.R
import com.norbelor.util.getBrandInfo
import com.norbelor.util.setColorBackFullShape
import com.norbelor.util.setIconNavbar
import com.norbelor.util.setText

import org.json.JSONObject

/**
 * numPopup picks which group of brand keys is read; onSend gets the code of the button tapped and
 * a string.
 */
class OnDemandCountdownDialog(private val numPopup: Int, private val onSend: (Int, String) -> Unit) : DialogFragment() {

    /**
     * A fragment built through this constructor reads key group 2 and ignores every tap, since its
     * callback does nothing.
     */
    constructor() : this(0, { _, _ -> })

    lateinit var  btnAgendar  : LinearLayout
    lateinit var  btnVideocall: LinearLayout
    lateinit var  btnWhatsapp : LinearLayout
    lateinit var  btnCerrar   : LinearLayout
    lateinit var  btnAgendarBack  : FrameLayout
    lateinit var  btnVideocallBack: FrameLayout
    lateinit var  btnWhatsappBack : FrameLayout
    lateinit var  btnCerrarBack   : FrameLayout
    lateinit var  btnAgendarImg   : ImageView
    lateinit var  btnVideocallImg : ImageView
    lateinit var  btnWhatsappImg  : ImageView
    lateinit var  btnCerrarImg    : ImageView
    lateinit var  btnAgendarTxt   : TextView
    lateinit var  btnVideocallTxt : TextView
    lateinit var  btnWhatsappTxt  : TextView
    lateinit var  btnCerrarTxt    : TextView
    lateinit var  texto: TextView
    /**
     * Stays null when there is no context or no brand record, and then the layout keeps its own
     * texts, colours and visibility.
     */
    var custom : JSONObject? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_ondemand_countdown,container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //INICIALIZAR COMPONENTES
        texto   = view.findViewById(R.id.texto)

        btnAgendar   = view.findViewById(R.id.btnCita)
        btnVideocall = view.findViewById(R.id.btnVideoLlamada)
        btnWhatsapp  = view.findViewById(R.id.btnWhatsApp)
        btnCerrar    = view.findViewById(R.id.btnCerrar)

        btnAgendarBack   = view.findViewById(R.id.btnCitaBack)
        btnVideocallBack = view.findViewById(R.id.btnVideoLlamadaBack)
        btnWhatsappBack  = view.findViewById(R.id.btnWhatsAppBack)
        btnCerrarBack    = view.findViewById(R.id.btnCerrarBack)

        btnAgendarImg   = view.findViewById(R.id.btnCitaImage)
        btnVideocallImg = view.findViewById(R.id.btnVideoLlamadaImage)
        btnWhatsappImg  = view.findViewById(R.id.btnWhatsAppImage)
        btnCerrarImg    = view.findViewById(R.id.btnCerrarImage)

        btnAgendarTxt   = view.findViewById(R.id.btnCitaTxt)
        btnVideocallTxt = view.findViewById(R.id.btnVideoLlamadaTxt)
        btnWhatsappTxt  = view.findViewById(R.id.btnWhatsAppTxt)
        btnCerrarTxt    = view.findViewById(R.id.btnCerrarTxt)

        //CONFIGURAR MARCA
        applyBrandSettings()
        //APLICAR FUNCIONES
        setListeners()
    }

    //TEXTOS E IMAGENES SE PERSONALIZAN SEGUN LA INFORMACION DE LA MARCA
    fun applyBrandSettings() {
        custom = getContext()?.let { getBrandInfo(it, "MensajesTelemedicina") }

        // Keys are numbered from numPopup plus 2, so numPopup 1 reads "Valor_3_2__c",
        // "Valor_3_3__c" and so on.
        val opt = numPopup + 2

        if (custom != null){
            // The style string is font;size;color in that order. An empty value splits to a single
            // empty item, so the size check fails and the message keeps its layout text.
            val szTexto = custom!!.optString("Valor_${opt}_3__c", "").split(";")

            if (szTexto.size >= 3) {
                context?.let {
                    texto.text = Html.fromHtml(custom!!.optString("Valor_${opt}_2__c", ""))
                    setText(it, texto, font = szTexto[0], color = szTexto[2], size = szTexto[1])
                }
            }

            // A missing key counts as Center. Any value other than Center or Left, case ignored,
            // keeps the layout's alignment.
            if (custom!!.optString("Valor_${opt}_4__c", ("Center")).equals("Center",true))
                texto.textAlignment = ( View.TEXT_ALIGNMENT_CENTER )
            else if (custom!!.optString("Valor_${opt}_4__c", ("Center")).equals("Left",true))
                texto.textAlignment = ( View.TEXT_ALIGNMENT_VIEW_START )

            // Each button spec is split on semicolons: field 0 and the colour in field 1 go to
            // setText, field 2 is the background colour and field 3 the icon. A spec with fewer
            // than four fields leaves that button unstyled.
            val szWhatsapp     = custom!!.optString("Valor_${opt}_6__c", "").split(";")
            val szAgendar      = custom!!.optString("Valor_${opt}_8__c", "").split(";")
            val szVideoCall    = custom!!.optString("Valor_${opt}_11__c", "").split(";")
            val szCerrar       = custom!!.optString("Valor_${opt}_12__c", "").split(";")

            if (szAgendar.size >= 4) {
                setColorBackFullShape(btnAgendarBack, szAgendar[2])
                context?.let { setIconNavbar(it, szAgendar[3], btnAgendarImg) }
                setText(requireContext(), btnAgendarTxt, szAgendar[0], color = szAgendar[1])
            }
            if (szVideoCall.size >= 4) {
                setColorBackFullShape(btnVideocallBack, szVideoCall[2])
                context?.let { setIconNavbar(it, szVideoCall[3], btnVideocallImg) }
                setText(requireContext(), btnVideocallTxt, szVideoCall[0], color = szVideoCall[1])
            }

            if (szWhatsapp.size >= 4) {
                setColorBackFullShape(btnWhatsappBack, szWhatsapp[2])
                context?.let { setIconNavbar(it, szWhatsapp[3], btnWhatsappImg) }
                setText(requireContext(), btnWhatsappTxt, szWhatsapp[0], color = szWhatsapp[1])
            }

            if (szCerrar.size >= 4){
                setColorBackFullShape(btnCerrarBack, szCerrar[2])
                context?.let { setIconNavbar(it, szCerrar[3], btnCerrarImg) }
                setText(requireContext(),  btnCerrarTxt, szCerrar[0], color = szCerrar[1])
            }

            // Only the length of this value is checked here: more than four characters, plus a
            // full WhatsApp spec, shows that button.
            val webWpp         = custom!!.optString("Valor_${opt}_5__c", "")
            val btnAgendarCond = custom!!.optString("Valor_${opt}_7__c", "No")

            if (webWpp.length > 4 && szWhatsapp.size >= 4)
                btnWhatsapp.visibility = ( View.VISIBLE )
            else
                btnWhatsapp.visibility = ( View.GONE )

            // The schedule button is shown only for "Si" in any case. A missing key counts as "No"
            // and hides it.
            if (btnAgendarCond.equals("Si",true))
                btnAgendar.visibility =  ( View.VISIBLE )
            else
                btnAgendar.visibility =  ( View.GONE )

            // The video call and close buttons are shown exactly when their spec has four or more
            // fields.
            if (szVideoCall.size >= 4 )
                btnVideocall.visibility =  (View.VISIBLE)
            else
                btnVideocall.visibility =  ( View.GONE )

            if (szCerrar.size >= 4)
                btnCerrar.visibility =  ( View.VISIBLE )
            else
                btnCerrar.visibility =  ( View.GONE )

        }
    }

    /**
     * Codes are 1 for btnAgendar, 2 for btnVideocall, 3 for btnWhatsapp and 4 for btnCerrar. The
     * string passed is always empty. The callback runs before dismiss, so it sees the dialog still
     * attached.
     */
    fun setListeners(){
        btnAgendar.setOnClickListener {
            onSend(1, "")
            dismiss()
        }
        btnVideocall.setOnClickListener {
            onSend(2, "")
            dismiss()
        }
        btnWhatsapp.setOnClickListener {
            onSend(3, "")
            dismiss()
        }
        btnCerrar.setOnClickListener {
            onSend(4, "")
            dismiss()
        }
    }

    companion object {
        /**
         * numPopup and onSend are held only in constructor fields; nothing is put into the
         * fragment's arguments bundle.
         */
        fun newInstance(numPopup: Int, onSend: (Int, String)->Unit) = OnDemandCountdownDialog(numPopup, onSend)
    }
}
