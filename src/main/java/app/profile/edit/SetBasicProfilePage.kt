/*
 * Runs a registration step that collects a nickname, an age label, an invite code and an avatar,
 * then submits them to the login API. onViewCreated wires the controls: nickname edits are
 * mirrored into nickName, and camera or gallery picks end in updateAvatarPath, which fills
 * avatarPath. onEnterButtonClick validates the input, compresses and uploads the avatar when one
 * exists, and then calls complete. Analytics.show is called before submission, and each later exit
 * path either calls Analytics.dismiss or reaches complete, which calls Analytics.hide on success
 * or failure.
 */
package app.profile.edit

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.button.MaterialButton
import app.R
import app.acl.AvatarCategory
import app.chat.message.*
import app.core.ViewIds
import app.login.LoginManager
import app.model.LoginApi
import app.route.ui.BaseFragment
import app.ui.moreaction.Analytics
import app.util.*
import app.result.Result
import java.io.File

class SetBasicProfilePage : BaseFragment() {
    /**
     * Assigned in onViewCreated; onActivityResult and onRequestPermissionsResult read it, so those
     * callbacks must not run before the view is created.
     */
    private lateinit var easyPhotoUtils: CameraPermissionHelper
    private var nickName: String = ""

    override val layoutId = R.layout.page_set_basic_profile

    /**
     * False when there are no arguments or the key is absent; it gates both dismiss and whether
     * the back button is made visible.
     */
    private val canGoBack by lazy { arguments?.getBoolean("canGoBack") ?: false }

    /**
     * Stays null until a camera or gallery pick is applied; onEnterButtonClick branches on it.
     */
    var avatarPath: String? = null

