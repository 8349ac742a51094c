/*
 * A fragment page for choosing, uploading and submitting a background video for review, and for
 * showing the current one. On creation, onViewCreated reads the saved background state and the
 * user profile to set the status text, the change button and the thumbnail. The add and change
 * buttons open a video picker. The picked video is handed to a task class, and showSelectedVideo
 * stores it in selectedVideo and enables submit. Submit copies selectedVideo into pendingVideo,
 * uploads it with uploadVideo, registers the uploaded path, refreshes login info and then leaves
 * the page.
 */
package app.localVideo

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.appbar.MaterialToolbar

import kotlinx.coroutines.delay

import app.acl.CallBackground
import app.acl.HostManager
import app.acl.UploadVideoLambda
import app.acl.UploadResp
import app.R
import app.util.createCoroutineScope
import app.util.launchInScope
import app.util.dp
import app.util.showToast
import app.util.showError
import app.profile.edit.VideoAuthContent
import app.chat.message.runRequest
import core.error.ApiError
import android.content.Context
import android.util.TypedValue
import app.core.ViewIds
import app.login.LoginManager
import app.route.ui.BaseFragment
import app.router.Router
import app.ui.moreaction.AuthRouterAction
import app.debug.DebugFlags
import app.result.Result
import app.util.MainDispatchers

class EditVideoBgPage : BaseFragment() {

    // 当前选中的视频（用于第一次进入时绑定）
    private var selectedVideo: LocalVideo? = null
    /**
     * The video an upload is running or about to run for. The submit handler sets it just before
     * calling uploadVideo. The picker callbacks clear it when the user cancels or picks a video
     * with a different videoId.
     */
    private var pendingVideo: LocalVideo? = null

    override val layoutId: Int
        get() = R.layout.page_edit_video_bg


    override val router: Router
        get() = routerHost

    // Whether the page's view is there to show state in.
    private val isPageReady: Boolean
        get() = view != null

    // Whether the page is still attached to its activity.
    private val isAttachedSafely: Boolean
        get() = isAdded && activity != null

    // 展示刚选中的本地视频，等待提交审核
    fun showSelectedVideo(video: LocalVideo) {
        selectedVideo = video
        // If the view is gone or the page is detached, only selectedVideo is stored and nothing on
        // screen changes. Submit can still use the stored video, but the button stays disabled
        // until a call made while the view exists.
        if(isPageReady && isAttachedSafely) {
            requireView().findViewById<TextView>(ViewIds.status)!!.text = "点击\"提交审核\"按钮提交审核"
            requireView().findViewById<Button>(ViewIds.change)!!.visibility = View.VISIBLE
            requireView().findViewById<Button>(ViewIds.change)!!.isEnabled = true
            // This is the only place that enables submit. onViewCreated and showBackgroundVideo
            // both leave it disabled.
            requireView().findViewById<Button>(ViewIds.submit)!!.isEnabled = true
            requireView().findViewById<ImageView>(ViewIds.videoThumb)!!.visibility = View.VISIBLE
            requireView().findViewById<ImageView>(ViewIds.playIcon)!!.visibility = View.VISIBLE
            requireView().findViewById<ImageView>(ViewIds.add)!!.visibility = View.GONE

            // 加载视频缩略图
            Glide.with(requireView().findViewById<ImageView>(ViewIds.videoThumb)!!)
                .load(video.getUri())
                .transform(CenterCrop(), RoundedCorners(8.dp))
                .into(requireView().findViewById<ImageView>(ViewIds.videoThumb)!!)

            // 设置播放图标点击事件
            requireView().findViewById<ImageView>(ViewIds.playIcon)?.apply {
                setOnClickListener(VideoPreviewClickListener(this, true, this, 500L, this@EditVideoBgPage, video))
            }
        }
    }

    // 更新或替换展示的背景视频（最多一个）
    private fun showBackgroundVideo(url: String) {
        requireView().findViewById<Button>(ViewIds.change)!!.visibility = View.VISIBLE
        requireView().findViewById<Button>(ViewIds.change)!!.isEnabled = true
        // The video shown here is already on the server, so submit stays disabled until
        // showSelectedVideo runs.
        requireView().findViewById<Button>(ViewIds.submit)!!.isEnabled = false
        requireView().findViewById<ImageView>(ViewIds.videoThumb)!!.visibility = View.VISIBLE
        requireView().findViewById<ImageView>(ViewIds.playIcon)!!.visibility = View.VISIBLE
        requireView().findViewById<ImageView>(ViewIds.add)!!.visibility = View.GONE

        // 加载视频缩略图
        Glide.with(requireView().findViewById<ImageView>(ViewIds.videoThumb)!!)
            .load(url)
            .transform(CenterCrop(), RoundedCorners(8.dp))
            .into(requireView().findViewById<ImageView>(ViewIds.videoThumb)!!)

        // 设置播放图标点击事件
        requireView().findViewById<ImageView>(ViewIds.playIcon)?.apply {
            // Each click turns clicking off and turns it back on 500 ms later, whether or not
            // navigation has finished. The same debounce is used for the other buttons.
            setOnClickListener {
                isClickable = false
                createCoroutineScope(MainDispatchers.UI).launchInScope {
                    // Passing confirm as false opens the preview for a server URL that is only
                    // viewed, not resubmitted.
                    router.navigate("videoSelectPreview", mapOf("url" to url, "confirm" to false))
                }
                postDelayed({ isClickable = true }, 500)
            }
        }
    }

