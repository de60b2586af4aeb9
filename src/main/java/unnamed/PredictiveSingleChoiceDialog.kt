/*
 * Shows a searchable list of EmpresaData in a dialog, filtering by name as the user types. Each
 * text change rebuilds the RecyclerView's adapter, which receives the list, the caller's fragment
 * and this dialog. The delete button clears the search field, and that change restores the full
 * list through the same text watcher. The views must be bound in onViewCreated before setListeners
 * and showList run, because both use them.
 */
package unnamed

import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.R
import com.norbelor.adapter.PredictiveSingleChoiceAdapter
import com.norbelor.fragment.RegistroFormularioFragment
import com.norbelor.model.EmpresaData

class PredictiveSingleChoiceDialog(private val list: List<EmpresaData>, private val fragment: RegistroFormularioFragment): DialogFragment() {

    /**
     * When the system recreates the dialog through this constructor, the list is empty and the
     * fragment is a new instance, not the caller's.
     */
    constructor() : this(emptyList(), RegistroFormularioFragment())

    //Views
    lateinit var edSearch: EditText
    lateinit var btnDelete: FrameLayout
    lateinit var recyclerView: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_custom_multiplechoice, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        edSearch = view.findViewById(R.id.edSearch)
        btnDelete = view.findViewById(R.id.btnDelete)
        recyclerView = view.findViewById(R.id.recyclerview)

        edSearch.addTextChangedListener(object : TextWatcher{
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // A case-insensitive substring match is used, so "ab" matches a name "Cabo". Items
                // whose name is null never match, because of the == true check.
                if (s.isNotEmpty()) {
                    btnDelete.visibility = View.VISIBLE
                    val filteredList = list.filter { it.name?.contains(s, true) == true }
                    showList(filteredList)
                } else {
                    // Empty text hides the delete button and shows the unfiltered list again.
                    btnDelete.visibility = View.GONE
                    showList(list)
                }

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })

        setListeners()
        showList(list)
    }

    fun showList(list: List<EmpresaData>) {
        // A new adapter and layout manager are created on every call, so each keystroke replaces
        // the whole list instead of updating it.
        val adapter = PredictiveSingleChoiceAdapter(fragment, this, list)
        recyclerView.apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            this.adapter = adapter
        }
    }

    fun setListeners() {
        btnDelete.setOnClickListener {
            // Setting empty text fires onTextChanged with an empty sequence, which hides this
            // button and restores the full list.
            edSearch.text = SpannableStringBuilder("")
        }
    }


    companion object {
        fun newInstance(list: List<EmpresaData>, fragment: RegistroFormularioFragment) = PredictiveSingleChoiceDialog(list, fragment)
    }
}
