package com.norbelor

import androidx.viewpager.widget.ViewPager
import com.norbelor.activity.InitActivity
import com.norbelor.activity.SplashActivity
import com.norbelor.fragment.OnboardingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {

    @Test
    fun launcherShowsOnboardingWithLoginAndSignUp() {
        launch(SplashActivity::class.java)
        val init = follow(InitActivity::class.java)
        waitUntil("onboarding") { init.supportFragmentManager.fragments.any { it is OnboardingFragment } }
        val onboarding = init.supportFragmentManager.fragments.first { it is OnboardingFragment } as OnboardingFragment
        assertEquals(3, (onboarding.binding.viewpager as ViewPager).adapter!!.count)
        assertEquals("Iniciar sesión", onboarding.binding.btnIniciarSesion.text.toString())
        assertEquals("Registrarme", onboarding.binding.btnRegistrarme.text.toString())
        assertTrue(onboarding.binding.btnIniciarSesion.isShown)
    }
}
