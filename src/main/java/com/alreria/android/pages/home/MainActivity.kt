/*
 * Hosts the app's main navigation activity. In onCreate it wires the IM SDK, call center, payment
 * screens, web bridge, router and notification factories into shared static holders, then starts
 * the IM SDK; onDestroy removes the listeners it registered. Incoming IM events arrive through
 * onMessage and onAuthorized and are moved to the main thread with postMain. They become banner
 * notices, system notifications, LED broadcast queue entries, sync tasks or calls to the
 * registered BroadcastListener callbacks. Notification taps return through onNewIntent, and
 * onStart and onResume keep the call page and the floating CallFab in step with CallManager.
 */
package com.alreria.android.pages.home

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.common.AttributionReporter
import app.common.ThirdPartyInit
import app.common.launchAfter
import app.common.notify.IMChannels
import app.common.notify.NoticeNotifier
import app.common.postMain
import app.pay.coins.provider.CoinsActivityFactory
import app.pay.coins.provider.CoinsViewModelFactory
import app.payment.ScreenRegistry
import app.payment.SnTypes
import app.ui.account.AccountManager
import app.chat.session2.ChatSessionPage
import app.ui.chat.ChatResumePage
import app.ui.chat.UnreadHandler
import app.ui.chat.call.ChatCallPlugin
import app.ui.home.AcceptCallTask
import app.ui.home.AccountObserver
import app.ui.home.AttributionFetcher
import app.ui.home.BroadcastQueue
import app.ui.home.CallNotificationFactory
import app.ui.home.CallPermissionHandler
import app.ui.home.ConfigHolder
import app.ui.home.HomeAccountListener
import app.ui.home.HomeEventObserver
import app.home.coroutine.BroadcastListener
import app.ui.home.HomeNotificationFactory
import app.ui.home.HomeProfileListener
import app.ui.home.HomeRefreshTask
import app.ui.home.InboxSyncTask
import app.ui.home.IncomingCallObserver
import app.ui.home.JsCallTask
import app.ui.home.LedViewModel
import app.ui.home.OpenUrlTask
import app.ui.home.PayChecker
import app.ui.home.ProfileReloadTask
import app.ui.home.ProfileSyncTask
import app.ui.home.RejectCallHandler
import app.ui.home.RestoreTask
import app.ui.home.RouteBinder
import app.ui.home.SecureAccessibilityDelegate
import app.ui.home.StartupTask
import app.ui.home.UnreadObserver
import app.ui.live.VoicePlayback
import app.ui.live.room.RoomManager
import app.profile.edit.UserViewModel
import app.realname.auth.IntentCallback
import app.widget.broadcast.LedKeyword
import app.widget.broadcast.LedMessage
import app.widget.click.DebounceClickListener
import app.util.AppUtils
import app.util.RouteResolver
import app.util.showToast
import app.util.tryNavToOr404
import com.alreria.android.BuildConfig
import com.alreria.android.R
import com.alreria.android.pages.alert.helper.RealTimePopUpController
import com.alreria.android.pages.guide.UserGuideView
import com.alreria.android.pages.session.call.CallFab
import com.alreria.android.widget.notice.NoticeUI
import com.google.protobuf.MessageLite
import app.core.provider.IntentProviderHolder
import app.location.client.ClientHolder
import app.util.AppIdentity
import app.util.AppInfoProvider
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.utils.log.SVGALogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import pb.Conversation
import pb.Default
import pb.Group
import pb.Notice
import pb.Session
import pub.fury.im.features.conversation.session.call.service.RtcFGService
import pub.fury.im.imsdk.IMFGService
import pub.fury.im.imsdk.impl.IMLifecycleObserver
import app.crash.Analytics
import sdk.kit.base.attribution.AttributionHooks
import app.router.Router
import sdk.kit.base.nav.host.NavHostActivity
import sdk.kit.base.session.ChatSessionTracker
import sdk.kit.base.web.JsPrompt
import sdk.kit.base.web.WebBridge
import sdk.kit.helper.Helper
import sdk.kit.im.IMSdk
import sdk.kit.im.ext.clearCache
import sdk.kit.im.ext.fadeOut
import sdk.kit.im.ext.fetchChat
import sdk.kit.im.features.account.AccountEvent
import sdk.kit.im.features.conversation.session.SessionHooks
import sdk.kit.im.features.conversation.session.call.CallCenter
import app.call.session.CallManager
import sdk.kit.im.features.conversation.session.call.CallPageFilter
import sdk.kit.im.features.conversation.session.call.CallStateSync
import sdk.kit.im.features.conversation.session.call.engine.EngineProvider
import sdk.kit.im.features.conversation.session.call.plugin.DefaultCallPlugin
import sdk.kit.im.features.conversation.session.call.ui.CallHost
import sdk.kit.im.host.IMCallback
import sdk.kit.im.host.IMConfig
import sdk.kit.im.host.IMService
import sdk.kit.im.host.IMViewModel
import sdk.kit.im.host.ImLink
import sdk.kit.im.host.ViewModelLifecycleCallback
import sdk.kit.im.host.setup.DefaultHostEnvironment
import sdk.kit.im.host.setup.HostEnvironment
import im.client.impl.NetworkMonitor
import sdk.kit.im.host.vm.HomeViewModel
import sdk.kit.im.host.vm.chat.ChatViewModel
import sdk.kit.im.host.vm.party.PartyViewModel
import sdk.kit.im.proto.IMEvent
import app.error.SignatureMismatchException
import sdk.kit.im.service.DefaultMessenger
import sdk.kit.im.service.IMClient
import sdk.kit.im.service.IMConnection
import app.debug.DebugFlags
import sdk.kit.login.LoginFlow
import app.result.Result
import im.client.RequestBuilder
import im.client.impl.packageTypeOf
import core.error.ApiError
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.random.Random

