/*
 * Builds the home screen from cached brand configuration and from two network calls: upcoming
 * appointments and favourite tasks. onViewCreated styles the screen from the "Home" object, builds
 * the section strip from "SecIni", sends both requests and shows any favourites already cached.
 * Each response arrives through a BaseFragment callback, is written to storage, and then the
 * matching load method reads it back from storage and rebuilds its RecyclerView. If either brand
 * object is absent, the user is signed out and InitActivity is started. onResume rebuilds sections
 * and appointments from storage only when the refresh flag is set.
 */
package com.norbelor.fragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.android.volley.Request
import com.google.gson.Gson
import com.norbelor.BaseFragment
import com.norbelor.R
import com.norbelor.activity.InitActivity
import com.norbelor.activity.MainActivity
import com.norbelor.adapter.BannerAdapter
import com.norbelor.adapter.HomeTareasAdapter
import com.norbelor.adapter.HomeTurnosAdapter
import com.norbelor.adapter.SeccionAdapter
import com.norbelor.databinding.ActivityMainBinding
import com.norbelor.databinding.FragmentHomeBinding
import com.norbelor.model.Cita
import com.norbelor.model.Convenio
import com.norbelor.model.Seccion
import com.norbelor.model.TareaFavoritaHome
import com.norbelor.util.DialogManager
import com.norbelor.util.closeSesionService
import com.norbelor.util.dpToPx
import com.norbelor.util.getBrandInfo
import com.norbelor.util.getCitas
import com.norbelor.util.getConvenio
import com.norbelor.util.getIdUsuario
import com.norbelor.util.getNavbarColor
import com.norbelor.util.getNombreUsuario
import com.norbelor.util.getRut
import com.norbelor.util.getTareasFavoritas
import com.norbelor.util.isRefreshHome
import com.norbelor.util.setCitas
import com.norbelor.util.setImage
import com.norbelor.util.setRefreshHome
import com.norbelor.util.setTareasFavoritas
import com.norbelor.util.setText
import com.norbelor.util.sortNextAppointments
import com.squareup.picasso.Picasso
import org.json.JSONArray
import org.json.JSONObject

class HomeFragment : BaseFragment() {
    lateinit var binding:FragmentHomeBinding
    var activityBinding: ActivityMainBinding? = null
    /**
     * Resolved on first use and cached for the fragment's lifetime; the cast throws
     * ClassCastException if the host activity is not a MainActivity.
     */
    val mainActivity: MainActivity by lazy { activity as MainActivity }
    /**
     * Both are filled from the "Home" object's group 5; the notifications button is given the
     * URLWithoutNotification image.
     */
    var URLWithoutNotification = ""
    var URLWithNotification = ""
    var bannerAdapter: BannerAdapter? = null
    var seccionAdapter: SeccionAdapter? = null
    var homeTareasAdapter: HomeTareasAdapter? = null
    lateinit var handler: Handler
    /**
     * addBanner appends to this list and it is not cleared in this class, so each
     * applyBrandSettings call adds to the entries already here.
     */
    var banners:MutableList<String> = mutableListOf()
    /**
     * Refilled by loadSeccion and sent as JSON to the full list screen when "see all" is pressed.
     */
    var secciones: MutableList<Seccion> = mutableListOf()
    var empresa: Convenio? = null
    /**
     * Set by applyBrandSettings and handed to HomeTurnosAdapter in loadCitas, so it stays null
     * there if the "Home" object was missing.
     */
    var home: JSONObject? = null
    var homeTurnosAdapter: HomeTurnosAdapter? = null
    /**
     * Request ids that route replies: appointments come back through serviceArrayResponse,
     * favourites through serviceResponse.
     */
    val RETURN_CITAS = 1
    val RETURN_FAVORITOS = 2
    var tareaFavoritas: MutableList<TareaFavoritaHome> = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        empresa = getConvenio(mainActivity)
        binding.nombre.setText(getNombreUsuario(mainActivity))

