package com.norbelor

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.norbelor.activity.InitActivity
import com.norbelor.activity.MainActivity
import com.norbelor.activity.SplashActivity
import com.norbelor.fragment.LoginFragment
import com.norbelor.fragment.OnboardingFragment
import com.norbelor.fragment.RegistroSeleccionarEmpresaFragment
import com.norbelor.stub.Backend
import com.norbelor.util.getTyC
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
import org.robolectric.shadows.ShadowDialog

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
        // FileProvider keeps the folders of the first test that used it; each test has its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        backend = Backend().start()
        System.setProperty(Services.BACKEND_PROPERTY, backend.url)
    }

    @After
    fun stopBackend() {
        controllers.filter { !it.get().isDestroyed }.forEach { runCatching { it.pause().stop().destroy() } }
        backend.stop()
        System.clearProperty(Services.BACKEND_PROPERTY)
    }

    /**
     * Lets the main thread run until condition holds, answers from the backend included; finished
     * activities are destroyed, as Android does.
     */
    fun waitUntil(what: String = "condition", timeoutMs: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            controllers.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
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

    /** The activity comes back to the front, as when the screen on top of it closes. */
    fun reenter(activity: Activity) {
        controllers.first { it.get() === activity }.pause().resume()
    }

    /** The activity is built again, as when the phone is turned. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> recreate(activity: T): T = controllers.first { it.get() === activity }.recreate().get() as T

    /** The activity the app started last (waiting for it), brought up as Android would. */
    fun <T : Activity> follow(type: Class<T>, from: Activity? = null): T {
        var intent: Intent? = null
        waitUntil("${type.simpleName} to start") {
            intent = (if (from != null) shadowOf(from).nextStartedActivity else shadowOf(app).nextStartedActivity) ?: intent
            intent?.component?.className == type.name
        }
        return launch(type, intent!!)
    }

    /** The launcher, followed to the onboarding, as the app starts. */
    fun startApp(): InitActivity {
        launch(SplashActivity::class.java)
        val init = follow(InitActivity::class.java)
        shown<OnboardingFragment>(init)
        waitUntil("the terms") { app.getTyC().isNotEmpty() }
        return init
    }

    /** Waits for a fragment of type F to be the one on screen in the activity. */
    inline fun <reified F : Fragment> shown(activity: FragmentActivity): F {
        waitUntil(F::class.java.simpleName) {
            activity.supportFragmentManager.fragments.lastOrNull { it !is DialogFragment }?.let { it is F && it.view != null } == true
        }
        return activity.supportFragmentManager.fragments.last { it !is DialogFragment } as F
    }

    /** A press on a control that acts on touch rather than click. */
    fun touch(view: View) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }

    /** The texts of the dialog on screen, or "" when there is none. */
    fun dialogText(): String {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return ""
        return texts(dialog.window!!.decorView).joinToString("\n")
    }

    fun texts(view: View): List<String> = when {
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.isShown && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** The login screen, reached from the start of the app. */
    fun loginScreen(): Pair<InitActivity, LoginFragment> {
        val init = startApp()
        shown<OnboardingFragment>(init).binding.btnIniciarSesion.performClick()
        return init to shown<LoginFragment>(init)
    }

    /** Types RUT and password in the login screen and presses the button. */
    fun login(rut: String, password: String = "Clave.2024"): InitActivity {
        val (init, login) = loginScreen()
        login.binding.evUser.setText(rut)
        login.binding.evPass.setText(password)
        touch(login.binding.btnLogin)
        return init
    }

    /** Logs in from the start of the app, as a patient does, and returns the main screen. */
    fun loginAs(rut: String, password: String = "Clave.2024"): MainActivity {
        login(rut, password)
        return follow(MainActivity::class.java)
    }

    /** Logs in an account with several companies, choosing the one at that place in the list. */
    fun loginChoosing(rut: String, company: Int): MainActivity {
        val empresas = shown<RegistroSeleccionarEmpresaFragment>(login(rut))
        empresas.checksEmpresas[company].performClick()
        empresas.binding.btnIngresar.performClick()
        return follow(MainActivity::class.java)
    }

    fun assertStarted(type: Class<out Activity>, from: Activity? = null): Intent {
        val intent = if (from != null) shadowOf(from).nextStartedActivity else shadowOf(app).nextStartedActivity
        assertNotNull("nothing started", intent)
        assertEquals(type.name, intent.component?.className)
        return intent
    }
}
