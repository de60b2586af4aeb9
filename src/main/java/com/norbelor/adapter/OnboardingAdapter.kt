/*
 * Builds the three onboarding pages of a ViewPager, each from its own layout, and fills one image
 * and one text view from values passed in with InitActivity. Each page's image URL, text and
 * "color;size" attribute string sit in public vars. instantiateItem reads them only when it builds
 * a page, so a change reaches only pages created after it. The inflated root view is added to the
 * container and also returned as the page key, and isViewFromObject and destroyItem depend on
 * that.
 */
package com.norbelor.adapter

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.norbelor.R
import com.norbelor.activity.InitActivity
import com.norbelor.util.dpToPx
import com.squareup.picasso.Picasso

import jp.wasabeef.picasso.transformations.ColorFilterTransformation

class OnboardingAdapter(private val activity: InitActivity,
                        image1: String, text1Txt: String, text1Atr: String,
                        image2: String, text2Txt: String, text2Atr: String,
                        image3: String, text3Txt: String, text3Atr: String) : PagerAdapter() {

    /**
     * A blank URL is stored as null rather than as an empty string before it reaches Picasso.
     */
    var urlImage1 = image1.ifBlank { null }
    var urlImage2 = image2.ifBlank { null }
    var urlImage3 = image3.ifBlank { null }
    var text1Txt = text1Txt
    var text2Txt = text2Txt
    var text3Txt = text3Txt
    var text1Atr = text1Atr
    var text2Atr = text2Atr
    var text3Atr = text3Atr
    /**
     * There is one layout per page and the array size is the page count. Positions therefore run 0
     * to 2, and every layout must contain R.id.image and R.id.txt1.
     */
    private val resourcesLayouts = intArrayOf(
            R.layout.page_onboarding_1,
            R.layout.page_onboarding_2,
            R.layout.page_onboarding_3)

    private val mLayoutInflater: LayoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return resourcesLayouts.size
    }

    /**
     * An identity check is enough because instantiateItem returns the page's own root view as its
     * key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return (view === `object`)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The view is inflated with attachToRoot false and added by hand below, so the same view
        // can be returned as the key.
        val view = mLayoutInflater.inflate(resourcesLayouts[position], container, false)

        val image = view.findViewById<ImageView>(R.id.image)
        val text1 = view.findViewById<TextView>(R.id.txt1)
        val imageHeight = activity.dpToPx(190.0f).toInt()

        // Attributes come as "color;size"; anything shorter or malformed yields empty values
        fun getAtr(text: String) : Array<String> {
            val array = text.split(";")
            if (text.length > 4 && array.size >= 2) {
                val color = array[0]
                val size = array[1]
                return arrayOf(color,size)
            } else {
                return arrayOf("","")
            }
        }
        val result1 = getAtr(text1Atr)
        val color1 = result1[0]
        val size1 = result1[1]
        val result2 = getAtr(text2Atr)
        val color2 = result2[0]
        val size2 = result2[1]
        val result3 = getAtr(text3Atr)
        val color3 = result3[0]
        val size3 = result3[1]
        when (position) {
            0 -> {
                // A width of 0 lets Picasso derive the width from the aspect ratio, so the image
                // is scaled to a height of 190 dp.
                Picasso.get().load(urlImage1).transform(ColorFilterTransformation(activity.getResources().getColor(android.R.color.transparent))).resize(0,imageHeight).into(image)
                text1.text = text1Txt
                // The size part must parse as a float, and the color part must be in a form
                // Color.parseColor accepts. Each is applied only when non-empty; otherwise the
                // layout's own value stays.
                if (size1.isNotEmpty()) text1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,size1.toFloat())
                if (color1.isNotEmpty()) text1.setTextColor(Color.parseColor(color1))
            }
            1 -> {
                Picasso.get().load(urlImage2).transform(ColorFilterTransformation(activity.getResources().getColor(android.R.color.transparent))).resize(0,imageHeight).into(image)
                text1.text = text2Txt
                if (size2.isNotEmpty()) text1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,size2.toFloat())
                if (color2.isNotEmpty()) text1.setTextColor(Color.parseColor(color2))
            }
            2 -> {
                Picasso.get().load(urlImage3).transform(ColorFilterTransformation(activity.getResources().getColor(android.R.color.transparent))).resize(0,imageHeight).into(image)
                text1.text = text3Txt
                if (size3.isNotEmpty()) text1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,size3.toFloat())
                if (color3.isNotEmpty()) text1.setTextColor(Color.parseColor(color3))
            }
        }
        container.addView(view)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
