package com.norbelor

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
