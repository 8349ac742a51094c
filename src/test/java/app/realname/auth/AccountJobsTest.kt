package app.realname.auth

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import app.R
import app.core.ViewIds
import app.login.UserSession
import app.router.RouterHolder
import app.testing.AppRun
import app.testing.dialogView
import backend.AppEndpoints
import backend.Store
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import com.alipay.mobile.android.verify.sdk.ServiceFactory

/** L5 (bind phone, verification hub) and L6 (real-name, selfie, manual and Alipay auth), signed in. */
/** [tap] starts the camera; it answers with a picture. */
internal fun AppRun.takePhoto(activity: Activity, tap: () -> Unit) {
    shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
    // FileProvider keeps the first test's folders for the process; each test has its own.
    ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
    val camera = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera.app"; name = "camera.app.Capture" } }
    shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera)
    tap()
    var started: ShadowActivity.IntentForResult? = null
    assertTrue(runUntil(5) { shadowOf(activity).nextStartedActivityForResult?.also { started = it } != null })
    val output = started!!.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
    // The FileProvider's "pictures" path is the app's external Pictures folder.
    java.io.File(activity.getExternalFilesDir("Pictures"), output.lastPathSegment!!).outputStream().use {
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
    }
    shadowOf(activity).receiveResult(started!!.intent, Activity.RESULT_OK, Intent())
    shadowOf(Looper.getMainLooper()).idle()
}

/** The Me tab's 实名认证 entry opens "realNameAuth", which shows. */
internal fun AppRun.openRealNameAuth(): Activity {
    val activity = launch()
    assertTrue(route(), openFromMe(activity, "实名认证", "realNameAuth"))
    assertTrue(runUntil(10) { activity.findViewById<View>(R.id.startFaceDetect)?.isShown == true })
    return activity
}

/** "realNameAuth" from the Me tab: name, id number, a photo, then the face verification, which the SDK answers [sdkStatus] (null: nothing). */
internal fun AppRun.startRealNameVerification(user: Store.User, sdkStatus: String?): Activity {
    val activity = openRealNameAuth()
    activity.findViewById<EditText>(R.id.realNameEditText)!!.setText("张三")
    activity.findViewById<EditText>(R.id.idCardNumberEditText)!!.setText("11010119900101123X")
    val uploads = backend.store.uploads.size
    takePhoto(activity) { activity.findViewById<View>(R.id.takePhoto)!!.performClick() }
    assertTrue(runUntil(10) { backend.store.uploads.size > uploads && route() == "realNameAuth" })
    sdkStatus?.let { ServiceFactory.setNextResultStatus(it) }
    activity.findViewById<View>(R.id.startFaceDetect)!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue(runUntil(10) { backend.store.certifications.values.any { it.userId == user.id } })
    runUntil(1) { false }
    return activity
}

