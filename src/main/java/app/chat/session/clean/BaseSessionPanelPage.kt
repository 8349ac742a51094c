package app.chat.session.clean

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.core.ViewIds
import app.location.easy.MicrophonePermissionHelper
import app.route.ui.BaseFragment
import app.route.ui.ThemeColors
import app.router.Cleanable
import app.session.panel.ListTouchListener
import app.util.showGallerySelector
import app.voice.recorder.VoiceRecorderFactory
import com.alreria.android.widget.VoiceRecorderView
import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.interfaces.listener.OnPanelChangeListenerBuilder
import kotlinx.coroutines.launch
import recorder.BaseAudioRecorder
import java.io.File

/**
 * Base of the one-to-one session pages on an entity chat (ChatFragment and its subclasses): holds
 * the page's session (T), puts the session's message list (createMessageFragment) into the
 * message container, and runs the input bar (text, photo, voice, call and video buttons, the
 * soft keyboard and its panels) by handing each action to the subclass's hooks.
 */
abstract class BaseSessionPanelPage<T : Any> : BaseFragment(), Cleanable, ListTouchListener {

    /** Closes the soft keyboard and the input bar's panels; built when the view is created. */
    @JvmField
    var panelSwitchHelper: PanelSwitchHelper? = null

    private var sessionValue: T? = null

    /** Where recorded voice messages are written; set by initAudioPath. */
    var audioDir: File? = null
        private set

    private var inputWatcher: TextWatcher? = null

    /** Asks for the microphone when the voice button is tapped without it; made with the view. */
    private var microphonePermission: MicrophonePermissionHelper? = null

    /** Asks for the location when the location button is tapped without it; made with the view. */
    private var locationPermission: MicrophonePermissionHelper? = null

    /** The voice take being written. */
    private var voiceRecorder: BaseAudioRecorder? = null

    /** The file of the last voice take (under audioDir). */
    var voiceFile: File? = null
        private set

    /** The session the page was opened with (see loadSession). */
    abstract fun loadSession(): T

    abstract fun T.getSessionId(): Long

    abstract fun T.getTitle(): String

    /** The fragment showing session's messages; put in the message container under "messageList". */
    abstract fun createMessageFragment(session: T): Fragment

    /** Attaches the session to what sends and receives its messages. */
    abstract fun bindSession(session: T)

    /** Sends text to the session. */
    abstract fun onSendText(text: String)

    /** Sends the voice message recorded at path, lasting duration. */
    abstract fun onVoiceRecorded(context: Context, path: String, duration: Long)

    abstract fun onVideoAction(context: Context)

    abstract fun onCallAction(context: Context)

    /** Sends the image file at path to the session. */
    abstract suspend fun onAudioSaved(context: Context, path: String): Any?

    /** The page's session: the one last set, else the one loadSession gives. */
    open val session: T
        get() = currentSession

    val currentSession: T
        get() = sessionValue ?: loadSession().also { sessionValue = it }

    val loadedSession: T
        get() = currentSession

    fun requireSession(): T = currentSession

    /** Replaces the page's session and shows its title. */
    fun setSession(session: T) {
        sessionValue = session
        if (view != null) {
            initToolbar(session)
        }
    }

    open val sessionId: Long
        get() = currentSession.getSessionId()

    open val sendMessageView: View?
        get() = findViewCached(ViewIds.sendMessage)

    open fun getSendCallView(): View? = findViewCached(ViewIds.sendCall)

    open fun getSendLocationView(): View? = findViewCached(ViewIds.sendLocation)

    open fun getSendVideoView(): View? = findViewCached(ViewIds.sendVideo)

    open fun getDefaultBackgroundColor(): Int = ThemeColors.backgroundColor(requireContext())

    open fun getTypingStateColor(): Int = ThemeColors.highlightColor(requireContext())

    /** A view of the page by id, looked up once per view. */
    open fun findViewCached(id: Int): View? = findCachedViewById(id)

    override fun e1(view: View, bundle: Bundle?) {
        super.e1(view, bundle)
        initAudioPath(requireContext())
        initWithArgSession(currentSession)
        initInputBar()
        panelSwitchHelper = PanelSwitchHelper.Builder(this).also { configurePanelSwitch(it) }.build()
        initVoicePanel()
        initLocationButton()
    }

    override fun P0() {
        inputWatcher?.let { (findViewCached(ViewIds.editMessage) as? EditText)?.removeTextChangedListener(it) }
        inputWatcher = null
        voiceRecorder?.let { runCatching { it.stopRecording() } }
        voiceRecorder = null
        panelSwitchHelper = null
        super.P0()
    }

