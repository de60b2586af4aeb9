/*
 * Runs a video call from two intent extras. It gets camera and microphone access, builds the local
 * audio and video tracks, connects, and then reacts to room events through roomListener. The
 * tracks must exist before connect, because connect sends whichever tracks are set at that moment;
 * if permission is refused, the call still connects with no local media. Each connect replaces the
 * room field. Each button acts on the current track or room and does nothing while that is null.
 * Only one remote participant is drawn at a time.
 */
package com.norbelor.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.norbelor.BaseActivity
import com.norbelor.R
import com.norbelor.databinding.ActivityVideoBinding
import com.norbelor.databinding.ContentVideoBinding
import com.norbelor.util.CodecUtils
import com.norbelor.util.DialogManager
import com.twilio.video.Camera2Capturer
import com.twilio.video.ConnectOptions
import com.twilio.video.H264Codec
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalVideoTrack
import com.twilio.video.RemoteParticipant
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.RemoteVideoTrackPublication
import com.twilio.video.Room
import com.twilio.video.TwilioException
import com.twilio.video.Video
import com.twilio.video.Vp8Codec
import tvi.webrtc.Camera2Enumerator

/**
 * Video consultation: joins the room PARAM_ROOM with the access token PARAM_TOKEN, shows the
 * professional in the main view and the own camera in the thumbnail, and waits with label_wait
 * until the professional is in the room.
 */
class VideoActivity : BaseActivity() {

    lateinit var binding: ActivityVideoBinding
    lateinit var content: ContentVideoBinding

    /**
     * Null until the first connect. Each join from connectActionFab replaces it with a new Room.
     */
    var room: Room? = null
    var localAudioTrack: LocalAudioTrack? = null
    var localVideoTrack: LocalVideoTrack? = null
    /**
     * Kept so the camera can be switched. It stays null when the device lists no camera, and the
     * switch button then does nothing.
     */
    var capturer: Camera2Capturer? = null
    /**
     * Built on first use rather than at construction, because the activity is not yet usable as a
     * Context while it is being constructed.
     */
    private val cameras by lazy { Camera2Enumerator(this) }

    /**
     * Both permissions must already be granted for onCreate to build tracks at once. Otherwise
     * they are requested with request code 1.
     */
    private val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        content = ContentVideoBinding.bind(binding.root)

        binding.btnBack.setOnClickListener { leave() }
        // Hangs up while in the room (or joining it); once disconnected it joins again.
        binding.connectActionFab.setOnClickListener { if (room?.state == Room.State.DISCONNECTED) connect() else room?.disconnect() }
        // Flips the microphone track on or off in place and sets the icon from its new state.
        binding.muteActionFab.setOnClickListener {
            localAudioTrack?.let {
                it.enable(!it.isEnabled)
                binding.muteActionFab.setImageResource(if (it.isEnabled) R.drawable.video_mute else R.drawable.video_mute_off)
            }
        }
        // Does the same for the camera track: it keeps the track and only enables or disables it.
        binding.localVideoActionFab.setOnClickListener {
            localVideoTrack?.let {
                it.enable(!it.isEnabled)
                binding.localVideoActionFab.setImageResource(if (it.isEnabled) R.drawable.video_local_video else R.drawable.video_local_video_off)
            }
        }
        binding.switchCameraActionFab.setOnClickListener {
            // Does nothing until createLocalTracks has made a capturer.
            capturer?.let {
                val front = cameras.isFrontFacing(it.cameraId)
                // Picks the first camera facing the other way from the current one. With no such
                // camera it returns without switching.
                val other = cameras.deviceNames.firstOrNull { name -> cameras.isFrontFacing(name) != front } ?: return@let
                it.switchCamera(other)
                // The thumbnail is mirrored only for the front camera. Leaving the front camera
                // (front is true) sets mirror to false, and returning to it sets true.
                content.thumbnailVideoView.setMirror(!front)
            }
        }

        if (permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
            createLocalTracks()
            connect()
        } else {
            ActivityCompat.requestPermissions(this, permissions, 1)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Tracks are created only when every requested permission is granted; an empty result, as
        // from an interrupted request, counts as a refusal. connect runs in every case, so a
        // refusal joins the room without local media.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) createLocalTracks()
        connect()
    }

