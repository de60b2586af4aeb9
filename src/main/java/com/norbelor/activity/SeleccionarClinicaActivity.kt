/*
 * Builds the clinic list for booking from one stored brand record and hands it to
 * ClinicaNCAdapter, which handles the taps. The record is read once, in onCreate, and the list is
 * not refreshed while the screen stays open.
 */
package com.norbelor.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbelor.BaseActivity
import com.norbelor.adapter.ClinicaNCAdapter
import com.norbelor.databinding.ActivitySeleccionarClinicasBinding
import com.norbelor.model.Clinica
import com.norbelor.util.getBrandInfo

/**
 * Clinic choice before booking: the clinics of the "ClinicasIni" brand record (Atributo "name;id"
 * with its icon in the Valor of the same row and column); a tap opens NuevaCitaActivity.
 */
class SeleccionarClinicaActivity : BaseActivity() {

    lateinit var binding: ActivitySeleccionarClinicasBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySeleccionarClinicasBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener { finish() }

        val clinicas = mutableListOf<Clinica>()
        // When no "ClinicasIni" record is stored, the list stays empty and the screen shows no
        // clinics.
        getBrandInfo("ClinicasIni")?.let { brand ->
            for (row in 1..24) {
                for (column in 1..24) {
                    val data = brand.optString("Atributo_${row}_${column}__c", "").split(";")
                    // A cell is used only when its Atributo splits into exactly two parts.
                    // "Andes;a01" gives the name "Andes" and the id "a01". An absent field,
                    // "Andes" or "a;b;c" adds nothing.
                    if (data.size != 2) continue
                    val clinica = Clinica()
                    clinica.name = data[0]
                    clinica.id = data[1]
                    clinica.brand_icon = brand.optString("Valor_${row}_${column}__c", "")
                    clinicas.add(clinica)
                }
            }
        }
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.adapter = ClinicaNCAdapter(this, clinicas, false, true, null, null)
    }
}