    /** The view is made for session: title, message list, and the link to its messages. */
    open fun initWithArgSession(session: T) {
        initToolbar(session)
        initMessageList(session)
        bindSession(session)
    }

    /** Shows session's title; back closes the page. */
    open fun initToolbar(session: T) {
        (findViewCached(ViewIds.title) as? TextView)?.text = session.getTitle()
        findViewCached(ViewIds.back)?.setOnClickListener { navigateBack() }
    }

    /** Puts a new message list for session into the message container (tag "messageList"). */
    open fun initMessageList(session: T) {
        val containerId = MessageContainerIdProvider.INSTANCE.invoke() as Int
        if (view?.findViewById<View>(containerId) == null) return
        val fragment = createMessageFragment(session)
        childFragmentManager.beginTransaction()
            .replace(containerId, fragment, "messageList")
            .commitNow()
        onMessageListReady(fragment)
    }

    /** The message list was put in the page; hook for the subclass to join it. */
    open fun onMessageListReady(fragment: Fragment) {
    }

    /** Voice messages are recorded under the app's cache, in "audio". */
    fun initAudioPath(context: Context) {
        audioDir = File(context.cacheDir, "audio").apply { mkdirs() }
    }

    /** Shows the input bar and gives its input the focus. */
    fun showInputBar() {
        val edit = findViewCached(ViewIds.editMessage) as? EditText ?: return
        (edit.parent as? View)?.visibility = View.VISIBLE
        edit.visibility = View.VISIBLE
        edit.requestFocus()
    }

