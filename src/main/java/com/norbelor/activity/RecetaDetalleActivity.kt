/*
 * Shows one prescription passed in as JSON in the launching intent, styles the screen from a
 * branding record, and lets the user preview, download, share or ask to repeat it. onCreate
 * inflates the layout, applies branding, disables refresh, wires the buttons and then fills the
 * fields from the parsed Receta, which the button handlers read later. A download goes through the
 * system DownloadManager. The id it returns is stored in downloadId, and onComplete compares each
 * completion broadcast against it, so only that download updates the progress dialog. The repeat
 * request goes out through serviceRequest with service id 1, and its reply comes back in
 * serviceResponse.
 */
package com.norbelor.activity

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import com.google.gson.Gson
import com.norbelor.BaseActivity
import com.norbelor.R
import com.norbelor.databinding.ActivityRecetaDetalleBinding
import com.norbelor.model.Receta
import com.norbelor.util.DialogManager
import com.norbelor.util.calendarToString
import com.norbelor.util.getBrandInfo
import com.norbelor.util.getIdUsuario
import com.norbelor.util.setColorBackShape
import com.norbelor.util.setColorDrawableRight
import com.norbelor.util.setColorImage
import com.norbelor.util.setEnabledRefresh
import com.norbelor.util.setText
import com.norbelor.util.stringToCalendar
import unnamed.DownloadDialog
import org.json.JSONException
import org.json.JSONObject

class RecetaDetalleActivity: BaseActivity() {

	lateinit var binding: ActivityRecetaDetalleBinding
	/**
	 * Set only by loadData when PARAM1 is non-empty; the preview, download and repeat handlers
	 * dereference it with !!, so they depend on that extra being present.
	 */
	var receta: Receta? = null
	var mas: JSONObject? = null // Branding
	var id = ""
	var fecha = ""
	var titulo = ""
	/**
	 * Default icon color, replaced by the first field of Valor_3_3__c when branding supplies at
	 * least three parts.
	 */
	var colorIconBtns = "#0082C7"
	/**
	 * Filled from Valor_1_16__c in applyBrandSettings and placed between the two share strings; it
	 * stays empty when there is no branding.
	 */
	var textoCompartir = ""
	/**
	 * Holds only the id of the most recently enqueued download; onComplete compares each
	 * broadcast's EXTRA_DOWNLOAD_ID against it.
	 */
	var downloadId: Long = 0
	var alertDialog: DownloadDialog? = null
	/**
	 * Becomes true after registerReceiver, so onDestroy unregisters only after a registration;
	 * unregistering a receiver that was never registered throws IllegalArgumentException.
	 */
	var isReceiverRegistered = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = ActivityRecetaDetalleBinding.inflate(layoutInflater)
		setContentView(binding.root)

		applyBrandSettings()

		setEnabledRefresh(this, false)

		setListeners()

