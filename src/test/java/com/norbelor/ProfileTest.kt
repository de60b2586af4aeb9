/*
 * Exercises the profile tab of the main screen: personal data, logout, account deletion, password
 * change, company change, legal texts, WhatsApp help and family sign-up. Each case is checked
 * against the fake backend and the stored session. perfil opens the tab, and press clicks a button
 * on the latest AlertDialog and drains the main looper. child and answer bring up an activity that
 * main started for a result and then feed that result back, so for the same Intent child must come
 * before answer. The family tests build the form through familia, fill and born.
 */
package com.norbelor

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.norbelor.activity.ChangeEnterpriceActivity
import com.norbelor.activity.ChangePassActivity
import com.norbelor.activity.InitActivity
import com.norbelor.activity.MainActivity
import com.norbelor.activity.MessageActivity
import com.norbelor.activity.RegistroGrupoFamiliarActivity
import com.norbelor.activity.TyCPPActivity
import com.norbelor.activity.UpdatePerfilDataActivity
import com.norbelor.fragment.HomeFragment
import com.norbelor.fragment.PerfilFragment
import com.norbelor.util.getBrandInfo
import com.norbelor.util.getConvenio
import com.norbelor.util.getEmail
import com.norbelor.util.getRefreshToken
import com.norbelor.util.getToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar

class ProfileTest : AppTest() {

    /**
     * Tab button 4 holds the profile; shown returns the PerfilFragment that main then displays.
     */
    private fun perfil(main: MainActivity): PerfilFragment {
        main.binding.tabBtn4.performClick()
        return shown(main)
    }