    private fun initInputBar() {
        val edit = findViewCached(ViewIds.editMessage) as? EditText
        if (edit != null) {
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    updateSendButtons(s)
                }
            }
            edit.addTextChangedListener(watcher)
            inputWatcher = watcher
            // Enter or the IME send action goes to onBackPressed (as EditorActionListener does).
            edit.setOnEditorActionListener { _, actionId, event ->
                if (event != null && event.keyCode == 66 && event.action == 0 || actionId == 4) onBackPressed() else false
            }
            updateSendButtons(edit.text)
        }
        sendMessageView?.setOnClickListener { sendTextMessage() }
        findViewCached(ViewIds.sendPhoto)?.setOnClickListener { photoOrVideo() }
        getSendCallView()?.setOnClickListener { onCallAction(it.context) }
        getSendVideoView()?.setOnClickListener { onVideoAction(it.context) }
    }

    /**
     * The voice button opens or closes the voice panel while the microphone is allowed; else it asks for it
     * (MicrophonePermissionGrantRef taps the button again once allowed, MicrophonePermissionDeniedRef says why
     * not). A take held on the panel's record button is written under audioDir and sent when handed in.
     */
    private fun initVoicePanel() {
        val trigger = findViewCached(ViewIds.voiceTrigger) ?: return
        val panel = findViewCached(ViewIds.voicePanel) as? VoiceRecorderView ?: return
        @Suppress("UNCHECKED_CAST")
        val permission = MicrophonePermissionHelper(
            this, requireContext(), getString(app.res.R.string.permission_req_send_voice_message), listOf(Manifest.permission.RECORD_AUDIO),
            MicrophonePermissionGrantRef(this) as () -> Unit, MicrophonePermissionDeniedRef(this) as () -> Unit
        )
        microphonePermission = permission
        trigger.visibility = View.VISIBLE
        trigger.setOnClickListener {
            if (permission.hasPermissions()) {
                SetVoicePanelVisible(this, panel.visibility != View.VISIBLE).invoke()
            } else {
                permission.requestPermission()
            }
        }
        panel.setOnStartRecording {
            val file = File(audioDir, "voice_${System.currentTimeMillis()}.wav")
            voiceRecorder = (VoiceRecorderFactory.create(file.path) as BaseAudioRecorder).also { it.startRecording() }
            voiceFile = file
            true
        }
        panel.setOnStopRecording {
            val stopped = runCatching { voiceRecorder?.stopRecording() }.isSuccess
            voiceRecorder = null
            stopped
        }
        panel.setOnFinished { seconds ->
            SetVoicePanelVisible(this, false).invoke()
            voiceFile?.let { onVoiceRecorded(panel.context, it.path, seconds.toLong()) }
        }
    }

    /**
     * The location button sends where the user is: with the location allowed (asked for first when not),
     * LocationPermissionGrantRef fetches a fix and onLocationPicked sends it; refused, LocationPermissionDeniedRef
     * says why.
     */
    private fun initLocationButton() {
        val button = getSendLocationView() ?: return
        @Suppress("UNCHECKED_CAST")
        val permission = MicrophonePermissionHelper(
            this, requireContext(), getString(app.res.R.string.permission_req_send_location),
            listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            LocationPermissionGrantRef(this) as () -> Unit, LocationPermissionDeniedRef(this) as () -> Unit, LOCATION_REQUEST_CODE
        )
        locationPermission = permission
        button.visibility = View.VISIBLE
        button.setOnClickListener { permission.requestPermission() }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        microphonePermission?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        locationPermission?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /** The input changed: the send button takes taps only while there is text. */
    open fun updateSendButtons(editable: Editable?) {
        sendMessageView?.isEnabled = !editable.isNullOrBlank()
    }

    /** Sets the send button from the input's current text. */
    fun onEditAction() {
        val edit = findViewCached(ViewIds.editMessage) as? EditText
        sendMessageView?.isEnabled = !edit?.text.isNullOrBlank()
    }

    /** Sends the input's text, if any, and empties the input. */
    fun sendTextMessage() {
        val edit = findViewCached(ViewIds.editMessage) as? EditText ?: return
        val text = edit.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) return
        onSendText(text)
        edit.setText("")
    }

    /** A message quoted from the list: the input starts with its sender and line, the reply follows. */
    fun quoteInInput(sender: String, line: String) {
        val edit = findViewCached(ViewIds.editMessage) as? EditText ?: return
        edit.setText("\u300C$sender: $line\u300D\n")
        edit.setSelection(edit.length())
        showInputBar()
    }

    /** Lets the user pick a photo from the gallery and sends it (onImageSelected). */
    fun photoOrVideo() {
        showGallerySelector(routerHost, context) { request ->
            lifecycleScope.launch { onImageSelected(request.context, request.path) }
        }
    }

    /** Sends the image at path (onAudioSaved is the image-send hook). */
    open suspend fun onImageSelected(context: Context, path: String) {
        onAudioSaved(context, path)
    }

    /** The session changed on the server side: the page takes it. */
    open suspend fun onSessionAction(record: T) {
        refreshSession(record)
    }

    fun refreshSession(session: T) {
        setSession(session)
        bindSession(session)
    }

    /** Runs block on the main thread after delay ms, unless the page is destroyed first. */
    fun runDelayed(delay: Long, block: () -> Unit) {
        postDelayed(delay, Runnable { block() })
    }

    /** Adds the page's keyboard and panel listeners to the panel helper's builder. */
    open fun configurePanelSwitch(config: PanelSwitchHelper.Builder) {
        config.addKeyboardStateListener {
            onKeyboardChange { visible, _ -> if (visible) showInputBar() }
        }
        @Suppress("UNCHECKED_CAST")
        config.addPanelChangeListener(PanelSetup(this) as OnPanelChangeListenerBuilder.() -> Unit)
    }

    /** Opens the gift panel; pages without gifts have none. */
    open fun showGiftPanel() {
    }

    /** A touch on the message list closes the keyboard and any open panel. */
    override fun onListTouch() {
        panelSwitchHelper?.resetState()
    }

    /** Back: closes the keyboard and panels, then the page; always taken. */
    open fun onBackPressed(): Boolean {
        panelSwitchHelper?.resetState()
        navigateBack()
        return true
    }

    /** Shows the peer typing in the subtitle, in the typing color, for three seconds. */
    fun showTypingState(text: String? = null) {
        val subtitle = findViewCached(ViewIds.subtitle) as? TextView ?: return
        subtitle.text = text ?: getString(app.res.R.string.typing)
        subtitle.setTextColor(getTypingStateColor())
        subtitle.visibility = View.VISIBLE
        runDelayed(3000L) { subtitle.visibility = View.GONE }
    }

    /** The user's location was fetched (LocationResultHandler); pages that share locations send it. */
    open fun onLocationPicked(context: Context, latitude: Double, longitude: Double) {
    }

    /** Cleanable: the page is reused for the session in its new arguments. */
    override fun clean() {
        sessionValue = null
        initWithArgSession(currentSession)
    }

    private companion object {
        /** The location request's code; the microphone's is MicrophonePermissionHelper's default. */
        const val LOCATION_REQUEST_CODE = MicrophonePermissionHelper.DEFAULT_REQUEST_CODE + 1
    }
}
