/*
 * Builds a sub-home screen from the last page in the host activity's `subHomes` list. The page's
 * `subHome` value picks one of three layouts. Its `link` names one or more remote configuration
 * blocks, which `loadSeccion` turns into `Seccion` items shown in RecyclerViews.
 * `applyBrandSettings` then reads a second block that fills the header texts, the notification
 * icon, the banner sliders and the section labels. If any block lookup returns null, the session
 * is closed and the app returns to `InitActivity`, so every UI step after a lookup first checks
 * whether the activity is finishing.
 */
package com.norbelor.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.norbelor.BaseFragment
import com.norbelor.activity.InitActivity
import com.norbelor.activity.MainActivity
import com.norbelor.adapter.BannerAdapter
import com.norbelor.adapter.HomeTareasAdapter
import com.norbelor.adapter.SeccionAdapter
import com.norbelor.databinding.FragmentSubHomeBinding
import com.norbelor.model.Seccion
import com.norbelor.model.TareaFavoritaHome
import com.norbelor.util.closeSesionService
import com.norbelor.util.dpToPx
import com.norbelor.util.getBrandInfo
import com.norbelor.util.getTareasFavoritas
import com.norbelor.util.setImage
import com.norbelor.util.setText
import com.squareup.picasso.Picasso
import org.json.JSONObject

/**
 * The list fields below keep their instances between loads and are cleared and refilled in place,
 * because the adapters hold these same list objects.
 */
class SubHomeFragment : BaseFragment(){
    /**
     * Lazy, so the cast runs on first use rather than at construction, when the fragment is not
     * yet attached; after that the same reference is reused.
     */
    val mainActivity by lazy { activity as MainActivity }

    /**
     * Assigned in `onCreateView`; any method touching it before then throws an
     * uninitialized-property exception.
     */
    lateinit var binding: FragmentSubHomeBinding
    lateinit var handler: Handler

    /**
     * Filled by `applyBrandSettings` from the brand block's third group, `Valor_3_1__c` and
     * `Valor_3_2__c`.
     */
    var URLWithoutNotification = ""
    var URLWithNotification = ""
    /**
     * Banner URLs for the first and second sliders; only `addBanner` appends to them, and
     * `loadBanners` passes them to the adapters.
     */
    var banners = mutableListOf<String>()
    var banners2 = mutableListOf<String>()
    var bannerAdapter: BannerAdapter? = null
    var banner2Adapter: BannerAdapter? = null

    /**
     * One item list per sub-block. Sub-home 1 uses only the first, 2 uses two, and 3 uses all
     * three.
     */
    var secciones1 = mutableListOf<Seccion>()
    var secciones2 = mutableListOf<Seccion>()
    var secciones3 = mutableListOf<Seccion>()

    var seccion1Adapter: SeccionAdapter? = null
    var seccion2Adapter: SeccionAdapter? = null
    var seccion3Adapter: SeccionAdapter? = null

    var tareaFavoritas = mutableListOf<TareaFavoritaHome>()
    var homeTareasAdapter: HomeTareasAdapter?= null