        binding.btnNotificaciones.setOnClickListener {
        }

        // applyBrandSettings runs first so that home is set before any appointment response
        // reaches loadCitas.
        applyBrandSettings()
        loadSeccion()
        citasService()
        tareasFavoritasService()
        // Shows the favourites cached from an earlier session at once; tareasFavoritasService's
        // reply later replaces them.
        loadTareasFavoritas()

        //Ver todos (programas)
        binding.btnVerTodos.setOnClickListener {
            mainActivity.updateFragment(MainActivity.CLINICAS,
                Gson().toJson(secciones))
        }
    }

    override fun onResume() {
        super.onResume()
        if(isRefreshHome(mainActivity)) {
            // The flag is cleared before reloading, so later resumes skip the reload until
            // something sets it again. This path re-reads cached appointments and sends no new
            // request.
            setRefreshHome(mainActivity, false)
            loadSeccion()
            loadCitas()
        }
    }

    fun loadBanners() {
        bannerAdapter = BannerAdapter(mainActivity, banners, binding.imageSliderBanners)
        binding.imageSliderBanners.adapter = bannerAdapter
        // With clipping off on both the pager and its children, neighbouring pages can be drawn
        // inside the padding, so their edges show beside the current banner.
        binding.imageSliderBanners.clipToPadding = false;
        binding.imageSliderBanners.clipChildren = false;
        // Keeps up to three pages on each side laid out, so neighbours are ready while swiping.
        binding.imageSliderBanners.offscreenPageLimit = 3;
        // Child 0 is ViewPager2's internal RecyclerView; turning off its overscroll stops the edge
        // glow.
        binding.imageSliderBanners.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER;
        val compositePageTransformer = CompositePageTransformer()
        // MarginPageTransformer takes its margin in pixels, so pages are spaced 10 px apart
        // whatever the screen density.
        compositePageTransformer.addTransformer(MarginPageTransformer(10));
        binding.imageSliderBanners.setPageTransformer(compositePageTransformer)

        binding.imageSliderBanners.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })
    }

    /**
     * Reads up to 15 numbered slots from the "SecIni" brand object and lists one Seccion per
     * slot whose Tipo_Elemento is S, C, P or B (case-insensitive); any other type is skipped.
     */
    fun loadSeccion() {
        // Cleared first so that a reload from onResume does not duplicate entries.
        secciones.clear()
        val secObj = getBrandInfo(mainActivity, "SecIni")
        if (secObj != null) {
            // Slots run from 1 to 15 inclusive.
            for(i in 1..15) {
                val tipoElemento:String = secObj.optString("Tipo_Elemento_${i}__c")
                // optString gives "null" for an explicit JSON null and "" for a missing key; ""
                // matches none of the four types below, so both cases add nothing.
                if(tipoElemento.equals("null", true) == false) {
                    if (tipoElemento.equals("S", true)) {
                        val nombreElemento:String = secObj.optString("Nombre_Elemento_${i}__c")
                        val v1:String = secObj.optString("Valor_${i}_1__c")
                        val v2:String = secObj.optString("Valor_${i}_2__c")
                        val v3:String = secObj.optString("Valor_${i}_3__c")
                        val v4:String = secObj.optString("Valor_${i}_4__c")
                        val v5:String = secObj.optString("Valor_${i}_5__c")
                        val v6:String = secObj.optString("Valor_${i}_6__c")
                        // For "S", Valor_4 names the blocks (link), Valor_6 the custom style and
                        // Valor_5 is the header image.
                        val seccion:Seccion = Seccion(type = tipoElemento, link = v4, name = nombreElemento,
                            icon = v1, orden = v2, subHome = v3, subHomeCustom = v6, image = v5)
                        secciones.add(seccion)
                    }

                    if (tipoElemento.equals("C", true)) {
                        val nombreElemento:String = secObj.optString("Nombre_Elemento_${i}__c")
                        val v1:String = secObj.optString("Valor_${i}_1__c")
                        val v2:String = secObj.optString("Valor_${i}_2__c")
                        val v3:String = secObj.optString("Valor_${i}_3__c")
                        val v4:String = secObj.optString("Valor_${i}_4__c")
                        val v5:String = secObj.optString("Valor_${i}_5__c")
                        val v6:String = secObj.optString("Valor_${i}_6__c")
                        val v7:String = secObj.optString("Valor_${i}_7__c")
                        val v8:String = secObj.optString("Valor_${i}_8__c")
                        val v9:String = secObj.optString("Valor_${i}_9__c")
                        val v10:String = secObj.optString("Valor_${i}_10__c")
                        val v11:String = secObj.optString("Valor_${i}_11__c")
                        val v12:String = secObj.optString("Valor_${i}_12__c")
                        // For "C", Valor_3 is the clinic id and Valor_4..Valor_12 its image and
                        // contact details.
                        val seccion:Seccion = Seccion(v3, type = tipoElemento, name = nombreElemento,
                            icon = v1, orden = v2, image = v4, desc_short = v5, desc_long = v6, whatsapp = v7, phone_number = v8,
                            twilio_flex_id = v9, videollamadaHabilitada = v10, agendamientoHabilitada = v11, backSalaEspera = v12)
                        secciones.add(seccion)
                    }

                    if (tipoElemento.equals("P", true)) {
                        val nombreElemento:String = secObj.optString("Nombre_Elemento_${i}__c")
                        val v1:String = secObj.optString("Valor_${i}_1__c")
                        val v2:String = secObj.optString("Valor_${i}_2__c")
                        val v3:String = secObj.optString("Valor_${i}_3__c")
                        val v4:String = secObj.optString("Valor_${i}_4__c")
                        val v5:String = secObj.optString("Valor_${i}_5__c")
                        // For "P", Valor_3 is the id, and Valor_4 and Valor_5 name the programme
                        // and its enrolment flow.
                        val seccion:Seccion = Seccion(v3, type = tipoElemento, name = nombreElemento,
                            icon = v1, orden = v2, nombrePrograma = v4, nameDisparaFlow = v5)
                        secciones.add(seccion)
                    }

                    if (tipoElemento.equals("B", true)) {
                        val nombreElemento:String = secObj.optString("Nombre_Elemento_${i}__c")
                        val v1:String = secObj.optString("Valor_${i}_1__c")
                        val v2:String = secObj.optString("Valor_${i}_2__c")
                        val v3:String = secObj.optString("Valor_${i}_3__c")
                        // For "B", Valor_3 is the web address.
                        val seccion:Seccion = Seccion(type = tipoElemento, link = v3, name = nombreElemento,
                            icon = v1, orden = v2)
                        secciones.add(seccion)
                    }
                }
            }
        } else {
            // Cerrar sesion y llevar al inicio INIT ACTIVITY
            closeSesionService(mainActivity)
            // Execution continues after finish(), so an empty list is still sorted and bound
            // below.
            startActivity(Intent(mainActivity, InitActivity::class.java))
            mainActivity.finish()
        }

        //Ordenar secciones
        if(secciones.size > 1) {
            // orden is compared as text, so orders "10" and "2" sort as "10" before "2"; values
            // need the same number of digits to sort numerically.
            secciones.sortBy { it.orden }
        }

        // A new adapter is built on every call rather than the old one being updated.
        seccionAdapter = SeccionAdapter(mainActivity, secciones, true, false)
        binding.recyclerviewProgramas.layoutManager = LinearLayoutManager(activity,
            LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerviewProgramas.adapter = seccionAdapter
    }

    fun loadCitas() {
        // A length above 2 skips both an empty cache and an empty JSON array "[]", which is 2
        // characters long.
        if(getCitas(mainActivity).length > 2) {
            val citas: Array<Cita> = Gson().fromJson(getCitas(mainActivity), Array<Cita>::class.java)
            val citasMutable = citas.toMutableList()

            //Eliminar las citas canceladas...
            var i = 0
            // i only advances when nothing is removed, because removeAt shifts the next item into
            // slot i. Example: statuses [Cancelado, Cancelado, Confirmado] remove index 0 twice
            // and then keep the last item.
            while (i < citasMutable.size) {
                val cita = citasMutable[i]
                if(cita.status.equals("Cancelado", true)) {
                    citasMutable.removeAt(i)
                } else {
                    i++
                }
            }

            //Ordenar las proximas citas
            val proximasCitas = sortNextAppointments(citasMutable)

            // The loader is hidden once appointment data has been read.
            binding.progressCitas.visibility = View.GONE

            if(proximasCitas.size > 0) {
                binding.recyclerviewTurnos.visibility = View.VISIBLE
                binding.placeholderTurnos.visibility = View.GONE
            } else {
                binding.recyclerviewTurnos.visibility = View.GONE
                binding.placeholderTurnos.visibility = View.VISIBLE
            }

            // home may be null here if the brand "Home" object was missing.
            homeTurnosAdapter = HomeTurnosAdapter(mainActivity, proximasCitas, home)
            binding.recyclerviewTurnos.layoutManager = LinearLayoutManager(
                activity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            binding.recyclerviewTurnos.adapter = homeTurnosAdapter
        } else {
            // No usable cache: the loader is hidden and the empty-state placeholder is shown in
            // place of the list.
            binding.progressCitas.visibility = View.GONE
            binding.recyclerviewTurnos.visibility = View.GONE
            binding.placeholderTurnos.visibility = View.VISIBLE
        }
    }

    fun loadTareasFavoritas() {
        // Cached text of 5 characters or fewer is treated as nothing stored, and the list shown
        // before is left unchanged.
        if(getTareasFavoritas(mainActivity).length > 5) {
            // JSONObject throws JSONException on text that is not a JSON object, and getJSONArray
            // throws if "records" is absent.
            val responseObject: JSONObject = JSONObject(getTareasFavoritas(mainActivity))
            val recordsArray = responseObject.getJSONArray("records")
            // The label is only ever made visible here, never hidden, so it stays visible if a
            // later load has no records.
            if (recordsArray.length() > 0) {
                binding.labelTareasContainer.visibility = View.VISIBLE
            }
            // Cleared before refilling so that each response replaces the favourites rather than
            // adding to them.
            this.tareaFavoritas.clear()
            for (i in 0 until recordsArray.length()) {
                val record: JSONObject = recordsArray.getJSONObject(i)
                val goalsArray = record.optJSONObject("Goals__r")
                // Only the first goal of each record is used; a record without Goals__r or with an
                // empty goal list is skipped.
                val goalsObject = goalsArray?.optJSONArray("records")?.optJSONObject(0) ?: continue
                tareaFavoritas.add(
                    TareaFavoritaHome(
                        goalsObject.optString("Id", ""),
                        goalsObject.optString("Etapa__c", ""),
                        goalsObject.optDouble("Cumplimiento_de_la_Tarea__c", 0.0).toInt().toString(),
                        goalsObject.optString("Nombre_Personalizado__c", "")
                    )
                )
            }

            homeTareasAdapter = HomeTareasAdapter(mainActivity, tareaFavoritas)
            binding.recyclerviewTareas.layoutManager = LinearLayoutManager(
                activity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            binding.recyclerviewTareas.adapter = homeTareasAdapter
        }
    }

    fun citasService() {
        // showLoader is a one-shot flag: only the first call after it is set shows the spinner,
        // and it is reset straight away.
        if(mainActivity.showLoader) {
            binding.progressCitas.visibility = View.VISIBLE
            mainActivity.showLoader = false
        } else {
            binding.progressCitas.visibility = View.GONE
        }

        // The Uri builder percent-encodes the rut query value.
        var baseURL = Uri.parse("https://api.service.example/prd-cognito-auth/get_next_appointments").buildUpon()
        baseURL.appendQueryParameter("rut", getRut(mainActivity))
        val strParams: String = baseURL.build().toString()

        // The reply is delivered to serviceArrayResponse with RETURN_CITAS.
        serviceArrayRequest(mainActivity, strParams, Request.Method.GET, null,  RETURN_CITAS, false)
    }

    fun tareasFavoritasService() {
        var baseURL = Uri.parse("https://api.service.example/prd-cognito-auth/get_favorite_tasks").buildUpon()
        baseURL.appendQueryParameter("paciente_id", getIdUsuario(mainActivity))
        val strParams: String = baseURL.build().toString()

        // Favourites use the string request, so the reply reaches serviceResponse with
        // RETURN_FAVORITOS.
        serviceRequest(mainActivity, strParams, Request.Method.GET, null,  RETURN_FAVORITOS, false)
    }

    fun applyBrandSettings() {
        home = getBrandInfo(mainActivity, "Home")
        if (home != null) {
            //Valor 1, Logo
            val maxHeightDp = 50f
            // Caps the logo at 50 dp; passing 0 as the width to Picasso's resize keeps the image's
            // aspect ratio at that height.
            val maxHeightPx = dpToPx(mainActivity, maxHeightDp).toInt()
            // Values of 5 characters or fewer are treated as no logo, and the header image keeps
            // what the layout gives it.
            if(home!!.optString("Valor_1_1__c", "").length > 5) {
                Picasso.get().load(home!!.optString("Valor_1_1__c", "")).resize(0, maxHeightPx)
                    .into(binding.headerIcon)
                }

            setText(mainActivity, binding.saludo, home!!.optString("Valor_2_1__c", ""),
                home!!.optString("Valor_2_2__c", ""),
                home!!.optString("Valor_2_3__c", ""), home!!.optString("Valor_2_4__c", ""))

            setText(mainActivity, binding.nombre, null, home!!.optString("Valor_3_1__c", ""),
                home!!.optString("Valor_3_2__c", ""), home!!.optString("Valor_3_3__c", ""))

            setText(mainActivity, binding.puntos, null, null, home!!.optString("Valor_4_2__c", ""),
                home!!.optString("Valor_4_3__c", ""), home!!.optString("Valor_4_1__c", ""))

            URLWithoutNotification = home!!.optString("Valor_5_1__c", "")
            URLWithNotification = home!!.optString("Valor_5_2__c", "")
            setImage(binding.btnNotificacionesImage, URLWithoutNotification)

            //Cargar banners
            addBanner(home!!.optString("Atributo_6_1__c", "") + " " +
                    home!!.optString("Valor_6_1__c", ""))
            addBanner(home!!.optString("Atributo_6_2__c", "") + " " +
                    home!!.optString("Valor_6_2__c", ""))
            addBanner(home!!.optString("Atributo_6_3__c", "") + " " +
                    home!!.optString("Valor_6_3__c", ""))
            addBanner(home!!.optString("Atributo_6_4__c", "") + " " +
                    home!!.optString("Valor_6_4__c", ""))
            addBanner(home!!.optString("Atributo_6_5__c", "") + " " +
                    home!!.optString("Valor_6_5__c", ""))
            addBanner(home!!.optString("Atributo_6_6__c", "") + " " +
                    home!!.optString("Valor_6_6__c", ""))
            loadBanners()

            //Programas
            setText(mainActivity, binding.labelClinicas, home!!.optString("Valor_7_1__c", ""),
                home!!.optString("Valor_7_2__c", ""),
                home!!.optString("Valor_7_3__c", ""), home!!.optString("Valor_7_4__c", ""))

            // The "see all" button and the "see all tasks" button below are both styled from group
            // 8 values.
            setText(mainActivity, binding.btnVerTodos, home!!.optString("Valor_8_1__c", ""),
                home!!.optString("Valor_8_2__c", ""),
                home!!.optString("Valor_8_3__c", ""), home!!.optString("Valor_8_4__c", ""))

            //Mis tareas
            setText(mainActivity, binding.btnVerTodasTareas, home!!.optString("Valor_8_1__c", ""),
                home!!.optString("Valor_8_2__c", ""),
                home!!.optString("Valor_8_3__c", ""), home!!.optString("Valor_8_4__c", ""))

            setText(mainActivity, binding.labelTareas, home!!.optString("Valor_9_1__c", ""),
                home!!.optString("Valor_9_2__c", ""),
                home!!.optString("Valor_9_3__c", ""), home!!.optString("Valor_9_4__c", ""))

            //Apply setCustomNavbar ...
            mainActivity.setCustomNavBar(home!!.optString("Valor_10_1__c", getNavbarColor(mainActivity)),
                home!!.optString("Valor_10_2__c", ""),
                home!!.optString("Valor_10_3__c", ""),
                home!!.optString("Valor_10_4__c", ""),
                home!!.optString("Valor_10_5__c", ""),
                home!!.optString("Valor_10_6__c", ""),
                home!!.optString("Valor_10_7__c", ""),
                home!!.optString("Valor_10_8__c", ""),
                home!!.optString("Valor_10_9__c", ""),
                home!!.optString("Valor_10_10__c", ""), true)

            //Gradiente Turnos...
            val drawable = binding.placeholderTurnos.background
            val stringColor = home!!.optString("Valor_11_1__c", "")
            // Values of 4 characters or fewer leave the layout's colour as it is. For example,
            // "#FF0000" is applied, while "#FFF" is skipped. Color.parseColor throws
            // IllegalArgumentException for text it cannot parse.
            if (stringColor.length > 4) {
                if (drawable is GradientDrawable) {
                    val color = Color.parseColor(stringColor)
                    drawable.setColor(color)
                }
                // Sets the background again after its colour has been changed; this is done even
                // when the background is not a GradientDrawable.
                binding.placeholderTurnos.setBackground(drawable)
            }

            //Icono Turnos ...
            setImage(binding.placeholderTurnos, home!!.optString("Valor_11_2__c", ""))

        } else {
            // This is the same sign-out path as in loadSeccion when "SecIni" is missing; when both
            // objects are absent it runs twice.
            closeSesionService(mainActivity)
            startActivity(Intent(mainActivity, InitActivity::class.java))
            mainActivity.finish()
        }
    }

    /**
     * Callers join an attribute and a value with a space, so an empty pair still yields " "; the
     * length check above 10 drops it and other short entries.
     */
    fun addBanner(url:String) {
        if(url.length > 10) {
            banners.add(url)
        }
    }

    /* VOLLEY RESPONSES MOBILE SERVER API */
    override fun serviceArrayResponse(response: JSONArray, idService: Int) {
        // The reply is saved to storage first because loadCitas reads the cache, not the response.
        super.serviceArrayResponse(response, idService)
        if (idService == RETURN_CITAS) {
            setCitas(mainActivity, response.toString())
            loadCitas()
        }
    }

    override fun serviceResponse(response: String?, idService: Int) {
        super.serviceResponse(response, idService)
        if (idService == RETURN_FAVORITOS) {
            // A body of 5 characters or fewer is ignored, and the favourites already shown stay in
            // place.
            if(response != null && response.length > 5) {
                setTareasFavoritas(mainActivity, response.toString())
                loadTareasFavoritas()
            }
        }
    }

    override fun serviceErrorResponse(code: String?, message: String?, idService: Int) {
        super.serviceErrorResponse(code, message, idService)
        // Any failed request from this fragment, for appointments or favourites, shows the same
        // generic error dialog.
        DialogManager.showDialog(mainActivity,null , mainActivity.resources.getString(R.string.app_name),
            mainActivity.resources.getString(R.string.msg_generic_error),
            mainActivity.resources.getString(R.string.aceptar))
    }
}