		loadData()
	}

	override fun onDestroy() {
		super.onDestroy()
		if (isReceiverRegistered) {
			unregisterReceiver(onComplete)
			isReceiverRegistered = false
		}
	}

	fun loadData() {
		// PARAM1 holds the Receta serialized as JSON; when it is absent or empty, no field is
		// filled and receta stays null.
		val param1 = intent.getStringExtra("PARAM1")
		if (!param1.isNullOrEmpty()) {
			val gson = Gson()
			receta = gson.fromJson(param1, Receta::class.java)

			// The attachment views appear only when the recipe has a URL; the preview and download
			// handlers check the same field again before acting.
			if (!receta!!.URL_de_la_receta__c.isNullOrEmpty()) {
				binding.recetaAdjuntaLabel.visibility = View.VISIBLE
				binding.btnRecetaPreview.visibility = View.VISIBLE
				binding.recetaAdjuntaBtns.visibility = View.VISIBLE
			} else {
				binding.recetaAdjuntaLabel.visibility = View.GONE
				binding.btnRecetaPreview.visibility = View.GONE
				binding.recetaAdjuntaBtns.visibility = View.GONE
			}

			// Fecha
			val calendar = receta!!.desde__c?.let { stringToCalendar(it, "yyyy-MM-dd") }
			// The stored year-month-day text is shown as day/month/year; a null desde__c, or a
			// parse that yields no calendar, leaves the date blank.
			val fechaTexto = if (calendar != null) calendarToString(calendar, "dd/MM/yyyy")!! else ""
			binding.fecha.setText(fechaTexto)

			// Data
			binding.tituloReceta.setText(receta!!.name)
			binding.programa.setText(receta!!.Especialidad_del_responsable__c)
			binding.medico.setText(receta!!.profesionalResponsable)
			binding.medicamento.setText(receta!!.medicamento)
			binding.dosis.setText(receta!!.dosis)
			binding.indicaciones.setText(receta!!.indicaciones__c)
		}
	}

	fun setListeners() {
		binding.btnBack.setOnClickListener {
			finish()
		}

		binding.btnIrPrograma.setOnClickListener {
			// Sin acción
		}

		binding.btnRecetaPreview.setOnClickListener {
			if (!receta!!.URL_de_la_receta__c.isNullOrEmpty()) {
				val intent = Intent(this, WebviewActivity::class.java)
				// Uri.encode percent-escapes the recipe URL, so its own query characters stay
				// inside the url parameter of the viewer address that WebviewActivity receives as
				// PARAM.
				intent.putExtra("PARAM", "https://docs.google.com/gview?embedded=true&url=${Uri.encode(receta!!.URL_de_la_receta__c)}")
				startActivity(intent)
			}
		}

		binding.btnDescargar.setOnClickListener {
			if (!receta!!.URL_de_la_receta__c.isNullOrEmpty()) {
				val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
				val downloadUri = Uri.parse(receta!!.URL_de_la_receta__c)
				val request = DownloadManager.Request(downloadUri)
				// Allows the download over both Wi-Fi and mobile data, and the system notification
				// stays visible after it completes.
				request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
				request.setTitle(receta!!.name + ".pdf")
				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
				// The title only labels the notification. The file itself is saved in the public
				// Downloads directory under the recipe name with a .pdf extension.
				request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, receta!!.name + ".pdf")

				// enqueue returns an id at once, and completion arrives later as an
				// ACTION_DOWNLOAD_COMPLETE broadcast.
				downloadId = downloadManager.enqueue(request) // Descarga el archivo

				val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				// Registered after downloadId is assigned, so the id is already set when a
				// completion broadcast is compared.
				registerReceiver(onComplete, filter)
				isReceiverRegistered = true

				// The dialog shows the recipe name, and onComplete calls finishDownload on it when
				// the matching download finishes.
				alertDialog = DownloadDialog.newInstance("Descargando: " + receta!!.name)
				alertDialog?.show(supportFragmentManager, "dialog")
			}
		}

		binding.btnCompartir.setOnClickListener {
			val intent = Intent(Intent.ACTION_SEND)
			intent.type = "text/plain"
			// The message is the first string, textoCompartir, the second string, a blank line,
			// then the name and URL. Safe calls mean a null receta yields the text null for those
			// two values.
			intent.putExtra(Intent.EXTRA_TEXT, resources.getString(R.string.msg_compartir_examen_1) + " " + textoCompartir + ", " + resources.getString(R.string.msg_compartir_examen_2) + "\n\n" + receta?.name + "\n" + receta?.URL_de_la_receta__c)
			startActivity(Intent.createChooser(intent, "Compartir con"))
		}

		binding.btnRepetir.setOnClickListener {
			var requestBody = JSONObject()
			try {
				// The body carries the recipe id and the user id from getIdUsuario. A
				// JSONException is only logged, and the request is still sent with whatever fields
				// were put.
				requestBody.put("receta_id", receta!!.id)
				requestBody.put("Paciente__c", getIdUsuario(this))
			} catch (e: JSONException) {
				e.printStackTrace()
			}
			// Service id 1 routes the reply to the matching branch of serviceResponse.
			serviceRequest(this, "https://api.recetas.example/prd-cognito-auth/post_repetir_receta", 1, requestBody.toString(), 1, true)
		}
	}

	fun applyBrandSettings() {
		// When getBrandInfo gives no object for SecMas, the whole block is skipped and the layout
		// defaults remain.
		mas = getBrandInfo(this, "SecMas")
		mas?.let {
			// Each style value is split on semicolons as color;size;font, matching the named
			// arguments below. For example, "#112233;16;x" gives color #112233, size 16 and font
			// x. Values with fewer than three parts are skipped.
			var values = it.optString("Valor_3_3__c", "").split(";")
			// btn back
			if (values.size >= 3) {
				setColorImage(binding.btnBackImage, values[0]) // color del icono
				// Positional call: the text from Valor_3_2__c, then font, color and size in that
				// order.
				setText(this, binding.titulo, it.optString("Valor_3_2__c", ""), values[2], values[0], values[1])
				setColorImage(binding.btnBackImage, values[0]) // color del icono
				colorIconBtns = values[0]
			}

			values = it.optString("Valor_4_2__c", "").split(";")
			// fecha
			if (values.size >= 3) {
				setColorImage(binding.iconCalendar, values[0]) // color del icono
				setText(this, binding.fecha, font = values[2], color = values[0], size = values[1])
			}

			values = it.optString("Valor_4_3__c", "").split(";")
			// nombre receta
			if (values.size >= 3) {
				setText(this, binding.tituloReceta, font = values[2], color = values[0], size = values[1])
			}

			values = it.optString("Valor_4_4__c", "").split(";")
			// programa
			if (values.size >= 3) {
				setText(this, binding.programa, font = values[2], color = values[0], size = values[1])
			}

			values = it.optString("Valor_4_5__c", "").split(";")
			// médico
			if (values.size >= 3) {
				setText(this, binding.medico, font = values[2], color = values[0], size = values[1])
			}

			// Four label texts share one style from Valor_4_7__c; the labels and the preview icon
			// are styled only when both lists have enough parts.
			var valuesLabels = it.optString("Valor_4_6__c", "").split(";") // 4 labels
			var valuesTexts = it.optString("Valor_4_7__c", "").split(";")
			if (valuesLabels.size >= 4 && valuesTexts.size >= 3) {
				// labels
				setText(this, binding.medicamentoLabel, valuesLabels[0], valuesTexts[2], valuesTexts[0], valuesTexts[1])
				setText(this, binding.dosisLabel, valuesLabels[1], valuesTexts[2], valuesTexts[0], valuesTexts[1])
				setText(this, binding.indicacionesLabel, valuesLabels[2], valuesTexts[2], valuesTexts[0], valuesTexts[1])
				setText(this, binding.recetaAdjuntaLabel, valuesLabels[3], valuesTexts[2], valuesTexts[0], valuesTexts[1])

				// icono btn
				setColorImage(binding.btnRecetaPreviewImage, valuesTexts[0])
			}

			values = it.optString("Valor_4_8__c", "").split(";")
			// datos de la receta
			if (values.size >= 3) {
				// A single style is shared by the medication, dose and indications values.
				setText(this, binding.medicamento, font = values[2], color = values[0], size = values[1])
				setText(this, binding.dosis, font = values[2], color = values[0], size = values[1])
				setText(this, binding.indicaciones, font = values[2], color = values[0], size = values[1])
			}

			values = it.optString("Valor_4_10__c", "").split(";")
			// descargar
			if (values.size >= 3) {
				// Each action button takes its style from one key and its label text from the key
				// before it; the background shape, the label and the right-hand icon all use the
				// style's color.
				setColorBackShape(this, binding.btnDescargar, values[0])
				setText(this, binding.labelDescargar, it.optString("Valor_4_9__c", ""), values[2], values[0], values[1])
				setColorDrawableRight(binding.labelDescargar, values[0], resources.getDrawable(R.drawable.icon_btn_pdf))
			}

			values = it.optString("Valor_4_12__c", "").split(";")
			// compartir
			if (values.size >= 3) {
				setColorBackShape(this, binding.btnCompartir, values[0])
				setText(this, binding.labelCompartir, it.optString("Valor_4_11__c", ""), values[2], values[0], values[1])
				setColorDrawableRight(binding.labelCompartir, values[0], resources.getDrawable(R.drawable.icon_btn_share))
			}

			values = it.optString("Valor_4_14__c", "").split(";")
			// repetir
			if (values.size >= 3) {
				setColorBackShape(this, binding.btnRepetir, values[0])
				setText(this, binding.labelRepetir, it.optString("Valor_4_13__c", ""), values[2], values[0], values[1])
				setColorDrawableRight(binding.labelRepetir, values[0], resources.getDrawable(R.drawable.icon_btn_repetir))
			}

			// textos
			textoCompartir = it.optString("Valor_1_16__c", "")
		}
	}

	/**
	 * A single receiver instance, so onDestroy unregisters the same object the download button
	 * registered. It reacts only to the download-complete broadcast whose id matches downloadId.
	 */
	val onComplete: BroadcastReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			// Broadcasts for other downloads, or ones without the extra (default -1), are ignored.
			if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) return
			alertDialog?.finishDownload("Descarga completa!!")
		}
	}

	/*
	Respuestas servicios
	 */
	@Throws(JSONException::class)
	override fun serviceResponse(response: String?, idService: Int) {
		super.serviceResponse(response, idService)
		// Only service id 1 is handled here; any other id ends after the base class call.
		when(idService) {
			1 -> {
				if (response != null) {
					val jsonObject = JSONObject(response)
					// A status of 201 shows the confirmation. Any other value, including a missing
					// field that optInt reads as 0, shows the generic error. Malformed text makes
					// JSONObject throw, and a null response shows nothing.
					val statusCode = jsonObject.optInt("statusCode")
					val message = jsonObject.optString("message")
					if (statusCode == 201) {
						DialogManager.showDialog(this, null, getString(R.string.app_name), getString(R.string.msg_repetir_receta), getString(R.string.aceptar))
					} else {
						DialogManager.showDialog(this, null, resources.getString(R.string.app_name), resources.getString(R.string.msg_generic_error), resources.getString(R.string.aceptar))
					}
				}
			}
		}
	}

	override fun serviceErrorResponse(code: String?, message: String?, idService: Int) {
		super.serviceErrorResponse(code, message, idService)
		// Any error response, whatever its service id, shows the same generic error dialog.
		DialogManager.showDialog(this, null, resources.getString(R.string.app_name), resources.getString(R.string.msg_generic_error), resources.getString(R.string.aceptar))
	}

}
