/*
 * Hosts the sign-in and registration flow in one full-screen activity, showing one fragment at a
 * time in the fragment container. Each step has an integer key from the companion object.
 * updateFragment records the key and swaps in the matching fragment. onBackPressed reads the
 * recorded key to pick the previous step or to close the activity. A PARAM1 flag on the launching
 * intent opens it with a notice dialog, and rut and validationCode are public fields that this
 * class only initialises to empty.
 */
package com.norbelor.activity

import android.os.Build
import android.os.Bundle
import android.view.WindowInsets
import android.view.WindowManager
import com.norbelor.BaseActivity
import com.norbelor.R
import com.norbelor.databinding.ActivityInitBinding
import com.norbelor.fragment.LoginFragment
import com.norbelor.fragment.OlvidastePassFragment
import com.norbelor.fragment.OlvidastePassRutFragment
import com.norbelor.fragment.OnboardingFragment
import com.norbelor.fragment.RegistroFormularioFragment
import com.norbelor.fragment.RegistroPassFragment
import com.norbelor.fragment.RegistroRutFragment
import com.norbelor.fragment.RegistroSeleccionarEmpresaFragment
import com.norbelor.fragment.RegistroValidacionFragment
import com.norbelor.fragment.RenewPassFragment
import com.norbelor.util.DialogManager

class InitActivity : BaseActivity() {

    /**
     * Step keys passed to updateFragment and compared in onBackPressed; each must stay unique,
     * since with a duplicate the first matching branch would win in both methods.
     */
    companion object {
        val ONBOARDING: Int = 1
        val RUT: Int = 2
        val FORMULARIO: Int = 3
        val VALIDACION: Int = 4
        val CREAR_PASS: Int = 5
        val SELECCIONAR_EMPRESA: Int = 6
        val LOGIN: Int = 7
        val OLVIDASTE_PASS: Int = 8
        val OLVIDASTE_PASS_RUT: Int = 9
        val RENEW_PASS: Int = 10
    }

    lateinit var binding: ActivityInitBinding

    /**
     * Step currently on screen; it lives only in memory, so it starts again at ONBOARDING whenever
     * the activity is recreated.
     */
    private var opcionSeleccionada: Int = ONBOARDING

    var rut = ""
    var validationCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInitBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // From API 30 the status bar is hidden through the window insets controller, and the safe
        // call skips this if the controller is null; older versions use the full-screen window
        // flag instead.
        if (Build.VERSION.SDK_INT >= 30) {
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        }
        else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        // Defaults to false when the extra is absent, so the dialog appears only when the launcher
        // sets it to true.
        var verSession = intent.getBooleanExtra("PARAM1", false)

        if (verSession) {
            DialogManager.showDialog(this, null,
                getString(R.string.app_name),
                getString(R.string.dialogLogin),
                getString(R.string.aceptar))
        }

        // Runs on every onCreate, including recreation after a configuration change, so the flow
        // restarts at onboarding rather than at the step that was showing.
        updateFragment(ONBOARDING)
    }

    /**
     * The key is stored before any branch is tested, so a value outside 1 to 10 changes
     * opcionSeleccionada without replacing the shown fragment, and a later back press then
     * finishes the activity. Each call creates a new fragment and replaces the old one without
     * adding to a back stack, so only opcionSeleccionada records the position.
     */
    fun updateFragment(opcion: Int) {
        opcionSeleccionada = opcion

        if (opcion == ONBOARDING) {
            val fragment = OnboardingFragment()

            // commitAllowingStateLoss lets the swap go ahead even after the activity state has
            // been saved, where commit would throw, but the change can then be lost when that
            // state is restored.
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                .replace(binding.fragmentContainer.id, fragment)
                .commitAllowingStateLoss()

        } else if (opcion == RUT) {
            val fragment = RegistroRutFragment()

            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                .replace(binding.fragmentContainer.id, fragment)
                .commitAllowingStateLoss()

        } else if (opcion == FORMULARIO) {
            val fragment = RegistroFormularioFragment()

            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                .replace(binding.fragmentContainer.id, fragment)
                .commitAllowingStateLoss()

        } else if (opcion == VALIDACION) {
            val fragment = RegistroValidacionFragment()

            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                .replace(binding.fragmentContainer.id, fragment)
                .commitAllowingStateLoss()

        } else if (opcion == CREAR_PASS) {
            val fragment = RegistroPassFragment()

            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                .replace(binding.fragmentContainer.id, fragment)
                .commitAllowingStateLoss()

        } else if (opcion == SELECCIONAR_EMPRESA) {
            val fragment = RegistroSeleccionarEmpresaFragment()

            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                .replace(binding.fragmentContainer.id, fragment)
                .commitAllowingStateLoss()

        } else if (opcion == LOGIN) {
            val fragment = LoginFragment()

            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                .replace(binding.fragmentContainer.id, fragment)
                .commitAllowingStateLoss()

        } else if (opcion == OLVIDASTE_PASS) {
            val fragment = OlvidastePassFragment()

            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                .replace(binding.fragmentContainer.id, fragment)
                .commitAllowingStateLoss()

        } else if (opcion == OLVIDASTE_PASS_RUT) {
            val fragment = OlvidastePassRutFragment()

            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                .replace(binding.fragmentContainer.id, fragment)
                .commitAllowingStateLoss()

        } else if (opcion == RENEW_PASS) {
            val fragment = RenewPassFragment()

            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                .replace(binding.fragmentContainer.id, fragment)
                .commitAllowingStateLoss()
        }

    }

    /**
     * Back navigation follows a fixed map rather than history, and super is not called, so the
     * fragment manager never pops anything. For example, from CREAR_PASS one press goes to
     * VALIDACION, then to RUT, then to ONBOARDING, and a fourth press finishes the activity.
     */
    override fun onBackPressed() {

        if (opcionSeleccionada == RUT) {
            updateFragment(ONBOARDING)
        } else if (opcionSeleccionada == FORMULARIO) {
            updateFragment(RUT)
        } else if (opcionSeleccionada == LOGIN) {
            updateFragment(ONBOARDING)
        } else if (opcionSeleccionada == VALIDACION) {
            // VALIDACION leads back to RUT rather than FORMULARIO, so the form step is skipped on
            // the way back.
            updateFragment(RUT)
        } else if (opcionSeleccionada == CREAR_PASS) {
            updateFragment(VALIDACION)
        } else if (opcionSeleccionada == OLVIDASTE_PASS_RUT) {
            updateFragment(LOGIN)
        } else {
            // Reached from ONBOARDING, SELECCIONAR_EMPRESA, OLVIDASTE_PASS and RENEW_PASS, all of
            // which close the activity directly.
            finish()
        }

    }

    /**
     * Sends a request with service id 0 and no body.
     */
    fun serviceApiVersion() {

        var url = "https://api.mobileapp.example/prd-initial-auth/get_api_versions"
        serviceRequest(this, url, 0, null, 1, false, false)
    }


    /**
     * Adds nothing to the base handling, so this class does not read the reply to the id 0
     * request.
     */
    override fun serviceResponse(response: String?, idService: Int) {
        super.serviceResponse(response, idService)
    }

}
