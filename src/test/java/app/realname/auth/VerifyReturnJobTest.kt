package app.realname.auth

import android.os.Looper
import android.view.View
import android.widget.EditText
import app.R
import app.router.RouterHolder
import app.testing.AppRun
import backend.Store
import com.alipay.mobile.android.verify.sdk.ServiceFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** L6 (issue 9): the Alipay verification of "realNameAuth" comes back through the app's return link, signed in. */
@RunWith(RobolectricTestRunner::class)
class VerifyReturnJobTest {
    private val app = AppRun()

    @After
    fun tearDown() = app.stop()

    /**
     * L6: name, id number and photo, then the Alipay verification; its SDK answers nothing the page
     * waits on, the user passes in Alipay, and Alipay opens the app's return link: the page queries
     * the result, the name goes to review and "authAuditing" shows.
     */
    @Test
    fun l6_verifyReturnLinkQueriesTheResultAndGoesToAuditing() {
        val user = app.signIn()
        val activity = app.launch()
        RouterHolder.getInstance().navigate("realNameAuth", mapOf())
        assertTrue(app.runUntil(10) { app.route() == "realNameAuth" && activity.findViewById<View>(R.id.startFaceDetect)?.isShown == true })
        activity.findViewById<EditText>(R.id.realNameEditText)!!.setText("张三")
        activity.findViewById<EditText>(R.id.idCardNumberEditText)!!.setText("11010119900101123X")
        val uploads = app.backend.store.uploads.size
        app.takePhoto(activity) { activity.findViewById<View>(R.id.takePhoto)!!.performClick() }
        assertTrue(app.runUntil(10) { app.backend.store.uploads.size > uploads && app.route() == "realNameAuth" })
        activity.findViewById<View>(R.id.startFaceDetect)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(app.runUntil(10) { app.backend.store.certifications.values.any { it.userId == user.id } })
        assertTrue(app.route(), app.runUntil(5) { app.route() == "realNameAuth" })
        app.runUntil(1) { false }
        app.backend.store.certifications.values.filter { it.userId == user.id }.forEach { app.backend.store.markCertifyPassed(it.certifyId) }

        assertTrue(ServiceFactory.returnToApp())
        assertTrue(app.route(), app.runUntil(15) { app.route() == "authAuditing" })
        assertEquals(Store.AuthItem.AUDITING, app.backend.store.audit(user, "name").status)
        assertEquals("张三", user.realName)
    }
}
