/*
 * Checks the first screen the launcher reaches: the onboarding fragment with a three-page pager
 * and its login and sign-up buttons. It then pages to the last page and back, and checks how many
 * page views the pager still holds.
 */
package com.norbelor

import androidx.viewpager.widget.ViewPager
import com.norbelor.fragment.OnboardingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {

    @Test
    fun launcherShowsOnboardingWithLoginAndSignUp() {
        val init = startApp()
        val onboarding = shown<OnboardingFragment>(init)
        assertEquals(3, (onboarding.binding.viewpager as ViewPager).adapter!!.count)
        assertEquals("Iniciar sesión", onboarding.binding.btnIniciarSesion.text.toString())
        assertEquals("Registrarme", onboarding.binding.btnRegistrarme.text.toString())
        assertTrue(onboarding.binding.btnIniciarSesion.isShown)
    }

    @Test
    fun swipingThroughTheOnboardingKeepsOneViewPerPage() {
        val pager = shown<OnboardingFragment>(startApp()).binding.viewpager as ViewPager
        pager.currentItem = 2
        waitUntil { pager.currentItem == 2 }
        pager.currentItem = 0
        waitUntil { pager.currentItem == 0 }
        // Back on page 0, the pager holds two views: page 0 and its neighbour. The views made
        // while on page 2 must not stay beside them.
        assertEquals(2, pager.childCount)
    }
}
