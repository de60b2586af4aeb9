/*
 * Builds alert dialogs from one shared builder and adds one, two or three buttons, all wired to
 * the same optional listener. The listener tells the buttons apart by the which code it receives.
 * Back presses and outside taps never close these dialogs, so a button is the only way out.
 */
package com.norbelor.util

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import androidx.appcompat.app.AlertDialog

/**
 * Message dialogs with one, two or three buttons (positive, negative, neutral). The listener, when
 * given, receives the dialog and the button pressed; without one a button just closes the dialog.
 */
object DialogManager {

    /**
     * Only a positive button; a given listener receives DialogInterface.BUTTON_POSITIVE.
     */
    fun showDialog(activity: Activity, icon: Int?, title: String, message: String?, positive: String,
                   listener: ((DialogInterface, Int) -> Unit)? = null) {
        build(activity, icon, title, message).setPositiveButton(positive, click(listener)).show()
    }

    /**
     * Both buttons call the same listener, which must check which against BUTTON_POSITIVE and
     * BUTTON_NEGATIVE.
     */
    fun showDialog(activity: Activity, icon: Int?, title: String, message: String?, positive: String,
                   negative: String, listener: ((DialogInterface, Int) -> Unit)? = null) {
        build(activity, icon, title, message).setPositiveButton(positive, click(listener))
            .setNegativeButton(negative, click(listener)).show()
    }

    /**
     * Adds the neutral button, whose presses reach the same listener as BUTTON_NEUTRAL.
     */
    fun showDialog(activity: Activity, icon: Int?, title: String, message: String?, positive: String,
                   negative: String, neutral: String, listener: ((DialogInterface, Int) -> Unit)? = null) {
        build(activity, icon, title, message).setPositiveButton(positive, click(listener))
            .setNegativeButton(negative, click(listener)).setNeutralButton(neutral, click(listener)).show()
    }

    fun showToastLong(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * With no listener this returns null, and a button given a null listener just dismisses the
     * dialog.
     */
    private fun click(listener: ((DialogInterface, Int) -> Unit)?) =
        listener?.let { DialogInterface.OnClickListener { dialog, which -> it(dialog, which) } }

    private fun build(activity: Activity, icon: Int?, title: String, message: String?): AlertDialog.Builder {
        // setCancelable(false) stops the back key and outside touches from dismissing the dialog.
        // A null message gives a dialog with only the title.
        val builder = AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
        // The icon is optional; null leaves the dialog without one.
        if (icon != null) builder.setIcon(icon)
        return builder
    }
}
