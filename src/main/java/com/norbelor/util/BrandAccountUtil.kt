package com.norbelor.util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.norbelor.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

/**
 * Metodos para settear propiedades de views
 *
 * Los colores tien el formato #RRGGBB o #AARRGGBB
 * */



/**
 * Settea una imagen en la vista que recibe
 *
 * @param imageView vista que recibe la imagen
 * @param value url a la imagen que recibe
 * */
fun setImage(imageView: ImageView, value: String) {
    // Picasso rejects an empty path, so an empty value leaves the image unchanged.
    if (value.isNotEmpty()) {
        Picasso.get().load(value).into(imageView)
    }
}

/**
 * Settea un texto con sus propiedades en la vista que recibe
 *
 * @param textView vista que recibe los datos
 * @param text texto que mostrara
 * @param font fuente del texto
 * @param color color del texto
 * @param size tamaño del texto
 * @param background color del fodo
 * */
fun setText(context: Context, textView: TextView, text: String? = "", font: String? = "", color: String? = "", size: String? = "", background: String? = "") {
    // Any parse failure, e.g. size "abc", silently skips every later step, while earlier steps
    // stay applied.
    try {
        if (!text.isNullOrEmpty())  textView.text = text
        // Size is in dp, e.g. "16" gives 16 dp text.
        if (!size.isNullOrEmpty())  textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.toFloat())
        // Only a 7 or 9 character string reaches parseColor.
        if (!color.isNullOrEmpty())  if (colorValido(color)) textView.setTextColor(Color.parseColor(color))
        if (!background.isNullOrEmpty())  {
            val drawable = textView.background?.mutate()
            if (drawable is GradientDrawable) {
                // Only #RRGGBB is applied here; a 9-character #AARRGGBB background is ignored.
                if (background.length == 7) drawable.setColor(Color.parseColor(background))
            }
            textView.background = drawable
        }
        if (!font.isNullOrEmpty()) {
            var auxFont = 0
            when(font){
                "firasans_bold"-> auxFont = R.font.firasans_bold
                "firasans_italic"-> auxFont = R.font.firasans_italic
                "firasans_regular"-> auxFont = R.font.firasans_regular
            }
            textView.typeface = ResourcesCompat.getFont(context, auxFont)
        }
    }catch (e: Exception){}
}

/**
 * Settea el color de fondo del boton back
 *
 * @param textView vista que recibe los datos
 * @param color color del fondo
 * */
fun setDrawableColorBackBtn(textView: TextView, color: String) {
    // Only a GradientDrawable background is recolored; any other kind is reassigned unchanged.
    val drawable: Drawable = textView.background.mutate()
    if (drawable is GradientDrawable) {
        if (colorValido(color)) drawable.setColor((Color.parseColor(color)))
    }
    textView.background = drawable
}

/**
 * Settea el color del stroke de la vista que recibe
 *
 * @param context contexto de la vista
 * @param layout vista que recibe el color
 * @param color color del stroke
 * */
fun setColorBackShape(context: Context, layout: RelativeLayout, color: String) {
    var drawable: Drawable = layout.background.mutate()
    if (drawable is GradientDrawable) {
        if (colorValido(color)) {
            // The stroke is 1 dp, e.g. 3 px at density 3.
            drawable.setStroke(dpToPx(context, 1F).toInt(), (Color.parseColor(color)))
            layout.background = drawable
        }
    }
}

/**
 * Settea el color y el stroke de la vista que recibe
 *
 * @param context contexto de la vista
 * @param layout vista que recibe el color y stroke
 * @param backColor color de la vista
 * @param strokeColor color del stroke
 * */
fun setColorBackShape(context: Context, layout: TextView, backColor: String, strokeColor: String) {
    var drawable: Drawable = layout.background.mutate()
    if (drawable is GradientDrawable) {
        if (colorValido(strokeColor)) {
            drawable.setStroke(dpToPx(context, 1F).toInt(), (Color.parseColor(strokeColor)))
            if (colorValido(backColor)) drawable.setColor((Color.parseColor(backColor)))
            layout.background = drawable
        }
    }
}

