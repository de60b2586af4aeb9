package com.norbelor

import com.norbelor.activity.InitActivity
import com.norbelor.activity.SplashActivity
import org.junit.Test

/**
 * The program's start (README): the launcher activity under Robolectric against the stand-in
 * backend, then the texts of the screen it opens. Not part of the test run.
 */
class StartProgram : AppTest() {

    @Test
    fun start() {
        launch(SplashActivity::class.java)
        val screen = follow(InitActivity::class.java)
        waitUntil("the first screen") { screen.supportFragmentManager.fragments.isNotEmpty() }
        println("Backend: ${backend.url}")
        println("Screen: ${screen.javaClass.simpleName} / ${screen.supportFragmentManager.fragments.last().javaClass.simpleName}")
        texts(screen.window.decorView).forEach { println("  $it") }
    }
}
