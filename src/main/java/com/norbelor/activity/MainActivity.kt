/*
 * Hosts the main screen: one fragment container, a five-tab bottom bar and a pop-up "more" menu
 * with three further entries. Every screen change goes through updateFragment. It records the
 * option in opcionSeleccionada, recolors the bar through setTabButtonState and swaps in a new
 * fragment; tab clicks, the back button, onCreate, onResume and the profile-result callback all
 * call it. The agenda is reloaded by relaunching the activity: restart sets the reset flag, and
 * the new instance's onResume clears that flag and opens AGENDA. Home is shown only once a stored
 * email and phone exist; otherwise the profile update screen is launched first.
 */
package com.norbelor.activity

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.norbelor.BaseActivity
import com.norbelor.R
import com.norbelor.databinding.ActivityMainBinding
import com.norbelor.fragment.AgendaFragment
import com.norbelor.fragment.ClinicasFragment
import com.norbelor.fragment.ExamenesFragment
import com.norbelor.fragment.HomeFragment
import com.norbelor.fragment.MaterialEducativoFragment
import com.norbelor.fragment.PerfilFragment
import com.norbelor.fragment.ProgramasFragment
import com.norbelor.fragment.RecetasFragment
import com.norbelor.fragment.SubHomeFragment
import com.norbelor.model.Seccion
import com.norbelor.util.closeSesionService
import com.norbelor.util.getEmail
import com.norbelor.util.getNavbarColor
import com.norbelor.util.getTelefono
import com.norbelor.util.isRefreshAgenda
import com.norbelor.util.isResetAgenda
import com.norbelor.util.resetAgendaEnabledDays
import com.norbelor.util.setEnabledRefresh
import com.norbelor.util.setIconNavbar
import com.norbelor.util.setNavbarColor
import com.norbelor.util.setRefreshAgenda
import com.norbelor.util.setResetAgenda

class MainActivity: BaseActivity() {
    /**
     * Option codes passed to updateFragment and kept in opcionSeleccionada. setTabButtonState
     * gives RECETAS, EXAMENES and MATERIAL all to the fifth tab. SUBHOME and CLINICAS match none
     * of its branches, so the bar keeps whatever highlight it already had.
     */
    companion object{
        val HOME = 1
        val SUBHOME = 2
        val PROGRAMAS = 3
        val AGENDA = 4
        val PERFIL = 5
        val CLINICAS = 6
        val RECETAS = 7
        val EXAMENES = 8
        val MATERIAL = 9
    }

