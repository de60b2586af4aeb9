/*
 * Shows a program-enrolment dialog in one of two modes chosen by tipo: mode 1 shows a waiting
 * message with a tinted spinner and no button, and mode 2 shows an error message with an accept
 * button. Texts come from textos split on "|", and styling comes from atribs split on ";", where
 * each mode reads fixed positions. Any other tipo leaves the inflated layout as it is. The button
 * calls setReturnCitasDialog with 1, then onSend, then dismisses.
 */
package unnamed

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.norbelor.R
import com.norbelor.util.setReturnCitasDialog
import com.norbelor.util.setText

class EnrolamientoProgramaDialog(private val tipo: Int, private val textos: String = "", private val atribs: String = "", private val onSend: () -> Unit) : DialogFragment() {

    /**
     * The framework uses this when it recreates the fragment; the recreated dialog gets tipo 0, so
     * neither mode branch runs.
     */
    constructor() : this(0, onSend = {})

    lateinit var titulo: TextView
    lateinit var progress: ProgressBar
    lateinit var btnAfirm: TextView
    var atribsArray: List<String>? = null
    var txt1 = "Espera un momento por favor mientras configuramos este programa para ti"
    var txt2 = "Vaya, algo salio mal. Tenemos algunos problemas tecnicos, por favor intente mas tarde."
    var btnTxt: String = "Aceptar"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_enrolamiento_programa, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titulo = view.findViewById(R.id.titulo)
        progress = view.findViewById(R.id.progressBar)
        btnAfirm = view.findViewById(R.id.btnAfirm)

        // The defaults are replaced only when textos has at least three parts; "A|B|OK" sets txt1
        // A, txt2 B and the button text OK, while "A|B" keeps all three defaults.
        val txts: List<String> = textos.split("|")
        atribsArray = atribs.split(";")
        if (txts.isNotEmpty()) {
            if (txts.size >= 3) {
                txt1 = txts[0]
                txt2 = txts[1]
                btnTxt = txts[2]
            }
        }

        // Mode 1 needs at least five atribs entries: 0, 2 and 1 go to setText, 3 sets the
        // alignment, and 4 is the spinner colour.
        if (tipo == 1) {
            // The alignment match ignores case; any value other than Center or Left keeps the
            // alignment from the layout.
            if (atribsArray!![3].equals("Center", true)) {
                titulo!!.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
            } else if (atribsArray!![3].equals("Left", true)) {
                titulo!!.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START)
            }
            titulo!!.text = Html.fromHtml(txt1)
            setText(requireContext(), titulo!!, null, atribsArray!![0], atribsArray!![2], atribsArray!![1])
            if (context != null) {
                // Color.parseColor takes strings such as "#RRGGBB" and throws
                // IllegalArgumentException on text it cannot parse.
                val colorNumber: Int = Color.parseColor(atribsArray!![4])
                progress!!.indeterminateDrawable.setColorFilter(colorNumber, PorterDuff.Mode.SRC_IN)
            }
            btnAfirm.visibility = View.GONE
        } else if (tipo == 2) {
            if (atribsArray!![8].equals("Center", true)) {
                titulo!!.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
            } else if (atribsArray!![8].equals("Left", true)) {
                titulo!!.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START)
            }
            titulo!!.text = Html.fromHtml(txt2)
            setText(requireContext(), titulo!!, null, atribsArray!![5], atribsArray!![7], atribsArray!![6])
            setText(requireContext(), btnAfirm, btnTxt, atribsArray!![10], atribsArray!![9])
            progress!!.visibility = View.GONE
            btnAfirm.visibility = View.VISIBLE
        }

        setListeners()
    }

    fun setListeners() {
        btnAfirm.setOnClickListener({
            context?.let { setReturnCitasDialog(it, 1) }
            onSend()
            dismiss()
        })
    }

    companion object {
        fun newInstance(tipo: Int, textos: String, atribs: String, onSend: () -> Unit): EnrolamientoProgramaDialog {
            return EnrolamientoProgramaDialog(tipo, textos, atribs, onSend)
        }

    }

}
