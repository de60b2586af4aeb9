/*
 * Drives the login screen against the fake backend and then checks what the session keeps: token,
 * RUT, user id, chosen agreement and brand data. loginAs and login type a RUT and password. shown
 * waits for a fragment. follow brings up the activity that was started. backend records requests
 * by name, so a test can check that none, or how many, were sent. The multi-company test goes
 * through RegistroSeleccionarEmpresaFragment before MainActivity; the others reach it directly or
 * stop at an error.
 */
package com.norbelor

import com.norbelor.activity.MainActivity
import com.norbelor.fragment.RegistroSeleccionarEmpresaFragment
import com.norbelor.util.getBrandInfo
import com.norbelor.util.getConvenio
import com.norbelor.util.getIdUsuario
import com.norbelor.util.getRut
import com.norbelor.util.getToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LoginTest : AppTest() {

    @Test
    fun rutAndPasswordOpenTheMainScreenWithTheSessionStored() {
        loginAs("11.111.111-1")
        assertTrue(app.getToken().startsWith("acc-"))
        // The RUT is stored without dots or dash: "11.111.111-1" is kept as "111111111".
        assertEquals("111111111", app.getRut())
        assertEquals("0015g00000PAC01", app.getIdUsuario())
        assertEquals("EMP1", app.getConvenio()!!.empresa__c)
        assertEquals("Home", app.getBrandInfo("Home")!!.getString("Name"))
    }

    @Test
    fun severalCompaniesAreChosenBeforeTheMainScreen() {
        // This RUT has two companies, so login stops on the company chooser instead of opening the
        // main screen.
        val empresas = shown<RegistroSeleccionarEmpresaFragment>(login("22222222-2"))
        assertEquals(2, empresas.convenios.size)
        // Index 1 picks the second company, which the asserts below show as EMP2 with its own Home
        // colour.
        empresas.checksEmpresas[1].performClick()
        empresas.binding.btnIngresar.performClick()
        follow(MainActivity::class.java)
        assertEquals("EMP2", app.getConvenio()!!.empresa__c)
        assertEquals("#8A5A00", app.getBrandInfo("Home")!!.getString("Valor_10_1__c"))
    }

    @Test
    fun emptyFieldsAreMarkedWithoutARequest() {
        val (_, login) = loginScreen()
        touch(login.binding.btnLogin)
        assertEquals(app.getString(R.string.msg_error_login1), login.binding.evUser.error)
        assertEquals(app.getString(R.string.msg_error_login2), login.binding.evPass.error)
        // Both fields are checked on the phone, so no sign_in request may reach the backend.
        assertTrue(backend.requests("sign_in").isEmpty())
    }

    @Test
    fun aWrongPasswordIsRefused() {
        login("11.111.111-1", "Otra.2024")
        waitUntil("the error") { dialogText().contains(app.getString(R.string.msg_error_login)) }
        // A refused login leaves the stored token empty.
        assertEquals("", app.getToken())
    }

    @Test
    fun aSecondTapDoesNotDuplicateTheCompanies() {
        val (init, login) = loginScreen()
        login.binding.evUser.setText("11.111.111-1")
        login.binding.evPass.setText("Clave.2024")
        // Seeds the list as an earlier tap would have left it; the size check of 1 below holds
        // only if login replaces the list instead of appending to it.
        login.convenios.add(com.norbelor.model.Convenio())
        touch(login.binding.btnLogin)
        follow(MainActivity::class.java)
        assertEquals(1, login.convenios.size)
        // Once the main screen opens, the login host activity is finishing.
        assertTrue(init.isFinishing)
    }
}
