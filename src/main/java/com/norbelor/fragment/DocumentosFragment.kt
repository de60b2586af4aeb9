/*
 * Inflates FragmentDocumentosBinding as the fragment's view and, once that view exists, runs
 * setListeners.
 */
package com.norbelor.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.norbelor.activity.MainActivity
import com.norbelor.databinding.FragmentDocumentosBinding

class DocumentosFragment : Fragment() {
    lateinit var binding: FragmentDocumentosBinding

    /**
     * Cast on first use, so a host other than MainActivity throws ClassCastException.
     */
    val mainActivity by lazy {
        activity as MainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // lateinit: reading binding before onCreateView has run throws.
        binding = FragmentDocumentosBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setListeners()
    }

    fun setListeners() {

    }
}
