/*
 * Shows a grid of Seccion items that arrive as a JSON array string in the "PARAM" argument.
 * onCreateView inflates the binding and reads the argument, then onViewCreated wires the back
 * button and calls loadClinicas, which parses the string and fills a three-column grid.
 */
package com.norbelor.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.google.gson.Gson
import com.norbelor.BasePhotoFragment
import com.norbelor.activity.MainActivity
import com.norbelor.adapter.SeccionAdapter
import com.norbelor.databinding.FragmentClinicasBinding
import com.norbelor.model.Seccion

class ClinicasFragment : BasePhotoFragment() {
    lateinit var binding: FragmentClinicasBinding
    var secciones: List<Seccion> = mutableListOf()
    /**
     * Cast on first use; a host other than MainActivity makes it throw ClassCastException.
     */
    val mainActivity by lazy {
        activity as MainActivity
    }
    var parametro: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentClinicasBinding.inflate(inflater, container, false)
        parametro = arguments?.getString("PARAM")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnBack.setOnClickListener {
            mainActivity.onBackPressed()
        }
        loadClinicas()
    }

    fun loadClinicas(){
        // With a missing or empty argument secciones stays empty and the grid shows no items.
        if(!parametro.isNullOrEmpty()){
            // Gson parses the string into an array, which is then copied into a list.
            val s: Array<Seccion> = Gson().fromJson(parametro, Array<Seccion>::class.java)
            secciones = s.toMutableList()
        }

        val adapter = SeccionAdapter(mainActivity, secciones, false, false)
        binding.recyclerview.layoutManager = GridLayoutManager(mainActivity, 3)
        binding.recyclerview.adapter = adapter
    }

}