    /**
     * The result is failure with ApiError("cancel") when pendingVideo is null or the fragment has
     * no context. In that case no loading screen is shown.
     */
    private suspend fun uploadVideo(): Result<UploadResp> {

        val video = pendingVideo ?: return Result.Failure(ApiError("cancel"))
        val context = context ?: return Result.Failure(ApiError("cancel"))
        val title = "上传中，请稍后..."

        // title is a non-empty constant, so the loading route always gets the message map with
        // cancelable false.
        router.navigate("loading", if (title.isEmpty()) null else mapOf(
            "msg" to title,
            "cancelable" to false,
        ))

        var started = System.currentTimeMillis()

        val sid = LoginManager.getSid()
        val uri = video.getUri()
        // The lambda is called at once with the session id, the content URI and the file path. Its
        // Result is returned to the caller unchanged.
        val r = UploadVideoLambda(
                sid,
                CallBackground.INSTANCE,
                context,
                uri,
                video.path
            )()

        if(r is Result.Success){
            val desc = r.value

            if(DebugFlags.debugEnabled) {
                Log.d("VIDEO", "upload video success. " + desc.path)
            }

            // Success and failure both queue the same router action for when the router is idle. A
            // Result of any other type queues nothing.
            router.runWhenIdle(AuthRouterAction(router))
        }

        if(r is Result.Failure) {
            val err = r.error

            if(DebugFlags.debugErrors) {
                Log.w("VIDEO", "upload video failed. " + err.message)
            }

            router.runWhenIdle(AuthRouterAction(router))
        }

        return r
    }