    /**
     * Inflates without attaching to the container; the fragment manager adds the returned root
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSubHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnBack.setOnClickListener { mainActivity.onBackPressed() }
        binding.btnNotificaciones.setOnClickListener {  }

        // Runs after `binding` exists, since `loadData` writes to views straight away.
        loadData()
    }

    /**
     * Configures the first slider for 1 (the default) or the second for 2; any other value changes
     * nothing. The matching list must be filled before the call, because the adapter receives that
     * list object.
     */
    fun loadBanners(tipoBanner: Int =1) {
        when(tipoBanner){
            1 -> {
                bannerAdapter = BannerAdapter(mainActivity, banners, binding.imageSliderBanners)
                binding.imageSliderBanners.adapter = bannerAdapter
                // Turning off clipping lets the neighbouring pages draw beside the current one
                // inside the padding, giving a peek effect.
                binding.imageSliderBanners.clipToPadding = false
                binding.imageSliderBanners.clipChildren = false
                // Keeps up to three pages on each side of the current one laid out, so the visible
                // neighbours are already bound.
                binding.imageSliderBanners.offscreenPageLimit = 3
                // Child 0 of a ViewPager2 is its inner RecyclerView; overscroll is set there
                // because the pager does not expose it directly.
                binding.imageSliderBanners.getChildAt(0) .overScrollMode = View.OVER_SCROLL_NEVER

                val compositePageTransformer = CompositePageTransformer()
                // Adds a 10-pixel gap between adjacent pages (pixels, not dp).
                compositePageTransformer.addTransformer(MarginPageTransformer(10))
                binding.imageSliderBanners.setPageTransformer(compositePageTransformer)

                binding.imageSliderBanners.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)


                    }
                })
            }
            // Same setup as case 1, applied to the second slider with `banners2`.
            2 -> {
                banner2Adapter = BannerAdapter(mainActivity, banners2, binding.imageSliderBanners2)
                binding.imageSliderBanners2.adapter = banner2Adapter
                binding.imageSliderBanners2.clipToPadding = false
                binding.imageSliderBanners2.clipChildren = false
                binding.imageSliderBanners2.offscreenPageLimit = 3
                binding.imageSliderBanners2.getChildAt(0) .overScrollMode = View.OVER_SCROLL_NEVER

                val compositePageTransformer = CompositePageTransformer()
                compositePageTransformer.addTransformer(MarginPageTransformer(10))
                binding.imageSliderBanners2.setPageTransformer(compositePageTransformer)

                binding.imageSliderBanners2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)


                    }
                })
            }
        }

    }

    /**
     * Does nothing when `subHomes` is empty or its last entry is null. Otherwise it always sets
     * the header, and it fills a layout only for a `subHome` of 1, 2 or 3.
     */
    fun loadData() {
        if (mainActivity.subHomes.size > 0) {
            // The last element is treated as the current page, so the most recently added sub-home
            // is the one shown.
            val page = mainActivity.subHomes[mainActivity.subHomes.size-1]

            if(page != null) {
                secciones1.clear()
                secciones2.clear()
                secciones3.clear()
                var sizeImg = 50f
                // 50 dp converted to pixels; for example, 50 dp at a density of 3.0 gives 150 px
                // for the header icon height.
                var size = dpToPx(mainActivity, sizeImg).toInt()

                //Header
                if(page.image.length > 5) {
                    // Only an image string longer than 5 characters counts as present; a shorter
                    // one, including an empty one, falls back to the page name.
                    binding.headerIcon.visibility = View.VISIBLE
                    // A width of 0 with a fixed height makes Picasso scale the width to keep the
                    // image's aspect ratio.
                    Picasso.get()
                        .load(page.image)
                        .resize(0, size)
                        .into(binding.headerIcon)
                }
                else {
                    binding.seccionName.visibility = View.VISIBLE
                    binding.seccionName.text = page.name
                }

                // Each branch reveals its own container, loads its items, attaches the adapters
                // and then applies branding; any other value leaves every sub-home container as
                // the layout defines it.
                when(page.subHome){
                    1 -> {
                        //Mostrar vista
                        binding.subHome1.visibility = View.VISIBLE

                        //Cargar los iconos desde el JSON
                        loadSeccion(secciones1, page.link)
                        // `loadSeccion` may have finished the activity on a failed lookup, and in
                        // that case no adapters are attached.
                        if(mainActivity.isFinishing) return

                        seccion1Adapter = SeccionAdapter(mainActivity, secciones1, true, false)

                        // Three columns, so items fill rows left to right.
                        binding.recyclerview11.layoutManager = GridLayoutManager(mainActivity,3)
                        binding.recyclerview11.adapter = seccion1Adapter

                        // Called last, after the adapters are in place, because it can also
                        // trigger the logout path.
                        applyBrandSettings(1, page.subHomeCustom)
                    }

                    2 -> {
                        //Mostrar vista
                        binding.subHome2.visibility = View.VISIBLE


                        //Cargar los iconos desde el JSON
                        var momentos = page.link.split(";")

                        // `split` always returns at least one element, so the first lookup always
                        // runs. For example, "A;B" fills two lists, while "A" leaves `secciones2`
                        // empty.
                        if(momentos.size >= 1) {
                            loadSeccion(secciones1, momentos[0])
                        }
                        if(momentos.size >= 2) {
                            loadSeccion(secciones2, momentos[1])
                        }
                        // Checked once after all lookups; an earlier failed lookup makes the later
                        // `loadSeccion` calls return early.
                        if(mainActivity.isFinishing) return


                        seccion1Adapter = SeccionAdapter(mainActivity, secciones1, true, false)
                        // Horizontal rows scroll sideways, one item deep.
                        binding.recyclerview21.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                        binding.recyclerview21.adapter = seccion1Adapter

                        seccion2Adapter = SeccionAdapter(mainActivity, secciones2, true, false)
                        binding.recyclerview22.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                        binding.recyclerview22.adapter = seccion2Adapter


                        //Cargar Tareas Favoritas
                        val response = getTareasFavoritas(mainActivity)
                        // A response of 5 characters or fewer is treated as having no tasks, which
                        // leaves the task list and adapter untouched.
                        if(response.length > 5) {
                            var bodyObj = JSONObject(response)
                            var responseArray = bodyObj.getJSONArray("records")

                            // The label is made visible only here, when at least one record
                            // exists; it stays in its layout state otherwise.
                            if(responseArray.length() > 0)
                                binding.labelTareas.visibility = View.VISIBLE

                            // Cleared before the loop so a reload does not append duplicates to
                            // the shared list.
                            tareaFavoritas.clear()
                            for (i in 0 until responseArray.length()) {
                                var tarea = responseArray.getJSONObject(i)
                                // Only the first Goals__r record is used. A task without that
                                // nested object, array or first element is skipped.
                                val goal = tarea.optJSONObject("Goals__r")?.optJSONArray("records")?.optJSONObject(0) ?: continue
                                val id = goal.optString("Id", "")
                                val momento = goal.optString("Etapa__c", "")
                                val tipoTarea = goal.optString("Nombre_Personalizado__c", "")
                                // Truncated rather than rounded; for example, 87.9 becomes "87",
                                // and a missing value becomes "0".
                                val progreso = goal.optDouble("Cumplimiento_de_la_Tarea__c", 0.0).toInt().toString()

                                // The constructor is positional, in the order id, stage, progress,
                                // custom name.
                                tareaFavoritas.add(TareaFavoritaHome(id, momento, progreso, tipoTarea))
                            }

                            // A new adapter is built on every load and replaces the previous one.
                            homeTareasAdapter = HomeTareasAdapter(mainActivity, tareaFavoritas)
                            binding.recyclerviewTareas.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                            binding.recyclerviewTareas.adapter = homeTareasAdapter

                        }
                        // Branding for layout 2 also sets the text of `labelTareas`, including
                        // when no tasks were found.
                        applyBrandSettings(2, page.subHomeCustom)
                    }

                    3 -> {
                        //Mostrar vista
                        binding.subHome3.visibility = View.VISIBLE

                        //Cargar los iconos desde el JSON
                        var momentos = page.link.split(";")

                        // Up to three semicolon-separated keys are used; any beyond the third are
                        // ignored.
                        if(momentos.size >= 1) {
                            loadSeccion(secciones1, momentos[0])
                        }
                        if(momentos.size >= 2) {
                            loadSeccion(secciones2, momentos[1])
                        }
                        if(momentos.size >= 3) {
                            loadSeccion(secciones3, momentos[2])
                        }
                        if(mainActivity.isFinishing) return

                        seccion1Adapter = SeccionAdapter(mainActivity, secciones1, true, false)
                        binding.recyclerview31.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                        binding.recyclerview31.adapter = seccion1Adapter

                        seccion2Adapter = SeccionAdapter(mainActivity, secciones2, true, false)
                        // Two rows that scroll horizontally, so items fill the columns top to
                        // bottom.
                        binding.recyclerview32.layoutManager = GridLayoutManager(mainActivity,2, GridLayoutManager.HORIZONTAL, false)
                        binding.recyclerview32.adapter = seccion2Adapter

                        seccion3Adapter = SeccionAdapter(mainActivity, secciones3, true, false)
                        binding.recyclerview33.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                        binding.recyclerview33.adapter = seccion3Adapter

                        // Layout 3 branding also fills the second banner slider.
                        applyBrandSettings(3, page.subHomeCustom)
                    }

                }
            }
        }
    }

    /**
     * Fetches the block named by `link` and appends one item per recognised slot to `secciones`,
     * in slot order. A null block closes the session and finishes the activity instead, and
     * nothing is added.
     */
    fun loadSeccion(secciones: MutableList<Seccion>, link: String) {
        // Returns early once a previous failure has started finishing the activity.
        if(mainActivity.isFinishing) return
        val subBloque = getBrandInfo(mainActivity, link)
        if(subBloque != null) {
            // Checks slots 1 to 15; the key of each slot is built from its index, for example
            // "Tipo_Elemento_3__c".
            for (i in 1 until 16) {
                var tipo_Elemento = subBloque.optString("Tipo_Elemento_"+i.toString()+"__c", "")

                // org.json returns the text "null" for a JSON null value, so those slots are
                // skipped. Missing keys give an empty string, and match none of the types below.
                if(!tipo_Elemento.equals("null", true))
                {
                    // Types are matched case-insensitively, so "s" and "S" both count; a slot
                    // whose type is not S, C, P or B adds nothing.
                    if (tipo_Elemento.equals("S", true)) {
                        val Nombre_Elemento = subBloque.optString("Nombre_Elemento_"+i.toString()+"__c", "")
                        val Valor_Integracion = subBloque.optString("Valor_"+i.toString()+"_1__c", "")
                        val URL_Icono = subBloque.optString("Valor_"+i.toString()+"_2__c", "")
                        val Imagen_Icono = subBloque.optString("Valor_"+i.toString()+"_3__c", "")
                        val Nombre_Estilo = subBloque.optString("Valor_"+i.toString()+"_4__c", "")
                        val Tamano_Icono = subBloque.optString("Valor_"+i.toString()+"_5__c", "")
                        val Texto_Icono = subBloque.optString("Valor_"+i.toString()+"_6__c", "")

                        // Seccion arguments are positional, and each type fills a different
                        // subset, leaving the rest empty. Slots _4 and _5 mean different things for
                        // S and C, so keep each call's order matched to the fields read just above
                        // it.
                        val seccion = Seccion("", tipo_Elemento, Nombre_Estilo, Nombre_Elemento, Valor_Integracion, URL_Icono, Imagen_Icono, Texto_Icono, Tamano_Icono, "", "", "", "", "", "", "", "", "", "")
                        // Added straight into the list the caller passed, which is the same object
                        // its adapter holds.
                        secciones.add(seccion)
                    }

                    ///////////////////////////////// C //////////////////////////////////
                    if (tipo_Elemento.equals("C", true)) {
                        // C slots read up to twelve value fields, covering two sets of priority,
                        // animation and colour.
                        val Nombre_Elemento = subBloque.optString("Nombre_Elemento_"+i.toString()+"__c", "")
                        val Valor_Integracion = subBloque.optString("Valor_"+i.toString()+"_1__c", "")
                        val URL_Icono = subBloque.optString("Valor_"+i.toString()+"_2__c", "")
                        val Imagen_Icono = subBloque.optString("Valor_"+i.toString()+"_3__c", "")
                        val Nombre_Estilo = subBloque.optString("Valor_"+i.toString()+"_4__c", "")
                        val Texto_Icono = subBloque.optString("Valor_"+i.toString()+"_5__c", "")
                        val Prioridad_1 = subBloque.optString("Valor_"+i.toString()+"_6__c", "")
                        val Mostrar_Animacion_1 = subBloque.optString("Valor_"+i.toString()+"_7__c", "")
                        val Color_1 = subBloque.optString("Valor_"+i.toString()+"_8__c", "")
                        val Texto_Mostrado = subBloque.optString("Valor_"+i.toString()+"_9__c", "")
                        val Prioridad_2 = subBloque.optString("Valor_"+i.toString()+"_10__c", "")
                        val Mostrar_Animacion_2 = subBloque.optString("Valor_"+i.toString()+"_11__c", "")
                        val Color_2 = subBloque.optString("Valor_"+i.toString()+"_12__c", "")

                        // Here the image goes in the first argument, and slot _4 goes in the
                        // position where S puts slot _5.
                        val seccion = Seccion(Imagen_Icono, tipo_Elemento, "", Nombre_Elemento, Valor_Integracion, URL_Icono, "", "", Nombre_Estilo, Texto_Icono, Prioridad_1, Mostrar_Animacion_1, Color_1, Texto_Mostrado, Prioridad_2, Mostrar_Animacion_2, Color_2, "", "")
                        secciones.add(seccion)
                    }

                    ///////////////////////////////// P //////////////////////////////////
                    if (tipo_Elemento.equals("P", true)) {
                        // P slots read slot _4 as an image limit and slot _5 as a dimension; they
                        // go in the last two arguments.
                        val Nombre_Elemento = subBloque.optString("Nombre_Elemento_"+i.toString()+"__c", "")
                        val Valor_Integracion = subBloque.optString("Valor_"+i.toString()+"_1__c", "")
                        val URL_Icono = subBloque.optString("Valor_"+i.toString()+"_2__c", "")
                        val Imagen_Icono = subBloque.optString("Valor_"+i.toString()+"_3__c", "")
                        val Limite_Imagenes = subBloque.optString("Valor_"+i.toString()+"_4__c", "")
                        val Dimension = subBloque.optString("Valor_"+i.toString()+"_5__c", "")

                        // Only the P type fills the final two constructor positions.
                        val seccion = Seccion(Imagen_Icono, tipo_Elemento, "", Nombre_Elemento, Valor_Integracion, URL_Icono, "", "", "", "", "", "", "", "", "", "", "", Limite_Imagenes, Dimension)
                        secciones.add(seccion)
                    }

                    ///////////////////////////////// B //////////////////////////////////
                    if (tipo_Elemento.equals("B", true)) {
                        // B slots read just four fields, and slot _3 is a dimension rather than an
                        // image.
                        val Nombre_Elemento = subBloque.optString("Nombre_Elemento_"+i.toString()+"__c", "")
                        val Valor_Integracion = subBloque.optString("Valor_"+i.toString()+"_1__c", "")
                        val URL_Icono = subBloque.optString("Valor_"+i.toString()+"_2__c", "")
                        val Dimension = subBloque.optString("Valor_"+i.toString()+"_3__c", "")

                        // B puts the dimension in the third position, where S puts its style name.
                        val seccion = Seccion("", tipo_Elemento, Dimension, Nombre_Elemento, Valor_Integracion, URL_Icono, "", "", "", "", "", "", "", "", "", "", "", "", "")
                        secciones.add(seccion)
                    }
                }
            }
        }
        else {
            // Failure path: close the session, open `InitActivity` and finish the host activity;
            // callers then see `isFinishing` as true.
            closeSesionService(mainActivity!!)
            startActivity(Intent(mainActivity, InitActivity::class.java))
            mainActivity.finish()
        }
    }

    /**
     * Chooses the brand block, then fills the header, the points text, the notification icon and
     * the main banners, plus labels or secondary banners for each layout. The field groups used
     * differ between layouts.
     */
    fun applyBrandSettings(subHome: Int, subHomeCustom: String) {
        var brandInfo: JSONObject? = null
        // Case-insensitive, so "NULL" also selects the default block.
        if(!subHomeCustom.equals("null", true)) {
            brandInfo = getBrandInfo(mainActivity, subHomeCustom)
        }
        else {
            when(subHome){
                // Default block names follow the layout number. With a `subHome` outside 1 to 3
                // and no custom key, `brandInfo` stays null and the logout path runs.
                1 -> brandInfo = getBrandInfo(mainActivity, "SubHome1")
                2 -> brandInfo = getBrandInfo(mainActivity, "SubHome2")
                3 -> brandInfo = getBrandInfo(mainActivity, "SubHome3")
            }
        }

        // Group numbers in the keys, such as the 2 in "Valor_2_1__c", select a field group: 1 for
        // the header, 2 for points, 3 for the notification icons and 4 for the main banners.
        if(brandInfo != null) {
            ///////////////////////////////////////// ENCABEZADO ///////////////////////////////////////////
            //Header
            setText(mainActivity, binding.seccionName, valorIntegracion = brandInfo.optString("Valor_1_1__c", ""), url = brandInfo.optString("Valor_1_2__c", ""), plantilla = brandInfo.optString("Valor_1_3__c", ""))

            //Puntos
            setText(mainActivity, binding.puntos, valorPuntos = brandInfo.optString("Valor_2_1__c", ""), url = brandInfo.optString("Valor_2_2__c", ""), plantilla = brandInfo.optString("Valor_2_3__c", ""))

            //Iconos de notificaciones
            URLWithoutNotification = brandInfo.optString("Valor_3_1__c", "")
            // Kept in a field so other code can swap the icon later; only the no-notification
            // image is applied here.
            URLWithNotification = brandInfo.optString("Valor_3_2__c", "")

            setImage(binding.btnNotificacionesImage, URLWithoutNotification)

            ///////////////////////////////////////// BANNERS ///////////////////////////////////////////
            //Banners principales
            banners.clear()
            // Each entry joins the attribute, a space and the value. With both empty the entry is
            // " ", 1 character, which `addBanner` drops.
            addBanner(brandInfo.optString("Atributo_4_1__c","") + " "+brandInfo.optString("Valor_4_1__c",""))
            addBanner(brandInfo.optString("Atributo_4_2__c","") + " "+brandInfo.optString("Valor_4_2__c",""))
            addBanner(brandInfo.optString("Atributo_4_3__c","") + " "+brandInfo.optString("Valor_4_3__c",""))
            addBanner(brandInfo.optString("Atributo_4_4__c","") + " "+brandInfo.optString("Valor_4_4__c",""))
            addBanner(brandInfo.optString("Atributo_4_5__c","") + " "+brandInfo.optString("Valor_4_5__c",""))
            addBanner(brandInfo.optString("Atributo_4_6__c","") + " "+brandInfo.optString("Valor_4_6__c",""))

            // Runs after all six `addBanner` calls so the adapter starts with the filtered list.
            loadBanners()

            // The label groups shift by layout: layouts 1 and 2 read group 5 for their first
            // label, while layout 3 uses group 5 for banners and starts its labels at group 6.
            when(subHome) {
                1 -> {
                    //Nombres de los subbloques
                    setText(mainActivity, binding.label11, brandInfo.optString("Valor_5_1__c", ""), brandInfo.optString("Valor_5_2__c", ""), brandInfo.optString("Valor_5_3__c", ""), brandInfo.optString("Valor_5_4__c", ""))
                }
                2 -> {
                    //Nombres de los subbloques
                    //1 Subbloque
                    setText(mainActivity, binding.label21, brandInfo.optString("Valor_5_1__c", ""), brandInfo.optString("Valor_5_2__c", ""), brandInfo.optString("Valor_5_3__c", ""), brandInfo.optString("Valor_5_4__c", ""))
                    //2 Subbloque
                    setText(mainActivity, binding.label22, brandInfo.optString("Valor_6_1__c", ""), brandInfo.optString("Valor_6_2__c", ""), brandInfo.optString("Valor_6_3__c", ""), brandInfo.optString("Valor_6_4__c", ""))
                    //3 Subbloque
                    setText(mainActivity, binding.labelTareas, brandInfo.optString("Valor_7_1__c", ""), brandInfo.optString("Valor_7_2__c", ""), brandInfo.optString("Valor_7_3__c", ""), brandInfo.optString("Valor_7_4__c", ""))
                }
                // In this layout group 5 holds the second slider's banners, not a label.
                3 -> {
                    //Banners secundarios
                    banners2.clear()
                    // The second argument sends the entry to `banners2`.
                    addBanner(brandInfo.optString("Atributo_5_1__c","") + " "+brandInfo.optString("Valor_5_1__c",""), 2)
                    addBanner(brandInfo.optString("Atributo_5_2__c","") + " "+brandInfo.optString("Valor_5_2__c",""), 2)
                    addBanner(brandInfo.optString("Atributo_5_3__c","") + " "+brandInfo.optString("Valor_5_3__c",""), 2)
                    addBanner(brandInfo.optString("Atributo_5_4__c","") + " "+brandInfo.optString("Valor_5_4__c",""), 2)
                    addBanner(brandInfo.optString("Atributo_5_5__c","") + " "+brandInfo.optString("Valor_5_5__c",""), 2)
                    addBanner(brandInfo.optString("Atributo_5_6__c","") + " "+brandInfo.optString("Valor_5_6__c",""), 2)

                    // Builds the second slider only after `banners2` has been refilled.
                    loadBanners(2)

                    //Nombres de los subbloques
                    //1 Subbloque
                    setText(mainActivity, binding.label31, brandInfo.optString("Valor_6_1__c", ""), brandInfo.optString("Valor_6_2__c", ""), brandInfo.optString("Valor_6_3__c", ""), brandInfo.optString("Valor_6_4__c", ""))
                    //2 Subbloque
                    setText(mainActivity, binding.label32, brandInfo.optString("Valor_7_1__c", ""), brandInfo.optString("Valor_7_2__c", ""), brandInfo.optString("Valor_7_3__c", ""), brandInfo.optString("Valor_7_4__c", ""))
                    //3 Subbloque
                    setText(mainActivity, binding.label33, brandInfo.optString("Valor_8_1__c", ""), brandInfo.optString("Valor_8_2__c", ""), brandInfo.optString("Valor_8_3__c", ""), brandInfo.optString("Valor_8_4__c", ""))
                }
            }

        }
        else {
            // Same logout sequence as in `loadSeccion`; no view is updated in this case.
            closeSesionService(mainActivity!!)
            startActivity(Intent(mainActivity, InitActivity::class.java))
            mainActivity.finish()
        }
    }

    /**
     * Keeps only strings longer than 10 characters. For example, with an empty attribute the value
     * must be at least 10 characters, because the joining space adds one. A `tipoBanner` other
     * than 1 or 2 drops the URL.
     */
    fun addBanner(url: String, tipoBanner: Int = 1) {
        if(url.length > 10)
        {
            when(tipoBanner){
                1 -> banners.add(url)
                2 -> banners2.add(url)
            }
        }
    }

}