@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private val app = AppRun()

    @After
    fun tearDown() = app.stop()

    /** L5: the Me tab's 设置, then its phone row opens "bindmobile"; a phone another account has is refused ("already bound", the page stays), back and again a free one is bound to the signed-in user and the page closes. */
    @Test
    fun l5_bindMobileRefusesATakenPhoneAndStoresAFreeOne() {
        app.backend.store.createUser().phone = "13700000002"
        val user = app.signIn { phone = null }
        val activity = app.launch()
        assertTrue(app.route(), app.openFromMe(activity, "设置", "settings"))
        assertTrue(app.runUntil(10) { activity.findViewById<View>(ViewIds.bindMobile)?.isShown == true })
        val bind = { phone: String ->
            activity.findViewById<View>(ViewIds.bindMobile)!!.performClick()
            assertTrue(app.route(), app.runUntil(10) { app.route() == "bindmobile" && activity.findViewById<View>(R.id.phoneEditText)?.isShown == true })
            activity.findViewById<EditText>(R.id.phoneEditText)!!.setText(phone)
            activity.findViewById<View>(R.id.getSmsCodeBtn)!!.performClick()
            assertTrue(app.runUntil(10) { app.backend.store.lastSmsCode(phone) != null })
            activity.findViewById<EditText>(R.id.smsCodeEditText)!!.setText(app.backend.store.lastSmsCode(phone))
            assertTrue(activity.findViewById<View>(R.id.btn_bind)!!.isEnabled)
            activity.findViewById<View>(R.id.btn_bind)!!.performClick()
        }
        bind("13700000002")
        assertTrue(app.route(), app.runUntil(10) { app.route() == "confirm" && dialogView(ViewIds.contentTextView)?.isShown == true })
        assertEquals(activity.getString(R.string.mobile_already_bound), (dialogView(ViewIds.contentTextView) as TextView).text.toString())
        dialogView(ViewIds.confirm)!!.performClick()
        assertTrue(app.route(), app.runUntil(5) { app.route() == "bindmobile" })
        assertEquals(null, user.phone)
        activity.onBackPressed()
        assertTrue(app.route(), app.runUntil(5) { app.route() == "settings" })
        bind("13700000001")
        assertTrue(app.route(), app.runUntil(10) { app.route() == "settings" })
        assertEquals("13700000001", user.phone)
        assertEquals(user, app.backend.store.userBySid(UserSession.sid))
    }

    /** L5: once a code is sent on "bindmobile", editing the number to another valid one leaves 获取验证码 off while its countdown runs. */
    @Test
    fun l5_getCodeStaysOffWhileItsCountdownRuns() {
        app.signIn { phone = null }
        val activity = app.launch()
        assertTrue(app.route(), app.openFromMe(activity, "设置", "settings"))
        assertTrue(app.runUntil(10) { activity.findViewById<View>(ViewIds.bindMobile)?.isShown == true })
        activity.findViewById<View>(ViewIds.bindMobile)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "bindmobile" && activity.findViewById<View>(R.id.phoneEditText)?.isShown == true })
        activity.findViewById<EditText>(R.id.phoneEditText)!!.setText("13700000021")
        activity.findViewById<View>(R.id.getSmsCodeBtn)!!.performClick()
        assertTrue(app.runUntil(10) { app.backend.store.lastSmsCode("13700000021") != null && activity.findViewById<TextView>(R.id.getSmsCodeBtn)!!.text.endsWith("s") })
        activity.findViewById<EditText>(R.id.phoneEditText)!!.setText("13700000022")
        assertFalse(activity.findViewById<View>(R.id.getSmsCodeBtn)!!.isEnabled)
    }

    /**
     * Runs what the main thread has queued (a device does so within a frame): a page's posted
     * "loading" push is committed before the request it covers can answer.
     */
    private fun commitNow() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps [view], then the camera row of the "selectImageFrom" sheet it opens; the camera answers with a picture. */
    private fun photoFromSheet(activity: Activity, view: Int) = app.takePhoto(activity) {
        activity.findViewById<View>(view)!!.performClick()
        assertTrue(app.runUntil(5) { app.route() == "selectImageFrom" && dialogView(ViewIds.takePhoto)?.isShown == true })
        dialogView(ViewIds.takePhoto)!!.performClick()
    }

    /** The verify SDK's screen was shown and left: the app pauses and resumes. */
    private fun backFromVerification(activity: Activity) {
        ReflectionHelpers.callInstanceMethod<Any>(activity, "performPause")
        ReflectionHelpers.callInstanceMethod<Any>(activity, "performResume",
            ClassParameter.from(java.lang.Boolean.TYPE, false), ClassParameter.from(String::class.java, "verified"))
        commitNow()
    }

    /** L6: the Me tab's 实名认证 opens "realNameAuth": name, id number and photo, the face verification passes, the name goes to review and "authAuditing" shows. */
    @Test
    fun l6_realNameAuthGoesToAuditing() {
        val user = app.signIn()
        val activity = app.startRealNameVerification(user, "9000")
        app.backend.store.certifications.values.filter { it.userId == user.id }.forEach { app.backend.store.markCertifyPassed(it.certifyId) }
        backFromVerification(activity)
        assertTrue(app.route(), app.runUntil(15) { app.route() == "authAuditing" })
        assertEquals(Store.AuthItem.AUDITING, app.backend.store.audit(user, "name").status)
        assertEquals("张三", user.realName)
    }


    /** L6: "realPersonAuth": a selfie from the camera, "立即认证" uploads it, the real-person audit goes to review and "authAuditing" shows. */
    @Test
    fun l6_realPersonAuthGoesToAuditing() {
        val user = app.signIn()
        val activity = app.launch()
        RouterHolder.getInstance().navigate("realPersonAuth", mapOf("canGoBack" to true))
        assertTrue(app.runUntil(10) { app.route() == "realPersonAuth" && activity.findViewById<View>(R.id.authRightNow)?.isShown == true })
        photoFromSheet(activity, R.id.authRightNow)
        assertTrue(app.runUntil(5) { app.route() == "realPersonAuth" })
        app.runUntil(1) { false }
        activity.findViewById<View>(R.id.authRightNow)!!.performClick()
        assertTrue(app.route(), app.runUntil(15) { app.route() == "authAuditing" })
        assertEquals(Store.AuthItem.AUDITING, app.backend.store.audit(user, "avatar_auth").status)
        assertTrue(user.authImages.containsKey("human"))
    }

    /** L6: a user the backend asks for a selfie at login (active_status 2) gets "realPersonAuth" at the start; the selfie submitted, home comes. */
    @Test
    fun l6_selfieAtLoginGoesOnHomeOnceSubmitted() {
        val user = app.signIn { activeStatus = 2 }
        val activity = app.launch("realPersonAuth")
        assertTrue(app.runUntil(10) { activity.findViewById<View>(R.id.authRightNow)?.isShown == true })
        photoFromSheet(activity, R.id.authRightNow)
        assertTrue(app.runUntil(5) { app.route() == "realPersonAuth" })
        app.runUntil(1) { false }
        activity.findViewById<View>(R.id.authRightNow)!!.performClick()
        assertTrue(app.route(), app.runUntil(15) { app.route() == "home" })
        assertEquals(Store.AuthItem.AUDITING, app.backend.store.audit(user, "avatar_auth").status)
    }

    /** L6: real-name auth's (from the Me tab) "manual auth" link opens "manualRealNameAuth": name, id number and both id card photos go to review, "authAuditing" shows. */
    @Test
    fun l6_manualRealNameAuthGoesToAuditing() {
        val user = app.signIn()
        val activity = app.openRealNameAuth()
        val link = activity.findViewById<TextView>(R.id.contactCustomerService)!!
        (link.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(link) }
        assertTrue(app.runUntil(10) { app.route() == "manualRealNameAuth" && activity.findViewById<View>(R.id.submit)?.isShown == true })
        activity.findViewById<EditText>(R.id.realNameEditText)!!.setText("李四")
        activity.findViewById<EditText>(R.id.idCardNumberEditText)!!.setText("110101199202021234")
        photoFromSheet(activity, R.id.frontImage)
        assertTrue(app.runUntil(5) { app.route() == "manualRealNameAuth" })
        app.runUntil(1) { false }
        photoFromSheet(activity, R.id.backImage)
        assertTrue(app.runUntil(5) { app.route() == "manualRealNameAuth" })
        app.runUntil(1) { false }
        activity.findViewById<View>(R.id.submit)!!.performClick()
        assertTrue(app.route(), app.runUntil(15) { app.route() == "authAuditing" })
        assertEquals(Store.AuthItem.AUDITING, app.backend.store.audit(user, "name").status)
        assertEquals(setOf("id_card_front", "id_card_back"), user.authImages.keys)
        assertEquals("110101199202021234", user.idCardNumber)
    }

    /** L6: settings' (the Me tab's 设置) 支付宝认证 opens "aliPayAuth": the account and its holder's name go to review, "authAuditing" replaces the page. */
    @Test
    fun l6_aliPayAuthGoesToAuditing() {
        val user = app.signIn()
        val activity = app.launch()
        app.homeTab(activity, "me")
        assertTrue(app.tap(activity, "设置"))
        assertTrue(app.tap(activity, "支付宝认证"))
        assertTrue(app.runUntil(10) { app.route() == "aliPayAuth" && activity.findViewById<View>(R.id.submitBtn)?.isShown == true })
        activity.findViewById<EditText>(R.id.alipayAccountEditText)!!.setText("ann@example.com")
        activity.findViewById<EditText>(R.id.alipayNameEditText)!!.setText("王五")
        activity.findViewById<View>(R.id.submitBtn)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "authAuditing" })
        assertEquals(Store.AuthItem.AUDITING, app.backend.store.audit(user, "alipay").status)
        assertEquals("ann@example.com", user.alipayAccount)
    }


}

