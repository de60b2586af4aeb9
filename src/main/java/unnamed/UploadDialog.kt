/*
 * Shows a progress dialog for sending activities, starting with a caller-supplied label. The
 * caller then pushes counts through updateDownload and a final message through finishDownload. The
 * view fields stay null until onViewCreated binds them, so updates made before the view exists are
 * silently skipped.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.norbelor.R

class UploadDialog(
    var label: String,
    var onSend: (() -> Unit)? = null
) : DialogFragment() {

    constructor() : this("")

    var txtLabel: TextView? = null
    var progress: ProgressBar? = null
    var btnCerrar: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_download, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        txtLabel = view.findViewById(R.id.label)
        progress = view.findViewById(R.id.progressBar)
        btnCerrar = view.findViewById(R.id.btnCerrar)

        txtLabel?.text = label

        setListeners()

    }

    /**
     * Switches the bar to determinate and scales it to total. For example, actual 3 and total 10
     * shows "Enviando: 3 de 10 actividades" with the bar at three tenths.
     */
    fun updateDownload(actual: Int, total: Int) {
        txtLabel?.text = "Enviando: $actual de $total actividades"
        progress?.isIndeterminate = false
        progress?.max = total
        progress?.progress = actual
    }

    fun finishDownload(newLabel: String) {
        txtLabel?.text = newLabel
        progress?.isIndeterminate = false
        progress?.progress = 10
    }

    /**
     * The close button runs onSend only if one was given, then dismisses the dialog.
     */
    fun setListeners() {

        btnCerrar?.setOnClickListener {
            onSend?.invoke()
            dismiss()
        }
    }

    companion object {
        fun newInstance(
            label: String,
            onSend: (() -> Unit)? = null
        ): UploadDialog {
            return UploadDialog(label, onSend)
        }
    }
}
