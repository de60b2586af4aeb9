/*
 * Shows a result dialog whose content depends on an integer type from 1 to 8. onViewCreated binds
 * the icon, title, body and two button views, builds default texts and styles from string
 * resources, overrides them from two semicolon-separated strings when those hold enough fields,
 * and then applies the set chosen by tipo. Types 1 to 5 style their views through setText, while
 * types 6 to 8 assign fixed resource strings directly. Either button records a result code, runs
 * onSend and dismisses the dialog.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.norbelor.R
import com.norbelor.util.dpToPx
import com.norbelor.util.setReturnCitasDialog
import com.norbelor.util.setText
import com.squareup.picasso.Picasso

/**
 * In textos, fields 0 and 1 are icon URLs and fields 2 to 13 are twelve texts. In atribs, fields 0
 * to 11 are four triples of colour, size and font name, for the title, body, negative button and
 * affirm button.
 */
class CitasDialog(private val tipo: Int, private val textos: String = "", private val atribs: String = "", private val onSend: () -> Unit) : DialogFragment() {

    /**
     * The no-argument constructor gives tipo 0, empty strings and an empty onSend, so no when
     * branch matches and the inflated layout is shown unchanged, with its buttons still wired.
     */
    constructor() : this(0, onSend = {})

    companion object {
        fun newInstance(
            tipo: Int,
            textos: String,
            atribs: String,
            onSend: () -> Unit
        ): CitasDialog {
            return CitasDialog(tipo, textos, atribs, onSend)
        }
    }