/** L5: the verification hub "authentication", under deep_state; signed in (a class of its own: deep_state needs a fresh process). */
@RunWith(RobolectricTestRunner::class)
class AuthenticationHubJobsTest {
    private val app = AppRun()

    @After
    fun tearDown() {
        app.stop()
        AppEndpoints.resetSettings()
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id)?.text?.toString()

    /** With deep_state on the start lands on "homeA"; its mine tab's avatar opens the verification hub "authentication". */
    private fun openHub(): Activity {
        AppEndpoints.deepState = 1
        val activity = app.launch("homeA", 20)
        activity.findViewById<View>(ViewIds.homeBottomNavigationView2)!!.findViewById<View>(4)!!.performClick()
        assertTrue(app.runUntil(10) { activity.findViewById<View>(ViewIds.ic_me_header)?.isShown == true })
        activity.findViewById<View>(ViewIds.ic_me_header)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "authentication" })
        return activity
    }

    /** L5: the hub "authentication" shows the phone and real-name states the profile holds; its rows open "bindmobileA" and "realNameAuth". */
    @Test
    fun l5_authenticationHubShowsStatesAndOpensAuthRoutes() {
        val user = app.signIn { phone = null }
        app.backend.store.setAudit(user, "name", Store.AuthItem.REJECTED)
        val activity = openHub()
        val failed = activity.getString(R.string.auth_state_failed)
        assertTrue(app.route(), app.runUntil(10) { text(activity, ViewIds.tv_idcard_state) == failed })
        assertEquals(failed, text(activity, ViewIds.tv_person_state))
        assertEquals(activity.getString(R.string.auth_state_phone_unbound), text(activity, ViewIds.tv_phone_state))

        activity.findViewById<View>(ViewIds.line_phone_authentication)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "bindmobileA" })
        activity.onBackPressed()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "authentication" })
        app.runUntil(1) { false }
        activity.findViewById<View>(ViewIds.line_id_authentication)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "realNameAuth" })
    }

    /** L5: a real-name review under way: the hub shows it pending and its id card row does not open "realNameAuth". */
    @Test
    fun l5_pendingRealNameRowDoesNotReopenTheAuth() {
        val user = app.signIn()
        app.backend.store.setAudit(user, "name", Store.AuthItem.AUDITING)
        val activity = openHub()
        val pending = activity.getString(R.string.auth_state_pending)
        assertTrue(app.route(), app.runUntil(10) { text(activity, ViewIds.tv_idcard_state) == pending })
        assertEquals(activity.getString(R.string.auth_state_phone_bound), text(activity, ViewIds.tv_phone_state))
        assertEquals(false, activity.findViewById<View>(ViewIds.line_id_authentication)!!.isClickable)
        activity.findViewById<View>(ViewIds.line_id_authentication)!!.performClick()
        app.runUntil(2) { false }
        assertEquals("authentication", app.route())
    }
}
