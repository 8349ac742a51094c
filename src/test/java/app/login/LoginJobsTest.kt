package app.login

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import app.R
import androidx.fragment.app.FragmentActivity
import app.core.ViewIds
import app.home.coroutine.HomePage
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.os.Looper
import android.widget.ImageView
import app.testing.AppRun
import app.testing.dialogView
import app.testing.installCamera
import app.testing.takePicture
import com.alreria.android.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.time.Duration
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * A fresh install's way to the phone login. The login APIs keep the first backend they reach for
 * the whole process, so each class (its own JVM under surefire) logs in once.
 */
abstract class FreshInstallRun {
    protected val app = AppRun()

    @After
    fun tearDown() = app.stop()

    protected lateinit var activity: Activity

    protected fun view(id: Int): View? = activity.findViewById(id)

    /** L1: agrees to the privacy terms, reaches "register" and ticks its terms box. */
    protected fun toRegister() {
        activity = app.launch()
        assertTrue(app.runUntil(10) { ShadowDialog.getLatestDialog()?.findViewById<View>(ViewIds.agree)?.isShown == true })
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.agree)!!.performClick()
        assertTrue(app.runUntil(15) { app.route() == "register" && view(R.id.mobileLogin)?.isShown == true })
        (view(R.id.privacyCheckIcon) as CheckBox).isChecked = true
    }

    /** L1: from "register", its mobileLogin button opens the phone login. */
    protected fun toMobileLogin() {
        toRegister()
        view(R.id.mobileLogin)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "mobileLogin" && view(ViewIds.phoneEditText)?.isShown == true })
    }

    /** L2: types the phone number, has the code sent; returns the code the stand-in sent. */
    protected fun sendCode(phone: String): String {
        (view(ViewIds.phoneEditText) as EditText).setText(phone)
        assertTrue(app.runUntil(2) { view(ViewIds.getSmsCodeBtn)!!.isEnabled })
        view(ViewIds.getSmsCodeBtn)!!.performClick()
        assertTrue(app.runUntil(10) { app.backend.store.lastSmsCode(phone) != null })
        return app.backend.store.lastSmsCode(phone)
    }

    /** Home is shown, under the new user's pop-ups if any (S7). */
    protected fun homeShown() = (activity as FragmentActivity).supportFragmentManager.fragments.any { it is HomePage && it.isResumed }

    protected fun typeCode(code: String) = (view(ViewIds.smsCodeEditText) as EditText).setText(code)

    /** L3: on "setBasicProfile", the avatar taken with the camera shows on the page. */
    protected fun takeAvatarPhoto() {
        installCamera()
        view(ViewIds.avatarContainer)!!.performClick()
        assertTrue(app.runUntil(5) { dialogView(ViewIds.takePhoto)?.isShown == true })
        dialogView(ViewIds.takePhoto)!!.performClick()
        app.takePicture(activity)
        assertTrue(app.runUntil(5) { (view(R.id.avatarImg) as ImageView).drawable != null })
    }
}

/** L1-L3: a new phone number signs up: SMS login (a wrong code first), the basic profile with an avatar from the camera, home. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the picked avatar file as a device does
class LoginJobsTest : FreshInstallRun() {
    @Test
    fun l1_l2_l3_newPhoneSignsUpThroughTheBasicProfileToHome() {
        toMobileLogin()
        val code = sendCode("13900000002")
        typeCode(if (code == "1111") "2222" else "1111")
        assertTrue(app.runUntil(10) { view(ViewIds.errorText)?.isShown == true })
        assertEquals("mobileLogin", app.route())
        assertNull(UserSession.sid)

        typeCode(code)
        assertTrue(app.route(), app.runUntil(15) { app.route() == "setBasicProfile" && view(ViewIds.enter)?.isShown == true })
        // the page fills in a random nickname first
        assertTrue(app.runUntil(10) { (view(ViewIds.nicknameEditText) as EditText).text.isNotEmpty() })
        (view(ViewIds.nicknameEditText) as EditText).setText("Mia")
        // the avatar from the camera shows on the page
        takeAvatarPhoto()
        view(ViewIds.enter)!!.performClick()
        assertTrue(app.route(), app.runUntil(15) { homeShown() })
        val user = app.backend.store.userByPhone("13900000002")
        assertEquals("Mia", user.nickname)
        assertTrue(user.avatarUrl.isNotEmpty())
        assertEquals(1, user.registerStepStatus)
        assertTrue(user.age >= 18)
    }
}

/** L2: a user who finished sign-up earlier logs in by phone straight to home (after a mistyped number). */
@RunWith(RobolectricTestRunner::class)
class LoginKnownUserJobsTest : FreshInstallRun() {
    @Test
    fun l2_signedUpUserLogsInToHome() {
        val user = app.backend.store.createUser().apply { phone = "13900000003"; registerStepStatus = 1; nickname = "Bo" }
        toMobileLogin()
        // An 11-digit number not starting with 1 opens "phoneIllegalAlert" and leaves sending off.
        (view(ViewIds.phoneEditText) as EditText).setText("23900000003")
        assertTrue(app.runUntil(5) { app.route() == "phoneIllegalAlert" })
        assertFalse(view(ViewIds.getSmsCodeBtn)!!.isEnabled)
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.ok)!!.performClick()
        assertTrue(app.runUntil(5) { app.route() == "mobileLogin" })