    private fun createLocalTracks() {
        // The audio track is created first, so a device without a camera still joins with sound.
        localAudioTrack = LocalAudioTrack.create(this, true)
        // Prefers a front camera, then the first one listed. With neither, it returns, leaving
        // capturer and localVideoTrack null.
        val front = cameras.deviceNames.firstOrNull { cameras.isFrontFacing(it) } ?: cameras.deviceNames.firstOrNull() ?: return
        capturer = Camera2Capturer(this, front)
        localVideoTrack = LocalVideoTrack.create(this, true, capturer!!)
        localVideoTrack?.addSink(content.thumbnailVideoView)
        content.thumbnailVideoView.setMirror(true)
    }

    private fun connect() {
        content.videoStatusTextview.text = getString(R.string.video_conectando)
        binding.connectActionFab.setImageResource(R.drawable.video_connect)
        // A missing extra gives an empty token or room name. listOfNotNull drops any track that
        // was not created, and exactly one video codec is preferred: H264 when CodecUtils reports
        // support, otherwise VP8.
        val options = ConnectOptions.Builder(intent.getStringExtra("PARAM_TOKEN") ?: "")
            .roomName(intent.getStringExtra("PARAM_ROOM") ?: "")
            .audioTracks(listOfNotNull(localAudioTrack))
            .videoTracks(listOfNotNull(localVideoTrack))
            .preferVideoCodecs(listOf(if (CodecUtils.isH264Supported()) H264Codec() else Vp8Codec()))
            .build()
        // Returns at once. The outcome arrives later through onConnected or onConnectFailure.
        room = Video.connect(this, options, roomListener)
    }

    /**
     * Shared by the on-screen back button and the system back.
     */
    private fun leave() {
        room?.disconnect()
        finish()
    }

    override fun onBackPressed() {
        leave()
    }

    override fun onDestroy() {
        // The room is disconnected before the local tracks it was sending are released.
        room?.disconnect()
        localAudioTrack?.release()
        localVideoTrack?.release()
        super.onDestroy()
    }

    /**
     * A null participant shows the waiting label and stops there. Otherwise the participant's
     * first already-subscribed video track is drawn at once, and tracks subscribed later are drawn
     * from onVideoTrackSubscribed into the same main view.
     */
    private fun showParticipant(participant: RemoteParticipant?) {
        binding.labelWait.visibility = if (participant == null) View.VISIBLE else View.GONE
        participant ?: return
        participant.remoteVideoTracks.firstOrNull()?.remoteVideoTrack?.addSink(content.primaryVideoView)
        participant.setListener(object : RemoteParticipant.Listener {
            override fun onVideoTrackSubscribed(remoteParticipant: RemoteParticipant,
                                                remoteVideoTrackPublication: RemoteVideoTrackPublication,
                                                remoteVideoTrack: RemoteVideoTrack) {
                remoteVideoTrack.addSink(content.primaryVideoView)
            }
        })
    }

    /**
     * Kept in a field so every connect uses the same listener. It keeps the status text, the
     * connect icon and the reconnect bar in step with the room.
     */
    private val roomListener = object : Room.Listener {
        override fun onConnected(room: Room) {
            content.videoStatusTextview.text = getString(R.string.video_conectado)
            // If the professional is already there on connect, they are drawn at once; if not, the
            // waiting label stays until onParticipantConnected.
            showParticipant(room.remoteParticipants.firstOrNull())
        }

        // Restores the join icon and status, then reports a generic error in a dialog that only
        // its button closes.
        override fun onConnectFailure(room: Room, twilioException: TwilioException) {
            content.videoStatusTextview.text = getString(R.string.video_desconectado)
            binding.connectActionFab.setImageResource(R.drawable.video_join)
            DialogManager.showDialog(this@VideoActivity, null, getString(R.string.app_name),
                getString(R.string.msg_generic_error), getString(R.string.aceptar))
        }

        // Only the progress bar shows a reconnection; the status text keeps its last value.
        override fun onReconnecting(room: Room, twilioException: TwilioException) {
            content.reconnectingProgressBar.visibility = View.VISIBLE
        }

        override fun onReconnected(room: Room) {
            content.reconnectingProgressBar.visibility = View.GONE
        }

        override fun onDisconnected(room: Room, twilioException: TwilioException?) {
            content.videoStatusTextview.text = getString(R.string.video_desconectado)
            binding.connectActionFab.setImageResource(R.drawable.video_join)
        }

        override fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant) {
            showParticipant(remoteParticipant)
        }

        // Any participant who leaves brings back the waiting label and stops drawing, whoever else
        // is still in the room.
        override fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant) {
            showParticipant(null)
        }
    }
}