    /** Presses a button of the dialog on screen. */
    private fun press(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        // Idling the main looper runs whatever the click posted, so the next assertion sees its
        // effect.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The screen a launcher of main started, brought up; its result goes back with [answer]. */
    private fun <T : Activity> child(main: MainActivity, type: Class<T>): Pair<T, Intent> {
        // Kept across polls because nextStartedActivityForResult takes the entry off the queue; a
        // later poll returning null must not lose an intent already read.
        var intent: Intent? = null
        waitUntil("${type.simpleName} to start") {
            intent = shadowOf(main).nextStartedActivityForResult?.intent ?: intent
            // The wait ends only once the started intent names the wanted activity class.
            intent?.component?.className == type.name
        }
        // The same Intent is handed back so answer can deliver the result to the matching request.
        return launch(type, intent!!) to intent!!
    }

    private fun answer(main: MainActivity, request: Intent, child: Activity) {
        // Waiting for isFinishing makes sure the child has set its result before it is read.
        waitUntil("${child.javaClass.simpleName} to finish") { child.isFinishing }
        // receiveResult hands the child's code and data to main as the result of that request.
        shadowOf(main).receiveResult(request, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun logOut(main: MainActivity) {
        perfil(main).binding.btnCerrarSesion.performClick()
        press(DialogInterface.BUTTON_POSITIVE)
        // Confirming the dialog leads back to InitActivity.
        follow(InitActivity::class.java)
    }

    /**
     * The refusal is read from the dialog text, and the empty token shows that no session was
     * stored.
     */
    private fun loginRefused(rut: String, password: String) {
        login(rut, password)
        waitUntil("the refusal") { dialogText().contains(app.getString(R.string.msg_error_login)) }
        assertEquals("", app.getToken())
    }

    @Test
    fun profileShowsNameAndCompany() {
        val perfil = perfil(loginAs("11.111.111-1"))
        assertEquals("Ana Rojas", perfil.binding.perfilNombre.text.toString())
        assertEquals("Andes Salud", perfil.binding.perfilEmpresa.text.toString())
    }

    @Test
    fun editedPersonalDataIsShownAndComesBackAtTheNextLogin() {
        val main = loginAs("11.111.111-1")
        perfil(main).binding.btnDatosPersonales.performClick()
        val edit = follow(UpdatePerfilDataActivity::class.java)
        // The edit screen is prefilled with the stored e-mail.
        assertEquals("ana.rojas@correo.cl", edit.binding.evEmail.text)
        edit.binding.evNombre.setText("Ana María")
        edit.binding.evEmail.setText("ana.maria@correo.cl")
        edit.binding.btnSave.performClick()
        val message = follow(MessageActivity::class.java)
        assertEquals(app.getString(R.string.msg_1), message.binding.msg.text.toString())
        // The full name on the profile joins the edited first name with the unchanged surname:
        // "Ana María" plus "Rojas".
        assertEquals("Ana María Rojas", perfil(main).binding.perfilNombre.text.toString())

        // Logging out and in again proves the change reached the backend, not only the phone.
        logOut(main)
        val again = perfil(loginAs("11.111.111-1"))
        assertEquals("Ana María Rojas", again.binding.perfilNombre.text.toString())
        assertEquals("ana.maria@correo.cl", app.getEmail())
    }

    @Test
    fun aMissingEmailIsAskedBeforeTheHome() {
        // A blank PersonEmail in the seeded record makes login launch the data screen for a result
        // before the home tab.
        backend.auth.patients["111111111"]!!.record.addProperty("PersonEmail", "")
        val main = loginAs("11.111.111-1")
        val (edit, request) = child(main, UpdatePerfilDataActivity::class.java)
        edit.binding.evEmail.setText("ana@correo.cl")
        edit.binding.btnSave.performClick()
        answer(main, request, edit)
        // The home shows only after the result has been delivered back.
        shown<HomeFragment>(main)

        logOut(main)
        shown<HomeFragment>(loginAs("11.111.111-1"))
        assertEquals("ana@correo.cl", app.getEmail())
    }

    @Test
    fun personalDataChecks() {
        perfil(loginAs("11.111.111-1")).binding.btnDatosPersonales.performClick()
        val edit = follow(UpdatePerfilDataActivity::class.java)
        // Each field breaks a rule: empty first and last names, an e-mail without "@" and a
        // seven-digit phone.
        edit.binding.evNombre.setText("")
        edit.binding.evApellido.setText("")
        edit.binding.evEmail.setText("ana.correo.cl")
        edit.binding.evTelefono.setText("9123456")
        edit.binding.btnSave.performClick()
        val error = app.getString(R.string.formulario_error)
        listOf(edit.binding.evNombre, edit.binding.evApellido, edit.binding.evEmail, edit.binding.evTelefono)
            .forEach { assertEquals(error, it.error) }
        // Validation stops the save, so set_account_settings is never requested.
        assertTrue(backend.requests("set_account_settings").isEmpty())
    }

    @Test
    fun logOutAfterConfirmationClearsTheSession() {
        val main = loginAs("11.111.111-1")
        perfil(main).binding.btnCerrarSesion.performClick()
        // Cancelling first must not close the session on the server.
        press(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(backend.requests("close_session").isEmpty())
        logOut(main)
        // Only the confirmed logout sends close_session, and it sends it once.
        assertEquals(1, backend.requests("close_session").size)
        assertTrue(main.isFinishing)
        assertEquals("", app.getToken())
        // Logout clears the token, the agreement and the refresh token together.
        assertNull(app.getConvenio())
        assertEquals("", app.getRefreshToken())
    }

    @Test
    fun aDeletedAccountCannotLogIn() {
        val main = loginAs("11.111.111-1")
        perfil(main).binding.btnEliminarPerfil.performClick()
        // Confirming the deletion logs out and returns to InitActivity.
        press(DialogInterface.BUTTON_POSITIVE)
        follow(InitActivity::class.java)
        assertEquals("", app.getToken())
        // The old, correct password is now refused because the account is gone.
        loginRefused("11.111.111-1", "Clave.2024")
    }

    @Test
    fun aChangedPasswordEndsTheSessionAndIsTheOneThatLogsIn() {
        val main = loginAs("11.111.111-1")
        perfil(main).binding.btnCambiarPass.performClick()
        val (change, request) = child(main, ChangePassActivity::class.java)
        change.binding.evCurrentPass.setText("Clave.2024")
        change.binding.evNewPass.setText("Nueva.2025")
        change.binding.evRepeatPass.setText("Nueva.2025")
        // Advances the main looper one second before the save, so anything the text changes posted
        // with a delay runs first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        change.binding.btnSave.performClick()
        waitUntil("the confirmation") { dialogText().contains(app.getString(R.string.msg_change_pass)) }
        press(DialogInterface.BUTTON_POSITIVE)
        // The result goes back only after the confirmation is pressed; main then ends the session
        // and returns to InitActivity.
        answer(main, request, change)
        follow(InitActivity::class.java)
        assertEquals(1, backend.requests("close_session").size)
        assertEquals("", app.getToken())

        // The old password is refused and the new one logs in.
        loginRefused("11.111.111-1", "Clave.2024")
        loginAs("11.111.111-1", "Nueva.2025")
    }

    @Test
    fun passwordChecks() {
        val main = loginAs("11.111.111-1")
        perfil(main).binding.btnCambiarPass.performClick()
        val (change, _) = child(main, ChangePassActivity::class.java)
        fun save(current: String, new: String, repeat: String) {
            change.binding.evCurrentPass.setText(current)
            change.binding.evNewPass.setText(new)
            change.binding.evRepeatPass.setText(repeat)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            change.binding.btnSave.performClick()
        }
        // All fields are empty, so this fails on the phone without any request.
        save("", "", "")
        save("Clave.2024", "Nueva.2025", "Nueva.2026")
        // The repeat differs from the new password.
        assertEquals("La contraseña no coincide", change.binding.evRepeatPass.error)
        // "nueva2025" matches its repeat but fails the password rule; this refusal also opens a
        // dialog, which the press below closes.
        save("Clave.2024", "nueva2025", "nueva2025")
        assertEquals("Contraseña inválida", change.binding.evRepeatPass.error)
        press(DialogInterface.BUTTON_POSITIVE)
        // None of the three invalid attempts reached change_password.
        assertTrue(backend.requests("change_password").isEmpty())

        // A wrong current password passes the local checks and is refused by the backend; the
        // screen stays open and the stored password is unchanged.
        save("Otra.2024", "Nueva.2025", "Nueva.2025")
        waitUntil("the refusal") { dialogText().contains(app.getString(R.string.msg_generic_error)) }
        assertFalse(change.isFinishing)
        assertEquals("Clave.2024", backend.auth.patients["111111111"]!!.password)
    }

    @Test
    fun aCompanyChangeReloadsTheBrand() {
        // Company 0 is chosen at login, so the change below goes from the first company to the
        // second.
        val main = loginChoosing("22.222.222-2", 0)

        val perfil = perfil(main)
        perfil.binding.btnEmpresas.performClick()
        val (change, request) = child(main, ChangeEnterpriceActivity::class.java)
        // The companies load after the screen opens; the current one starts checked.
        waitUntil("the companies") { change.checksEmpresas.size == 2 }
        assertTrue(change.checksEmpresas[0].isChecked)
        change.checksEmpresas[1].performClick()
        change.binding.btnSeleccionar.performClick()
        answer(main, request, change)
        // The profile fragment taken before the change updates in place once the result is
        // delivered.
        assertEquals("Minera Norte", perfil.binding.perfilEmpresa.text.toString())
        assertEquals("EMP2", app.getConvenio()!!.empresa__c)
        assertEquals("#8A5A00", app.getBrandInfo("Home")!!.getString("Valor_10_1__c"))
    }

    @Test
    fun legalTextsOpenWithTheirDocument() {
        val perfil = perfil(loginAs("11.111.111-1"))
        perfil.binding.btnInfoLegal.performClick()
        perfil.binding.btnTyC.performClick()
        val terms = follow(TyCPPActivity::class.java)
        // The PARAM extra selects the document the screen shows: TYC for terms, PP for privacy.
        assertEquals("TYC", terms.intent.getStringExtra("PARAM"))
        assertTrue(terms.binding.txt.text.contains("Términos y condiciones"))
        perfil.binding.btnPP.performClick()
        val privacy = follow(TyCPPActivity::class.java)
        assertEquals("PP", privacy.intent.getStringExtra("PARAM"))
        assertTrue(privacy.binding.txt.text.contains("Política de privacidad"))
    }

    @Test
    fun helpGoesToTheCompanysWhatsApp() {
        val perfil = perfil(loginAs("11.111.111-1"))
        perfil.binding.btnAyuda.performClick()
        // Without WhatsApp installed, the click only shows a toast.
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast())

        // Once the package is installed, the next click starts an intent aimed at it, with the
        // company's number in a wa.me link.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        perfil.binding.btnAyuda.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("com.whatsapp", intent.`package`)
        assertEquals("https://wa.me/56987654321", intent.dataString)
    }

    @Test
    fun helpWithoutANumberGivesAToast() {
        // The seed is changed before login, so the Perfil brand entry loaded for EMP1 has no
        // Valor_8_5__c.
        backend.seed.getAsJsonObject("brands").getAsJsonArray("EMP1").map { it.asJsonObject }
            .first { it.get("Name").asString == "Perfil" }.remove("Valor_8_5__c")
        perfil(loginAs("11.111.111-1")).binding.btnAyuda.performClick()
        assertEquals("No existe número de whatsapp disponible", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Waits for the roles because they arrive after the screen opens, and fill needs them in the
     * chooser.
     */
    private fun familia(): RegistroGrupoFamiliarActivity {
        perfil(loginAs("11.111.111-1")).binding.btnGrupoFamiliar.performClick()
        val familia = follow(RegistroGrupoFamiliarActivity::class.java)
        waitUntil("the roles") { familia.roles != null }
        return familia
    }

    /** Picks a birth date in the picker, years ago from today (plus days). */
    private fun born(familia: RegistroGrupoFamiliarActivity, yearsAgo: Int, daysAfter: Int = 0) {
        familia.binding.boxEdad.performClick()
        // Today minus yearsAgo plus daysAfter: with 18 and 1, the 18th birthday falls tomorrow, so
        // the person is still 17.
        val date = Calendar.getInstance().apply { add(Calendar.YEAR, -yearsAgo); add(Calendar.DAY_OF_MONTH, daysAfter) }
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(date[Calendar.YEAR], date[Calendar.MONTH], date[Calendar.DAY_OF_MONTH])
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun fill(familia: RegistroGrupoFamiliarActivity, rut: String) {
        familia.binding.boxTipoAfiliado.performClick()
        val roles = ShadowDialog.getLatestDialog() as AlertDialog
        // The role chooser offers exactly these two labels in this order; item 1 picks "Hijo o
        // hija".
        assertEquals(listOf("Cónyuge", "Hijo o hija"), (0 until roles.listView.count).map { roles.listView.adapter.getItem(it) })
        shadowOf(roles.listView).performItemClick(1)
        shadowOf(Looper.getMainLooper()).idle()
        familia.binding.evRut.setText(rut)
        familia.binding.evRutTitular.setText("11.111.111-1")
        familia.binding.evNombre.setText("Tomás")
        familia.binding.evApellido.setText("Rojas")
    }

    @Test
    fun aFamilyMemberSignUpIsSent() {
        val familia = familia()
        fill(familia, "55.555.555-5")
        born(familia, 10)
        touch(familia.binding.btnEnviar)
        waitUntil("the confirmation") { dialogText().contains("Registro exitoso") }
        press(DialogInterface.BUTTON_POSITIVE)
        assertTrue(familia.isFinishing)
        val sent = backend.auth.signUpRequests.single().asJsonObject
        // The member's RUT is sent without dots or dash, while the holder's RUT is sent as typed.
        assertEquals("555555555", sent.get("cedula_id").asString)
        assertEquals("11.111.111-1", sent.get("cedula_titular").asString)
        // relacion_titular carries the id of the chosen role, not its label.
        assertEquals("a1R5g00000ROL03", sent.get("relacion_titular").asString)
        // No contact was typed: the 10-year-old takes the holder's e-mail and phone.
        assertEquals("ana.rojas@correo.cl", sent.get("email").asString)
        assertEquals("+56911112222", sent.get("phone").asString)
    }

    @Test
    fun aMinorTakesTheHoldersContactAndAnAdultGivesItsOwn() {
        val familia = familia()
        // One day short of 18 counts as a minor and fills in the holder's contact; exactly 18
        // empties both fields for the adult's own.
        born(familia, 18, daysAfter = 1)
        assertEquals("ana.rojas@correo.cl", familia.binding.evEmail.text)
        assertEquals("+56911112222", familia.binding.evMovil.text)
        born(familia, 18)
        assertEquals("", familia.binding.evEmail.text)
        assertEquals("", familia.binding.evMovil.text)
    }

    @Test
    fun familySignUpChecks() {
        val familia = familia()
        // An empty form marks every text field and both choice labels, without checking the RUT.
        touch(familia.binding.btnEnviar)
        val error = app.getString(R.string.formulario_error)
        listOf(familia.binding.evRut, familia.binding.evRutTitular, familia.binding.evNombre, familia.binding.evApellido,
            familia.binding.evEmail, familia.binding.evMovil).forEach { assertEquals(error, it.error) }
        assertTrue(familia.binding.labelTipoAfiliadoError.isShown)
        assertTrue(familia.binding.labelEdadError.isShown)
        assertTrue(backend.requests("get_rut_verification").isEmpty())

        // 22.222.222-2 already has an account, so the RUT check refuses it before any sign_up_form
        // request.
        fill(familia, "22.222.222-2")
        born(familia, 10)
        touch(familia.binding.btnEnviar)
        waitUntil("the refusal") { dialogText().contains("El Rut ingresado ya se encuentra registrado") }
        assertTrue(backend.requests("sign_up_form").isEmpty())
    }
}