    override fun dismiss() {
        // When canGoBack is false the dismiss request is dropped, so the page cannot be closed
        // this way.
        if (canGoBack) {
            super.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity as FragmentActivity

        easyPhotoUtils = CameraPermissionHelper(activity, this, CameraDeniedAction)

        // 设置返回按钮
        view.findViewById<ImageView>(ViewIds.navBack)?.OnClick {
            router.popWithResult(this@SetBasicProfilePage, true)
        }
        if (canGoBack) {
            view.findViewById<ImageView>(ViewIds.navBack)!!.visibility = View.VISIBLE
        }

        // 设置年龄选择下拉框
        view.findViewById<TextView>(ViewIds.ageSpinnerSelect)?.OnClick { onAgeSpinnerClick() }
        // Starts on the first age label; onEnterButtonClick later parses the number before the
        // first "岁" in this text.
        view.findViewById<TextView>(ViewIds.ageSpinnerSelect)!!.text = buildAgeLabels().first()

        // 设置头像点击事件
        view.findViewById<FrameLayout>(ViewIds.avatarContainer)?.OnClick { onAvatarClick(it) }

        // 设置昵称输入框
        view.findViewById<EditText>(ViewIds.nicknameEditText)!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                // Holds the trimmed field text; generateNickName sends it with the request and
                // then overwrites it.
                nickName = s.toString().trim()
            }
        })

        // 设置随机昵称按钮
        view.findViewById<MaterialButton>(ViewIds.randomNickname)?.OnClick {
            generateNickName()
        }

        // 设置进入按钮
        view.findViewById<MaterialButton>(ViewIds.enter)?.OnClick { onEnterButtonClick(it) }

        // Fetches a nickname as soon as the view exists, so the field is filled before the user
        // types.
        launch { generateNickName() }
    }

    private object CameraDeniedAction : () -> Unit {
        override fun invoke() {
            toastMessage("未能获取到相机权限")
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val context = context ?: return
        // The helper handles the camera result, reports exceptions through ErrorPrinter, and
        // passes the resulting file path to updateAvatarPath.
        easyPhotoUtils.onActivityResult(context, requestCode, resultCode, data, ErrorPrinter) { updateAvatarPath(it) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        easyPhotoUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Gender comes from LoginManager as a string; the avatar argument is "" when a male profile
     * skips the upload.
     */
    suspend fun complete(context: Context, nickname: String, age: Int, avatar: String, inviteCode: String) {
        val gender = LoginManager.instance.getGender().toString()
        val result = runRequest { LoginApi.loadApi().completeRegisterStep2(it, avatar, nickname, age, gender, inviteCode) }
        if (result is Result.Success) {
            context.showToast(R.string.complete_registration_success)
            Analytics.hide(router)
            // Login info is refreshed before checkResult, so the next route sees the completed
            // profile.
            LoginManager.instance.fetchLoginInfo()
            router.checkResult(this, true)
        }
        if (result is Result.Failure) {
            context.showToast(R.string.complete_registration_fail)
            Analytics.hide(router)
        }
    }

    suspend fun generateNickName() {
        // The current nickName goes with the request along with the gender.
        val result = runRequest { LoginApi.loadApi().randNickname(LoginManager.instance.getGender().toString(), nickName) }
        if (result is Result.Failure) showError(result.error)
        if (result is Result.Success) {
            val nickNameResult = result.value
            nickName = nickNameResult.nickname.orEmpty()
            // setText also fires afterTextChanged, which stores the trimmed value in nickName
            // again.
            view?.findViewById<EditText>(ViewIds.nicknameEditText)?.setText(nickNameResult.nickname)
        }
    }

    object ErrorPrinter: (Exception) -> Unit {
        override fun invoke(e: Exception) {
            e.printStackTrace()
        }
    }

    private object PhotoPickerConfigurer : (MutableMap<String, Any?>) -> Unit {
        override fun invoke(p1: MutableMap<String, Any?>) {
            // Added to the argument map of the selectImageFrom route.
            p1["canSelectPhoto"] = true
        }
    }

    private suspend fun onAvatarClick(container: FrameLayout) {
        // 显示选择图片来源弹窗
        when (router.pushAsync<Any?>(
            "selectImageFrom",
            null,
            null,
            PhotoPickerConfigurer
        )) {
            // A result of 2 opens the gallery and 1 asks for camera permission; any other result,
            // such as a cancel, does nothing.
            2 -> {
                showGallerySelector(router, container.context) {
                    updateAvatarPath(it.path)
                }
            }
            1 -> {
                easyPhotoUtils.permissionRequest.requestPermission()
            }
        }
    }

    private fun updateAvatarPath(path: String) {
        launch {
            // The assignment happens inside the launched coroutine, so avatarPath changes only
            // when that coroutine runs.
            avatarPath = path
            val imageView = requireView().findViewById<ImageView>(R.id.avatarImg)!!
            // 显示选中的图片
            imageView.setImageURI(Uri.fromFile(File(path)))
            // 显示相机图标
            requireView().findViewById<ImageView>(R.id.cameraIcon)!!.visibility = View.VISIBLE
        }
    }

    private fun onAgeSpinnerClick() {
        router.navigateWithResult<String?>("singlePicker", mapOf("list" to buildAgeLabels())) { ageText ->
            if (!ageText.isNullOrEmpty()) {
                ageText.let { requireView().findViewById<TextView>(ViewIds.ageSpinnerSelect)!!.text = it }
            }
        }
    }

    private suspend fun onEnterButtonClick(button: MaterialButton) {
        val nickname = requireView().findViewById<EditText>(ViewIds.nicknameEditText)!!.text.toString()
        val inviteCode = requireView().findViewById<EditText>(ViewIds.inviteCodeEditText)!!.text.toString()
        val ageText = requireView().findViewById<TextView>(ViewIds.ageSpinnerSelect)!!.text
        // The text before the first "岁" is parsed, for example "25岁" gives "25" and then 25; a
        // non-numeric prefix becomes 0, which the required-field check then rejects.
        val age = if (ageText == null) 0 else ageText.toString().substring(0, ageText.toString().indexOf("岁")).toIntOrNull() ?: 0

        // 检查必填项
        if (nickname.isEmpty() || age == 0) return button.context.showToast(R.string.tip_enter_basic_profile)

        Analytics.show(router)

        val compressedFile: String?

        // 检查头像路径
        if (avatarPath == null) {
            val userInfo = LoginManager.instance.getUserProfile()
            // Without an avatar, only a loaded profile for which isMale() is true may continue,
            // and it sends an empty avatar.
            if (userInfo == null || !userInfo.isMale()) {
                button.context.showToast(R.string.tip_upload_avatar)
                Analytics.dismiss(router)
                return
            }
            this@SetBasicProfilePage.complete(button.context, nickname, age, "", inviteCode)
            return
        }

        // 压缩头像图片
        val context = button.context
        // A null or empty result is treated as a compression failure, and submission stops after a
        // dismiss.
        compressedFile = ImageCompressor.compressImage(context, avatarPath!!)
        if (compressedFile.isNullOrEmpty()) {
            Analytics.dismiss(router)
            return context.showToast(context.getString(R.string.compressed_image_failed))
        }

        // 上传头像到服务器
        val sid = LoginManager.instance.getSid()
        // Only the second element of the pair is used; its path is the server-side avatar passed
        // to complete.
        val uploadResult = uploadToServer(context, compressedFile, sid, AvatarCategory()).toPair()
        val uploadResponse = uploadResult.second

        val path = uploadResponse?.path
        // A missing response or an empty path counts as an upload failure.
        if (path.isNullOrEmpty()) {
            context.showToast(context.getString(R.string.upload_avatar_failed))
            Analytics.dismiss(router)
        } else {
            this@SetBasicProfilePage.complete(context, nickname, age, path, inviteCode)
        }
    }
}
