/*
 * Shows a sign-up form for a new affiliate, checks that it is filled in, and posts it as JSON. On
 * view creation it styles the screen from the pre-login brand info, sets hints and input types,
 * prefills the RUT from the hosting InitActivity, wires the listeners and requests the role list.
 * The chosen role shapes the form: the local "Titular" role with id "-1" asks for a company and
 * loads the company list, while any other role asks for the holder's RUT instead. Replies come
 * back through serviceResponse and serviceResponse2, which branch on the numeric id passed with
 * each request: 0 for roles, 1 for companies and 2 for the form submission.
 */
package com.norbelor.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.norbelor.BaseFragment
import com.norbelor.R
import com.norbelor.activity.InitActivity
import com.norbelor.activity.MessageActivity
import com.norbelor.databinding.FragmentRegistroFormularioBinding
import com.norbelor.model.EmpresaData
import com.norbelor.model.Rol
import com.norbelor.model.service.BaseResponse
import com.norbelor.util.DialogManager
import com.norbelor.util.getBrandInfoPrelogin
import com.norbelor.util.setDrawableColorBackBtn
import com.norbelor.util.setText
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import org.json.JSONException
import org.json.JSONObject

class RegistroFormularioFragment : BaseFragment() {
    lateinit var binding: FragmentRegistroFormularioBinding

    var dialog: AlertDialog? = null
    /**
     * Casts the host on first use, so the fragment must be attached to an InitActivity before any
     * member touches this.
     */
    val initActivity: InitActivity by lazy { activity as InitActivity }

