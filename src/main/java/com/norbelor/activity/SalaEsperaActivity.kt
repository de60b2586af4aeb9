/*
 * Runs the waiting room for an on-demand video call: on resume it either requests a new queue task
 * or resumes polling the task whose id is already stored. A 15-second queue timer polls the task's
 * position until it reaches 1. A room timer then polls for participants, and once anyone is in the
 * room it requests a token and opens VideoActivity. Every request goes through serviceRequest with
 * a numeric id from 1 to 5, and serviceResponse dispatches on that id, which ties each request to
 * its handler. The stored task id, token and wait start time are shared through the util getters
 * and setters, and they are cleared whenever the wait ends.
 */
package com.norbelor.activity

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import com.norbelor.BaseActivity
import com.norbelor.R
import com.norbelor.databinding.ActivitySalaEsperaBinding
import com.norbelor.util.DialogManager
import com.norbelor.util.getApellidoUsuario
import com.norbelor.util.getBrandInfo
import com.norbelor.util.getConvenio
import com.norbelor.util.getCurrentMillis
import com.norbelor.util.getNombreUsuario
import com.norbelor.util.getReturnCitasDialog
import com.norbelor.util.getRut
import com.norbelor.util.getTelefono
import com.norbelor.util.getVideocallOndemandTaskId
import com.norbelor.util.getVideocallOndemandToken
import com.norbelor.util.getVideocallWaitMillis
import com.norbelor.util.setVideocallOndemandTaskId
import com.norbelor.util.setVideocallOndemandToken
import com.norbelor.util.setVideocallWaitMillis
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import org.json.JSONException
import org.json.JSONObject
import unnamed.CitasDialog
import unnamed.ExitOnDemandDialog
import unnamed.OnDemandCountdownDialog

class SalaEsperaActivity : BaseActivity() {

    lateinit var binding: ActivitySalaEsperaBinding
    /**
     * Polls queue position; cancelled in onPause, on any error and once the position reaches 1 or
     * 0.
     */
    var timerQueue: CountDownTimer? = null
    /**
     * Polls room participants once the queue position reaches 1; cancelled in onPause and on any
     * error.
     */
    var timerRoom: CountDownTimer? = null
    /**
     * Milliseconds per minute, turning popup minutes into an offset from the stored wait start.
     */
    val MIN = 60000
    /**
     * Estado values sent by serviceTaskCancel: exit option 1 sends RECUPERAR_CERRADO, exit option
     * 2 and countdown options 1 and 3 send CERRADO.
     */
    val RECUPERAR_CERRADO = "Recuperar Cerrado"
    val CERRADO = "Cerrado"
    /**
     * Only the first position request passes true as serviceRequest's last argument; later polls
     * pass false.
     */
    var isFirstGetPosition = true
    /**
     * Starts as a string resource in onCreate and may be replaced by applyBrandSettings.
     */
    var msgTimeOut = ""
    /**
     * Minutes of waiting before each popup, indexed by popup number; -1 means disabled or already
     * shown.
     */
    var timesPopups: MutableList<Int> = mutableListOf()
    /**
     * Countdown option 1 or 3, kept until the id 5 response returns it as the PARAM result; -1
     * means none.
     */
    var backTaskUpdate = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySalaEsperaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // When the background URL is null or empty, the layout's own background stays.
        val fondoUrl = intent.getStringExtra("PARAM")

        // Picasso loads into an off-screen ImageView, and its drawable is copied onto the
        // background view only on success; load errors are ignored.
        val img = ImageView(this@SalaEsperaActivity)

        if (fondoUrl!=null && fondoUrl.isNotEmpty()) {
            Picasso.get().load(fondoUrl).into(img, object : Callback {
                override fun onSuccess() {
                    binding.apply {
                        background.background = img.drawable
                    }
                }
                override fun onError(e: Exception?) {}
            })
        }

        msgTimeOut = getString(R.string.dialogSalaEspera2)