/**
 * These overloads all recolor the fill of a GradientDrawable background and differ only in view
 * type.
 */
fun setColorBackFullShape(layout: FrameLayout, color: String) {
    val drawable: Drawable = layout.background.mutate()
    if (drawable is GradientDrawable) {
        if (colorValido(color)) drawable.setColor((Color.parseColor(color)))
    }
    layout.background = drawable
}

fun setColorBackFullShape(layout: RelativeLayout, color: String) {
    val drawable: Drawable = layout.background.mutate()
    if (drawable is GradientDrawable) {
        if (colorValido(color)) drawable.setColor((Color.parseColor(color)))
    }
    layout.background = drawable
}

fun setColorBackFullShape(layout: LinearLayout, color: String) {
    val drawable: Drawable = layout.background.mutate()
    if (drawable is GradientDrawable) {
        if (colorValido(color)) drawable.setColor((Color.parseColor(color)))
    }
    layout.background = drawable
}

fun setColorBackFullShape(layout: TextView, color: String) {
    val drawable: Drawable = layout.background.mutate()
    if (drawable is GradientDrawable) {
        if (colorValido(color)) drawable.setColor((Color.parseColor(color)))
    }
    layout.background = drawable
}

/**
 * Settea el color y el stroke de la vista que recibe
 *
 * @param context contexto de la vista
 * @param layout vista que recibe el color
 * @param strokeColor color del stroke
 * @param color color de la vista
 * @param strokewidth grosor del stroke en dp
 * */
fun setColorBackSolidAndStroke(context: Context, layout: RelativeLayout, strokeColor: String, color: String, strokewidth: Float) {
    // The stroke width is given in dp and converted to px, truncating any fraction.
    var drawable: Drawable = layout.background.mutate()
    if (drawable is GradientDrawable) {
        if (colorValido(color)) {
            drawable.setColor((Color.parseColor(color)))
            if (colorValido(strokeColor)) drawable.setStroke(dpToPx(context, strokewidth).toInt(), (Color.parseColor(strokeColor)))
        }
    }
    layout.background = drawable
}

/**
 * Settea la forma stroke con formato de puntos
 *
 * @param context contexto de la vista
 * @param layout vista que recibe la forma
 * @param strokeColor color del stroke
 * */
fun setColorBackDotsStroke(context: Context, layout: RelativeLayout, strokeColor: String) {
    // Only a GradientDrawable background is replaced; otherwise the view keeps its current
    // background.
    var drawable: Drawable = layout.background.mutate()
    if (drawable is GradientDrawable) {
        if (colorValido(strokeColor)) {
            val color = (Color.parseColor(strokeColor))
            val grosor = dpToPx(context, 4F).toInt()

            val paint = Paint()
            paint.color = color
            paint.strokeWidth = grosor.toFloat()
            paint.style = Paint.Style.STROKE

            val dp = 4.0F
            // Dashes and gaps are both 4 dp long, drawn with a 4 dp wide stroke.
            paint.pathEffect = DashPathEffect(floatArrayOf(dpToPx(context, dp), dpToPx(context, dp)), 0F)
            val shape = ShapeDrawable(RectShape())
            shape.paint.shader = null
            shape.paint.strokeWidth = paint.strokeWidth
            shape.paint.color = paint.color
            shape.paint.style = paint.style
            shape.paint.pathEffect = paint.pathEffect


            val fondo = GradientDrawable()
            fondo.shape = GradientDrawable.RECTANGLE
            fondo.setColor(Color.parseColor("#ffffff"))
            val radioDp = 50F
            // cornerRadii takes x,y pairs for top-left, top-right, bottom-right and bottom-left,
            // so only the top corners get a 50 dp radius.
            fondo.cornerRadii = floatArrayOf(dpToPx(context, radioDp), dpToPx(context, radioDp), dpToPx(context, radioDp), dpToPx(context, radioDp), 0F, 0F, 0F, 0F)

            // Array order is draw order: the white shape first, the dashed outline on top.
            val arrayOfDrawables = arrayOf<Drawable>(fondo, shape)
            val layerDrawable = LayerDrawable(arrayOfDrawables)

            layout.background = layerDrawable
        }
    }
}