    /**
     * Filled by the id-0 reply; stays null until then, so the role picker does nothing before the
     * roles arrive.
     */
    var roles: List<Rol>? = null
    var selecRol: Rol? = null
    /**
     * Index of the last picked role, passed back to the picker so the earlier choice shows as
     * checked; -1 means nothing is checked yet.
     */
    var selectedOption = -1
    var empresas: List<EmpresaData>? = null
    /**
     * Pressed-state colour read from the brand info and applied to the send button each time it is
     * tapped.
     */
    var btnEnviarPressed = ""
    // Keeps the background target reachable while Picasso holds it weakly.
    private var backgroundTarget: Target? = null

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?
    ): View {
        binding = FragmentRegistroFormularioBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyBrandSettings()

        // Configurar Hints
        binding.evRut.hint = initActivity.resources.getString(R.string.formulario1)
        binding.evNombre.hint = initActivity.resources.getString(R.string.formulario2)
        binding.evApellido.hint = initActivity.resources.getString(R.string.formulario3)
        binding.evRutTitular.hint = initActivity.resources.getString(R.string.formulario8)
        binding.evEmail.hint = initActivity.resources.getString(R.string.formulario5)
        binding.evMovil.hint = initActivity.resources.getString(R.string.formulario6)
        binding.evEmpresa.hint = initActivity.resources.getString(R.string.formulario4)

        // Setear Tipos de Entrada
        binding.evRut.setInputType(2)
        binding.evNombre.setInputType(2)
        binding.evApellido.setInputType(2)
        binding.evRutTitular.setInputType(2)
        binding.evEmail.setInputType(9)
        binding.evMovil.setInputType(8)
        binding.evEmpresa.setInputType(2)

        // Setear valores iniciales
        binding.evRut.setText(initActivity.rut)

        setListeners()

        // The roles load asynchronously, so the role box only opens its picker once the reply has
        // filled roles.
        getRoles()
    }

    /**
     * Clears every earlier error first, then checks all fields without stopping at the first empty
     * one, so the user sees every missing field at once.
     */
    fun valido(): Boolean {
        var ok = true

        binding.evRut.clearError()
        binding.evNombre.clearError()
        binding.evApellido.clearError()
        binding.labelTipoAfiliadoError.visibility = View.INVISIBLE
        binding.evEmpresa.clearError()
        binding.evEmail.clearError()
        binding.evMovil.clearError()

        if (binding.evRut.text.toString().isEmpty()) {
            binding.evRut.error = initActivity.resources.getString(R.string.formulario_error)
            ok = false
        }
        if (binding.edTipoAfiliado.text.toString().isEmpty()) {
            binding.labelTipoAfiliadoError.visibility = View.VISIBLE
            ok = false
        }
        if (binding.evRutTitular.text.toString().isEmpty()) {
            // A null selecRol gives a null id, which is not "-1", so the holder RUT is required
            // unless "Titular" is chosen.
            if (selecRol?.id != "-1"){
                binding.evRutTitular.error = initActivity.resources.getString(R.string.formulario_error)
                ok = false
            }

        }
        if (binding.evNombre.text.toString().isEmpty()) {
            binding.evNombre.error = initActivity.resources.getString(R.string.formulario_error)
            ok = false
        }
        if (binding.evApellido.text.toString().isEmpty()) {
            binding.evApellido.error = initActivity.resources.getString(R.string.formulario_error)
            ok = false
        }
        if (binding.evEmpresa.text.toString().isEmpty()) {
            // The company is required only for "Titular", the reverse of the holder RUT rule
            // above.
            if (selecRol?.id == "-1"){
                binding.evEmpresa.error = initActivity.resources.getString(R.string.formulario_error)
                ok = false
            }
        }
        if (binding.evEmail.text.toString().isEmpty()) {
            binding.evEmail.error = initActivity.resources.getString(R.string.formulario_error)
            ok = false
        }
        if (binding.evMovil.text.toString().isEmpty()) {
            binding.evMovil.error = initActivity.resources.getString(R.string.formulario_error)
            ok = false
        }

        return ok
    }

    fun setListeners() {
        binding.boxTipoAfiliado.setOnClickListener {
            // run on a null list skips the block, so taps before the roles arrive are ignored.
            roles?.run {
                rolesChoiceDialog()
            }
        }

        binding.btnEnviar.setOnClickListener {
            setDrawableColorBackBtn(binding.btnEnviar, btnEnviarPressed)
            enviarFormulario()
        }

    }

    /**
     * Builds the picker labels in the same order as roles, so the index the dialog returns picks
     * the matching Rol.
     */
    fun rolesChoiceDialog() {
        val nombreRoles = ArrayList<String>()
        for (i in roles!!.indices) {
            nombreRoles.add(roles!![i].name!!)
        }

        val builder = AlertDialog.Builder(initActivity)
        builder.setSingleChoiceItems(
            nombreRoles.toTypedArray<CharSequence>(), selectedOption
        ) { dialog, which ->
            selectedOption = which
            binding.labelTipoAfiliado.visibility = View.VISIBLE
            binding.labelTipoAfiliadoError.visibility = View.INVISIBLE
            selecRol = roles!![which]
            binding.edTipoAfiliado.text =
                Editable.Factory.getInstance().newEditable(nombreRoles[which])
            binding.edTipoAfiliado.setTextColor(
                ContextCompat.getColor(initActivity, R.color.negro)
            )

            // Choosing "Titular" fetches the companies and swaps the holder RUT field for the
            // company field; any other role does the opposite.
            if (selecRol?.id == "-1") {
                getEmpresas()
                binding.evEmpresa.visibility = View.VISIBLE
                binding.evRutTitular.visibility = View.GONE
            } else {
                binding.evEmpresa.visibility = View.GONE
                binding.evRutTitular.visibility = View.VISIBLE
            }

            dialog.cancel()
        }

        dialog = builder.create()
        dialog?.show()
    }

    /**
     * Compares names ignoring case, for example "titular" matches "Titular", and throws if roles
     * is still null.
     */
    fun existsRole(name: String): Boolean {
        roles!!.forEach {
            if (it.name.equals(name, true)) {
                return true
            }
        }
        return false
    }

    fun applyBrandSettings() {
        val brand = getBrandInfoPrelogin(initActivity, "PreLogin")
        brand?.run {
            // Background
            if (optString("Valor_5_1__c", "").length > 4) {
                Picasso.get().load(optString("Valor_5_1__c", ""))
                    .resize(594, 0)
                    .into(object : Target {
                        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                            binding.screen.background = BitmapDrawable(binding.screen.resources, bitmap)
                        }

                        override fun onBitmapFailed(e: java.lang.Exception, errorDrawable: Drawable?) {

                        }

                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                    }.also { backgroundTarget = it })
            }

            // Titulo
            var tmpString = optString("Valor_5_3__c", "")
            // The value is expected as "color;font"; with fewer than two parts the title keeps its
            // layout style.
            var strings = tmpString.split(";")
            if (strings.size >= 2) {
                setText(
                    initActivity, binding.titulo, optString("Valor_5_2__c", "")
                    , color = strings[0], font = strings[1]
                )
            }

            // Boton
            tmpString = optString("Valor_5_5__c", "")
            // The value is expected as "text color;background color;pressed color", and all three
            // are used only when at least three parts are present.
            strings = tmpString.split(";")
            // The button label is set even when the colour value is incomplete.
            binding.btnEnviar.text = optString("Valor_5_4__c", "")
            if (strings.size >= 3) {
                binding.btnEnviar.setTextColor(Color.parseColor(strings[0]))
                setDrawableColorBackBtn(binding.btnEnviar, strings[1])
                btnEnviarPressed = strings[2]
            }
        }
    }

    fun getRoles() {
        val url ="https://api.registro.example/prd-initial-auth/get_roles"
        // The reply is handled in the id-0 branch of serviceResponse.
        serviceRequest(initActivity,url,0, null, 0, true)
    }

    fun getEmpresas() {
        val url = Uri.parse("https://api.registro.example/prd-initial-auth/get_enterprises")
            .buildUpon()
            .appendQueryParameter("empresa", "")
            .appendQueryParameter("pais_id", "a1U8c000005dAtnEAE")
            .build().toString()
        // Goes through serviceRequest2, so the company list is handled by serviceResponse2 under
        // id 1 rather than by serviceResponse.
        serviceRequest2(initActivity,url,0, null, 1, true)
    }

    fun enviarFormulario() {
        if (valido()) {
            // Strips separators from the RUT and writes the cleaned value back into the field
            // before it is read into the JSON; for example "12.345.678-9" becomes "123456789".
            binding.evRut.setText(
                binding.evRut.text.toString()
                    .replace("_", "", true)
                    .replace("-", "", true)
                    .replace("/", "", true)
                    .replace(".", "", true)
                    .trim()
            )

            val body = JSONObject()
            val asr = JSONObject()
            try {
                asr.put("nomenclatura_id","RUT")
                asr.put("name", binding.evNombre.text.toString())
                asr.put("lastName", binding.evApellido.text.toString())
                asr.put("email", binding.evEmail.text.toString())
                asr.put("phone", binding.evMovil.text.toString())

                // "Titular" sends the requested company; every other role sends the holder RUT and
                // its own id as the relationship.
                if (selecRol != null && selecRol!!.id == "-1") {
                    asr.put("cedula_id", binding.evRut.text.toString())
                    asr.put("empresa_solicitada", binding.evEmpresa.text.toString())
                } else {
                    asr.put("cedula_id", binding.evRut.text.toString())
                    asr.put("cedula_titular", binding.evRutTitular.text.toString())
                    asr.put("relacion_titular", selecRol!!.id)
                }

                body.put("asr", asr)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            var url = "https://api.registro.example/prd-initial-auth/sign_up_form"
            // The reply is handled in the id-2 branch of serviceResponse.
            serviceRequest(initActivity,url,1,body.toString(), 2, true)
        }
    }

    override fun serviceResponse(response: String?, idService: Int) {
        super.serviceResponse(response, idService)

        when (idService) {
            0 -> {
                val json = JSONObject(response)
                val jsonRoles = json.getJSONArray("data")

                // Puts the local "Titular" entry (id "-1") first, ahead of the server roles.
                roles = ArrayList()
                (roles as ArrayList<Rol>).add(Rol("-1", "Titular"))

                for ( i in 0..jsonRoles.length()-1) {
                    val jsonRol = jsonRoles.getJSONObject(i)
                    val nombre = jsonRol.getString("name")
                    // Skips server roles whose name matches, ignoring case, one already in the
                    // list; for example a server list of "titular", "Hijo", "HIJO" yields only
                    // Titular and Hijo.
                    if (!existsRole(nombre)) {
                        (roles as ArrayList<Rol>).add(Rol(jsonRol.getString("id"), jsonRol.getString("name")))
                    }
                }

            }

            2 -> {
                val baseResponse = Gson().fromJson(response, BaseResponse::class.java)
                // Only a 201 status with the error flag unset counts as success; it moves
                // InitActivity to onboarding and opens MessageActivity, while anything else shows
                // the generic error dialog.
                if (baseResponse.statusCode == 201 && !baseResponse.error) {
                    initActivity.updateFragment(InitActivity.ONBOARDING)
                    Intent(initActivity, MessageActivity::class.java).also { startActivity(it) }
                } else {
                    DialogManager.showDialog(initActivity, null
                        , initActivity.resources.getString(R.string.app_name)
                        , initActivity.resources.getString(R.string.msg_generic_error)
                        , initActivity.resources.getString(R.string.aceptar))
                }
            }
        }

    }

    override fun serviceResponse2(response: String?, idService: Int) {
        super.serviceResponse(response, idService)

        when (idService) {
            1 -> {
                if (response != null) {
                    val json = JSONObject(response)
                    // Maps the "data" array straight into EmpresaData objects with Gson; a null
                    // response leaves empresas unchanged.
                    val data = Gson().fromJson(json.getJSONArray("data").toString(), Array<EmpresaData>::class.java)
                    empresas = data.toMutableList()
                }
            }
        }

    }

    /**
     * Every failed request, whatever its id, shows the same generic error dialog.
     */
    override fun serviceErrorResponse(code: String?, message: String?, idService: Int) {
        super.serviceErrorResponse(code, message, idService)
        DialogManager.showDialog(initActivity, null
            , initActivity.resources.getString(R.string.app_name)
            , initActivity.resources.getString(R.string.msg_generic_error)
            , initActivity.resources.getString(R.string.aceptar))
    }
}
