/*
 * Shows a confirmation dialog with a single close image, and tapping it runs the caller's callback
 * and then dismisses the dialog. onViewCreated binds the close view before setListeners attaches
 * the click handler, because reading the lateinit field any earlier would throw.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.norbelor.R

class TurnoConfirmadoDialog(
    private val onSend: () -> Unit,
) : DialogFragment() {

    /**
     * No-argument form for framework re-creation, in which the callback does nothing.
     */
    constructor() : this({})

    lateinit var btnCerrar: ImageView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_turno_confirmado, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnCerrar = view.findViewById(R.id.btnClose)

        setListeners()

    }


    fun setListeners() {

        btnCerrar.setOnClickListener {
            onSend()
            dismiss()
        }
    }

    companion object {
        fun newInstance(
            onSend: () -> Unit,
        ): TurnoConfirmadoDialog {
            return TurnoConfirmadoDialog(onSend)
        }
    }
}
