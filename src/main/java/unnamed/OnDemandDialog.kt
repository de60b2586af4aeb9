/*
 * Shows a dialog with a configurable message and four action buttons, and reports which button was
 * tapped through a callback. onCreateView inflates the layout, and onViewCreated binds every view
 * into the lateinit fields. It then runs applyBrandSettings, which styles and shows or hides the
 * views from a JSON object, and setListeners, which wires the clicks. That order is required: both
 * methods touch the lateinit fields, which throw UninitializedPropertyAccessException if read
 * before they are assigned.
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
 * Because onSend has a default no-op lambda and is the only parameter, Kotlin also generates a
 * no-argument constructor. Any instance built that way reports clicks to nothing.
 */
class OnDemandDialog(
    private val onSend: (Int, String) -> Unit = { _, _ -> },
) : DialogFragment() {

    lateinit var texto: TextView

    lateinit var btnAgendar: LinearLayout
    lateinit var btnVideocall: LinearLayout
    lateinit var btnCerrar: LinearLayout
    lateinit var btnWhatsapp: LinearLayout

    lateinit var btnAgendarBack: FrameLayout
    lateinit var btnVideocallBack: FrameLayout
    lateinit var btnCerrarBack: FrameLayout
    lateinit var btnWhatsappBack: FrameLayout

    lateinit var btnAgendarImg: ImageView
    lateinit var btnVideocallImg: ImageView
    lateinit var btnCerrarImg: ImageView
    lateinit var btnWhatsappImg: ImageView

    lateinit var btnAgendarTxt: TextView
    lateinit var btnVideocallTxt: TextView
    lateinit var btnCerrarTxt: TextView
    lateinit var btnWhatsappTxt: TextView

    // Holds the "MensajesTelemedicina" brand object loaded in applyBrandSettings. It stays null
    // when no context is attached, and then all styling is skipped.
    var custom: JSONObject? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.dialog_ondemand, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All of these lookups must succeed before applyBrandSettings and setListeners run, since
        // both read these fields without null checks.
        texto = view.findViewById(R.id.texto)

        btnAgendar = view.findViewById(R.id.btnCita)
        btnVideocall = view.findViewById(R.id.btnVideoLlamada)
        btnWhatsapp = view.findViewById(R.id.btnWhatsApp)
        btnCerrar = view.findViewById(R.id.btnCerrar)

        btnAgendarBack = view.findViewById(R.id.btnCitaBack)
        btnVideocallBack = view.findViewById(R.id.btnVideoLlamadaBack)
        btnWhatsappBack = view.findViewById(R.id.btnWhatsAppBack)
        btnCerrarBack = view.findViewById(R.id.btnCerrarBack)

        btnAgendarImg = view.findViewById(R.id.btnCitaImage)
        btnVideocallImg = view.findViewById(R.id.btnVideoLlamadaImage)
        btnWhatsappImg = view.findViewById(R.id.btnWhatsAppImage)
        btnCerrarImg = view.findViewById(R.id.btnCerrarImage)

        btnAgendarTxt = view.findViewById(R.id.btnCitaTxt)
        btnVideocallTxt = view.findViewById(R.id.btnVideoLlamadaTxt)
        btnWhatsappTxt = view.findViewById(R.id.btnWhatsAppTxt)
        btnCerrarTxt = view.findViewById(R.id.btnCerrarTxt)

        applyBrandSettings()
        setListeners()
    }

    fun applyBrandSettings() {
        // With no attached context, custom becomes null and the whole let block below is skipped,
        // so the layout's default texts, colors and visibility remain.
        custom = context?.let { context ->
            getBrandInfo(context, "MensajesTelemedicina")
        }

        custom?.let {

            // Valor_1_3__c is a semicolon list read as color, font, size at indices 0, 1, 2. For
            // example, "c;f;14" splits into 3 parts and is applied. A missing key gives "", which
            // splits into [""] of size 1, so nothing is applied.
            val atrsTexto: String = custom?.optString("Valor_1_3__c", "") ?: ""
            val listaAtrsTexto: List<String> = atrsTexto.split(";")
            if (listaAtrsTexto.size >= 3) {
                context?.let { itContext ->
                    texto.text =
                        Html.fromHtml(
                            custom?.optString("Valor_1_2__c", "")
                        )

                    itContext.setText(
                        texto,
                        color = listaAtrsTexto[0],
                        size = listaAtrsTexto[2],
                        font = listaAtrsTexto[1]
                    )

                }
            }

            // A missing key defaults to Center. A value other than Center or Left, in any letter
            // case, leaves the layout's own alignment.
            if (custom?.optString("Valor_1_4__c", "Center")
                    .equals("Center", ignoreCase = true)
            ) {
                texto.textAlignment = View.TEXT_ALIGNMENT_CENTER
            } else if (custom?.optString("Valor_1_4__c", "Center")
                    .equals("Left", ignoreCase = true)
            ) {
                texto.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            }

            // Each button spec is split on ";" and read as text at index 0, size at 1, background
            // color at 2 and icon at 3. A spec with fewer than 4 parts leaves that button's layout
            // styling untouched.
            val botonesWhatsapp: String = custom?.optString("Valor_1_6__c", "")?:""
            val botonesWhatsappLista: List<String> = botonesWhatsapp.split(";")

            val botonesAgendar: String = custom?.optString("Valor_1_8__c", "")?:""
            val botonesAgendarLista: List<String> = botonesAgendar.split(";")

            val botonesVideo: String = custom?.optString("Valor_1_11__c", "")?:""
            val botonesVideoLista: List<String> = botonesVideo.split(";")

            val botonesClose: String = custom?.optString("Valor_1_12__c", "")?:""
            val botonesCloseLista: List<String> = botonesClose.split(";")

            if (botonesAgendarLista.size >= 4) {
                btnAgendarBack.setColorBackFullShape(botonesAgendarLista[2])
                context?.setIconNavbar(botonesAgendarLista[3], btnAgendarImg)
                // Only text and size are passed here, so the button label keeps its layout color
                // and font.
                requireContext().setText(
                    btnAgendarTxt,
                    botonesAgendarLista[0],
                    size = botonesAgendarLista[1]
                )

            }

            if (botonesVideoLista.size >= 4) {
                btnVideocallBack.setColorBackFullShape(botonesVideoLista[2])
                context?.setIconNavbar(botonesVideoLista[3], btnVideocallImg)
                requireContext().setText(
                    btnVideocallTxt,
                    botonesVideoLista[0],
                    size = botonesVideoLista[1]
                )
            }

            if (botonesWhatsappLista.size >= 4) {
                btnWhatsappBack.setColorBackFullShape(botonesWhatsappLista[2])
                context?.setIconNavbar(botonesWhatsappLista[3], btnWhatsappImg)
                requireContext().setText(
                    btnWhatsappTxt,
                    botonesWhatsappLista[0],
                    size = botonesWhatsappLista[1]
                )
            }

            if (botonesCloseLista.size >= 4) {
                btnCerrarBack.setColorBackFullShape(botonesCloseLista[2])
                context?.setIconNavbar(botonesCloseLista[3], btnCerrarImg)
                requireContext().setText(
                    btnCerrarTxt,
                    botonesCloseLista[0],
                    size = botonesCloseLista[1]
                )
            }


            // The button is visible only when Valor_1_5__c is longer than 4 characters and its
            // spec is complete. For example, "abcd" has length 4 and hides it.
            val webWpp: String = custom?.optString("Valor_1_5__c", "")?:""
            // btnAgendar's visibility depends only on this flag, not on whether its style spec is
            // complete. "Si" in any case shows it, and a missing key defaults to "No", which hides
            // it.
            val btnAgendarCond: String = custom?.optString("Valor_1_7__c", "No")?:""

            if (webWpp.length > 4 && botonesWhatsappLista.size >= 4) btnWhatsapp.visibility =
                View.VISIBLE
            else btnWhatsapp.visibility = View.GONE

            if (btnAgendarCond.equals("Si", ignoreCase = true)) {
                btnAgendar.visibility = View.VISIBLE
            } else {
                btnAgendar.visibility = View.GONE
            }

            // The video and close buttons are shown only when their own spec has all 4 parts.
            if (botonesVideoLista.size >= 4) btnVideocall.visibility = View.VISIBLE
            else btnVideocall.visibility = View.GONE

            if (botonesCloseLista.size >= 4) btnCerrar.visibility = View.VISIBLE
            else btnCerrar.visibility = View.GONE
        }
    }

    // Each button reports its own code (1..4) to the caller and closes the dialog
    fun setListeners() {
        // Every listener passes an empty string as the second argument.
        btnAgendar.setOnClickListener {
            onSend.invoke(1, "")
            dismiss()
        }

        btnVideocall.setOnClickListener {
            onSend.invoke(2, "")
            dismiss()
        }

        btnWhatsapp.setOnClickListener {
            onSend.invoke(3, "")
            dismiss()
        }

        btnCerrar.setOnClickListener {
            onSend.invoke(4, "")
            dismiss()
        }
    }

    companion object {
        /**
         * Only forwards the callback to the constructor. Nothing is stored in a Bundle.
         */
        fun newInstance(
            onSend: (Int, String) -> Unit,
        ) = OnDemandDialog(onSend)
    }
}