/**
 * Acts as the CallHost that CallManager uses to show or hide the floating call button, and as an
 * IMCallback for connection, auth and message events.
 */
class MainActivity : NavHostActivity(), CallHost,
    IMCallback {
    /**
     * Holds the AccountObserver added to AccountManager in onCreate, so onDestroy can remove that
     * same instance.
     */
    var chatObserver: ((AccountEvent) -> Unit)? = null
    /**
     * Passed as a function reference to the host environment's deviceInfoProvider in onCreate.
     */
    private fun provideDeviceInfo(): String {
        return ""
    }

    val themeId: Int = 2131361793
    /**
     * These view models are activity-scoped, so they survive configuration changes and are shared
     * with the listeners and tasks that get this activity.
     */
    val imViewModel by viewModels<IMViewModel>()
    val messageViewModel by viewModels<UserViewModel>()
    private val chatViewModel by viewModels<ChatViewModel>()
    private val partyViewModel by viewModels<PartyViewModel>()
    private val homeViewModel by viewModels<HomeViewModel>()
    val ledViewModel by viewModels<LedViewModel>()

    /**
     * Created on first access only.
     */
    val helper by lazy { Helper() }

    /**
     * Starts false; gates profile-update and notice pushes in handleNoticePush and the refresh
     * command in onMessage, which are ignored while it is false.
     */
    var isReady = false

    /**
     * Set back to false by dismissUserGuide, which returns at once when it is already false, so
     * repeated dismiss calls do nothing.
     */
    var guideShowing = AtomicBoolean(false)
    /**
     * Cleared together with the guide container in dismissUserGuide.
     */
    val guideViews = arrayListOf<Any>()

    /**
     * BroadcastListeners that onMessage notifies of party and LED broadcasts, in insertion order,
     * on the main thread.
     */
    var callbacks = arrayListOf<BroadcastListener>()

    /**
     * Adding the same listener twice has no effect, so each registered listener is notified once
     * per broadcast.
     */
    fun addCallback(callback: BroadcastListener) {
        if (callbacks.contains(callback)) {
            return
        }
        callbacks.add(callback)
    }

    /**
     * Removing a listener that was never added leaves the list unchanged.
     */
    fun removeCallback(callback: BroadcastListener) {
        callbacks.remove(callback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //禁止截屏
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        // Together with FLAG_SECURE above, the window content cannot be captured, and the decor
        // view gets a custom accessibility delegate.
        window.decorView.accessibilityDelegate = SecureAccessibilityDelegate()

        setContentView(R.layout.activity_main)

        // release builds only run with the expected signing certificate
        val zhFingerprint = "C6:71:80:58:D0:8B:6A:BE:FF:AC:3E:9F:9E:F6:93:0D:A8:7C:35:6D"
        // Only release builds are checked, so debug builds run with any signing key. A mismatch
        // throws out of onCreate, and nothing below runs.
        if ("release" == BuildConfig.BUILD_TYPE) {
            if (AppUtils.getAppSignatureSHA1().uppercase(Locale.US) != zhFingerprint) {
                throw SignatureMismatchException(AppUtils.getAppSignatureSHA1())
            }
        }

        // Runs before any of the SDK wiring below.
        launchTask(StartupTask(this))

        // The fallback takes a source string. With no token it only yields and fetches nothing.
        // With a token it fetches attribution and reports on success, ignores a failure, and
        // throws on any other Result subtype.
        AttributionHooks.fallback = { source: String ->
            if (DebugFlags.warn) {
                Log.w("ATTRIBUTION", "on app attribution fallback: $source")
            }
            if (AccountManager.token().isNullOrEmpty()) {
                yield()
            } else {
                when (val result = AttributionFetcher.fetch(this@MainActivity, "attribution")) {
                    is Result.Failure -> Unit
                    is Result.Success -> {
                        AttributionReporter.report()
                    }
                    else -> throw RuntimeException("unknown Result type $result")
                }
            }
        }
        (findCachedView(R.id.callFab) as CallFab).setup(this)
        // A second lookup of the same id returns the cached view from findCachedView.
        val fabView = findCachedView(R.id.callFab) as CallFab?
        // click guard: disabled until 500ms after each click
        fabView?.setOnClickListener {
            fabView.isClickable = false
            // The call page is shown from a coroutine on the main dispatcher, while the click
            // handler re-enables the button on its own timer.
            CoroutineScope(Dispatchers.Main).launch {
                CallManager.showCallPage()
            }
            fabView.postDelayed({ fabView.isClickable = true }, 500L)
        }

        RealTimePopUpController.activityProvider = { this }
        RealTimePopUpController.dispatcherProvider = { navigator() }

        val noticeView = findCachedView(R.id.notice) as NoticeUI
        // The debounced listener hands over the ChatMessage shown in the banner. Its sender id is
        // used to fetch the chat, and nothing happens if the fetch is not a Success.
        noticeView.setOnClickListener(DebounceClickListener(noticeView, true, noticeView, 500L) { chatMessage: Conversation.ChatMessage ->
            launchTask {
                val result = imViewModel.fetchChat(chatMessage.user.userId, AccountManager.token())
                if (result !is Result.Success) {
                    return@launchTask
                }
                val chat = result.value as Conversation.Chat
                delay(50L)

                val partnerId = chat.user.userId
                val latestSession = ChatSessionTracker.current?.session?.partnerId
                // With no open session, or an open session with another partner, a new chat page
                // is opened. If the open session is already with this partner, that page is
                // resumed instead.
                if (latestSession == null || partnerId != latestSession) {
                    ChatSessionPage.open(navigator(), chat)
                } else {
                    ChatResumePage.resume(navigator(), chat)
                }

                // After navigating, the floating call button is brought back if a call is still
                // running, so the call stays reachable from the chat page.
                if (CallManager.isInCall()) {
                    showCallFab()
                }
            }
        })

        WebBridge.tokenProvider = { AccountManager.token() }

        // Each URL from the web layer is opened by an OpenUrlTask scheduled through launchAfter,
        // not opened directly.
        WebBridge.urlOpener = fun(url: String) {
            launchAfter(block = OpenUrlTask(this, url))
        }

        // Every JS prompt is scheduled as a JsCallTask, and the handler returns true at once,
        // before that task has run.
        JsPrompt.handler = { jsCall, promptResult, webView ->
            launchAfter(block = JsCallTask(jsCall, navigator(), promptResult, this, webView))
            true
        }

        val p = imViewModel
        // The chat view model must be attached to imViewModel before imViewModel is registered
        // with the SDK below.
        p.chatViewModel = chatViewModel
        // A Chat2 message pushed while its chat is not open shows in the notice banner, as a
        // ChatMessagePush does (onMessage): the server's chat gives its sender and last message.
        chatViewModel.lastPush.observe(this) { push ->
            if (push == null || ChatSessionTracker.current?.session?.chatId == push.chatId) return@observe
            launchTask {
                // Asks the server for the chat list restricted to the one pushed chat id; the
                // request type number comes from the request class's package type.
                val request = RequestBuilder<Session.Chat2ListRequest>().run {
                    body = Session.Chat2ListRequest.newBuilder().addChatIdList(push.chatId).build()
                    type = Session.Chat2ListRequest::class.java.packageTypeOf().number
                    build()
                }
                // A failed request, a non-Success result or an empty chat list drops the push
                // without showing anything.
                val chat = (IMSdk.messenger().request<Session.Chat2ListResponse>(request) as? Result.Success)?.value?.chatListList?.firstOrNull() ?: return@launchTask
                // Builds a text-only ChatMessage carrying the chat's id, user and last message
                // text, so the banner can show it as it shows a ChatMessagePush.
                val text = Conversation.ChatCT_Text.newBuilder().setText(chat.lastMessage.content.text.text)
                val message = Conversation.ChatMessage.newBuilder().setChatId(chat.chatId).setSenderId(chat.user.userId).setUser(chat.user)
                    .setContent(Conversation.ChatMessageContent.newBuilder().setText(text)).build()
                // Stops the running banner animation before replacing it, so NoticeNotifier only
                // ever tracks the latest one.
                NoticeNotifier.animation?.stop()
                NoticeNotifier.animation = (findCachedView(R.id.notice) as NoticeUI?)?.show(message)
            }
        }
        p.partyViewModel = partyViewModel
        // imViewModel gets IM events directly and is also held in the lifecycle observer's
        // callback map, whose Unit values make it act as a set.
        IMSdk.addCallback(p)
        IMLifecycleObserver.callbacks[ViewModelLifecycleCallback(p)] = Unit
        IMConfig.foregroundService = true
        IMConfig.keepAlive = true
        // creates the message channel up front
        IMChannels.message()

        IMConfig.notificationFactory = HomeNotificationFactory(this)

        IMConfig.notificationChannel = IMChannels.service()
        // Sets the SDK's message limit to 100.
        IMConfig.messageLimit = 100

        (HostEnvironment.get() as DefaultHostEnvironment).deviceInfoProvider = ::provideDeviceInfo

        IMSdk.addCallback(this)
        // initImSdk uses this reference to start and bind the IM foreground service, and throws if
        // it is null.
        IMService.hostActivity = this
        ProcessLifecycleOwner.get().lifecycle.addObserver(IMLifecycleObserver)
        val networkRequest = NetworkRequest.Builder().build()
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // Registered for every network, since the request has no filters; onDestroy unregisters
        // the same NetworkMonitor instance.
        cm?.registerNetworkCallback(
            networkRequest,
            NetworkMonitor.INSTANCE
        )

        // The client is created only once per process, so a recreated activity reuses it.
        // initImSdk throws if it is still null.
        if (IMSdk.client == null) {
            IMSdk.client =
                IMClient(applicationContext)
        }

        SnTypes.snTypeChecker = PayChecker
        // The two h5 payment keys share a view-model factory over imViewModel, while "alipay" uses
        // an activity factory bound to this activity.
        ScreenRegistry.register("wxpayh5", CoinsViewModelFactory(imViewModel))
        ScreenRegistry.register("alipayh5", CoinsViewModelFactory(imViewModel))
        ScreenRegistry.register("alipay", CoinsActivityFactory(this))

        CallCenter.incomingCalls.observe(this, IncomingCallObserver(this, imViewModel))

        val engineFactory = EngineProvider.get().engineFactory()
        val callNotificationFactory = CallNotificationFactory(this)
        val callChannel = IMChannels.call()
        CallManager.routerActivity = this

        CallManager.started = false
        RtcFGService.engineFactory = engineFactory
        // Tapping the call foreground notification brings this activity back with call_intent set,
        // which onNewIntent turns into showCallPage.
        RtcFGService.contentIntent = Intent(this, MainActivity::class.java).putExtra("call_intent", true)
        RtcFGService.notificationChannel = callChannel
        RtcFGService.notificationFactory = callNotificationFactory
        CallManager.callHost = this

        CallCenter.acceptHandler = AcceptCallTask(this)

        CallCenter.rejectHandler = RejectCallHandler(this)

        // Both plugins are added on every onCreate, so a recreated activity adds them again to the
        // shared list.
        CallCenter.plugins.add(DefaultCallPlugin)
        CallCenter.plugins.add(ChatCallPlugin)
        CallCenter.handler = CallPermissionHandler()

        AccountManager.loginHandler = { LoginFlow.login(this@MainActivity) }
        IntentProviderHolder.provider = AppInfoProvider.instance
        ClientHolder.clientInfo = AppIdentity.instance

        //消息管理
        if (SessionHooks.unreadHandler == null) {
            SessionHooks.unreadHandler = UnreadHandler(this,
                messageViewModel.unreadVisible)
        }
        // homeViewModel is registered for callbacks and messenger failures before IMSdk.start, so
        // it sees events from the first connection.
        IMCallback.register(homeViewModel)
        (IMSdk.messenger() as DefaultMessenger).failureObservers.add(homeViewModel)
        IMSdk.start()

        (IMSdk.connection() as
                IMConnection).addStateListener(
            CallStateSync::onConnectionChanged)

        // Kept in a field so onDestroy removes exactly this observer from AccountManager.
        chatObserver = AccountObserver(this)
        AccountManager.observers().add(chatObserver!!)

        AccountManager.accountListener = HomeAccountListener(this)
        messageViewModel.unreadVisible.observe(this, UnreadObserver)
        AccountManager.profileListener = HomeProfileListener(this)
        homeViewModel.events.observe(this, HomeEventObserver(this))

        // Each voice-play event passes its guild id to the LED view model's playing-voice state.
        VoicePlayback.onVoicePlay = { guildId: Long ->
            ledViewModel.playingVoice.update(guildId)
        }

        // Only stores the initializer; the SVGA parser, cache and disabled logging are set up when
        // ThirdPartyInit runs it.
        ThirdPartyInit.initializer = {
            val sdk = SVGAParser.shareParser()
            sdk.init(applicationContext)
            SVGACache.onCreate(applicationContext)
            SVGALogger.setLogEnabled(false)
        }

        if (DebugFlags.info) {
            Log.i("INIT", "init route")
        }
        Router.routeBinder = RouteBinder
        // Every navigation through the router passes the RouteResolver interceptor.
        Router.navigator().addInterceptor(RouteResolver)

        // Runs last, after all handlers and listeners above are in place, and gets the saved state
        // to restore navigation.
        launchTask(RestoreTask(this, savedInstanceState, navigator()))
    }

    override fun onDestroy() {
        super.onDestroy()
        (IMSdk.connection() as
                IMConnection).removeStateListener(
            CallStateSync::onConnectionChanged)
        chatObserver?.let {
            AccountManager.observers().remove(it)
        }
        (getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
            ?.unregisterNetworkCallback(NetworkMonitor.INSTANCE)
        IMSdk.removeCallback(this)
        // Each static is cleared only if it still points to this activity, so a newer instance
        // that already replaced it keeps its own reference.
        if (IMService.hostActivity === this) IMService.hostActivity = null
        if (CallManager.routerActivity === this) CallManager.routerActivity = null
        if (CallManager.callHost === this) CallManager.callHost = null
    }


    /**
     * if is call intent, check the call layout stat
     *
     * notice intent
     *
     * handle any single chat, open conversation with the target chat
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {

            // The three cases are checked in order: a call-notification tap, then a notice tap,
            // then a possible chat message payload.
            if (intent.getBooleanExtra("call_intent", false)) {
                CallManager.showCallPage()
            } else if ("notice" == intent.getStringExtra("type")) {
                // The router extra is the value handleNoticePush stored when it built the notice
                // notification.
                val router = intent.getStringExtra("router")
                launchTask {
                    tryNavToOr404(router, navigator(), this@MainActivity)
                }

            } else {
                if (navigator().contains("fakeCall")) {
                    return
                }
                // Returning here leaves onNewIntent entirely, so an intent arriving while "fakeCall"
                // is on the stack also skips the verify deep-link check below.
                val byteArray = intent.getByteArrayExtra("message")
                if (byteArray != null) {
                // A byte array that is not a valid ChatMessage makes parseFrom throw an
                // InvalidProtocolBufferException here.
                val chatMessage = Conversation.ChatMessage.parseFrom(byteArray)
                //jump to conversation
                launchTask {
                    val p = imViewModel
                    val userId = chatMessage.user.userId
                    val token = AccountManager.token()
                    val result = p.fetchChat(userId, token)
                    if (result !is Result.Success) {
                        return@launchTask
                    }
                    //成功
                    val chat = result.value as Conversation.Chat
                    // Same open-or-resume flow as the notice banner click in onCreate, but after a
                    // 100 ms delay instead of 50 ms, with the navigation in a nested task.
                    delay(100)

                    launchTask {
                        val partnerId = chat.user.userId

                        val latestSession =
                            ChatSessionTracker.current?.session?.partnerId
                        if (latestSession == null || partnerId != latestSession) {
                            //打开新的单聊界面
                            ChatSessionPage.open(
                                navigator(),
                                chat
                            )
                        } else {
                            //resume
                            ChatResumePage
                                .resume(navigator(), chat)
                        }

                        if (CallManager.isInCall()) {
                            showCallFab()
                        }
                    }
                }
                }
            }

            //handle deeplink
            val data = intent.data
            // The verify deep link is handled only while the verifying page is the current page;
            // otherwise it is dropped.
            if (data != null && data.scheme == "moyuan9" && data.host == "verify") {
                (navigator().current as? IntentCallback)?.handleIntent(intent)
            }
        }
    }

    override fun onResume() {

        super.onResume()
        // Keeps a copy of the current configuration, so onConfigurationChanged can report the old
        // and new values.
        ConfigHolder.configuration = Configuration(resources.configuration)

        //处理回到在活动的时候
        postMain { resumeCallUI() }
    }

    /**
     * Reconciles call UI with CallManager. In a call with a service and a page tag: if the page is
     * on the stack, nothing; otherwise a visible fab leads to showCallPage, and a hidden fab to
     * showCallFab. With no service or no call, the page is dismissed and the fab reset. A call
     * with an empty tag matches neither branch.
     */
    private fun resumeCallUI() {
        //check call layout
        val tag = CallManager.callPageTag
        if (CallManager.service != null && CallManager.isInCall() && tag.isNotEmpty()) {
            if (CallManager.routerActivity?.navigator()?.contains(tag) == true) {
                if (DebugFlags.verbose) {
                    Log.v("OKIM/CALL", "launch call ui abort, exist already")
                }
            } else {
                if (DebugFlags.verbose) {
                    Log.v("OKIM/CALL", "on host activity resumed, re-launch call ui now")
                }

                // The fab is asked for through CallManager.callHost, which may be another host
                // than this activity if it was replaced.
                val isFabShowing = CallManager.callHost?.isCallFabShowing() ?: false
                if (isFabShowing) {
                    CallManager.showCallPage()
                } else {
                    CallManager.showCallFab()
                }
            }
        } else if (CallManager.service == null || !CallManager.isInCall()) {
            val top = CallManager.routerActivity?.navigator()
            if (top?.contains(tag) == true) {
                CallManager.routerActivity?.navigator()?.dismiss(CallPageFilter(tag))
            }
            val fabInTop = CallManager.callHost?.isCallFabShowing() ?: false
            if (fabInTop) {
                CallManager.callHost?.dismissCallFab()
            }
        }

    }

    /**
     * onStart runs before onResume, so this check opens the call page before resumeCallUI
     * reconciles the fab and page state.
     */
    override fun onStart() {
        super.onStart()
        if (CallManager.isInCall()) {
            //没有电话页面 存在通话层
            if (!navigator().contains(CallManager.callPageTag)) {
                CallManager.showCallPage()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val oldConfig = ConfigHolder.configuration
        ConfigHolder.configuration = Configuration(newConfig)
        // Tracks both configurations as strings, with the old one read from ConfigHolder before it
        // is overwritten above.
        launchTask {
            Analytics.track("configuration_change") {
                put("new", newConfig.toString())
                put("old", oldConfig.toString())
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result only to the page at the top of the navigator; if there is no current
        // page, the result is dropped.
        val current = navigator().current
        current?.onActivityResult(
            requestCode,
            resultCode,
            data
        )
    }

    override fun onStateChanged(state: ImLink.State) {

    }

    override fun onAuthInvalidate() {
        if (DebugFlags.info) {
            Log.i("INIT", "on auth invalidate")
        }
        // The check uses the global router's stack: toast, guide removal and leaving the room
        // happen only while "home" is on it.
        if (Router.navigator().contains("home")) {
            showToast("\u767b\u5f55\u72b6\u6001\u5931\u6548")
            dismissUserGuide()
            RoomManager.leave()
        } else {
            Log.i("OKIM", "on user auth invalidate, but user haven't not login yet, abort")
        }
    }

    override fun onAuthorized(userId: Long) {
        // The refresh and room rejoin run on the main thread through postMain.
        postMain {
            if (DebugFlags.info) {
                Log.i("INIT", "on im authorized")
            }
            messageViewModel.refresh()
            // Rejoins only when the room is marked active and its state is not 5.
            if (RoomManager.state != 5 && RoomManager.active.get()) {
                RoomManager.rejoin()
            }
        }
    }

    override fun onHeartBeat(packet: Default.HeartBeatResponse) {
    }

    override fun onFailure(failure: ApiError) {
    }

    private var viewCache = HashMap<Int, View>()

    /**
     * Only non-null lookups are cached, so an id with no view is searched again on each call;
     * cached views live as long as this activity.
     */
    fun findCachedView(id: Int): View? {
        return viewCache.get(id) ?: findViewById<View>(id)?.also { viewCache.put(id, it) }
    }

    override fun isCallFabShowing(): Boolean {
        return findCachedView(R.id.callFab)?.visibility == View.VISIBLE
    }

    /**
     * Does nothing if the fab is missing or already visible, so repeated calls do not rebind the
     * service.
     */
    override fun showCallFab() {

        val fab =
            findCachedView(R.id.callFab) as CallFab?
        if (fab == null || fab.visibility == View.VISIBLE) {
            return
        }
        fab.visibility = View.VISIBLE

        // The service's UI is detached first, then the fab is given the service and attached, so
        // the service ends up driving the fab.
        CallManager.service?.also {
            it.detachUi()
            fab.onServiceBound(it)
            it.attachUi(fab)
        }
    }

    override fun dismissCallFab() {
        val fab =
            findCachedView(R.id.callFab) as CallFab?
        fab?.reset()
    }

    /**
     * Replaces any banner animation with a show() call that gets no message, clears the cache, and
     * ends a running call.
     */
    fun cleanupNoticeAndCaches() {
        val noticeView =
            (findCachedView(R.id.notice) as NoticeUI?)
        if (noticeView != null) {
            NoticeNotifier.animation?.stop()
            NoticeNotifier.animation = noticeView.show()
        }

        clearCache()
        if (CallManager.isInCall()) {
            CallManager.endCall()
        }
    }

    fun dismissUserGuide() {
        if (!guideShowing.get()) {
            return
        }
        // The guide view is read before the container is faded and emptied, so its mask bitmap can
        // still be recycled.
        val container = findCachedView(R.id.guideContainer) as FrameLayout?
        val guideView = container?.getChildAt(0) as? UserGuideView
        (findCachedView(R.id.guideContainer) as FrameLayout?)?.fadeOut()
        if (guideView != null) {
            guideView.maskBitmap?.recycle()
            guideView.maskBitmap = null
        }
        (findCachedView(R.id.guideContainer) as FrameLayout?)?.removeAllViews()
        guideShowing.set(false)
        guideViews.clear()
    }

    private fun handleNoticePush(packet: IMEvent<MessageLite>) {
        // Payloads that are not NoticePushResponse are ignored. Of the handled types, only Inbox
        // is processed regardless of isReady.
        val notice = packet.payload as? Notice.NoticePushResponse ?: return
        when (notice.type) {
            Notice.NoticePushType.KickOut -> {
                dismissUserGuide()
                RoomManager.leave()
                showToast("\u5f53\u524d\u5e10\u53f7\u5df2\u5728\u5176\u4ed6\u8bbe\u5907\u767b\u5f55")
            }
            Notice.NoticePushType.ProfileInfoUpdate -> {
                if (isReady) {
                    launch(block = ProfileSyncTask())
                    launch(block = ProfileReloadTask(this))
                }
            }
            Notice.NoticePushType.Notice -> {
                if (isReady) {
                    val content = notice.content
                    val router = notice.router
                    val manager = NotificationManagerCompat.from(this)
                    // The tap intent carries type "notice" and the router, which onNewIntent sends
                    // to tryNavToOr404.
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra("router", router)
                    intent.putExtra("type", "notice")
                    // The PendingIntent request code is the router's hash code, so notices with
                    // the same router share one PendingIntent and FLAG_UPDATE_CURRENT refreshes
                    // its extras.
                    val notification = NotificationCompat.Builder(this, IMChannels.message().id)
                        .setLargeIcon(AppUtils.getAppIcon()?.toBitmap())
                        .setSmallIcon(AppUtils.getAppIconId())
                        .setVibrate(longArrayOf(250L, 250L))
                        .setCategory("msg")
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setAutoCancel(true)
                        .setWhen(NoticeNotifier.noticeTime)
                        .setContentText(content)
                        .setContentIntent(
                            PendingIntent.getActivity(this, router.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                        )
                        .build()
                    // id: first three digits of the current time plus a random digit
                    val random = Random.nextInt(10)
                    // With a time string starting "123" and random digit 7, the id is 1237. Only
                    // ten ids are possible at a time, and a notify with the same tag and id
                    // replaces the shown notification.
                    val id = (System.currentTimeMillis().toString().substring(0, 3) + random.toString()).toInt()
                    manager.notify("notice", id, notification)
                }
            }
            Notice.NoticePushType.Inbox -> {
                launch(block = InboxSyncTask())
            }
            else -> {
            }
        }
    }

    override fun onMessage(packet: IMEvent<MessageLite>) {
        postMain {
            // command ordinals: 10 notice push, 36 party broadcast, 20 LED broadcast, 21 refresh
            when (packet.command().ordinal) {
                // A one-to-one message pushed while its chat is not open shows in the notice banner,
                // whose tap opens that chat.
                5 -> {
                    // Payloads that are not a ChatMessage are ignored. The sender's user id is
                    // compared with the open session's partner, so a message from the chat already
                    // open shows no banner.
                    val message = packet.payload as? Conversation.ChatMessage ?: return@postMain
                    if (ChatSessionTracker.current?.session?.partnerId == message.user.userId) return@postMain
                    NoticeNotifier.animation?.stop()
                    NoticeNotifier.animation = (findCachedView(R.id.notice) as NoticeUI?)?.show(message)
                }
                10 -> {
                    this.handleNoticePush(packet)
                }
                36 -> {
                    val origin =
                        packet.payload as? Group.PartyBroadcast

                    // The party payload is passed even when the cast gave null, so listeners may
                    // receive null.
                    callbacks.forEach {
                        it.onPartyBroadcast(origin)
                    }
                }
                20 -> {
                    val origin =
                        packet.payload as? Default.LedBroadcastMessage
                            ?: return@postMain

                    val headerImageUrl = origin.headerImageUrl
                    val headerImageRouter = origin.headerImageRouter
                    val headerContent = origin.content
                    val keywordList = origin.keywordListList.map {
                        LedKeyword(
                            start = it.startIndex.toInt(),
                            end = it.endIndex.toInt(),
                            color = it.color,
                            router = it.router
                        )
                    }.toList()
                    // A lock time of zero or less falls back to 15; for example, 0 gives 15 and 8
                    // gives 8.
                    val showTimes = if (origin.lockTime.toInt() <= 0) 15 else origin.lockTime.toInt()

                    val ledMessage =
                        LedMessage(
                            headerImageUrl = headerImageUrl,
                            headerImageRouter = headerImageRouter,
                            headerImageContent = headerContent,
                            headerKeywordList = keywordList,
                            headerImageMaxShowTimes = showTimes
                        )

                    // A message whose remaining show count is not positive starts with the full
                    // maximum count.
                    if (ledMessage.broadcastShowLeftTime <= 0) {
                        ledMessage.broadcastShowLeftTime = ledMessage.headerImageMaxShowTimes
                    }

                    // The queue holds at most 30 messages. With 30 already queued, the oldest one
                    // is removed before the new one is added, so the size stays 30.
                    if (BroadcastQueue.messages.size < 30) {
                        BroadcastQueue.messages.add(ledMessage)
                        if (DebugFlags.debug) {
                            Log.d("BVM", "new come -> dir add -> ${ledMessage.headerImageContent}")
                        }
                    } else {
                        BroadcastQueue.messages.removeAt(0)
                        BroadcastQueue.messages.add(ledMessage)
                        if (DebugFlags.debug) {
                            Log.d("BVM", "new come -> remove first and add ${ledMessage.headerImageContent}")
                        }
                    }

                    callbacks.forEach {
                        it.onLedBroadcast(origin)
                    }

                }
                21 -> {
                    if (isReady) {
                        // Unlike the other cases, this launches in lifecycleScope, so the refresh
                        // stops when the activity is destroyed.
                        lifecycleScope.launch(block = HomeRefreshTask(this))
                    }
                }
            }
        }

    }

    /** After a sign-in on the login pages: the IM service starts again under the new session. */
    fun onLoginSuccess() = initImSdk()

    /**
     * Needs IMSdk.client and IMService.hostActivity, both set in onCreate, and throws if either is
     * null. Existing service listeners are told the service was destroyed, then the foreground
     * service is started and bound again.
     */
    fun initImSdk() {
        if (DebugFlags.debug) {
            Log.d("Main", "host init finished")
        }
        IMSdk.client?.let { imService ->
            synchronized(imService.listeners) {
                imService.listeners.forEach {
                    if (DebugFlags.verbose) {
                        Log.v("OKIM/DL", "notify service destroy event to ${it.javaClass.simpleName}")
                    }
                    it.onServiceDestroyed(imService)
                }
            }
        } ?: throw RuntimeException("call IMSdk.init first")


        IMService.hostActivity?.let { context ->
            val router = Intent(context, IMFGService::class.java)
            if (IMConfig.foregroundService) {
                // From Android O on, a service started from the background must be started as a
                // foreground service, so startForegroundService is used there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(router)
                } else {
                    context.startService(router)
                }
            }
            val bound = context.bindService(
                router,
                IMService.connection,
                Context.BIND_AUTO_CREATE
            )
            // Stores whether bindService succeeded; false means the service connection will not be
            // called.
            IMService.bound.set(bound)
        } ?: throw IllegalStateException("call IMService#init first")

        // Analytics plugins are initialized with the application context after the service bind
        // has been requested.
        Analytics.plugins().forEach {
            it.initialize(applicationContext)
        }
    }

}
