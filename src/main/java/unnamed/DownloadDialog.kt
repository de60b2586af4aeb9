/*
 * Shows a download progress dialog with a text label, a progress bar and a close button. The
 * caller creates it with newInstance, shows it, then calls updateDownload as items arrive and
 * finishDownload at the end. The view fields stay null until onViewCreated runs, so the safe calls
 * make earlier updates do nothing. Pressing close runs onSend, if one was given, and then
 * dismisses the dialog.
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

class DownloadDialog(var label: String, var onSend: (() -> Unit)? = null) :  DialogFragment() {

    /**
     * The no-argument constructor lets the framework recreate the fragment, but the recreated
     * dialog has an empty label and no onSend.
     */
    constructor() : this("")

    var txtLabel: TextView? = null
    var progress: ProgressBar? = null
    var btnCerrar: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_download, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        txtLabel = view.findViewById(R.id.label)
        progress = view.findViewById(R.id.progressBar)
        btnCerrar = view.findViewById(R.id.btnCerrar)

        txtLabel?.text = label

        setListeners()
    }

    /**
     * Turns the bar determinate and sets max before progress; for example, actual 3 and total 10
     * give a bar at 3 of 10 and the text "3 de 10".
     */
    fun updateDownload(actual: Int, total: Int) {
        txtLabel?.text = "Descargando: ${actual} de ${total} recetas"
        progress?.isIndeterminate = false
        progress?.max = total
        progress?.progress = actual
    }

    fun finishDownload(newLabel: String) {
        txtLabel?.text = newLabel
        progress?.isIndeterminate = false
        // Fills the bar to whatever max the last update set.
        progress?.let { it.progress = it.max }
    }

    fun setListeners() {
        btnCerrar?.setOnClickListener {
            onSend?.invoke()
            dismiss()
        }
    }

    companion object {
        fun newInstance(label: String, onSend: (() -> Unit)? = null): DownloadDialog {
            return DownloadDialog(label, onSend)
        }
    }

}
