/*
 * Shows a confirmation dialog whose icon, message, reason field, checkbox and two buttons are
 * styled from the "MensajesTelemedicina" brand JSON, and reports the user's choice through the
 * onSend callback. onViewCreated binds the views first, then applyBrandSettings styles them and
 * setListeners wires the buttons; both rely on the lateinit views already being assigned. The
 * positive button sends 1 or 2 with the typed reason, depending on the checkbox. The negative
 * button sends 0 with an empty string, and the dialog dismisses itself after either call.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.norbelor.R
import com.norbelor.util.dpToPx
import com.norbelor.util.getBrandInfo
import com.norbelor.util.setColorBackFullShape
import com.norbelor.util.setText
import com.squareup.picasso.Picasso
import org.json.JSONObject

class ExitOnDemandDialog(private val onSend: (Int, String) -> Unit) : DialogFragment() {

    /**
     * The callback lives only in this instance; this no-argument constructor substitutes one that
     * ignores both values.
     */
    constructor() : this({ _, _ -> })

    /**
     * Holds the brand JSON last read by applyBrandSettings; while it is null, none of the views
     * are styled.
     */
    var custom: JSONObject? = null

    /**
     * All seven views are assigned in onViewCreated; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var iconImg: ImageView
    lateinit var iconBack: FrameLayout
    lateinit var texto: TextView
    lateinit var edMotivo: EditText
    lateinit var check: CheckBox
    lateinit var btnAfirm: TextView
    lateinit var btnNeg: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_exit_ondemand, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        iconImg = view.findViewById(R.id.btnAbandonarSalaIcon)
        iconBack = view.findViewById(R.id.btnAbandonarSala)
        texto = view.findViewById(R.id.texto)
        edMotivo = view.findViewById(R.id.edMotivo)
        check = view.findViewById(R.id.check)
        btnAfirm = view.findViewById(R.id.btnAfirm)
        btnNeg = view.findViewById(R.id.btnNeg)

        // Both calls need the views bound above, so they must run after the findViewById lookups.
        applyBrandSettings()
        setListeners()
    }

    fun applyBrandSettings() {
        custom = context?.getBrandInfo("MensajesTelemedicina")
        // When getBrandInfo yields null, the whole block is skipped and the layout's defaults
        // remain.
        custom?.also { customSet ->
            customSet.optString("Valor_7_1__c", "").split(";").also { part ->
                if (part.size >= 2 && context != null) {
                    // Width 0 lets Picasso keep the image's aspect ratio while the height is fixed
                    // to 30dp.
                    Picasso
                        .get()
                        .load(part[1])
                        .resize(0, requireContext().dpToPx(30f).toInt())
                        .into(iconImg)

                    iconBack.setColorBackFullShape(part[0])
                }
            }

            texto.text = Html.fromHtml(customSet.optString("Valor_7_2__c", ""))

            // The styling needs three pieces, mapped by name: piece 0 is the color, piece 1 the
            // font and piece 2 the size.
            customSet.optString("Valor_7_3__c", "").split(";").also { part ->
                if (part.size >= 3 && context != null) {
                    // Keeps the text set above; only the styling is applied
                    context?.setText(
                        texto,
                        color = part[0],
                        size = part[2],
                        font = part[1],
                    )
                }
            }

            edMotivo.hint = customSet.optString("Valor_7_4__c", "")

            check.text = customSet.optString("Valor_7_6__c", "")

            customSet.optString("Valor_7_7__c", "").split(";").also { part ->
                if (part.size >= 2 && context != null) {
                    // For example, "14;#336699" gives 14sp text in that color, since the textSize
                    // setter takes sp units.
                    check.setTextColor(Color.parseColor(part[1]))
                    check.textSize = part[0].toFloat()

                    // Both states get the same color, so the box tint does not change when it is
                    // toggled.
                    val colorStateList = ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_checked),
                            intArrayOf(-android.R.attr.state_checked)
                        ),
                        intArrayOf(
                            Color.parseColor(part[1]), // Cor quando o CheckBox está marcado
                            Color.parseColor(part[1]) // Cor quando o CheckBox está desmarcado
                        )
                    )
                    check.buttonTintList = colorStateList
                }
            }

            customSet.optString("Valor_7_8__c", "").split(";").also { part ->
                if (part.size >= 4 && context != null) {
                    // The four pieces are passed positionally in the order 0, 1, 3, 2, so the
                    // third and fourth pieces are swapped relative to the split.
                    requireContext().setText(
                        btnAfirm,
                        part[0],
                        part[1],
                        part[3],
                        part[2]
                    )

                }
            }

            customSet.optString("Valor_7_9__c", "").split(";").also { part ->
                if (part.size >= 4 && context != null) {
                    requireContext().setText(
                        btnNeg,
                        part[0],
                        part[1],
                        part[3],
                        part[2]
                    )
                }
            }
        }

    }

    fun setListeners() {
        btnAfirm.setOnClickListener {
            // The typed reason is sent in both cases; only the code, 1 or 2, depends on the
            // checkbox.
            if (check.isChecked) {
                onSend(1, edMotivo.text.toString())
            }else{
                onSend(2, edMotivo.text.toString())
            }
            // dismiss runs after the callback, so the callback still sees the dialog on screen.
            dismiss()

        }
        btnNeg.setOnClickListener {
            // Any typed reason is discarded here.
            onSend(0, "")
            dismiss()
        }
    }

    companion object {
        /**
         * Same as calling the constructor directly; no arguments bundle is set.
         */
        fun newInstance(onSend: (Int, String) -> Unit): ExitOnDemandDialog {
            return ExitOnDemandDialog(onSend)

        }
    }
}
