/*
 * Shows a dialog with a progress bar whose maximum comes from the constructor. The caller then
 * advances it through updateProgress.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import com.norbelor.R

class ProgressBarDialog(private val maxRange: Int): DialogFragment() {

    /**
     * A dialog recreated through this constructor has a maximum of 0.
     */
    constructor() : this(0)

    lateinit var progress: ProgressBar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_progressbar, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progress = view.findViewById(R.id.progressBar)
        progress.max = maxRange
    }

    fun updateProgress(i: Int) {
        // Calls made before the view is created are dropped, not stored. ProgressBar clamps values
        // outside 0..max.
        if (::progress.isInitialized) progress.progress = i
    }

    companion object {
        fun newInstance(maxRange: Int) = ProgressBarDialog(maxRange)
    }
}
