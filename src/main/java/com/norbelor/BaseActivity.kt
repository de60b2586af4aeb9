/*
 * Gives every activity that extends it a reusable progress dialog and a status bar color helper,
 * and makes it a Services implementation. showCustomProgress(true) builds one dialog and shows it,
 * and showCustomProgress(false) cancels that same instance.
 */
package com.norbelor

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

open class BaseActivity : AppCompatActivity(), Services {

    var progressDialog: Dialog? = null

    fun showCustomProgress(show: Boolean) {
        if (show) {
            try {
                // The dialog is created only on first use and kept in progressDialog, so later
                // calls just show it again. Any exception while building or showing it is
                // swallowed, and no dialog appears.
                if (progressDialog == null) {
                    progressDialog = Dialog(this)
                    progressDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    progressDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    progressDialog?.setContentView(R.layout.custom_progress_dialog)
                    progressDialog?.setCanceledOnTouchOutside(true)
                    progressDialog?.setCancelable(true)
                }
                progressDialog?.show()
            } catch (e: Exception) {
            }
        } else {
            if (!isDestroyed) {
                progressDialog?.cancel()
            }
        }
    }

    fun setStatusBarColor(color: Int) {
        with(window) {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // color is a color resource id that is resolved to ARGB here. Android needs the two
            // flag changes above before statusBarColor takes effect.
            statusBarColor = ContextCompat.getColor(this@BaseActivity, color)
        }
    }

}
