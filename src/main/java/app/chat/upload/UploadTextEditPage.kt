/*
 * Records a voice clip with the microphone into a file in the app's cache, then uploads it for the
 * slot in the page arguments. One button toggles recording: it starts a MediaRecorder when none
 * runs, asking for the microphone permission first, and stops it otherwise. startRecording keeps
 * the new file in pendingFile; stopRecording moves it to voiceFile only when the clip lasted at
 * least one whole second. voiceFile being set is what enables the upload button and lets upload
 * run.
 */
package app.chat.upload

import android.Manifest
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.R
import app.route.ui.BaseFragment
import app.util.showError
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.launch
import java.io.File

/**
 * "uploadVoice" (args sn, fromSayHi): the user reads the demo text aloud, records it with the
 * microphone and uploads it as the voice item of slot sn, a say-hi item when fromSayHi, else an
 * auto reply. The page closes with true once the item is stored.
 */
class UploadTextEditPage : BaseFragment() {
    override val layoutId: Int
        get() = R.layout.page_upload_voice_item

    /**
     * Computed on first read; requireArguments throws if the page was opened without arguments,
     * and a missing sn reads as 0.
     */
    internal val sn by lazy { requireArguments().getInt("sn") }
    internal val fromSayHi by lazy { requireArguments().getBoolean("fromSayHi") }

    private var recorder: MediaRecorder? = null
    internal var voiceFile: File? = null
    private var startedAt = 0L
    internal var voiceSeconds = 0

    /**
     * Registered in onCreate because Fragment requires launchers to be registered before it is
     * started.
     */
    private lateinit var micPermission: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A denied permission does nothing, and the button stays ready to ask again.
        micPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) startRecording()
        }
    }

    override fun e1(view: View, bundle: Bundle?) {
        super.e1(view, bundle)
        view.findViewById<MaterialToolbar>(R.id.voiceToolbar)?.setNavigationOnClickListener { navigateBack() }
        view.findViewById<Button>(R.id.voiceRecordBtn)?.setOnClickListener {
            // A non-null recorder is the only sign that recording is running, so this one check
            // chooses between stop and start.
            if (recorder != null) {
                stopRecording()
            } else if (ContextCompat.checkSelfPermission(it.context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                startRecording()
            } else {
                micPermission.launch(Manifest.permission.RECORD_AUDIO)
            }
        }
        view.findViewById<Button>(R.id.voiceUploadBtn)?.setOnClickListener { b ->
            b.isEnabled = false
            viewLifecycleOwner.lifecycleScope.launch {
                upload()
                // Re-enabled only while a clip is still held after the upload.
                b.isEnabled = voiceFile != null
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { loadDemoText() }
    }

    private suspend fun loadDemoText() = RefreshTextSectionCoroutine()

    private fun startRecording() {
        val ctx = context ?: return
        // The time in the name gives each recording its own file in the cache directory.
        val file = File(ctx.cacheDir, "assistant_voice_${System.currentTimeMillis()}.aac")
        @Suppress("DEPRECATION")
        val r = MediaRecorder()
        // MediaRecorder accepts these calls only in this order: source, format, encoder, file,
        // prepare, start; any failure releases the recorder and leaves the page idle.
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC)
            r.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            r.setOutputFile(file.path)
            r.prepare()
            r.start()
        } catch (e: Exception) {
            r.release()
            showError(e)
            return
        }
        // Set only after start succeeded, so a failed start leaves the button in its start role.
        recorder = r
        // Clearing the previous clip keeps it from being uploaded while a new one is recorded.
        voiceFile = null
        startedAt = SystemClock.elapsedRealtime()
        view?.findViewById<Button>(R.id.voiceRecordBtn)?.setText(R.string.upload_voice_stop)
        view?.findViewById<Button>(R.id.voiceUploadBtn)?.isEnabled = false
        view?.findViewById<TextView>(R.id.voiceRecordState)?.setText(R.string.upload_voice_recording)
        // The file stays pending until stopRecording accepts it.
        pendingFile = file
    }

    private var pendingFile: File? = null

    private fun stopRecording() {
        val r = recorder ?: return
        // Cleared before stopping, so a second call from onStop or the button returns at once.
        recorder = null
        val ok = try {
            r.stop()
            true
        } catch (e: RuntimeException) {
            // stop() throws when nothing was recorded.
            false
        } finally {
            r.release()
        }
        // Whole seconds, rounded down: 1999 ms gives 1 and is kept, while 999 ms gives 0 and
        // counts as too short.
        voiceSeconds = ((SystemClock.elapsedRealtime() - startedAt) / 1000).toInt()
        view?.findViewById<Button>(R.id.voiceRecordBtn)?.setText(R.string.upload_voice_record)
        val state = view?.findViewById<TextView>(R.id.voiceRecordState)
        // A failed stop or a clip under one second deletes the file, and voiceFile stays null, so
        // nothing can be uploaded.
        if (!ok || voiceSeconds < 1) {
            pendingFile?.delete()
            state?.setText(R.string.upload_voice_too_short)
            return
        }
        voiceFile = pendingFile
        state?.text = getString(R.string.upload_voice_recorded, voiceSeconds)
        view?.findViewById<Button>(R.id.voiceUploadBtn)?.isEnabled = true
    }

    private suspend fun upload() {
        // Nothing has been recorded and accepted yet, so there is nothing to send.
        if (voiceFile == null) return
        val ctx = context ?: return
        UploadVoiceMsgCoroutine(ctx)
    }

    override fun onStop() {
        super.onStop()
        // Leaving the page ends a running recording, keeping what was said so far.
        if (recorder != null) stopRecording()
    }
}
