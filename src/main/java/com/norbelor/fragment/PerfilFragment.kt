/*
 * Shows the user's profile screen, fills it from stored user, agreement and brand data, and sends
 * each button to another activity, a WhatsApp chat, or a logout or account-deletion request. Two
 * result launchers are registered when the fragment is built. A successful password change starts
 * the remote session close, and a successful company change reloads the data. loadData runs once
 * per view creation, while onResume refreshes the name and the help number each time the screen
 * returns. Remote calls go through serviceRequest, and both response callbacks end the session
 * locally when idServicio is 1.
 */
package com.norbelor.fragment

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.norbelor.BaseFragment
import com.norbelor.R
import com.norbelor.activity.ChangeEnterpriceActivity
import com.norbelor.activity.ChangePassActivity
import com.norbelor.activity.InitActivity
import com.norbelor.activity.MainActivity
import com.norbelor.activity.RegistroGrupoFamiliarActivity
import com.norbelor.activity.TyCPPActivity
import com.norbelor.activity.UpdatePerfilDataActivity
import com.norbelor.databinding.FragmentPerfilBinding
import com.norbelor.model.Convenio
import com.norbelor.util.DialogManager
import com.norbelor.util.closeSesionService
import com.norbelor.util.getApellidoUsuario
import com.norbelor.util.getBrandInfo
import com.norbelor.util.getConvenio
import com.norbelor.util.getNavbarColor
import com.norbelor.util.getNombreUsuario
import com.norbelor.util.getRefreshToken
import com.norbelor.util.getRut
import com.norbelor.util.setEnabledRefresh
import org.json.JSONException
import org.json.JSONObject

class PerfilFragment : BaseFragment() {

    lateinit var binding: FragmentPerfilBinding
    /**
     * Tracks whether the legal section is expanded. It starts collapsed and only btnInfoLegal
     * flips it.
     */
    var infoToggle: Boolean = false
    /**
     * The activity is cast on first access and then cached, so the fragment must be attached to a
     * MainActivity before any member uses it, or the cast throws ClassCastException.
     */
    val mainActivity: MainActivity by lazy { activity as MainActivity }
    /**
     * Help phone number from the "Perfil" brand data. It stays empty until applyBrandSettings runs
     * in onResume.
     */
    var whatsappAyuda: String = ""
    var resultLauncherChangePass: ActivityResultLauncher<Intent>
    var resultLauncherChangeEnterprice: ActivityResultLauncher<Intent>

