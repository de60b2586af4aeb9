/*
 * Gives receiver-style forms of helpers that otherwise take their target view or context as a
 * parameter. Each one only forwards its receiver and arguments to the same-named function, so the
 * behaviour, and any defaults for missing values, live there.
 */
package com.norbelor.util

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

/**
 * The helpers of BrandAccountUtil in the receiver form some screens call them,
 * image.setColorImage(color) beside setColorImage(image, color).
 */

fun Context.setText(textView: TextView, text: String? = "", font: String? = "", color: String? = "", size: String? = "",
                    background: String? = "") = setText(this, textView, text, font, color, size, background)

/**
 * Inside the extension, the two-argument call resolves to the parameter form, not back to this
 * one-argument form.
 */
fun TextView.setDrawableColorBackBtn(color: String) = setDrawableColorBackBtn(this, color)

fun Context.setColorBackShape(layout: RelativeLayout, color: String) = setColorBackShape(this, layout, color)

/**
 * Same name as the one-colour form above; the extra stroke colour argument selects the
 * background-and-stroke overload.
 */
fun Context.setColorBackShape(layout: TextView, backColor: String, strokeColor: String) =
    setColorBackShape(this, layout, backColor, strokeColor)

/**
 * These four overloads differ only in receiver type, and each forwards to the form that takes that
 * view type first.
 */
fun FrameLayout.setColorBackFullShape(color: String) = setColorBackFullShape(this, color)

fun RelativeLayout.setColorBackFullShape(color: String) = setColorBackFullShape(this, color)

fun LinearLayout.setColorBackFullShape(color: String) = setColorBackFullShape(this, color)

fun TextView.setColorBackFullShape(color: String) = setColorBackFullShape(this, color)

fun ImageView.setColorImage(color: String) = setColorImage(this, color)

/**
 * Returns whatever the context-taking form computes for dp.
 */
fun Context.dpToPx(dp: Float): Float = dpToPx(this, dp)

fun Context.setIconNavbar(url: String, image: ImageView) = setIconNavbar(this, url, image)