/**
 * cambia color a las imagenes (iconos y logos)
 *
 * @param image vista que recibe el color
 * @param color color de la imagen
 * */
fun setColorImage(image: ImageView, color: String) {
    // Tints the whole image with one color for every state.
    if (colorValido(color))  image.imageTintList = ColorStateList.valueOf(Color.parseColor(color))
}

/**
 * settea el color y la imagen a la vista de la derecha del TextView
 *
 * @param textView vista que recibe el color y la imagen
 * @param color color de la imagen
 * @param icon imagen a la derelcha del texto
 * */
fun setColorDrawableRight(textView: TextView, color: String, icon: Drawable) {
    // mutate() keeps the tint from reaching other users of the same drawable resource.
    val tintedIcon = DrawableCompat.wrap(icon).mutate()
    // An unparseable color leaves the icon untinted instead of throwing.
    try{
        DrawableCompat.setTint(tintedIcon, Color.parseColor(color))
    }catch(e: Exception){}
    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null)
}

/**
 * transforma de dp a px
 *
 * @param context contexto para obtener la densidad de pantalla
 * @param dp dp recibidos
 * */
fun dpToPx(context: Context, dp: Float): Float {
    // e.g. 4 dp at density 2.75 gives 11 px; the result is not rounded.
    return dp * context.getResources().getDisplayMetrics().density
}

/**
 * carga el icono del navbar desde una url con 25dp de alto
 *
 * @param context contexto de la vista
 * @param url url de la imagen
 * @param image vista que recibe la imagen
 * */
fun setIconNavbar(context: Context, url: String, image: ImageView) {
    // A width of 0 keeps the aspect ratio at 25 dp height; URLs of 5 or fewer characters are
    // skipped.
    if (url.length > 5) Picasso.get().load(url).resize(0, dpToPx(context, 25f).toInt()).into(image)
}

/**
 * cambia el color de fondo del FrameLayout
 *
 * @param frameLayout vista que recibe el color
 * @param color color recibido
 * */
fun setFramelayoutColor(frameLayout: FrameLayout, color: String) {
    if (colorValido(color))  frameLayout.setBackgroundColor(Color.parseColor(color))
}

/**
 * valida que el color tenga 7 o 9 caracteres (#RRGGBB o #AARRGGBB)
 *
 * @param color color recibido
 * */
fun colorValido(color: String?): Boolean {
    // Checks length only, not hex digits; null returns false.
    return (color?.length == 7 || color?.length == 9)
}

/**
 * Settea el encabezado o los puntos de un sub-home
 *
 * @param textView vista que recibe los datos
 * @param valorIntegracion texto del encabezado
 * @param valorPuntos texto de los puntos
 * @param url icono a la izquierda del texto
 * @param plantilla estilo del texto, "color;tamaño;fuente"
 * */
fun setText(context: Context, textView: TextView, valorIntegracion: CharSequence? = null, valorPuntos: CharSequence? = null,
            url: CharSequence? = null, plantilla: CharSequence? = null) {
    val estilo = plantilla.toString().split(";")
    setText(context, textView, (valorIntegracion ?: valorPuntos)?.toString(), estilo.getOrNull(2), estilo.getOrNull(0), estilo.getOrNull(1))
    if (url != null && url.length > 5) {
        // The view holds the target, which Picasso itself only references weakly.
        val target = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(BitmapDrawable(context.resources, bitmap), null, null, null)
            }
            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}
            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
        }
        textView.tag = target
        Picasso.get().load(url.toString()).resize(0, dpToPx(context, 20f).toInt()).into(target)
    }
}