    /**
     * Both launchers are registered in the constructor because registerForActivityResult must be
     * called before the fragment is created.
     */
    init {
        resultLauncherChangePass = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Calls this class's no-argument closeSesionService, which only sends the remote
                // close request. The local logout follows in the service callbacks.
                closeSesionService()
            }
        }

        resultLauncherChangeEnterprice =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // Reloads so the newly chosen company identifier and navigation bar replace
                    // the old ones.
                    loadData()
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentPerfilBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setListeners()
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // Rebuilt on every resume, so edits made in UpdatePerfilDataActivity appear when the user
        // comes back.
        binding.perfilNombre.text =
            "${getNombreUsuario(mainActivity)} ${getApellidoUsuario(mainActivity)}"
        applyBrandSettings()
    }

    fun loadData() {
        with(binding) {
            val convenio: Convenio? = getConvenio(mainActivity)
            if (convenio != null) {
                // With no stored agreement, the label keeps whatever text it already had.
                perfilEmpresa.text = convenio.identificador__c
            }

            val json: JSONObject? = getBrandInfo(mainActivity, "Home")
            if (json != null) {
                // The first color falls back to the stored navbar color when its key is missing,
                // and the other nine values fall back to empty strings.
                mainActivity.setCustomNavBar(
                    json.optString("Valor_10_1__c", getNavbarColor(mainActivity)),
                    json.optString("Valor_10_2__c", ""),
                    json.optString("Valor_10_3__c", ""),
                    json.optString("Valor_10_4__c", ""),
                    json.optString("Valor_10_5__c", ""),
                    json.optString("Valor_10_6__c", ""),
                    json.optString("Valor_10_7__c", ""),
                    json.optString("Valor_10_8__c", ""),
                    json.optString("Valor_10_9__c", ""),
                    json.optString("Valor_10_10__c", ""),
                    false
                )
            } else {
                // Without "Home" brand data the screen cannot be configured. The utility overload
                // clears the local session, InitActivity opens, and MainActivity finishes so Back
                // cannot return here.
                closeSesionService(mainActivity)
                startActivity(Intent(mainActivity, InitActivity::class.java))
                mainActivity.finish()
            }
        }
    }

    fun setListeners() {
        with(binding) {
            btnDatosPersonales.setOnClickListener {
                // Each button that opens another activity first calls setEnabledRefresh with
                // false. The legal toggle, help and dialog buttons do not.
                setEnabledRefresh(mainActivity, false)
                startActivity(Intent(mainActivity, UpdatePerfilDataActivity::class.java))
            }

            btnGrupoFamiliar.setOnClickListener {
                setEnabledRefresh(mainActivity, false)
                startActivity(Intent(mainActivity, RegistroGrupoFamiliarActivity::class.java))
            }

            btnEmpresas.setOnClickListener {
                setEnabledRefresh(mainActivity, false)
                val intent = Intent(mainActivity, ChangeEnterpriceActivity::class.java)
                resultLauncherChangeEnterprice.launch(intent)
            }

            btnCambiarPass.setOnClickListener {
                setEnabledRefresh(mainActivity, false)
                val intent = Intent(mainActivity, ChangePassActivity::class.java)
                resultLauncherChangePass.launch(intent)
            }

            btnInfoLegal.setOnClickListener {
                // Example: the first tap sees false, shows the section, swaps in the inverted
                // arrow and stores true. The second tap reverses all three.
                if (infoToggle) {
                    desplagable.visibility = View.GONE
                    btnInfoLegalIcon2.setImageResource(R.drawable.icon_dropdown)
                    infoToggle = false
                } else {
                    desplagable.visibility = View.VISIBLE
                    btnInfoLegalIcon2.setImageResource(R.drawable.icon_dropdown_inv)
                    infoToggle = true
                }
            }

            btnTyC.setOnClickListener {
                setEnabledRefresh(mainActivity, false)
                val intent = Intent(mainActivity, TyCPPActivity::class.java)
                // TyCPPActivity serves both buttons, and the PARAM extra, TYC here and PP below,
                // is the only difference between them.
                intent.putExtra("PARAM", "TYC")
                startActivity(intent)
            }

            btnPP.setOnClickListener {
                setEnabledRefresh(mainActivity, false)
                val intent = Intent(mainActivity, TyCPPActivity::class.java)
                intent.putExtra("PARAM", "PP")
                startActivity(intent)
            }

            btnAyuda.setOnClickListener {
                // Numbers of five characters or fewer count as unavailable. For example "12345"
                // has length 5 and shows the toast, while a six-character value builds the chat
                // link.
                if (whatsappAyuda.length > 5) {
                    val whatsappContact = "https://wa.me/$whatsappAyuda"
                    val packageManager: PackageManager? = mainActivity.packageManager
                    try {
                        // This call only checks that the package exists and its result is ignored.
                        // A missing package throws NameNotFoundException, which shows the toast
                        // instead of starting the intent.
                        packageManager?.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA)
                        val i = Intent(Intent.ACTION_VIEW)
                        // Setting the package means only the WhatsApp app can handle the link, not
                        // a browser or chooser.
                        i.setPackage("com.whatsapp")
                        i.data = Uri.parse(whatsappContact)
                        startActivity(i)
                    } catch (e: PackageManager.NameNotFoundException) {
                        Toast.makeText(mainActivity, "WhatsApp not Installed", Toast.LENGTH_SHORT)
                            .show()
                    }
                } else {
                    Toast.makeText(
                        mainActivity,
                        "No existe número de whatsapp disponible",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            btnEliminarPerfil.setOnClickListener {
                DialogManager.showDialog(
                    mainActivity,
                    null,
                    getString(R.string.app_name),
                    getString(R.string.msg_eliminar_cuenta),
                    getString(R.string.aceptar),
                    getString(R.string.cancelar),
                    { dialog: DialogInterface, which: Int ->
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            deleteAccountService()
                        }
                    })
            }

            btnCerrarSesion.setOnClickListener {
                DialogManager.showDialog(
                    mainActivity,
                    null,
                    getString(R.string.app_name),
                    getString(R.string.msg_cerrar_sesion),
                    getString(R.string.aceptar),
                    getString(R.string.cancelar),
                    { dialog: DialogInterface, which: Int ->
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            // Sends the remote close request, and the callbacks below then clear
                            // the session locally.
                            closeSesionService()
                        }
                    })
            }
        }
    }

    fun applyBrandSettings() {
        // Ingresar a JSON de marca
        val json: JSONObject? = getBrandInfo(mainActivity, "Perfil")
        if (json != null) {
            // Read on every resume, so a changed help number takes effect when the user returns to
            // the screen.
            whatsappAyuda = json.optString("Valor_8_5__c", "")
        } else {
            // Missing "Perfil" brand data triggers the same local logout as loadData.
            closeSesionService(mainActivity)
            startActivity(Intent(mainActivity, InitActivity::class.java))
            mainActivity.finish()
        }
    }

    /**
     * Local logout: clears the session through the utility overload, opens InitActivity and
     * finishes MainActivity. Only the service callbacks call it.
     */
    fun closeSesion() {
        closeSesionService(mainActivity)
        startActivity(Intent(mainActivity, InitActivity::class.java))
        mainActivity.finish()
    }

    fun closeSesionService() {
        val closeSesionJsonRequest = JSONObject()
        try {
            // If put throws, the stack trace is printed and the request is still sent with an
            // empty object as its body.
            closeSesionJsonRequest.put("refresh_token", getRefreshToken(mainActivity))
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Realizar servicio de cerrar sesion
        serviceRequest(
            mainActivity,
            "https://auth-api.example/prd-cognito-auth/close_session",
            1,
            closeSesionJsonRequest.toString(),
            1,
            true
        )
    }

    fun deleteAccountService() {
        val deleteAccountJsonRequest = JSONObject()
        try {
            // The account is identified by the stored RUT under the "username" key.
            deleteAccountJsonRequest.put("username", getRut(mainActivity))
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Realizar servicio de eliminar usuario
        serviceRequest(
            mainActivity,
            "https://auth-api.example/prd-cognito-auth/delete_account",
            3,
            deleteAccountJsonRequest.toString(),
            1,
            true
        )
    }

    override fun serviceResponse(respuesta: String?, idServicio: Int) {
        super.serviceResponse(respuesta, idServicio)
        // Both session close and account deletion use service id 1
        if (idServicio == 1) {
            // After a successful response the user is logged out locally and leaves the profile
            // screen.
            closeSesion()
        }
    }

    override fun serviceErrorResponse(codigo: String?, mensaje: String?, idServicio: Int) {
        super.serviceErrorResponse(codigo, mensaje, idServicio)
        if (idServicio == 1) {
            // An error response also logs out locally, so the user never stays on this screen
            // after confirming logout or deletion, even when the server call fails.
            closeSesion()
        }
    }
}
