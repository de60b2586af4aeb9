/*
 * Shows a dialog whose message text and confirm button are filled and styled from
 * semicolon-separated attribute strings. A caller callback runs when the button is tapped.
 * onCreateView inflates the layout, and onViewCreated binds both views, applies text and style,
 * then calls setListeners, which needs those views already bound.
 */
package unnamed

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.norbelor.R
import com.norbelor.util.setText

class RenewPassDialog(
    private val popupTxt: String,
    private val popupAtrs: String,
    private val btnTxt: String,
    private val btnAtrs: String,
    private val onSend: () -> Unit,
) : DialogFragment() {

    /**
     * No-argument form with empty strings and a no-op callback, for when the fragment framework
     * re-creates the dialog. With an empty popupAtrs, all text and styling below is skipped.
     */
    constructor() : this("", "", "", "", {})

    lateinit var texto: TextView
    lateinit var btnAfirm: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_renew_pass, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        texto = view.findViewById(R.id.texto)
        btnAfirm = view.findViewById(R.id.btnAfirm)

        if (popupTxt != null && popupAtrs != null && popupAtrs.isNotEmpty()) {

            // set style
            val styleAtrs = popupAtrs.split(";")

            // Expects color;size;font;alignment, so "a;b;c;Center" splits into four parts. With
            // fewer parts the message text is never set.
            if (styleAtrs.size >= 4) {
                context?.let {
                    texto.text = Html.fromHtml(popupTxt)
                    setText(it, texto, color = styleAtrs[0], size = styleAtrs[1], font = styleAtrs[2])
                }

                // Alignment is matched ignoring case, and any value other than Center or Left
                // keeps the layout's alignment.
                if (styleAtrs[3].equals("Center", true)) {
                    texto.textAlignment = View.TEXT_ALIGNMENT_CENTER
                } else if (styleAtrs[3].equals("Left", true)) {
                    texto.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                }
            }

            // set boton style
            val btnAtr = btnAtrs.split(";")
            // Button text is set only when btnAtrs holds at least color;size;font, and only when
            // the message attributes checked above were non-empty.
            if (btnAtr.size >= 3){
                context?.let {
                    btnAfirm.text = btnTxt
                    setText(it, btnAfirm, color = btnAtr[0], size = btnAtr[1], font = btnAtr[2])
                }
            }
        }

        setListeners()

    }


    fun setListeners() {

        btnAfirm?.setOnClickListener {
            onSend()
            dismiss()
        }
    }

    companion object {
        fun newInstance(
            popupTxt: String,
            popupAtrs: String,
            btnTxt: String,
            btnAtrs: String,
            onSend: () -> Unit,
        ): RenewPassDialog {
            return RenewPassDialog(popupTxt, popupAtrs, btnTxt, btnAtrs, onSend)
        }
    }
}
