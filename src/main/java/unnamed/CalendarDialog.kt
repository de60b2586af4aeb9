/*
 * Presents a calendar inside a dialog fragment: onCreateView inflates the dialog_calendar layout,
 * and onViewCreated then calls setListeners as the hook for wiring the view.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.norbelor.R
import com.norbelor.customcalendar.CustomCalendarPagerAdapter
import com.norbelor.model.Agenda
import java.util.Calendar

class CalendarDialog(private val onSend: () -> Unit) : DialogFragment() {

    /**
     * The no-argument constructor lets the fragment framework recreate the dialog, and a dialog
     * rebuilt that way gets an empty onSend callback.
     */
    constructor() : this({})

    companion object {
        fun newInstance(onSend: () -> Unit): CalendarDialog {
            return CalendarDialog(onSend)
        }
    }

    var customCalendarPagerAdapter: CustomCalendarPagerAdapter? = null
    /**
     * Starts at the current date and time in the default time zone and locale.
     */
    var calendar: Calendar? = Calendar.getInstance()
    var lista: MutableList<Agenda> = mutableListOf()
    var currentYear: Int = 0
    var currentMonth: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_calendar, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
    }

    fun setListeners() {

    }

}
