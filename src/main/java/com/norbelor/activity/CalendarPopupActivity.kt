/*
 * Shows a month calendar in a ViewPager, lets the user pick a day, and returns the chosen day,
 * month and year to the caller. An optional "PARAM2" extra tints the header, the arrows and the
 * accept button. The pager is built 100 ms after onCreate and starts with two month pages. A new
 * page is appended whenever the last one is selected, so the user can keep moving forward. The
 * fragments receive this activity; onSelectedDay stores the picked date and reveals the accept
 * button, which finishes with RESULT_OK and the values under PARAM1 to PARAM3.
 */
package com.norbelor.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import com.norbelor.BaseActivity
import com.norbelor.customcalendar.CustomCalendarFragment
import com.norbelor.customcalendar.CustomCalendarPagerAdapter
import com.norbelor.databinding.ActivityCalendarPopupBinding
import com.norbelor.model.Agenda
import com.norbelor.util.setColorImage
import com.norbelor.util.setText
import java.util.Calendar

class CalendarPopupActivity: BaseActivity() {
    lateinit var binding: ActivityCalendarPopupBinding
    var customCalendarPagerAdapter: CustomCalendarPagerAdapter? = null
    var calendar: Calendar = Calendar.getInstance()
    var lista: List<Agenda> = ArrayList()
    var selecDia = ""
    var selecMes = ""
    var selecAnio = ""
    var currentMonth:Int = 0
    var currentYear:Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCalendarPopupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // PARAM2 is split on ';': the first value tints the month label and both arrows, and the
        // second tints the accept button text. With fewer than two values the default styling
        // stays.
        intent.getStringExtra("PARAM2")?.let {
            val list = it.split(";")
            if (list.size>=2) {
                setText(binding.mes, color = list[0])
                binding.btnAnt.setColorImage(list[0])
                binding.btnSig.setColorImage(list[0])
                setText(binding.btnAceptar, color = list[1])
            }
        }

        // The loader covers the screen for two seconds, well past the 100 ms delayed setup below.
        binding.loader.isVisible = true
        Handler().postDelayed({
            binding.loader.isVisible = false
        }, 2000)

        Handler().postDelayed({
            // The month and year come from the Calendar captured when the activity was created,
            // and every label computed in setMonthBtns is an offset from them.
            currentMonth = calendar.get(Calendar.MONTH)
            currentYear = calendar.get(Calendar.YEAR)
            setListeners()
            initCustomCalendar()
            setMonthBtns()
        }, 100)
    }

    fun initCustomCalendar(){
        // The pager starts on page 0, so there is no earlier month to go back to.
        binding.btnAnt.isInvisible = true
        customCalendarPagerAdapter = CustomCalendarPagerAdapter(supportFragmentManager)
        var fragment = CustomCalendarFragment(this)
        var bundle = Bundle()
        // The "page" argument equals the pager position the fragment is added at.
        bundle.putInt("page", 0)
        fragment.arguments = bundle
        customCalendarPagerAdapter!!.addFragment(fragment, "FRAG1")
        fragment = CustomCalendarFragment(this)
        bundle = Bundle()
        bundle.putInt("page", 1)
        fragment.arguments = bundle
        customCalendarPagerAdapter!!.addFragment(fragment, "FRAG3")

        binding.viewPager.adapter = customCalendarPagerAdapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // For example, with two pages, selecting position 1 makes count 2 equal position + 1,
            // so page 2 is added and there is always one page beyond the current one.
            override fun onPageSelected(position: Int) {
                setMonthBtns()
                // Reaching the last page appends one more month
                if (customCalendarPagerAdapter!!.count == position + 1) {
                    val fragment = CustomCalendarFragment(this@CalendarPopupActivity)
                    val bundle = Bundle()
                    bundle.putInt("page", position + 1)
                    fragment.arguments = bundle
                    customCalendarPagerAdapter!!.addFragment(fragment, "FRAG3")
                    customCalendarPagerAdapter!!.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Refreshes the back arrow and the "<month> de <year>" label from the current pager position.
     * For example, with currentMonth 10 and page 3, 13 exceeds 11, so n becomes -9 and y becomes
     * 1. That gives MESES[1] in currentYear + 1.
     */
    fun setMonthBtns(){
        if(binding.viewPager.currentItem > 0) binding.btnAnt.isVisible = true
        else binding.btnAnt.isInvisible = true

        var mes: String = ""
        var y = 0
        var n = binding.viewPager.currentItem
        var x = currentMonth
        // Wrap the page offset into a month index, counting the years passed
        while (n + x > 11) {
            n -= 12
            y++
        }
        mes = CustomCalendarFragment.MESES[n + x]
        binding.mes.setText(mes + " de " + (currentYear + y).toString())
    }

    fun setListeners(){
        binding.btnAceptar.setOnClickListener {
            val dataIntent = Intent()
            dataIntent.putExtra("PARAM1", selecDia)
            dataIntent.putExtra("PARAM2", selecMes)
            dataIntent.putExtra("PARAM3", selecAnio)
            setResult(Activity.RESULT_OK, dataIntent)
            finish()
        }
        // Moves back one page only when the pager is not already on the first page.
        binding.btnAnt.setOnClickListener {
            var currentItem = binding.viewPager.currentItem
            val pos =
                if (binding.viewPager.adapter == null) 0 else binding.viewPager.adapter!!.count
            if (currentItem > 0) binding.viewPager.setCurrentItem(currentItem - 1)
        }
        binding.btnSig.setOnClickListener {
            var currentItem = binding.viewPager.currentItem
            val pos =
                (if (binding.viewPager.adapter == null) 0 else binding.viewPager.adapter!!.count) - 1
            // Advances only when a later page exists. Because onPageSelected keeps appending
            // pages, this normally always holds.
            if (currentItem < pos) binding.viewPager.setCurrentItem(currentItem + 1)
        }
    }

    /**
     * The selection is kept as strings exactly as passed in and sent back unchanged by the accept
     * button.
     */
    fun onSelectedDay(dia: String, mes: String, anio: String) {
        selecDia = dia
        selecMes = mes
        selecAnio = anio
        binding.btnAceptar.isVisible = true
    }

    var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.getStringExtra("PARAMETRO")
            }
        }
}