    /**
     * These are assigned only in onViewCreated, so setListeners or any other reader must run after
     * that, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var icon: ImageView
    lateinit var titulo: TextView
    lateinit var texto: TextView
    lateinit var btnNeg: TextView
    lateinit var btnAfirm: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_citas, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        icon = view.findViewById(R.id.icon)
        titulo = view.findViewById(R.id.titulo)
        texto = view.findViewById(R.id.texto)
        btnAfirm = view.findViewById(R.id.btnAfirm)
        btnNeg = view.findViewById(R.id.btnNeg)

        // Splitting an empty string gives a one-element list, so isNotEmpty is always true and
        // only the size checks decide. For example, "" yields [""] with size 1, which keeps every
        // default.
        val textos1 = textos.split(";")
        val atribs1 = atribs.split(";")

        var textoTitulo = resources.getString(R.string.dialogCitas1)
        var textoBtn1 = resources.getString(R.string.dialogCitas7)
        var textoNeg1 = resources.getString(R.string.aceptar)
        var textoTitulo2 = resources.getString(R.string.dialogCitas2)
        var textoBtn2 = resources.getString(R.string.aceptar)
        var textoTitulo3 = resources.getString(R.string.dialogCitas3)
        var textoNeg3 = resources.getString(R.string.cancelar)
        var textoBtn3 = resources.getString(R.string.aceptar)
        var textoTitulo4 = resources.getString(R.string.dialogCitas4)
        var textoBtn4 = resources.getString(R.string.aceptar)
        var textoTitulo5 = resources.getString(R.string.dialogCitas5)
        var textoBtn5 = resources.getString(R.string.aceptar)

        // Each style is ordered colour, size, font name, and setText below receives them reordered
        // as elements 2, 0, 1.
        var estiloTitulo = mutableListOf("#004A99", "20", "firasans_bold")
        var estiloTexto = mutableListOf("#004A99", "14", "firasans_regular")
        var estiloNeg = mutableListOf("#004A99", "18", "firasans_bold")
        var estiloAfirm = mutableListOf("#004A99", "18", "firasans_bold")

        // Overrides need at least 14 fields: a 13-field string keeps all default texts and icons,
        // and fields past index 13 are ignored.
        if (textos1.isNotEmpty() && textos1.size >= 14) {
            textoTitulo = textos1[2]
            textoBtn1 = textos1[3]
            textoNeg1 = textos1[4]
            textoTitulo2 = textos1[5]
            textoBtn2 = textos1[6]
            textoTitulo3 = textos1[7]
            textoNeg3 = textos1[8]
            textoBtn3 = textos1[9]
            textoTitulo4 = textos1[10]
            textoBtn4 = textos1[11]
            textoTitulo5 = textos1[12]
            textoBtn5 = textos1[13]
        }

        // Overrides need at least 12 fields, and all four triples are replaced together. An
        // 11-field string keeps every default style instead of mixing old and new values.
        if (atribs1.isNotEmpty() && atribs1.size >= 12) {
            estiloTitulo.clear()
            estiloTitulo.addAll(listOf(atribs1[0], atribs1[1], atribs1[2]))

            estiloTexto.clear()
            estiloTexto.addAll(listOf(atribs1[3], atribs1[4], atribs1[5]))

            estiloNeg.clear()
            estiloNeg.addAll(listOf(atribs1[6], atribs1[7], atribs1[8]))

            estiloAfirm.clear()
            estiloAfirm.addAll(listOf(atribs1[9], atribs1[10], atribs1[11]))
        }

        when (tipo) {
            1 -> {
                // The icon comes from the first URL field when textos is complete, otherwise from
                // the bundled check drawable.
                if (textos1.isNotEmpty() && textos1.size >= 14) loadIcon(this.icon, textos1[0]) else this.icon.setImageResource(R.drawable.icon_check)
                setText(requireContext(), this.titulo, textoTitulo, estiloTitulo[2], estiloTitulo[0], estiloTitulo[1])
                // In type 1 the body shows field 3 and the affirm button shows field 4, both
                // styled from atribs.
                setText(requireContext(), this.texto, textoBtn1, estiloTexto[2], estiloTexto[0], estiloTexto[1])
                setText(requireContext(), this.btnAfirm, textoNeg1, estiloAfirm[2], estiloAfirm[0], estiloAfirm[1])
                this.texto.visibility = View.VISIBLE
                this.btnAfirm.visibility = View.VISIBLE
                // INVISIBLE keeps the negative button's space in the layout, whereas GONE, used
                // for the body in other types, removes it.
                this.btnNeg.visibility = View.INVISIBLE
            }
            2 -> {
                if (textos1.isNotEmpty() && textos1.size >= 14) loadIcon(this.icon, textos1[0]) else this.icon.setImageResource(R.drawable.icon_check)
                setText(requireContext(), this.titulo, textoTitulo2, estiloTitulo[2], estiloTitulo[0], estiloTitulo[1])
                setText(requireContext(), this.btnAfirm, textoBtn2, estiloAfirm[2], estiloAfirm[0], estiloAfirm[1])
                this.texto.visibility = View.GONE
                this.btnAfirm.visibility = View.VISIBLE
                this.btnNeg.visibility = View.INVISIBLE
            }
            3 -> {
                // Type 3 takes the second URL field and falls back to the cancel drawable. It is
                // the only type that shows the negative button with configurable text and the
                // estiloNeg style.
                if (textos1.isNotEmpty() && textos1.size >= 14) loadIcon(this.icon, textos1[1]) else this.icon.setImageResource(R.drawable.icon_cancel)
                setText(requireContext(), this.titulo, textoTitulo3, estiloTitulo[2], estiloTitulo[0], estiloTitulo[1])
                setText(requireContext(), this.btnAfirm, textoBtn3, estiloAfirm[2], estiloAfirm[0], estiloAfirm[1])
                setText(requireContext(), this.btnNeg, textoNeg3, estiloNeg[2], estiloNeg[0], estiloNeg[1])
                this.texto.visibility = View.GONE
                this.btnAfirm.visibility = View.VISIBLE
                this.btnNeg.visibility = View.VISIBLE
            }
            4 -> {
                if (textos1.isNotEmpty() && textos1.size >= 14) loadIcon(this.icon, textos1[0]) else this.icon.setImageResource(R.drawable.icon_check)
                setText(requireContext(), this.titulo, textoTitulo4, estiloTitulo[2], estiloTitulo[0], estiloTitulo[1])
                setText(requireContext(), this.btnAfirm, textoBtn4, estiloAfirm[2], estiloAfirm[0], estiloAfirm[1])
                this.texto.visibility = View.GONE
                this.btnAfirm.visibility = View.VISIBLE
                this.btnNeg.visibility = View.INVISIBLE
            }
            5 -> {
                if (textos1.isNotEmpty() && textos1.size >= 14) loadIcon(this.icon, textos1[0]) else this.icon.setImageResource(R.drawable.icon_check)
                setText(requireContext(), this.titulo, textoTitulo5, estiloTitulo[2], estiloTitulo[0], estiloTitulo[1])
                setText(requireContext(), this.btnAfirm, textoBtn5, estiloAfirm[2], estiloAfirm[0], estiloAfirm[1])
                this.texto.visibility = View.GONE
                this.btnAfirm.visibility = View.VISIBLE
                this.btnNeg.visibility = View.INVISIBLE
            }
            // Types 6 to 8 ignore textos and atribs entirely and set plain resource text, so the
            // views keep the styling from the layout.
            6 -> {
                this.icon.setImageResource(R.drawable.icon_cancel)
                this.titulo.text = resources.getString(R.string.dialogCitas8)
                this.btnAfirm.text = resources.getString(R.string.dialogCitas6)
                this.btnNeg.text = resources.getString(R.string.cancelar)
                this.texto.text = resources.getString(R.string.dialogCitas9)
                this.texto.visibility = View.VISIBLE
                this.btnAfirm.visibility = View.VISIBLE
                this.btnNeg.visibility = View.VISIBLE
            }
            7 -> {
                this.icon.setImageResource(R.drawable.icon_cancel)
                this.titulo.text = resources.getString(R.string.dialogCitas10)
                this.btnAfirm.text = resources.getString(R.string.aceptar)
                this.btnNeg.text = resources.getString(R.string.cancelar)
                this.texto.text = resources.getString(R.string.dialogCitas11)
                this.texto.visibility = View.VISIBLE
                this.btnAfirm.visibility = View.VISIBLE
                this.btnNeg.visibility = View.VISIBLE
            }
            8 -> {
                this.icon.setImageResource(R.drawable.icon_check)
                this.titulo.text = resources.getString(R.string.msg_examen_enviado)
                this.btnAfirm.text = resources.getString(R.string.aceptar)
                this.texto.visibility = View.GONE
                this.btnAfirm.visibility = View.VISIBLE
                this.btnNeg.visibility = View.INVISIBLE
            }
        }
        // Listeners are attached only after every view is bound and filled, whatever tipo was.
        setListeners()
    }

    /**
     * A target width of 0 with a height of 70 dp tells Picasso to scale the width and keep the
     * image's aspect ratio.
     */
    fun loadIcon(icon: ImageView, url: String) {
        Picasso.get().load(url).resize(0, dpToPx(requireContext(), 70f).toInt()).into(icon)
    }

    /**
     * Both buttons follow the same sequence and differ only in the stored code, 1 for affirm and 2
     * for negative.
     */
    fun setListeners() {

        this.btnAfirm.setOnClickListener {
            // The code is stored before onSend runs. If the fragment is already detached, context
            // is null and nothing is stored, but onSend and dismiss still run.
            context?.let { setReturnCitasDialog(it, 1) }
            onSend()
            dismiss()
        }

        this.btnNeg.setOnClickListener {
            context?.let { setReturnCitasDialog(it, 2) }
            onSend()
            dismiss()
        }

    }
}
