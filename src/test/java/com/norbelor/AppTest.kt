package com.norbelor

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.norbelor.stub.Backend
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Runs the app under Robolectric against a fresh in-process stand-in backend. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    lateinit var backend: Backend
    private val controllers = mutableListOf<ActivityController<*>>()

    val app: App get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun startBackend() {
        // Android creates the manifest's providers at start; Robolectric only does so on first use.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.norbelor.com.squareup.picasso")
        backend = Backend().start()
        System.setProperty(Services.BACKEND_PROPERTY, backend.url)
    }

    @After
    fun stopBackend() {
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
        backend.stop()
        System.clearProperty(Services.BACKEND_PROPERTY)
    }

    /** Lets the main thread run until condition holds, answers from the backend included. */
    fun waitUntil(what: String = "condition", timeoutMs: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent(app, type)): T {
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers += controller
        return controller.get()
    }

    /** The activity the app started last (waiting for it), brought up as Android would. */
    fun <T : Activity> follow(type: Class<T>, from: Activity? = null): T {
        var intent: Intent? = null
        waitUntil("${type.simpleName} to start") {
            intent = (if (from != null) shadowOf(from).nextStartedActivity else shadowOf(app).nextStartedActivity) ?: intent
            intent?.component?.className == type.name
        }
        return launch(type, intent!!)
    }

    fun assertStarted(type: Class<out Activity>, from: Activity? = null): Intent {
        val intent = if (from != null) shadowOf(from).nextStartedActivity else shadowOf(app).nextStartedActivity
        assertNotNull("nothing started", intent)
        assertEquals(type.name, intent.component?.className)
        return intent
    }
}
