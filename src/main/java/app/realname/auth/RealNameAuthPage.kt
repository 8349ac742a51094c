/*
 * Runs a real-name identity check: the user types an id number and a name, takes a photo that is
 * compressed and uploaded, then starts an external face-verification service whose outcome is
 * polled and submitted. Photo results come back through onActivityResult into uploadHumanImage,
 * which stores the server path in uploadedImageId. The start button needs non-blank fields and
 * that id before startAuth fetches parameters and saves certifyId. When the verification callback
 * reports one of two status codes, waitingForResult makes the next onResume call
 * queryCertifyResult, and an incoming intent with queryResult=true starts the same query directly.
 */
package app.realname.auth

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.android.verify.sdk.ServiceFactory
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback
import com.bumptech.glide.Glide
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.R
import app.acl.AuthCategory
import app.login.LoginManager
import app.chat.message.uploadToServer
import app.chat.message.runOnContext
import app.route.ui.BaseFragment
import app.ui.moreaction.Analytics
import app.ui.moreaction.AuthRouterAction
import app.util.CameraPermissionHelper
import app.util.ImageCompressor
import app.util.DensityUtils
import app.util.SpanDateUtils
import app.util.debugLog
import app.util.showToast
import app.util.showError
import app.result.Result
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RealNameAuthPage : BaseFragment(), IntentCallback {
  override val layoutId: Int = R.layout.page_realname_auth_2

  /**
   * Set by startAuth only when the server returns both a URL and an id. queryCertifyResult does
   * nothing while it is empty, so the query flow needs startAuth to have succeeded first.
   */
  internal var certifyId = ""

  /**
   * Initialized in onViewCreated. onActivityResult and onRequestPermissionsResult forward to it,
   * so they rely on the view having been created first.
   */
  private lateinit var easyPhotoUtils: CameraPermissionHelper

  private fun scrollToPhotoTitle() {
    val photoTitleView = view?.findViewById<TextView>(R.id.photoTitle)
    // y is the title's offset inside its parent and becomes the scroll target. A missing view
    // falls back to 0, which scrolls to the top.
    val photoTitleY = photoTitleView?.y?.toInt() ?: 0

    debugLog { "move to scroll -> $photoTitleY" }
    val scrollView = view?.findViewById<NestedScrollView>(R.id.contentScrollView)
    scrollView?.apply {
        smoothScrollTo(0, photoTitleY, 250)
    }

  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    val context = requireContext()
    // Errors from picking are only printed. A successful result path is uploaded inside a
    // coroutine because uploadHumanImage suspends.
    easyPhotoUtils.onActivityResult(
        context,
        requestCode,
        resultCode,
        data,
        { it.printStackTrace() }
    ) { resultPath ->
        // upload the picked photo
        launch {
            uploadHumanImage(resultPath)
        }
    }
  }

  private suspend fun callCheckAuthResult(certifyId: String): Boolean {
    val result = runOnContext { token ->
      RealNameAuthApi.obtain().checkAuthResult(token, certifyId)
    }
    // A failed call yields null, and a null status counts the same as a negative result, so a
    // network error only uses up one polling attempt.
    val status = result.valueOrNull()
    if (status?.authResult == true) {
      return true
    }
    return false
  }

  private suspend fun getAuthParam(
      returnUrl: String,
      identityCardNumber: String,
      identityNumberName: String,
      bizCode: String,
      imageId: String
  ): AuthParamModel? {
    val result = runOnContext { token ->
      RealNameAuthApi.obtain()
          .getAuthParam(
              token,
              returnUrl,
              identityCardNumber,
              identityNumberName,
              bizCode,
              imageId
          )
    }
    // Failures are shown to the user here. Null comes back for both failures and empty values, and
    // startAuth then stops without a toast.
    if (result is Result.Failure) {
        result.error.showError()
    }
    val model = result.valueOrNull()
    return model
  }

  suspend fun uploadHumanImage(path: String?) {
    // Returns before the loading route is pushed if the fragment is detached.
    val context = context ?: return

    // 开始后台处理图片
    val smoothRouter = getRouterHost()
    val loadingMessage = context.getString(R.string.uploading_please_wait)
    // If the message string is empty, the loading route is pushed with no arguments instead of a
    // map holding the message and the cancel flag.
    smoothRouter.push(
        "loading",
        if (loadingMessage.isEmpty()) null else mapOf(
            "msg" to loadingMessage,
            "cancelable" to true
        )
    )

    val uploadStartTime = System.currentTimeMillis()

    // 压缩图片
    val compressedPath = ImageCompressor.compressImage(
        context,
        path.orEmpty()
    )
    // Each path after the loading push (failed compression, failed upload or success) schedules an
    // AuthRouterAction for when the router is idle.
    if (compressedPath.isNullOrEmpty()) {
      smoothRouter.runWhenIdle(AuthRouterAction(smoothRouter))
      context.showToast(R.string.cant_compress_image)
      return
    }

    // 上传图片
    val sid = LoginManager.getSid()
    val uploadResult = uploadToServer(
        context,
        compressedPath,
        sid,
        AuthCategory()
    )
    val uploadResp = uploadResult.valueOrNull()
    val serverLocalPath = uploadResp?.path
    // A failed upload and a response with an empty path are handled alike.
    if (serverLocalPath.isNullOrEmpty()) {
      smoothRouter.runWhenIdle(AuthRouterAction(smoothRouter))
      context.showToast(R.string.server_cant_process_image)
      return
    }
    smoothRouter.runWhenIdle(AuthRouterAction(smoothRouter))
    // This stored server path is what the start button and queryCertifyResult check for emptiness,
    // and they later pass it on as the photo id.
    uploadedImageId = serverLocalPath
  }

  /**
   * Stays empty until an upload succeeds. While empty, it blocks both startAuth and the final
   * submission.
   */
  private var uploadedImageId: String = ""

  private fun queryCertifyResult() {
    // Copied so the whole polling run uses the id from the moment the query starts, even if
    // startAuth later replaces certifyId.
    val currentCertifyId = certifyId
    if (currentCertifyId.isEmpty()) {
      return
    }
    launch {
        val ctx = requireContext()
        getRouterHost().push("loading", mapOf("msg" to "正在查询认证结果"))
        // poll the auth result up to six times, one second apart
        var success = false
        // Attempts 0..5 give six calls. Each failed attempt, including the last, waits 1000 ms, so
        // a run where every call fails takes about six seconds plus the call times before the
        // failure toast.
        for (attempt in 0..5) {
            if (callCheckAuthResult(currentCertifyId)) {
                success = true
                break
            }
            delay(1000)
        }

        if (success) {
            val idCardNumber = requireView().findViewById<TextInputEditText>(R.id.idCardNumberEditText)!!.text?.toString()?.trim()
            val realName = requireView().findViewById<TextInputEditText>(R.id.realNameEditText)!!.text?.toString()?.trim()
            // The fields are read again because the user could edit them while the verification
            // screen was open. An empty id number or an empty name, after trimming, stops here.
            if (idCardNumber.isNullOrEmpty() || realName.isNullOrEmpty()) {
                // Every exit path in this coroutine calls Analytics.hide on the router after the
                // loading route pushed above.
                Analytics.hide(getRouterHost())
                context.showToast(R.string.please_contact_customer_service_for_help)
                return@launch
            }
            // Repeats the start button's photo rule: the photo view gets a border and the page
            // scrolls to its title.
            if (uploadedImageId.isEmpty()) {
                context.showToast("请上传一张您的真实照片")
                scrollToPhotoTitle()
                view?.findViewById<ImageView>(R.id.realHumanImageView)?.apply {
                    setBackgroundResource(R.drawable.round_button_bg_border_1)
                }
                Analytics.hide(getRouterHost())
                return@launch
            }
            val photoId = uploadedImageId
            // Submits the trimmed values read just above, not the ones that were passed to
            // startAuth.
            val result = runOnContext { token ->
                RealNameAuthApi.obtain().submitAuthInfo(token, idCardNumber, realName, photoId)
            }
            when (result) {
                is Result.Success -> {
                    Analytics.hide(getRouterHost())
                    // On success, the auditing route is pushed with the localized page title.
                    getRouterHost().push(
                        "authAuditing",
                        mapOf(
                            "title" to ctx.getString(R.string.real_name_auth_2)
                        )
                    )
                }

                is Result.Failure -> {
                    Analytics.hide(getRouterHost())
                    result.error.showError()
                }
            }
        } else {
            Analytics.hide(getRouterHost())
            context.showToast("认证失败，请稍后重试")
        }
    }
  }

  /**
   * Set by the verification callback, then either consumed once in onResume or cleared by
   * handleIntent. One finished verification therefore leads to at most one query from onResume.
   */
  private var waitingForResult = false

  private suspend fun startAuth(idCardNumber: String, realName: String, imageId: String) {
    val smoothRouter = getRouterHost()
    smoothRouter.push("loading", null)
    val startTime = System.currentTimeMillis()
    val ctx = context

    // The business code from the SDK goes both to the server in getAuthParam and into the JSON
    // passed to startService.
    val tool = ServiceFactory.build()
    val bizCode = tool.getBizCode(ctx)
    debugLog { "bizcode -> $bizCode" }

    val authParam = getAuthParam(
        returnUrl = "moyuan9://verify",
        identityCardNumber = idCardNumber,
        identityNumberName = realName,
        bizCode = bizCode,
        imageId = imageId
    )

    // Both the URL and the id must be non-empty. Otherwise a toast is shown and certifyId keeps
    // its previous value.
    if (authParam != null) {
      if (authParam.aliUrl.isNotEmpty() && authParam.certifyId.isNotEmpty()) {
        certifyId = authParam.certifyId
        val jsonObj = JSONObject()
        jsonObj["url"] = authParam.aliUrl
        jsonObj["certifyId"] = authParam.certifyId
        jsonObj["bizCode"] = bizCode
        // In all three branches the router action is scheduled, and here that happens before
        // startService opens the external screen.
        smoothRouter.runWhenIdle(AuthRouterAction(smoothRouter))
        ServiceFactory.build().startService(requireActivity(), jsonObj, object : ICallback {
          override fun onResponse(result: Map<String, String>) {
            val resultStatus = result["resultStatus"]

            // Only the status codes 9000 and 9001 set waitingForResult. Any other code leaves it
            // false, so returning to this page starts no query.
            if ("9001" == resultStatus || "9000" == resultStatus) {
              waitingForResult = true
            }

            // The whole result map is serialized only for the debug log.
            val responseStr = JSON.toJSONString(result)
            this@RealNameAuthPage.debugLog { "response code -> $resultStatus response -> $responseStr" }
          }
        })
      } else {
        smoothRouter.runWhenIdle(AuthRouterAction(smoothRouter))
        ctx.showToast("参数错误")
      }
    } else {
      smoothRouter.runWhenIdle(AuthRouterAction(smoothRouter))
    }
  }

  override fun onRequestPermissionsResult(
      requestCode: Int,
      permissions: Array<String>,
      grantResults: IntArray
  ) {
    easyPhotoUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }

  override fun onResume() {
    super.onResume()
    debugLog {
      "resumed -> should wait for result $waitingForResult"
    }
    if (waitingForResult) {
      // Reset before querying so that a later resume does not poll again.
      waitingForResult = false
      queryCertifyResult()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // toolbar
    val toolbar = requireView().findViewById<MaterialToolbar>(R.id.toolbar)!!
    toolbar.setNavigationOnClickListener(object : View.OnClickListener {
      override fun onClick(p0: View?) {
        dismiss()
      }
    })
    // The trailing lambda only shows a toast saying camera permission could not be obtained.
    easyPhotoUtils = CameraPermissionHelper(
        activity as FragmentActivity,
        this) {
      context.showToast("未能获取到相机权限")
    }
    val idCardNumberEditText =
        requireView().findViewById<TextInputEditText>(R.id.idCardNumberEditText)!!
    idCardNumberEditText.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(p0: Editable?) {
        val content = p0?.toString()
        val length = p0?.length ?: 0
        this@RealNameAuthPage.debugLog {
          "idCardNumberEditText content -> $content "
        }
        val idCardNumberEditTextLayout =
            requireView().findViewById<TextInputLayout>(R.id.idCardNumberEditTextLayout)!!
        // Only the raw length is checked here, not the trimmed text. Three spaces clear the error,
        // yet the start button trims them to empty, blocks the flow and shows the error again.
        if (length > 0) {
          idCardNumberEditTextLayout.error = ""
        } else {
          idCardNumberEditTextLayout.error = getString(R.string.please_type_something)
        }
      }

      override fun beforeTextChanged(
          p0: CharSequence?, p1: Int, p2: Int, p3: Int
      ) {
      }

      override fun onTextChanged(
          p0: CharSequence?, p1: Int, p2: Int, p3: Int
      ) {
      }
    })
    val realNameEditText = requireView().findViewById<TextInputEditText>(R.id.realNameEditText)!!
    realNameEditText.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(p0: Editable?) {
        val length = p0?.length ?: 0
        val realNameEditTextLayout =
            requireView().findViewById<TextInputLayout>(R.id.realNameEditTextLayout)!!
        // Same rule as the id field, with the message specific to the name.
        if (length > 0) {
          realNameEditTextLayout.error = ""
        } else {
          realNameEditTextLayout.error = getString(R.string.please_type_real_name)
        }
      }

      override fun beforeTextChanged(
          p0: CharSequence?, p1: Int, p2: Int, p3: Int
      ) {
      }

      override fun onTextChanged(
          p0: CharSequence?, p1: Int, p2: Int, p3: Int
      ) {
      }
    })

    // start auth button
    val button = requireView().findViewById<MaterialButton>(R.id.startFaceDetect)
    button?.setOnClickListener {
      // The postDelayed below makes the button clickable again 500 ms after the click, counted
      // from the click and not from the end of the coroutine.
      button.isClickable = false
      launch {
            val idCardNumber =
                requireView().findViewById<TextInputEditText>(R.id.idCardNumberEditText)!!.text?.toString()?.trim()
            val realName =
                requireView().findViewById<TextInputEditText>(R.id.realNameEditText)!!.text?.toString()?.trim()
            // An empty id number or an empty name, after trimming, blocks the flow.
            if (idCardNumber.isNullOrEmpty() || realName.isNullOrEmpty()) {
              button.context.showToast(R.string.please_contact_customer_service_for_help)
              // scroll up to the identity section
              val identityAuthY =
                  requireView().findViewById<TextView>(R.id.identityAuth)?.y?.toInt() ?: 0
              this@RealNameAuthPage.debugLog { "move to scroll -> $identityAuthY" }
              requireView().findViewById<NestedScrollView>(R.id.contentScrollView)?.apply {
                smoothScrollTo(0, identityAuthY, 250)
              }
              // Each field is checked again so that only the empty one gets its error text. With a
              // blank name and a filled id, only the name layout shows an error.
              if (requireView().findViewById<TextInputEditText>(R.id.idCardNumberEditText)!!.text?.toString()?.trim().isNullOrEmpty()) {
                requireView().findViewById<TextInputLayout>(R.id.idCardNumberEditTextLayout)?.apply {
                  error = getString(R.string.please_type_something)
                }
              }
              if (requireView().findViewById<TextInputEditText>(R.id.realNameEditText)!!.text?.toString()?.trim().isNullOrEmpty()) {
                requireView().findViewById<TextInputLayout>(R.id.realNameEditTextLayout)?.apply {
                  error = getString(R.string.please_type_real_name)
                }
              }

              return@launch
            }
            if (uploadedImageId.isEmpty()) {
              button.context.showToast("请上传一张您的真实照片")
              requireView().findViewById<ImageView>(R.id.realHumanImageView)?.apply {
                setBackgroundResource(R.drawable.round_button_bg_border_1)
              }
              scrollToPhotoTitle()
              return@launch
            }
            // startAuth receives the trimmed values.
            startAuth(
                idCardNumber = idCardNumber,
                realName = realName,
                imageId = uploadedImageId
            )
      }
      button.postDelayed({
        button.isClickable = true
      }, 500)
    }

    // take a photo
    val takePhotoButton = view.findViewById<MaterialButton>(R.id.takePhoto)
    takePhotoButton?.setOnClickListener {
      takePhotoButton.isClickable = false
      // The permission request runs in a new main-thread scope. Its outcome comes back through
      // onRequestPermissionsResult and onActivityResult.
      CoroutineScope(Dispatchers.Main).launch {
        easyPhotoUtils.permissionRequest.requestPermission()
      }
      takePhotoButton.postDelayed({
        takePhotoButton.isClickable = true
      }, 500)
    }
    // The sample image is center-cropped and given 8 dp rounded corners. It appears in the same
    // view that gets a border when no photo has been uploaded.
    Glide.with(this).load(R.drawable.image_human_auth_correct_example).transform(
        com.bumptech.glide.load.resource.bitmap.CenterCrop(),
        RoundedCorners(DensityUtils.dp2px(8))
    ).into(requireView().findViewById<ImageView>(R.id.realHumanImageView)!!)

    val content = getString(R.string.real_name_auth_not_passed_use_manual_auth)
    val contactCustomService = getString(R.string.manual_auth)
    // The manual_auth text must occur inside the longer string, and the clickable span covers just
    // that text. For example, a match at index 12 with length 11 spans 12 to 23.
    val start = content.indexOf(contactCustomService)
    val contactCustomerService = requireView().findViewById<TextView>(R.id.contactCustomerService)!!
    contactCustomerService.apply {
        linksClickable = true
        // LinkMovementMethod makes the clickable span respond to taps.
        movementMethod = LinkMovementMethod.getInstance()
        text = SpanDateUtils.buildColoredSpan(
            content,
            start,
            start + contactCustomService.length,
            ManualAuthAction(
                this@RealNameAuthPage,
                content,
                start,
                contactCustomService
            )
        )
    }
  }

  override fun handleIntent(intent: Intent) {
    debugLog { "new intent come -> ${intent.data}" }
    val data = intent.data

    if (data != null) {
      // Only an exact queryResult value of true starts the query. It clears waitingForResult
      // first, so onResume does not start a second query.
      val queryResult = data.getQueryParameter("queryResult")
      if (queryResult != null) {
        if ("true" == queryResult) {
          // start query
          waitingForResult = false
          queryCertifyResult()
        }
      }
    }
  }
}