        typeCode(sendCode("13900000003"))
        assertTrue(app.route(), app.runUntil(15) { homeShown() })
        assertEquals(user.id, app.backend.store.sessions[UserSession.sid])
    }
}


/** L2: a user sent an 8-digit code types it digit by digit and logs in once it is whole, with no error at its fourth digit. */
@RunWith(RobolectricTestRunner::class)
class EightDigitCodeLoginJobsTest : FreshInstallRun() {
    @Test
    fun l2_eightDigitCodeTypedDigitByDigitLogsInToHome() {
        app.backend.store.createUser().apply { phone = "13900000006"; registerStepStatus = 1; nickname = "Di" }
        toMobileLogin()
        sendCode("13900000006")
        app.backend.store.smsCodes["13900000006"] = "20251219"
        "20251219".forEach {
            (view(ViewIds.smsCodeEditText) as EditText).append(it.toString())
            Thread.sleep(300)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            assertFalse(view(ViewIds.errorText)?.isShown == true)
        }
        assertTrue(app.route(), app.runUntil(15) { homeShown() })
    }
}

/** L1: one-tap login: the carrier hands over this device's number, "本机号码一键登录" signs its user in to home. */
@RunWith(RobolectricTestRunner::class)
class OneTapLoginJobsTest : FreshInstallRun() {
    @Test
    fun l1_oneTapLoginSignsInToHome() {
        val user = app.backend.store.createUser().apply { phone = "13900000004"; registerStepStatus = 1; nickname = "Cy" }
        app.backend.store.carrierTokens["carrier-token-4"] = "13900000004"
        PhoneNumberAuthHelper.setCarrierToken("carrier-token-4")
        toRegister()
        view(R.id.mobileLoginQuick)!!.performClick()
        assertTrue(app.route(), app.runUntil(15) { homeShown() })
        assertEquals(user.id, app.backend.store.sessions[UserSession.sid])
    }
}

/** L1: WeChat login; the test plays WeChat: its app is installed, and it answers through the app's entry activity. */
@RunWith(RobolectricTestRunner::class)
class WeChatLoginJobsTest : FreshInstallRun() {
    private val context get() = RuntimeEnvironment.getApplication()

    /** Taps the WeChat button; WeChat, asked to sign in, answers [resp] as it does, through the SDK to <package>.wxapi.WXEntryActivity. */
    private fun wechatAnswers(resp: SendAuth.Resp) {
        view(R.id.wechatLogin)!!.performClick()
        assertTrue(app.runUntil(5) { shadowOf(context).nextStartedActivity?.component?.packageName == "com.tencent.mm" })
        MMessageActV2.send(context, MMessageActV2.Args().apply { targetPkgName = context.packageName; content = "weixin://sendresp"; bundle = Bundle().also(resp::toBundle) })
        val answer = shadowOf(context).nextStartedActivity.putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup()
    }

    @Test
    fun l1_wechatLoginCancelledThenGrantedSignsUp() {
        val signature = ReflectionHelpers.getStaticField<String>(Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE")
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm"; signatures = arrayOf(Signature(signature)) })
        toRegister()
        wechatAnswers(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        assertTrue(app.runUntil(5) { ShadowToast.getTextOfLatestToast() == "用户取消" })
        assertNull(UserSession.sid)

        wechatAnswers(SendAuth.Resp().apply { code = "wx-code-1" })
        assertTrue(app.route(), app.runUntil(15) { app.route() == "setBasicProfile" })
        assertEquals(app.backend.store.userByWechat("wx-code-1").id, app.backend.store.sessions[UserSession.sid])
    }
}

/** L3: the avatar upload fails at sign-up: the loading closes and the basic profile is back for another try. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignUpAvatarUploadFailsJobsTest : FreshInstallRun() {
    @Test
    fun l3_avatarUploadFailureLeavesTheBasicProfileOpen() {
        toMobileLogin()
        typeCode(sendCode("13900000005"))
        assertTrue(app.route(), app.runUntil(15) { app.route() == "setBasicProfile" && view(ViewIds.enter)?.isShown == true })
        assertTrue(app.runUntil(10) { (view(ViewIds.nicknameEditText) as EditText).text.isNotEmpty() })
        app.backend.store.userByPhone("13900000005").uploadRefused = "上传失败"
        takeAvatarPhoto()
        view(ViewIds.enter)!!.performClick()
        assertTrue(app.runUntil(15) { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.upload_avatar_failed) })
        assertTrue(app.route(), app.runUntil(5) { app.route() == "setBasicProfile" })
    }
}