        // Runs after the msgTimeOut default is set so a brand value can override it.
        applyBrandSettings()
        applyCountdownPopups()
        setListeners()
    }

    override fun onResume() {
        super.onResume()

        // An empty task id means no wait is in progress: request a new task and record now as the
        // wait start used for popup timing. Otherwise the existing task and start time are kept
        // and polling resumes.
        if (getVideocallOndemandTaskId(this@SalaEsperaActivity).isEmpty()) {
            serviceTwilioToken()
            setVideocallWaitMillis(this@SalaEsperaActivity,getCurrentMillis())
        }
        else {
            checkPositionInQueue()
        }
    }

    override fun onPause() {
        super.onPause()

        // onResume restarts only the queue timer, which reaches room polling again once position 1
        // is reported.
        timerQueue?.cancel()
        timerRoom?.cancel()
    }

    fun checkPositionInQueue() {

        // About 200000 seconds with a 15-second interval, so in practice it polls until cancelled;
        // CountDownTimer also ticks right after start.
        timerQueue = object : CountDownTimer(200000000, 15000) {
            override fun onTick(millisUntilFinished: Long) {
                serviceGetPositionQueue()
                checkShowPopups()
            }

            override fun onFinish() {}
        }
        timerQueue!!.start()
    }

    fun checkParticipantsInRoom() {

        timerRoom = object : CountDownTimer(200000000, 15000) {
            override fun onTick(millisUntilFinished: Long) {
                serviceGetParticipantsInRoom()
                checkShowPopups()
            }

            override fun onFinish() {}
        }
        timerRoom!!.start()
    }

    // Shows each configured popup once, after its number of minutes of waiting has passed
    fun checkShowPopups() {
        for (i in 0 until timesPopups.size) {
            if (timesPopups[i] > -1) {
                // Example: with entry 5 and wait start T, popup 0 opens on the first tick after
                // T+300000 ms; setting -1 first keeps it from opening again.
                if (getCurrentMillis() > getVideocallWaitMillis(this@SalaEsperaActivity)+(MIN*timesPopups[i])) {
                    timesPopups[i] = -1

                    showCountdownPopups( i)
                }
            }
        }
    }

    fun turnoPerdido() {

        // Clearing task and token makes the next onResume or retry start a new task instead of
        // polling the lost one.
        setVideocallOndemandTaskId(this@SalaEsperaActivity, "")
        setVideocallOndemandToken(this@SalaEsperaActivity, "")

        binding.position.text = "-"

        // Dialog result 1 requests a fresh task and 2 closes the screen; any other value leaves
        // the screen idle with polling stopped.
        CitasDialog.newInstance(7, "", ""
        ) {
            if (getReturnCitasDialog(this) == 1) {
                serviceTwilioToken()
            } else if (getReturnCitasDialog(this) == 2) {
                finish()
            }
        }.show(supportFragmentManager!!, "dialog")
    }

    fun showExitPopup() {

        // Option 1 or 2 closes the task with the typed reason; any other option leaves the wait
        // running.
        ExitOnDemandDialog.newInstance { option: Int, txtReason: String ->
            when (option) {
                1 -> {
                    serviceTaskCancel(RECUPERAR_CERRADO, txtReason)
                }
                2 -> {
                    serviceTaskCancel(CERRADO, txtReason)
                }
                else -> {}
            }
        }.apply {
            show(supportFragmentManager, "dialog")
            // Executing the pending transaction first creates the dialog, so
            // setCanceledOnTouchOutside reaches it instead of a null dialog.
            supportFragmentManager.executePendingTransactions()
            dialog?.setCanceledOnTouchOutside(false)
        }
    }

    fun setListeners() {
        binding.apply {
            btnBack.setOnClickListener {
                showExitPopup()
            }
            btnAbandonarSala.setOnClickListener {
                showExitPopup()
            }
        }
    }

    fun applyBrandSettings() {
        val config = getBrandInfo(this@SalaEsperaActivity, "SecMas")
        if (config!=null) {
            // Only values longer than 4 characters replace the default, so empty or short entries
            // keep the string resource.
            if (config.optString("Valor_7_12__c", "").length > 4) {
                msgTimeOut = config.optString("Valor_7_12__c", "")
            }
        }
    }

    fun applyCountdownPopups() {

        val config = getBrandInfo(this@SalaEsperaActivity, "MensajesTelemedicina")
        if (config!=null) {
            // Without a config the list stays empty and no popup is ever shown.
            timesPopups.clear()
            // Reads the five keys Valor_2_1__c to Valor_6_1__c; example values "5", "No", "", "10"
            // give [5, -1, -1, 10].
            for (i in 2 until 7) {
                val valor = config.optString("Valor_${i}_1__c", "")
                if (valor.length == 0 || valor.equals("No", true)) timesPopups.add(-1)
                else {
                    try {
                        // A non-numeric value makes toInt throw, and the catch adds no entry for
                        // it.
                        timesPopups.add(valor.toInt())
                    } catch (ex: Exception) {}
                }
            }
        }
    }

    fun showCountdownPopups(numPopup: Int) {

        OnDemandCountdownDialog.newInstance(numPopup) { option: Int, motivo: String ->
            when (option) {
                // Options 1 and 3 close the task as CERRADO and remember the option for the
                // caller; option 4 opens the exit popup.
                1,3 -> {
                    backTaskUpdate = option
                    serviceTaskCancel(CERRADO,"")
                }
                4 -> {
                    showExitPopup()
                }
                else -> {}
            }
        }.apply {
            show(supportFragmentManager, "dialog")
            supportFragmentManager.executePendingTransactions()
            dialog?.setCanceledOnTouchOutside(false)
        }
    }

    fun serviceTwilioToken() {

        val json = JSONObject()
        try {
            json.put("rut", getRut(this@SalaEsperaActivity))
            // A stored convenio must exist, since the !! throws otherwise.
            json.put("id_convenio",getConvenio(this@SalaEsperaActivity)!!.empresa__c)

            // Handled as id 1, where a 200 status stores the returned task id and starts queue
            // polling.
            serviceRequest(
                this,
                "https://api.service.example/prd-cognito-auth/post_agent_work_queue",
                1,
                json.toString(),
                1,
                true
            )
        } catch (e: JSONException) {e.printStackTrace()}
    }

    fun serviceGetPositionQueue() {
        // Sends the stored task id; the response is handled as id 2.
        val uri = Uri.parse("https://api.service.example/prd-cognito-auth/get_task_queue_info_r1")
            .buildUpon()
            .appendQueryParameter("task_sid", getVideocallOndemandTaskId(this@SalaEsperaActivity))
            .build()
            .toString()

        serviceRequest(this, uri, 0, null, 2, isFirstGetPosition)
        isFirstGetPosition = false
    }

    fun serviceGetParticipantsInRoom() {
        // Uses the stored task id as the room name; the response is handled as id 3.
        val uri = Uri.parse("https://api.service.example/prd-cognito-auth/twilio/get_room_info")
            .buildUpon()
            .appendQueryParameter("room_unique_name", getVideocallOndemandTaskId(this@SalaEsperaActivity))
            .build()
            .toString()

        serviceRequest(this, uri, 0, null, 3, false)
    }

    fun serviceTwilioConnect() {
        // The full name is the first name and surname joined by a space; the response is handled
        // as id 4.
        val name = getNombreUsuario(this@SalaEsperaActivity) + " " + getApellidoUsuario(this@SalaEsperaActivity)
        val json = JSONObject()
        try {
            json.put("username", name)
            json.put("phone",  getTelefono(this@SalaEsperaActivity))
            json.put("id_convenio",getConvenio(this@SalaEsperaActivity)!!.empresa__c)
            json.put("id_task",getVideocallOndemandTaskId(this@SalaEsperaActivity))

            serviceRequest(this@SalaEsperaActivity,
                "https://api.service.example/prd-cognito-auth/twilio/on_demand_new",
                1,
                json.toString(),
                4,
                true)
        } catch (e: JSONException) {e.printStackTrace()}
    }

    fun serviceTaskCancel(estado: String, motivo: String) {

        val json = JSONObject()
        try {
            // The response is handled as id 5, which clears the stored task and closes the screen.
            json.put("id", getVideocallOndemandTaskId(this@SalaEsperaActivity))
            json.put("estado", estado)
            json.put("motivo", motivo)

            serviceRequest(this,
                "https://api.service.example/prd-cognito-auth/update_task",
                1,
                json.toString(), 5, true)

        } catch (e: JSONException) {e.printStackTrace()}
    }

    override fun serviceResponse(response: String?, idService: Int) {
        super.serviceResponse(response, idService)

        when (idService) {
            1 -> {
                // A missing statusCode reads as 0, so only an explicit 200 counts as success.
                if (JSONObject(response!!).optInt("statusCode", 0)==200)  {
                    val taskId = JSONObject(response).getString("task")
                    setVideocallOndemandTaskId(this@SalaEsperaActivity,taskId)
                    checkPositionInQueue()
                } else {
                    DialogManager.showDialog(
                        this@SalaEsperaActivity, null, resources.getString(R.string.app_name),
                        resources.getString(R.string.msg_generic_error),
                        resources.getString(R.string.aceptar)
                    )
                }
            }
            2 -> {
                // A missing position reads as 0 and is treated as a lost turn.
                val position = JSONObject(response!!).getJSONObject("data")
                    .optInt("position_in_queue")

                // Position 1 is the user's own place, so the display shows the people ahead:
                // position 4 shows 3. Negative values change nothing.
                if (position>1) {
                    binding.position.text = ""+(position-1)
                } else if (position == 1) {
                    // Queue polling stops and the screen switches to the room label before room
                    // polling begins.
                    timerQueue!!.cancel()
                    binding.label2.visibility = View.INVISIBLE
                    binding.cantPersonasBack.visibility = View.GONE
                    binding.label3.visibility = View.VISIBLE
                    checkParticipantsInRoom()
                } else if (position == 0) {

                    timerQueue!!.cancel()
                    turnoPerdido()
                }
            }
            3 -> {
                val participants = JSONObject(response!!).getJSONObject("data")
                    .optJSONArray("participants_in_room")
                // One participant is enough to request the connection; an empty array keeps
                // polling.
                if (participants.length()>0) {
                    serviceTwilioConnect()
                }
            }
            4 -> {
                // The new room and token are stored, read back into the intent, and then cleared
                // before launch so a later resume starts fresh.
                val room = JSONObject(response!!).getJSONObject("data").getString("task")
                val token = JSONObject(response).getJSONObject("data").getString("token")

                setVideocallOndemandTaskId(this@SalaEsperaActivity,room)
                setVideocallOndemandToken(this@SalaEsperaActivity,token)

                // create can return null, so the calls are null-safe, and the player releases
                // itself when playback completes.
                val toque = MediaPlayer.create(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                toque?.setOnCompletionListener { it.release() }
                toque?.start()

                val intent = Intent(this@SalaEsperaActivity, VideoActivity::class.java)
                intent.putExtra("PARAM_TOKEN",getVideocallOndemandToken(this@SalaEsperaActivity))
                intent.putExtra("PARAM_ROOM", getVideocallOndemandTaskId(this@SalaEsperaActivity))
                intent.putExtra("PARAM_TYPE", 2)

                setVideocallOndemandTaskId(this@SalaEsperaActivity,"")
                setVideocallOndemandToken(this@SalaEsperaActivity,"")

                startActivity(intent)
                finish()
            }
            5 -> {
                setVideocallOndemandTaskId(this@SalaEsperaActivity,"")
                setVideocallOndemandToken(this@SalaEsperaActivity,"")
                // Only a countdown option sets RESULT_OK with PARAM; closing from the exit popup
                // sets no result.
                if (backTaskUpdate > 0) {
                    val intent = Intent()
                    intent.putExtra("PARAM", backTaskUpdate)
                    setResult(Activity.RESULT_OK, intent)
                    backTaskUpdate = -1
                }
                finish()
            }
        }
    }

    override fun serviceErrorResponse(code: String?, message: String?, idService: Int) {
        super.serviceErrorResponse(code, message, idService)
        // Any failed request stops queue and room polling. A failed position request counts as a lost turn.
        // Other failures show an error and close the screen when it is dismissed.
        timerQueue?.cancel()
        timerRoom?.cancel()
        if (idService==2) {
            turnoPerdido()
        } else {

            DialogManager.showDialog(
                this@SalaEsperaActivity, null, resources.getString(R.string.app_name),
                resources.getString(R.string.msg_generic_error),
                resources.getString(R.string.aceptar)
            ) { dialog, which ->finish()}
        }
    }
}
