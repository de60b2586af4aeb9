/*
 * Shows an HTML message and a confirm button, both styled from semicolon-separated attribute
 * strings. Pressing the button runs the caller's callback and then closes the dialog.
 */
package unnamed

import android.text.Html
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.norbelor.R
import com.norbelor.util.setText

class RegistroDialog(private val popupTxt: String, private val popupAtrs: String, private val btnTxt: String, private val btnAtrs: String, private val onSend: () -> Unit) : DialogFragment() {

    constructor() : this("", "", "", "", {})

    // Views
    lateinit var texto: TextView
    lateinit var btnAfirm: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_registro, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        texto = view.findViewById(R.id.texto)
        btnAfirm = view.findViewById(R.id.btnAfirm)

        /**
         * POP UP ATRS0_1 - Poner el texto
         *   ATRS1_1 - Cambiar medida:fuente;color;tipoFuente;Alineación
         */
        if (popupTxt != null && !popupAtrs.isNullOrEmpty()) {
            // popupAtrs is read as size;font;color;alignment. With fewer than four parts, the
            // message text is never set and keeps its layout default. When popupAtrs is empty, the
            // button is also left unstyled and keeps its layout text, because its block is nested
            // here.
            val listPopupAtrs = popupAtrs.split(";")
            if (listPopupAtrs.size >= 4) {
                context?.let {
                    texto.text = Html.fromHtml(popupTxt)

                    val medida = listPopupAtrs[0]
                    val fuente = listPopupAtrs[1]
                    val color = listPopupAtrs[2]
                    // setText takes the color before the size and font, so the arguments come in a
                    // different order from the split parts.
                    setText(it, texto, null, color, medida, fuente, null)
                }
                // Alignment is applied even without a context. It is compared case-insensitively,
                // and any value other than Center or Left leaves the layout's alignment unchanged.
                val alignment = listPopupAtrs[3]
                if (alignment.equals("Center", true)) {
                    texto.textAlignment = View.TEXT_ALIGNMENT_CENTER
                } else if (alignment.equals("Left", true)) {
                    texto.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                }
            }

            /**
             * BOTON AFIRMAR_1 - Cambiar Texto
             *   ATRS1_1 - Cambiar medida:fuente;color;tipoFuente
             */
            val listAfirmBtnAtrs = btnAtrs.split(";")
            // btnAtrs needs at least size;font;color, and any extra parts are ignored. btnTxt is
            // shown only when this check passes and a context exists.
            if (listAfirmBtnAtrs.size >= 3) {
                context?.let {
                    btnAfirm.text = btnTxt

                    val medida = listAfirmBtnAtrs[0]
                    val fuente = listAfirmBtnAtrs[1]
                    val color = listAfirmBtnAtrs[2]
                    setText(it, btnAfirm, null, color, medida, fuente, null)
                }
            }
        }


        // The click listener is set whatever the attribute strings contain, so the button always
        // works.
        setListeners()
    }

    fun setListeners() {
        btnAfirm.setOnClickListener {
            // The callback runs before dismissal, so it still sees the dialog attached.
            onSend()
            this.dismiss()
        }
    }

    companion object {
        fun newInstance(popupTxt: String, popupAtrs: String, btnTxt: String, btnAtrs: String, onSend: () -> Unit) = RegistroDialog(popupTxt,popupAtrs, btnTxt, btnAtrs, onSend)
    }
}
