package app.realname.auth

import app.testing.AppRun
import backend.Store
import com.alipay.mobile.android.verify.sdk.ServiceFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** L6: the Alipay verification of "realNameAuth" comes back through the app's return link, signed in. */
@RunWith(RobolectricTestRunner::class)
class VerifyReturnJobTest {
    private val app = AppRun()

    @After
    fun tearDown() = app.stop()

    /**
     * L6: the Me tab's 实名认证, name, id number and photo, then the Alipay verification; its SDK
     * answers nothing the page waits on, the user passes in Alipay, and Alipay opens the app's return
     * link: the page queries the result, the name goes to review and "authAuditing" shows.
     */
    @Test
    fun l6_verifyReturnLinkQueriesTheResultAndGoesToAuditing() {
        val user = app.signIn()
        app.startRealNameVerification(user, null)
        assertTrue(app.route(), app.runUntil(5) { app.route() == "realNameAuth" })
        app.backend.store.certifications.values.filter { it.userId == user.id }.forEach { app.backend.store.markCertifyPassed(it.certifyId) }

        assertTrue(ServiceFactory.returnToApp())
        assertTrue(app.route(), app.runUntil(15) { app.route() == "authAuditing" })
        assertEquals(Store.AuthItem.AUDITING, app.backend.store.audit(user, "name").status)
        assertEquals("张三", user.realName)
    }
}
