/*
 * Robolectric tests that drive the text and choice editors of the profile pages through their
 * views and check what reaches the signed-in user record. Each test opens an editor, changes its
 * input, saves through a toolbar menu item or a button, and then polls `app.runUntil` until the
 * route, the shown text and the stored field agree. An edited value travels from the editor back
 * to the calling profile page. It is stored only where that page's own save is also pressed.
 */
package app.profile.edit

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.R
import app.core.ViewIds
import app.router.RouterHolder
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.MaterialToolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProfileEditorsNicknameTest : MeJobsBase() {
    /** M3: a nickname edited in "editNickname" from the profile page is shown there and stored on save. */
    @Test
    fun m3EditedNicknameIsStoredAndShown() {
        val user = openProfileA()
        // The nickname row of the profile page opens its editor. The user record from the line
        // above is kept so the test can check the stored nickname at the end.
        page<app.ui.me.EditProfileUI>()!!.requireView().findViewById<View>(ViewIds.line_nickname)!!.performClick()
        val opened = app.runUntil(10) { page<EditNicknameFragment>()?.view != null }
        assertTrue(app.route(), opened)
        val edit = page<EditNicknameFragment>()!!.requireView()
        // The editor must open prefilled with the current nickname, not empty.
        assertEquals("Ann", edit.findViewById<EditText>(ViewIds.nicknameEditText)!!.text.toString())
        edit.findViewById<EditText>(ViewIds.nicknameEditText)!!.setText("  Bea ")
        // `performIdentifierAction` returns true only when the save item exists and is handled, so
        // a missing menu item fails here.
        assertTrue(edit.findViewById<MaterialToolbar>(ViewIds.toolbar)!!.menu.performIdentifierAction(ViewIds.menu_save, 0))
        // The input was "  Bea " but the page must show "Bea", so the editor trims surrounding
        // spaces before handing the value back.
        val shown = app.runUntil(10) { app.route() == "profileA" && page<app.ui.me.EditProfileUI>()?.view?.findViewById<TextView>(ViewIds.tv_nickname)?.text?.toString() == "Bea" }
        assertTrue(app.route(), shown)
        // The editor only returns the value to the profile page; nothing is stored until this
        // page's save is clicked.
        page<app.ui.me.EditProfileUI>()!!.requireView().findViewById<View>(ViewIds.btn_save)!!.performClick()
        val stored = app.runUntil(10) { user.nickname == "Bea" }
        assertTrue(user.nickname, stored)
    }
}

@RunWith(RobolectricTestRunner::class)
class ProfileEditorsFriendConditionTest : MeJobsBase() {
    /** M3: "profile" shows the stored friend-condition switch on, without saving it again unasked. */
    @Test
    fun m3StoredFriendConditionShowsWithoutASave() {
        // Seeds the stored switch state before the page loads, so the switch has to come from
        // stored data.
        openProfile { profile["match_local"] = "open" }
        val switch = { page<ProfileEditPage>()?.view?.findViewById<SwitchCompat>(ViewIds.friendConditionSwitch) }
        assertTrue(app.runUntil(10) { switch()?.isChecked == true })
        // A condition that is never true keeps the app running for the whole budget, giving any
        // save triggered by loading the switch time to show its toast.
        app.runUntil(3) { false }
        assertNotEquals(activity.getString(R.string.action_success), ShadowToast.getTextOfLatestToast())
    }
}

@RunWith(RobolectricTestRunner::class)
class ProfileEditorsEmotionQATest : MeJobsBase() {
    /** M3: answers picked page by page in "editEmotionQA" (titled) from the profile page are stored on submit. */
    @Test
    fun m3PickedEmotionAnswersAreStored() {
        val user = openProfile()
        page<ProfileEditPage>()!!.requireView().findViewById<View>(ViewIds.emotionalQAContainer)!!.performClick()
        // Waits until the page is added and its pager has at least one page, so `count` below is
        // not read as zero.
        val loaded = app.runUntil(10) { page<EditEmotionQAPage>()?.let { it.isAdded && (it.view?.findViewById<ViewPager2>(ViewIds.contentViewPager)?.adapter?.itemCount ?: 0) > 0 } == true }
        assertTrue(app.route(), loaded)
        val qa = page<EditEmotionQAPage>()!!
        assertEquals("情感问答", qa.requireView().findViewById<MaterialToolbar>(ViewIds.toolbar)!!.title.toString())
        val pager = qa.requireView().findViewById<ViewPager2>(ViewIds.contentViewPager)!!
        val count = pager.adapter!!.itemCount
        for (i in 0 until count) {
            // `getChildAt(0)` of a ViewPager2 is its inner RecyclerView. The wait on `currentItem
            // == i` means the answer picked on the previous page must move the pager on to the
            // next one.
            val shown = app.runUntil(10) { pager.currentItem == i && (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(i) != null }
            assertTrue("page $i", shown)
            val holder = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(i) as PropertyViewHolder
            // Picks the second choice of each question, so the answer expected for each question
            // is "a2".
            holder.choicesContainer.getChildAt(1).performClick()
            app.runUntil(10) { qa.adapter.items[i].answers!![1].checked }
        }
        assertTrue(qa.requireView().findViewById<MaterialToolbar>(ViewIds.toolbar)!!.menu.performIdentifierAction(ViewIds.menu_save, 0))
        val stored = app.runUntil(10) { user.loveAnswers.size == count }
        assertTrue(user.loveAnswers.toString(), stored)
        // The expected map is built from the page count, for example {q1=[a2], q2=[a2], q3=[a2]}
        // when count is 3.
        assertEquals((1..count).associate { "q$it" to listOf("a2") }, user.loveAnswers.toMap())
        val back = app.runUntil(10) { app.route() == "profile" }
        assertTrue(app.route(), back)
    }
}

@RunWith(RobolectricTestRunner::class)
class ProfileEditorsInviteTest : MeJobsBase() {
    /** M3: an inviter's code entered in "editInvite" is bound to the account and the dialog closes. */
    @Test
    fun m3EnteredInviteCodeIsBound() {
        val user = app.signIn { nickname = "Ann" }
        // A second, registered user whose id serves as the invite code.
        val inviter = app.backend.store.createUser().also { it.nickname = "Bea"; it.registerStepStatus = 1 }
        activity = app.launch()
        RouterHolder.getInstance().navigate("editInvite", mapOf())
        val opened = app.runUntil(10) { page<EditInvitePage>()?.view != null }
        assertTrue(app.route(), opened)
        val dialog = page<EditInvitePage>()!!.requireView()
        // The id is padded with spaces. The check below compares against the bare id, so the
        // dialog trims its input.
        dialog.findViewById<EditText>(com.alreria.android.R.id.inviteCodeEditText)!!.setText(" ${inviter.id} ")
        dialog.findViewById<View>(com.alreria.android.R.id.confirmBtn)!!.performClick()
        // Binding the code and the dialog closing back to "home" must both happen.
        val bound = app.runUntil(10) { user.boundInviteCode == inviter.id.toString() && app.route() == "home" }
        assertTrue(app.route() + " " + user.boundInviteCode, bound)
    }
}
