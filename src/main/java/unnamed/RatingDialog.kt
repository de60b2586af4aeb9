/*
 * Shows a titled rating bar in a dialog. Pressing send rounds the rating to an integer, stores it
 * through the context extension setReturnRating, runs the caller's callback and then closes the
 * dialog.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.norbelor.R
import com.norbelor.util.setReturnRating

class RatingDialog(private val title: String, private val onSend: () -> Unit) : DialogFragment() {

    /**
     * A dialog recreated through this constructor has an empty title and a callback that does
     * nothing.
     */
    constructor() : this("", {})

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_rating, container)
    }

    // Views
    lateinit var txtTitle: TextView
    lateinit var ratingBar: RatingBar
    lateinit var btnEnviar: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        txtTitle = view.findViewById(R.id.dialogTitle)
        ratingBar = view.findViewById(R.id.dialogRatingBar)
        btnEnviar = view.findViewById(R.id.dialogBtnEnviar)

        setListeners()
        txtTitle.text = this.title
    }

    fun setListeners() {
        btnEnviar.setOnClickListener {
            val rating = ratingBar.rating
            // Math.round on a Float rounds halves up, so 3.5 stars become 4 and 2.4 become 2.
            val intRating = Math.round(rating)
            // If the dialog has no context, the rating is not stored, but onSend still runs and
            // the dialog still closes.
            context?.setReturnRating(intRating)
            onSend()
            this.dismiss()
        }
    }

    companion object {
        fun newInstance(title: String, onSend: () -> Unit) = RatingDialog(title, onSend)
    }
}