    lateinit var binding: ActivityMainBinding
    var loadClinicas: Boolean = false
    /**
     * True while the "more" menu is shown. setMenuState keeps it in step with menuMas, and tabBtn5
     * passes it straight in, so tapping that tab a second time closes the menu.
     */
    var menuVisible: Boolean = false
    var opcionSeleccionada = HOME
    /**
     * Decides how the agenda tab reacts: while true it swaps in AgendaFragment directly, otherwise
     * it calls restart and relaunches the whole activity. This class only reads it.
     */
    var firstAgenda: Boolean = true
    var showLoader = true
    /**
     * Used as a stack of sub-home sections: onBackPressed drops the last entry and reopens SUBHOME
     * while any remain, and falls back to HOME once it is empty.
     */
    var subHomes:MutableList<Seccion> = mutableListOf()
    /**
     * Physical screen width in pixels from the system display metrics. setMenuState sizes the menu
     * to one fifth of it, the width of one tab; e.g. 1080 px gives 216 px by integer division.
     */
    val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    // Profile update screen: continue to home on success, otherwise close
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            updateFragment(HOME)

        }else{
            // Any other result code, including RESULT_CANCELED when the user leaves the profile
            // screen, closes the main screen, because home needs both email and phone.
            this.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColor(R.color.azul)
        showLoader = true
        setListeners()

        // Email and phone must be present before entering the app
        var email = getEmail(this)
        // Each value must be longer than four characters, not just non-empty. E.g. the email "a@b"
        // (3 characters) sends the user to the profile update screen even though the phone is
        // valid.
        if(email.isNotEmpty() && getTelefono(this).isNotEmpty()
            && getEmail(this).length > 4 && getTelefono(this).length > 4)
        {
            updateFragment(HOME)
        }else{
            var nextScreen = Intent(this, UpdatePerfilDataActivity::class.java)
            nextScreen.putExtra("PARAM1", 2)
            // Launched through resultLauncher so its result code decides between opening home and
            // finishing; until then the fragment container stays empty.
            resultLauncher.launch(nextScreen)
        }

    }

    override fun onResume() {
        super.onResume()
        // A token refresh is requested on every return to the foreground, before the agenda flags
        // are checked.
        refreshToken(this)
        // The refresh flag wins over the reset flag. It is cleared before restart so the
        // relaunched instance does not restart again. restart then sets the reset flag, so the new
        // instance runs onCreate (home) and then this onResume, which takes the else branch and
        // opens AGENDA.
        if(isRefreshAgenda(this)){
            setRefreshAgenda(this,false)
            setEnabledRefresh(this,true)
            restart()
        }else if(isResetAgenda(this)){
            // Cleared before navigating so later resumes of the same instance do not reopen the
            // agenda again.
            setResetAgenda(this,false)
            updateFragment(AGENDA)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // restart finishes this instance, so these two resets also run on every agenda relaunch,
        // not only when the user leaves.
        setEnabledRefresh(this,true)
        resetAgendaEnabledDays(this)
    }

    fun setListeners(){
        binding.run {
            tabBtn1.setOnClickListener {
                updateFragment(HOME) }
            tabBtn2.setOnClickListener {     updateFragment(PROGRAMAS)    }
            tabBtn3.setOnClickListener {
                if(firstAgenda){
                    updateFragment(AGENDA)
                }else{
                    restart()
                }
            }
            tabBtn4.setOnClickListener {     updateFragment(PERFIL)    }
            // setMenuState takes the current visibility, not the wanted one, so passing
            // menuVisible makes this tab a toggle: false opens the menu, true closes it.
            tabBtn5.setOnClickListener { setMenuState(menuVisible) }
            menuBtnExamenes.setOnClickListener {
                // Each menu entry closes the menu before navigating, so the menu never stays open
                // over the new screen.
                setMenuState(true)
                updateFragment(EXAMENES)
            }
            menuBtnRecetas.setOnClickListener {
                setMenuState(true)
                updateFragment(RECETAS)
            }
            menuBtnMaterial.setOnClickListener {
                setMenuState(true)
                updateFragment(MATERIAL)
            }
        }

    }

    /**
     * Relaunches MainActivity with the reset flag set, so the new instance opens the agenda from
     * onResume. The new instance also repeats onCreate's email and phone check.
     */
    fun restart(){
        setResetAgenda(this,true)
        this.startActivity(Intent(this, MainActivity::class.java))
        this.finish()
    }

    /**
     * Stores the color first because every later getNavbarColor reads that stored value, including
     * the one in setTabButtonState. Color.parseColor throws IllegalArgumentException for a string
     * it cannot parse. fromHome tints tab 1 at once because home is the highlighted tab at that
     * moment.
     */
    fun setCustomNavBar(color:String,urlIcon1:String,urlIcon2:String,urlIcon3:String,urlIcon4:String
                        ,urlIcon5:String,urlIcon6:String,urlIcon7:String,urlIcon8:String,labels: String,fromHome:Boolean){
        setNavbarColor(this,color)
        if(fromHome){
            binding.tabBtn1Img.imageTintList = ColorStateList.valueOf(Color.parseColor(getNavbarColor(this)))
            binding.tabBtn1Text.setTextColor(Color.parseColor(getNavbarColor(this)))
            binding.tabBtn1line.setBackgroundColor(Color.parseColor(getNavbarColor(this)))
        }


        // A value longer than five characters is treated as an icon URL and handed to
        // setIconNavbar. Anything shorter, including "", puts back the bundled drawable, so each
        // icon can be reset on its own.
        if(urlIcon1.length > 5){
            binding.tabBtn1Img?.let { setIconNavbar(this,urlIcon1,it) }
        }else{binding.tabBtn1Img.setImageResource(R.drawable.icon_home)}
        if(urlIcon2.length > 5){
            binding.tabBtn2Img?.let { setIconNavbar(this,urlIcon2,it) }
        }else{binding.tabBtn2Img.setImageResource(R.drawable.icon_programas)}
        if(urlIcon3.length > 5){
            binding.tabBtn3Img?.let { setIconNavbar(this,urlIcon3,it) }
        }else{binding.tabBtn3Img.setImageResource(R.drawable.icon_agenda)}
        if(urlIcon4.length > 5){
            binding.tabBtn4Img?.let { setIconNavbar(this,urlIcon4,it) }
        }else{binding.tabBtn4Img.setImageResource(R.drawable.icon_perfil)}
        if(urlIcon5.length > 5){
            binding.tabBtn5Img?.let { setIconNavbar(this,urlIcon5,it) }
        }else{binding.tabBtn5Img.setImageResource(R.drawable.icon_mas)}

        // Icons 6 to 8 belong to the three entries of the "more" menu, not to the bottom bar.
        if(urlIcon6.length > 5){
            binding.menuBtnExamenesImage?.let { setIconNavbar(this,urlIcon6,it) }
        }else{binding.menuBtnExamenesImage.setImageResource(R.drawable.icon_examenes)}
        if(urlIcon7.length > 5){
            binding.menuBtnRecetasImage?.let { setIconNavbar(this,urlIcon7,it) }
        }else{binding.menuBtnRecetasImage.setImageResource(R.drawable.icon_recetas)}
        if(urlIcon8.length > 5){
            binding.menuBtnMaterialImage?.let { setIconNavbar(this,urlIcon8,it) }
        }else{binding.menuBtnMaterialImage.setImageResource(R.drawable.icon_material)}
        //1; Principal / 2; Programas / 3; Agenda / 4; Mi Perfil / 5; Mas / 6; Examenes / 7; Recetas / 8 ; Material ;
        if(labels.length > 5){
            val splitLabels = labels.split(";")
            if(splitLabels.size >= 8){
                binding.tabBtn1Text?.text = splitLabels[0]
                binding.tabBtn2Text?.text  = splitLabels[1]
                binding.tabBtn3Text?.text  = splitLabels[2]
                binding.tabBtn4Text?.text  = splitLabels[3]
                binding.tabBtn5Text?.text  = splitLabels[4]
                binding.menuBtnExamenesTxt?.text  = splitLabels[5]
                binding.menuBtnRecetasTxt?.text  = splitLabels[6]
                binding.menuBtnMaterialTxt?.text  = splitLabels[7]
            }else{
                binding.tabBtn1Text?.text  = resources.getString(R.string.mainTab1)
                binding.tabBtn2Text?.text  = resources.getString(R.string.mainTab2)
                binding.tabBtn3Text?.text  = resources.getString(R.string.mainTab3)
                binding.tabBtn4Text?.text  = resources.getString(R.string.mainTab4)
                binding.tabBtn5Text?.text  = resources.getString(R.string.mainTab5)
                binding.menuBtnExamenesTxt?.text  = resources.getString(R.string.mainTabMenu1)
                binding.menuBtnRecetasTxt?.text  = resources.getString(R.string.mainTabMenu2)
                binding.menuBtnMaterialTxt?.text  = resources.getString(R.string.mainTabMenu3)
            }
        }else{
            binding.tabBtn1Text?.text  = resources.getString(R.string.mainTab1)
            binding.tabBtn2Text?.text  = resources.getString(R.string.mainTab2)
            binding.tabBtn3Text?.text  = resources.getString(R.string.mainTab3)
            binding.tabBtn4Text?.text  = resources.getString(R.string.mainTab4)
            binding.tabBtn5Text?.text  = resources.getString(R.string.mainTab5)
            binding.menuBtnExamenesTxt?.text  = resources.getString(R.string.mainTabMenu1)
            binding.menuBtnRecetasTxt?.text  = resources.getString(R.string.mainTabMenu2)
            binding.menuBtnMaterialTxt?.text  = resources.getString(R.string.mainTabMenu3)
        }

    }

    /**
     * Highlights exactly one tab. The chosen tab gets a visible underline and its image, text and
     * line use the stored navbar color. The other four get invisible lines and gris1 tint and
     * text.
     */
    fun setTabButtonState(opcion: Int){
        if(opcion == HOME){
            binding.run {
                tabBtn1line.visibility = View.VISIBLE
                tabBtn2line.visibility = View.INVISIBLE
                tabBtn3line.visibility = View.INVISIBLE
                tabBtn4line.visibility = View.INVISIBLE
                tabBtn5line.visibility = View.INVISIBLE

                tabBtn1Img.imageTintList = ColorStateList.valueOf(Color.parseColor(getNavbarColor(this@MainActivity)))
                tabBtn2Img.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this@MainActivity, R.color.gris1))
                tabBtn3Img.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this@MainActivity, R.color.gris1))
                tabBtn4Img.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this@MainActivity, R.color.gris1))
                tabBtn5Img.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this@MainActivity, R.color.gris1))

                tabBtn1Text.setTextColor(Color.parseColor(getNavbarColor(this@MainActivity)))
                tabBtn2Text.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.gris1))
                tabBtn3Text.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.gris1))
                tabBtn4Text.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.gris1))
                tabBtn5Text.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.gris1))
                tabBtn1line.setBackgroundColor(Color.parseColor(getNavbarColor(this@MainActivity)))
            }
        }else if(opcion == PROGRAMAS){
            binding.run {
                tabBtn1line.visibility = View.INVISIBLE
                tabBtn2line.visibility = View.VISIBLE
                tabBtn3line.visibility = View.INVISIBLE
                tabBtn4line.visibility = View.INVISIBLE
                tabBtn5line.visibility = View.INVISIBLE

                tabBtn1Img.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this@MainActivity, R.color.gris1))
                tabBtn2Img.imageTintList = ColorStateList.valueOf(Color.parseColor(getNavbarColor(this@MainActivity)))
                tabBtn3Img.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this@MainActivity, R.color.gris1))
                tabBtn4Img.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this@MainActivity, R.color.gris1))
                tabBtn5Img.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this@MainActivity, R.color.gris1))

                tabBtn1Text.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.gris1))
                tabBtn2Text.setTextColor(Color.parseColor(getNavbarColor(this@MainActivity)))
                tabBtn3Text.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.gris1))
                tabBtn4Text.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.gris1))
                tabBtn5Text.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.gris1))
                tabBtn2line.setBackgroundColor(Color.parseColor(getNavbarColor(this@MainActivity)))
            }
        }else if(opcion == AGENDA){
            binding.run {
                tabBtn1line.visibility = View.INVISIBLE
                tabBtn2line.visibility = View.INVISIBLE
                tabBtn3line.visibility = View.VISIBLE
                tabBtn4line.visibility = View.INVISIBLE
                tabBtn5line.visibility = View.INVISIBLE

                tabBtn1Img.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this@MainActivity, R.color.gris1))
                tabBtn2Img.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this@MainActivity, R.color.gris1))
                tabBtn3Img.imageTintList = ColorStateList.valueOf(Color.parseColor(getNavbarColor(this@MainActivity)))
                tabBtn4Img.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this@MainActivity, R.color.gris1))
                tabBtn5Img.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this@MainActivity, R.color.gris1))

                tabBtn1Text.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.gris1))
                tabBtn2Text.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.gris1))
                tabBtn3Text.setTextColor(Color.parseColor(getNavbarColor(this@MainActivity)))
                tabBtn4Text.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.gris1))
                tabBtn5Text.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.gris1))
                tabBtn3line.setBackgroundColor(Color.parseColor(getNavbarColor(this@MainActivity)))
            }
        }else if(opcion == PERFIL){
            binding.run {
                tabBtn1line.visibility = View.INVISIBLE
                tabBtn2line.visibility = View.INVISIBLE
                tabBtn3line.visibility = View.INVISIBLE
                tabBtn4line.visibility = View.VISIBLE
                tabBtn5line.visibility = View.INVISIBLE

                tabBtn1Img.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this@MainActivity, R.color.gris1))
                tabBtn2Img.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this@MainActivity, R.color.gris1))
                tabBtn3Img.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this@MainActivity, R.color.gris1))
                tabBtn4Img.imageTintList = ColorStateList.valueOf(Color.parseColor(getNavbarColor(this@MainActivity)))
                tabBtn5Img.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this@MainActivity, R.color.gris1))

                tabBtn1Text.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.gris1))
                tabBtn2Text.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.gris1))
                tabBtn3Text.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.gris1))
                tabBtn4Text.setTextColor(Color.parseColor(getNavbarColor(this@MainActivity)))
                tabBtn5Text.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.gris1))
                tabBtn4line.setBackgroundColor(Color.parseColor(getNavbarColor(this@MainActivity)))
            }
        }else if(opcion == RECETAS || opcion == EXAMENES || opcion == MATERIAL){
            binding.run {
                tabBtn1line.visibility = View.INVISIBLE
                tabBtn2line.visibility = View.INVISIBLE
                tabBtn3line.visibility = View.INVISIBLE
                tabBtn4line.visibility = View.INVISIBLE
                tabBtn5line.visibility = View.VISIBLE

                tabBtn1Img.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this@MainActivity, R.color.gris1))
                tabBtn2Img.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this@MainActivity, R.color.gris1))
                tabBtn3Img.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this@MainActivity, R.color.gris1))
                tabBtn4Img.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this@MainActivity, R.color.gris1))
                tabBtn5Img.imageTintList = ColorStateList.valueOf(Color.parseColor(getNavbarColor(this@MainActivity)))

                tabBtn1Text.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.gris1))
                tabBtn2Text.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.gris1))
                tabBtn3Text.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.gris1))
                tabBtn4Text.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.gris1))
                tabBtn5Text.setTextColor(Color.parseColor(getNavbarColor(this@MainActivity)))
                tabBtn5line.setBackgroundColor(Color.parseColor(getNavbarColor(this@MainActivity)))
            }
        }
    }

    /**
     * estado is the menu's current state: true hides it and false shows it. menuVisible is flipped
     * to match, and the tab background (blanco or gris2) marks the open state.
     */
    fun setMenuState(estado: Boolean){
        if(estado){
            menuVisible = false
            // Hiding is immediate with GONE and has no animation; only opening is animated.
            binding.menuMas.visibility = View.GONE
            binding.tabBtn5.setBackgroundResource(R.color.blanco)
        }else{
            menuVisible = true
            binding.tabBtn5.setBackgroundResource(R.color.gris2)
            // The width is set again on every opening to one tab's width, from screenWidth.
            val layoutParams = binding.menuMas.layoutParams
            layoutParams.width = (screenWidth / 5)
            binding.menuMas.layoutParams = layoutParams

            // The menu becomes VISIBLE only when the 200 ms FadeInUp starts, so it does not flash
            // at its final position before the animation moves it.
            YoYo.with(Techniques.FadeInUp)
                .duration(200)
                .withListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                        binding.menuMas.visibility = View.VISIBLE
                    }
                    override fun onAnimationEnd(animator: Animator) {}
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                })
                .playOn(binding.menuMas)
        }
    }

    /**
     * A non-empty parametro is wrapped in a Bundle under "PARAM", but only SUBHOME and CLINICAS
     * attach it; every other option gets a fresh fragment with no arguments. Each call builds a
     * new fragment and uses replace without the back stack, which is why onBackPressed handles
     * going back itself. commitAllowingStateLoss lets the swap happen even after the activity
     * state has been saved, at the cost of losing it on restore.
     */
    fun updateFragment(opcion:Int,parametro:String = ""){
        var bundle:Bundle? = null
        if(parametro.isNotEmpty()){
            bundle = Bundle().apply {
                putString("PARAM", parametro)
            }
        }
        // Stored before the transaction so onBackPressed sees the screen now showing. An unknown
        // code still updates this and the tab bar but replaces nothing.
        opcionSeleccionada = opcion
        setTabButtonState(opcion)
        if(opcion == HOME){
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, HomeFragment()).commitAllowingStateLoss()
        }else if(opcion == SUBHOME){
            val fragment = SubHomeFragment()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss()
        }else if(opcion == PROGRAMAS){
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, ProgramasFragment()).commitAllowingStateLoss()
        }else if(opcion == AGENDA){
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, AgendaFragment()).commitAllowingStateLoss()
        }else if(opcion == PERFIL){
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, PerfilFragment()).commitAllowingStateLoss()
        }else if(opcion == CLINICAS){
            val fragment = ClinicasFragment()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss()
        }else if(opcion == RECETAS){
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, RecetasFragment()).commitAllowingStateLoss()
        }else if(opcion == EXAMENES){
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, ExamenesFragment()).commitAllowingStateLoss()
        }else if(opcion == MATERIAL){
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, MaterialEducativoFragment()).commitAllowingStateLoss()
        }

    }

    /**
     * Only CLINICAS and SUBHOME step back inside the activity; any other option, including HOME
     * and the tab screens, finishes it. E.g. with two sub-homes stacked, the first back press pops
     * one and reopens SUBHOME with no arguments. The next press empties the stack and shows HOME.
     */
    override fun onBackPressed() {
        if(opcionSeleccionada == CLINICAS){
            updateFragment(HOME)
        }else if(opcionSeleccionada == SUBHOME){
            if(subHomes.size > 0){subHomes.removeAt(subHomes.size - 1)}
            if(subHomes.size > 0){
                updateFragment(SUBHOME)
            }else{
                updateFragment(HOME)
            }
        }else{
            this.finish()
        }

    }

    /**
     * The superclass handles the response first. A false flag ends the session, opens InitActivity
     * with PARAM1 set to true, and finishes this screen so it cannot be returned to.
     */
    override fun serviceRefreshTokenResponse(flag: Boolean) {
        super.serviceRefreshTokenResponse(flag)
        if(!flag){
            closeSesionService(this@MainActivity)
            var next = Intent(this@MainActivity, InitActivity::class.java)
            next.putExtra("PARAM1", true)
            startActivity(next)
            finish()
        }
    }
}
