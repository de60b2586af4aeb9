/*
 * Robolectric tests for sign-up, code validation, password renewal, terms and start-up routing,
 * checked against the stubbed backend's auth records. The helpers chain: rutScreen submits a rut
 * from onboarding, codeScreen waits for the code the backend generated for it, and passwordScreen
 * types that code to reach the password step. Codes are read from backend.auth.codes, keyed by the
 * rut as Auth.rut formats it, so tests type exactly what the server expects or a value chosen to
 * differ from it. Screens are reached in order through shown and follow, which stand in for the
 * user's taps between fragments and activities.
 */
package com.norbelor

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import com.norbelor.activity.EmailPhoneActivity
import com.norbelor.activity.InitActivity
import com.norbelor.activity.MainActivity
import com.norbelor.activity.MessageActivity
import com.norbelor.activity.SinEmpresaActivity
import com.norbelor.activity.SplashActivity
import com.norbelor.activity.TyCPPActivity
import com.norbelor.fragment.LoginFragment
import com.norbelor.fragment.OlvidastePassFragment
import com.norbelor.fragment.OlvidastePassRutFragment
import com.norbelor.fragment.OnboardingFragment
import com.norbelor.fragment.RegistroFormularioFragment
import com.norbelor.fragment.RegistroPassFragment
import com.norbelor.fragment.RegistroRutFragment
import com.norbelor.fragment.RegistroValidacionFragment
import com.norbelor.fragment.RenewPassFragment
import com.norbelor.stub.Auth
import com.norbelor.util.closeSesionService
import com.norbelor.util.getToken
import com.norbelor.util.getTyC
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class SignUpTest : AppTest() {

    /**
     * Returns right after submitting, so each caller decides which screen or activity the answer
     * leads to.
     */
    private fun rutScreen(rut: String): Pair<InitActivity, RegistroRutFragment> {
        val init = startApp()
        shown<OnboardingFragment>(init).binding.btnRegistrarme.performClick()
        val screen = shown<RegistroRutFragment>(init)
        screen.binding.evRut.setText(rut)
        screen.binding.btnRegistrarme.performClick()
        return init to screen
    }

    /**
     * Puts one character in each box, so the boxes must be at least as many as the code's
     * characters.
     */
    private fun typeCode(code: String, vararg boxes: EditText) {
        code.forEachIndexed { i, c -> boxes[i].setText(c.toString()) }
        // Advances the paused main looper by two seconds so work queued by typing in the boxes
        // runs before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /**
     * The code screen shows first; the test waits until the backend has generated a code for that
     * rut.
     */
    private fun codeScreen(rut: String): Pair<InitActivity, RegistroValidacionFragment> {
        val (init, _) = rutScreen(rut)
        val screen = shown<RegistroValidacionFragment>(init)
        waitUntil("the code") { backend.auth.codes[Auth.rut(rut)] != null }
        return init to screen
    }

    private fun passwordScreen(rut: String): Pair<InitActivity, RegistroPassFragment> {
        val (init, code) = codeScreen(rut)
        // Types the backend's own code into all six boxes, so validation passes.
        code.binding.run { typeCode(backend.auth.codes[Auth.rut(rut)]!!, ed1, ed2, ed3, ed4, ed5, ed6) }
        code.binding.btnContinuar.performClick()
        return init to shown<RegistroPassFragment>(init)
    }

    @Test
    fun aKnownRutSignsUpAndThenLogsInWithItsPassword() {
        val (_, pass) = passwordScreen("33.333.333-3")
        pass.binding.evPass.setText("Nueva~2024")
        pass.binding.evRepetirPass.setText("Nueva~2024")
        pass.binding.ckTyC.isChecked = true
        pass.binding.btnRegistrarme.performClick()
        follow(MainActivity::class.java)

        app.closeSesionService()
        loginAs("33.333.333-3", "Nueva~2024")
    }

    @Test
    fun anUnknownRutSendsTheRequestForm() {
        val (init, _) = rutScreen("55.555.555-5")
        val form = shown<RegistroFormularioFragment>(init)
        waitUntil("roles") { form.roles != null }
        form.binding.boxTipoAfiliado.performClick()
        shadowOf(ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).let { }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 0, 0)
        form.binding.run {
            evNombre.setText("Elena")
            evApellido.setText("Fuentes")
            evEmpresa.setText("Andes Salud")
            evEmail.setText("elena@correo.cl")
            evMovil.setText("+56955556666")
            btnEnviar.performClick()
        }
        follow(MessageActivity::class.java)
        val sent = backend.auth.signUpRequests.single().asJsonObject
        // The rut is sent as digits only, so "55.555.555-5" becomes "555555555".
        assertEquals("555555555", sent.get("cedula_id").asString)
        assertEquals("Andes Salud", sent.get("empresa_solicitada").asString)
        // After the confirmation the app returns to onboarding.
        shown<OnboardingFragment>(init)
    }

    @Test
    fun aPatientWithoutEmailGivesItBeforeTheCode() {
        val (init, _) = rutScreen("44.444.444-4")
        val email = follow(EmailPhoneActivity::class.java, from = init)
        assertEquals("444444444", email.intent.getStringExtra("PARAM1"))
        email.binding.evEmail.setText("diego@correo.info")
        email.binding.evMovil.setText("+56944445555")
        email.binding.btnEnviar.performClick()
        waitUntil("the answer") { email.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(email).resultCode)
        // Uses the request init recorded if there is one, and otherwise builds an intent for
        // EmailPhoneActivity; either way the code is requested only after this result.
        shadowOf(init).receiveResult(shadowOf(init).nextStartedActivityForResult?.intent ?: Intent(init, EmailPhoneActivity::class.java), Activity.RESULT_OK, null)
        waitUntil("a code") { backend.auth.codes[Auth.rut("44444444-4")] != null }
    }

    @Test
    fun theCodeScreenChecksTheCode() {
        val (init, code) = codeScreen("33.333.333-3")
        code.binding.run { typeCode("12345", ed1, ed2, ed3, ed4, ed5) }
        code.binding.btnContinuar.performClick()
        assertTrue(backend.requests("check_validation_code").isEmpty())

        val right = backend.auth.codes[Auth.rut("33333333-3")]!!
        // Picks a value sure to differ from the real code: "111111" if the code is "000000", else
        // "000000".
        val wrong = if (right == "000000") "111111" else "000000"
        code.binding.run { typeCode(wrong, ed1, ed2, ed3, ed4, ed5, ed6) }
        code.binding.btnContinuar.performClick()
        waitUntil("the refusal") { dialogText().contains(app.getString(R.string.msg_generic_error)) }
        assertTrue(init.supportFragmentManager.fragments.last() is RegistroValidacionFragment)
    }

    @Test
    fun thePasswordScreenChecksPasswordsAndTerms() {
        val (_, pass) = passwordScreen("33.333.333-3")
        pass.binding.run {
            btnRegistrarme.performClick()
            evPass.setText("Nueva.2024")
            evRepetirPass.setText("Nueva.2024")
            btnRegistrarme.performClick()
            assertTrue(backend.requests("sign_up").isEmpty())

            ckTyC.isChecked = true
            evRepetirPass.setText("Otra.2024")
            btnRegistrarme.performClick()
            assertEquals("La contraseña no coincide", evRepetirPass.error)
            evPass.setText("nueva2024")
            evRepetirPass.setText("nueva2024")
            btnRegistrarme.performClick()
            assertEquals("Contraseña inválida", evRepetirPass.error)
        }
        assertTrue(backend.requests("sign_up").isEmpty())
    }

    @Test
    fun anEmptyRutIsMarked() {
        val (_, screen) = rutScreen("")
        assertEquals(app.getString(R.string.formulario_error), screen.binding.evRut.error)
        assertTrue(backend.requests("get_rut_verification").isEmpty())
    }

    @Test
    fun aForgottenPasswordIsRenewedAndTheNewOneLogsIn() {
        val (init, login) = loginScreen()
        login.binding.evUser.setText("11.111.111-1")
        login.binding.btnOlvidastePass.performClick()
        shown<OlvidastePassRutFragment>(init).binding.btnContinuar.performClick()
        val code = shown<OlvidastePassFragment>(init)
        waitUntil("the code") { backend.auth.codes["111111111"] != null }
        code.binding.run { typeCode(backend.auth.codes["111111111"]!!, ed1, ed2, ed3, ed4, ed5, ed6) }
        code.binding.btnContinuar.performClick()
        val renew = shown<RenewPassFragment>(init)
        renew.binding.evPass.setText("Renovada.2025")
        renew.binding.evRepetirPass.setText("Renovada.2025")
        renew.binding.btnAceptar.performClick()
        shown<LoginFragment>(init)

        assertEquals("Renovada.2025", backend.auth.patients["111111111"]!!.password)
        loginAs("11.111.111-1", "Renovada.2025")
    }

    @Test
    fun theTermsScreenShowsTheStoredTerms() {
        val (init, pass) = passwordScreen("33.333.333-3")
        pass.binding.btnTyC.performClick()
        val terms = follow(TyCPPActivity::class.java, from = init)
        assertTrue(app.getTyC().contains("Términos y condiciones"))
        assertTrue(terms.binding.txt.text.toString().contains("El uso de la aplicación"))
        assertEquals(app.getString(R.string.btn_terminos_y_condiciones), terms.binding.headerTxt.text.toString())
    }

    @Test
    fun aStoredSessionOpensTheMainScreenAtTheStart() {
        loginAs("11.111.111-1")
        launch(SplashActivity::class.java)
        follow(MainActivity::class.java)
        assertFalse(backend.requests("sign_in").size > 1)
    }

    @Test
    fun anAccountWithoutListedCompaniesEndsAtTheNoCompanyScreen() {
        for (rut in listOf("66.666.666-6", "22.222.222-2")) {
            backend.seed.getAsJsonObject("brands").getAsJsonArray("CONVENIO_ID_PLACEHOLDER")[0].asJsonObject
                .addProperty("Valor_12_1__c", "Otra campaña")
            val init = login(rut)
            follow(SinEmpresaActivity::class.java, from = init).binding.btnAceptar.performClick()
            follow(InitActivity::class.java)
            assertEquals("", app.getToken())
        }
    }
}