    /**
     * Builds the initial state from login data, then wires up back, submit, add and change.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 设置返回按钮点击事件
        requireView().findViewById<MaterialToolbar>(ViewIds.toolBar)!!
            .setNavigationOnClickListener { router.checkResult(this@EditVideoBgPage, null) }

        val userInfo = LoginManager.getUserProfile()

        // 获取视频背景URL
        val videoBackgroundUrl = userInfo?.videoBackgroundUrl

        // 解析视频背景认证状态信息
        val bgInfo = LoginManager.userInfo?.authStatusInfo?.videoBackground
        // The status values -2 and -1, or a missing record, count as never submitted. This check
        // comes first: a record with status -1 takes this branch even if isApproved is true.
        val isNullState = bgInfo == null || bgInfo.status == -2 || bgInfo.status == -1
        val isApproved = bgInfo != null && bgInfo.isApproved
        val isRejected = bgInfo != null && bgInfo.status == 1

        // Exactly one branch, or none, runs. For example, status 1 with an empty
        // videoBackgroundUrl matches no branch, so the layout's own status text stays and no
        // thumbnail is shown.
        if(isNullState) {
            // 未提交（status 为 -2 或 -1）→ 提示点击加号上传
            requireView().findViewById<TextView>(ViewIds.status)!!.text = "点击加号上传背景视频"
            requireView().findViewById<TextView>(ViewIds.status)!!.alpha = 0.6f
            requireView().findViewById<TextView>(ViewIds.status)!!.setTextColor(textColorSecondary(requireContext()))
            requireView().findViewById<Button>(ViewIds.change)!!.visibility = View.GONE
        }
        else if(isApproved) {
            // 审核中 → 禁用更换
            requireView().findViewById<TextView>(ViewIds.status)!!.alpha = 1.0f
            requireView().findViewById<TextView>(ViewIds.status)!!.setTextColor(textColorPrimary(requireContext()))
            requireView().findViewById<TextView>(ViewIds.status)!!.text = "视频背景正在火速审核中..."
            requireView().findViewById<Button>(ViewIds.change)!!.visibility = View.VISIBLE
            // Change stays visible but disabled while this state holds. Add is hidden only if a
            // path is found below.
            requireView().findViewById<Button>(ViewIds.change)!!.isEnabled = false

            // 显示审核中的视频背景
            val videoPath = (bgInfo?.contentData?.value as? VideoAuthContent)?.path
            // The thumbnail URL is built as host, slash, path. With host h and path a.mp4 this
            // gives h/a.mp4. An empty or missing path shows no video.
            if(!videoPath.isNullOrEmpty()) {
                val contentHost = HostManager.contentHost
                showBackgroundVideo("${contentHost}/${videoPath}")
            }
        }
        else if(isRejected && !videoBackgroundUrl.isNullOrEmpty()) {
            // status == 1 且已有背景视频 → 审核通过，显示视频
            requireView().findViewById<TextView>(ViewIds.status)!!.text = "视频背景审核通过！快去拨打语音电话叭～"
            requireView().findViewById<TextView>(ViewIds.status)!!.alpha = 0.6f
            requireView().findViewById<TextView>(ViewIds.status)!!.setTextColor(textColorSecondary(requireContext()))
            requireView().findViewById<Button>(ViewIds.change)!!.visibility = View.VISIBLE
            requireView().findViewById<Button>(ViewIds.change)!!.isEnabled = true

            // The smart cast from isNullOrEmpty on the line above is what lets the nullable URL be
            // passed here.
            showBackgroundVideo(videoBackgroundUrl)
        }

        // 提交按钮点击事件
        requireView().findViewById<Button>(ViewIds.submit)!!.isEnabled = false
        requireView().findViewById<Button>(ViewIds.submit)?.apply {
            setOnClickListener {
                isClickable = false
                createCoroutineScope(MainDispatchers.UI).launchInScope {
                    // With nothing selected, the handler shows a toast and stops. No upload or
                    // loading screen starts.
                    val video = selectedVideo ?: run {
                        context.showToast("请选择视频后再提交")
                        return@launchInScope
                    }

                    // This must be set before uploadVideo, which reads only pendingVideo and not
                    // selectedVideo.
                    pendingVideo = video
                    val uploadResult = uploadVideo()
                    // flatMap runs the request only when the upload succeeded. It registers the
                    // path returned by the upload together with the local video's duration, width
                    // and height, each converted with toInt.
                    val apiResult = uploadResult.flatMap { desc ->
                        runRequest { session ->
                            VideoBgApi.getApi().setVideoBackground(
                                sid = session, videoPath = desc.path, videoTime = video.durationMillis.toInt(),
                                videoWidth = video.width.toInt(), videoHeight = video.height.toInt()
                            )
                        }
                    }

                    if(apiResult is Result.Success) {
                        context.showToast("已提交审核")
                    }

                    // 提交成功后刷新登录信息
                    val loginResult = if(apiResult is Result.Failure) {
                        apiResult
                    }
                    else if(apiResult is Result.Success) {
                        LoginManager.fetchLoginInfo()
                    }
                    else {
                        throw RuntimeException("unknown Result type $apiResult")
                    }

                    if(loginResult is Result.Success) {
                        // After the 500 ms wait the fragment may be detached. So it leaves through
                        // the router only if it is still attached and has a view.
                        delay(500)
                        if(isAttachedSafely && isPageReady) {
                            router.checkResult(this@EditVideoBgPage, null)
                        }
                    }
                    if(loginResult is Result.Failure) {
                        // The cancel failure from uploadVideo is also passed to showError.
                        loginResult.error.showError()
                    }
                }
                postDelayed({ isClickable = true }, 500)
            }
        }

        // 添加视频按钮点击事件
        requireView().findViewById<ImageView>(ViewIds.add)?.apply {
            setOnClickListener {
                isClickable = false
                createCoroutineScope(MainDispatchers.UI).launchInScope {
                    // The picker result must be null or a LocalVideo. The cast accepts nothing
                    // else.
                    router.navigateWithResult<Any?>("selectVideo", callback = { obj ->
                        val video = obj as LocalVideo?

                        // 选了别的视频（或取消选择）时丢弃待上传的视频
                        if(pendingVideo != null) {
                            val id = pendingVideo!!.videoId
                            if(video == null || id != video.videoId) {
                                pendingVideo = null
                            }
                        }

                        if(video != null){
                            // Add hands the pick to EditVideoBgTask. The change handler below is
                            // the same except that it uses EditVideoBgDelayTask.
                            launch { EditVideoBgTask(this@EditVideoBgPage, video).run() }
                        }
                    })
                }
                postDelayed({ isClickable = true }, 500)
            }
        }

        // 更换视频按钮点击事件
        requireView().findViewById<Button>(ViewIds.change)?.apply {
            setOnClickListener {
                isClickable = false
                createCoroutineScope(MainDispatchers.UI).launchInScope {
                    router.navigateWithResult<Any?>("selectVideo", callback = { obj ->
                        val video = obj as LocalVideo?

                        // 选了别的视频（或取消选择）时丢弃待上传的视频
                        if(pendingVideo != null) {
                            val id = pendingVideo!!.videoId
                            if(video == null || id != video.videoId) {
                                pendingVideo = null
                            }
                        }

                        if(video != null){
                            // Uses the delayed task type. Otherwise this matches the add handler,
                            // including the pendingVideo rule.
                            launch { EditVideoBgDelayTask(this@EditVideoBgPage, video).run() }
                        }
                    })
                }
                postDelayed({ isClickable = true }, 500)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // The theme's primary and secondary text colours.
    private fun textColorPrimary(context: Context): Int = themeColor(context, android.R.attr.textColorPrimary)

    private fun textColorSecondary(context: Context): Int = themeColor(context, android.R.attr.textColorSecondary)

    /**
     * The attribute is resolved with references followed. A non-zero resourceId means it pointed
     * at a colour resource, which is read through getColor. Otherwise the raw colour is in
     * value.data.
     */
    private fun themeColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }

    companion object {
        /**
         * Gives code outside the class the page's router. JvmStatic also exposes it to Java as a
         * static method.
         */
        @JvmStatic
        fun getRouter(page: EditVideoBgPage): Router = page.router
    }
}
