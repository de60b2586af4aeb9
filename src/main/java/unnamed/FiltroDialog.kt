/*
 * Shows a dialog for choosing a from-date and a to-date, styles it from a delimited settings
 * string, and returns the result through the onSend callback. onViewCreated binds the views,
 * prefills the saved display dates, applies styling and then wires the listeners, which need the
 * bound views. Each date pick updates two matching fields: the display field and the field holding
 * the same date as year-month-day. Either button calls onSend once and then dismisses.
 */
package unnamed

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.norbelor.R
import com.norbelor.util.setColorBackFullShape
import com.norbelor.util.setColorBackShape
import com.norbelor.util.setText
import java.util.Calendar

class FiltroDialog constructor(var desde: String, var hasta: String, var desdeFiltro: String, var hastaFiltro: String,
                               var brandSettings: String, var onSend: (Boolean, String, String, String, String) -> Unit
) : DialogFragment() {

    lateinit var edFechaDesde: TextView
    lateinit var edFechaHasta: TextView
    lateinit var title: TextView
    lateinit var btnAplicar: TextView
    lateinit var btnSoloVigentes: TextView

    /**
     * The framework recreates a DialogFragment through a no-argument constructor. This one leaves
     * every string empty and onSend as a no-op, so the dates and callback are lost after
     * recreation.
     */
    constructor() : this("", "", "", "", "", { _, _, _, _, _ -> })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_filtro, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        title = view.findViewById(R.id.title)
        edFechaDesde = view.findViewById(R.id.edFechaDesde)
        edFechaHasta = view.findViewById(R.id.edFechaHasta)
        btnAplicar = view.findViewById(R.id.btnAplicar)
        btnSoloVigentes = view.findViewById(R.id.btnSoloVigentes)

        // The fields are prefilled only when both display dates are present. If only one is set,
        // both views keep their layout text.
        if (desdeFiltro.isNotEmpty() && hastaFiltro.isNotEmpty()) {
            edFechaDesde.text = desdeFiltro
            edFechaHasta.text = hastaFiltro
        }

        applyBrandSettings(brandSettings)
        setListeners()
    }

    // Settings are ';'-separated: texts at 0-2, colors at 3-7
    fun applyBrandSettings(p: String) {
        val listBrand = p.split(";")

        // With fewer than eight parts, no styling is applied. Index 5 is shared: it is the
        // button's second shape colour and also its text colour.
        if (listBrand.size >= 8) {
            requireContext().setText(title, listBrand[0],color = listBrand[3])
            requireContext().setColorBackShape(btnSoloVigentes, listBrand[4], listBrand[5])
            requireContext().setText(btnSoloVigentes, listBrand[1],color = listBrand[5])
            btnAplicar.setColorBackFullShape(listBrand[6])
            requireContext().setText(btnAplicar, listBrand[2],color = listBrand[7])
        }
    }

    /**
     * The picker always opens on today's date, not on the date already chosen. A pos other than 1
     * or 2 still shows a picker, but the chosen date is discarded. If there is no context, no
     * picker is shown.
     */
    fun showPicker(pos: Int) {
        val c = Calendar.getInstance()
        val mYear = c.get(Calendar.YEAR)
        val mMonth = c.get(Calendar.MONTH)
        val mDay = c.get(Calendar.DAY_OF_MONTH)
        context?.let { context ->
            DatePickerDialog(context,
                { _, year, month, day ->
                    when (pos) {
                        1 -> {
                            // DatePicker months are zero-based. For example, day 5 with month
                            // index 2 becomes "05/03/<year>" for display and "<year>-03-05" in
                            // desde.
                            desdeFiltro = "${convert(day)}/${convert(month+1)}/$year"
                            edFechaDesde.text = desdeFiltro
                            desde = "$year-${convert(month+1)}-${convert(day)}"
                        }
                        2 -> {
                            hastaFiltro = "${convert(day)}/${convert(month+1)}/$year"
                            edFechaHasta.text = hastaFiltro
                            hasta = "$year-${convert(month+1)}-${convert(day)}"
                        }
                    }
                }, mYear, mMonth, mDay)
        }?.show()
    }

    fun convert(number: Int): String {
        if (number < 10) return "0$number"
        else return "$number"
    }

    fun setListeners() {
        edFechaDesde.setOnClickListener { showPicker(1) }
        edFechaHasta.setOnClickListener { showPicker(2) }
        btnAplicar.setOnClickListener {
            // Any date that was never picked or prefilled is sent as its current value, which may
            // be empty.
            onSend(false, desde, hasta, desdeFiltro, hastaFiltro)
            dismiss()
        }
        btnSoloVigentes.setOnClickListener {
            edFechaDesde.text = ""
            edFechaHasta.text = ""
            onSend(true,"","","","")
            dismiss()
        }
    }

    companion object {
        fun newInstance(desde: String, hasta: String, desdeFiltro: String, hastaFiltro: String,
            brandSettings: String, onSend: (Boolean, String, String, String, String) -> Unit)
        = FiltroDialog(desde, hasta, desdeFiltro, hastaFiltro, brandSettings, onSend)
    }
}
