/*
 * Robolectric tests for the picker-style editors opened from the profile pages: date, single
 * choice, two-level list, tag list, switch and camera avatar. Each test taps a row on the profile
 * page and waits for the picker page or dialog. It then sets the picker's value directly on its
 * widget and confirms. The chosen value has to show on the profile page and, after that page's
 * save, appear in the signed-in user's record. `runUntil` polling joins each step, and lists are
 * laid out by hand before their rows are looked up.
 */
package app.profile.edit

import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.testing.installCamera
import app.testing.rowOf
import app.testing.shownTexts
import app.testing.takePicture
import app.ui.me.EditProfileUI
import app.ui.moreaction.DatePickerBottomDialog
import com.alreria.android.R
import com.alreria.android.widget.gallery.GalleryImage
import com.google.android.material.appbar.MaterialToolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** M2: the pickers of the profile editors ("profile" and "profileA"), signed in. */
@RunWith(RobolectricTestRunner::class)
class ProfilePickersJobsTest : MeJobsBase() {
    /**
     * Returns null until a `ProfileEditPage` is found and has a view, so the lambdas below can
     * poll it safely.
     */
    private fun profileView(): View? = page<ProfileEditPage>()?.view

    /**
     * Without a layout pass the RecyclerView under test has no child views, so `getChildAt` and
     * `rowOf` would find nothing. A raw 1080 passed as a MeasureSpec has mode bits 0, which is
     * UNSPECIFIED with a size of 1080.
     */
    private fun RecyclerView.laidOut(): RecyclerView = apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }

    /** M2 "datePicker": a birthday picked on "profile" shows the age counted from its year; saved, one under 18 is refused with the reason, one of 30 is stored. */
    @Test
    fun m2BirthdayPickedSetsTheAgeAndIsStored() {
        val user = openProfile()
        // The first pass enters an under-age birthday and the second a valid one, on the same
        // page.
        for (age in listOf(10, 30)) {
            profileView()!!.findViewById<View>(ViewIds.ageContainer)!!.performClick()
            assertTrue(app.route(), app.runUntil(10) { page<DatePickerBottomDialog>()?.view != null })
            val dialog = page<DatePickerBottomDialog>()!!.requireView()
            // Month 4 is May, because DatePicker months count from zero. If the current year is Y,
            // age 10 sets a birthday in year Y-10, and the page must show 10岁, with the age
            // counted from the year alone.
            dialog.findViewById<DatePicker>(ViewIds.datePicker)!!.updateDate(Calendar.getInstance().get(Calendar.YEAR) - age, 4, 1)
            dialog.findViewById<View>(ViewIds.confirm)!!.performClick()
            val shown = app.runUntil(10) { app.route() == "profile" && profileView()?.findViewById<TextView>(ViewIds.ageTextView)?.text?.toString() == "${age}岁" }
            assertTrue(app.route() + " " + profileView()?.findViewById<TextView>(ViewIds.ageTextView)?.text, shown)
            profileView()!!.findViewById<View>(ViewIds.save)!!.performClick()
            // Only the under-18 pass checks for the refusal toast. The 30 pass just saves.
            if (age < 18) assertTrue(ShadowToast.getTextOfLatestToast(), app.runUntil(10) { ShadowToast.getTextOfLatestToast() == "年龄需满18岁" })
        }
        // The stored age must end at 30, the value from the accepted save.
        assertTrue(user.age.toString(), app.runUntil(10) { user.age == 30 })
    }

    /** M2 "singlePicker": on "profile" a star sign picked from the astrology row is shown; saved, it is stored. */
    @Test
    fun m2AstrologyPickedOnProfileIsStored() {
        val user = openProfile()
        profileView()!!.findViewById<View>(ViewIds.astrologyContainer)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { page<app.ui.moreaction.SingleSelectSpinnerBottomDialog>()?.view != null })
        val dialog = page<app.ui.moreaction.SingleSelectSpinnerBottomDialog>()!!.requireView()
        val picker = dialog.findViewById<android.widget.NumberPicker>(ViewIds.picker)!!
        // Selects the third entry of the spinner.
        picker.value = 2
        // Reads the label from the picker itself, so the test does not depend on the list's
        // wording or order.
        val picked = picker.displayedValues[2]
        dialog.findViewById<View>(ViewIds.confirm)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "profile" && profileView()?.findViewById<TextView>(ViewIds.astrologyTextView)?.text?.toString() == picked })
        profileView()!!.findViewById<View>(ViewIds.save)!!.performClick()
        assertTrue(user.profile.toString(), app.runUntil(10) { user.profile["astrology"] == picked })
    }

    /** M2: the find-mode switch of "profile" turned on stays stored and shown on after an album photo opens "editGallery" and the user comes back. */
    @Test
    fun m2FindModeSwitchStaysOnAfterAnAlbumPhoto() {
        // Seeds one album photo, so the album flow has an image to tap later.
        val user = openProfile { photos.add(mutableMapOf("id" to 7L, "url" to "old.jpg", "thumbnail" to "old.jpg", "path" to "old.jpg", "status" to 1)) }
        val switch = { profileView()?.findViewById<SwitchCompat>(ViewIds.friendConditionSwitch) }
        // Clicking the switch saves at once; this page needs no separate save for it.
        switch()!!.performClick()
        // stored, and told so once the save's loading has gone
        assertTrue(user.profile.toString(), app.runUntil(10) { user.profile["match_local"] == "open" && ShadowToast.getTextOfLatestToast() == "操作成功" && app.route() == "profile" })
        val photo = { profileView()?.findViewById<ViewGroup>(ViewIds.albumFlow)?.getChildAt(0) as? GalleryImage }
        assertTrue(app.runUntil(10) { photo() != null })
        photo()!!.findViewById<View>(R.id.image)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "editGallery" })
        // Going back re-shows "profile", which must not reset the switch from stale data.
        activity.onBackPressed()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "profile" && switch() != null })
        // Lets any late reload finish before checking both the stored value and the switch.
        app.runUntil(2) { false }
        // Compares stored value and switch state together, so a failure shows both.
        assertEquals(listOf("open", true), listOf(user.profile["match_local"], switch()!!.isChecked))
    }

    /** M2 "occupationTwinListSelect": on "profileA" saving with none checked keeps the picker; an occupation picked from its group is shown, and saved, stored. */
    @Test
    fun m2OccupationPickedFromItsGroupIsStored() {
        val user = openProfileA()
        page<EditProfileUI>()!!.requireView().findViewById<View>(ViewIds.line_occupation)!!.performClick()
        // The picker is ready when its left list holds its six groups.
        val listed = app.runUntil(10) { page<OccupationTwinListSelectPage>()?.view?.findViewById<RecyclerView>(ViewIds.recyclerView)?.adapter?.itemCount == 6 }
        assertTrue(app.route(), listed)
        val picker = page<OccupationTwinListSelectPage>()!!.requireView()
        // saved with none checked: it says so and the picker stays
        picker.findViewById<MaterialToolbar>(ViewIds.toolbar)!!.menu.performIdentifierAction(ViewIds.menu_save, 0)
        assertTrue(ShadowToast.getTextOfLatestToast(), app.runUntil(5) { ShadowToast.getTextOfLatestToast() == "还未选择职业" })
        // Saving with nothing chosen must keep the picker open, shown by the route staying the
        // same.
        assertEquals("occupationTwinListSelect", app.route())
        picker.findViewById<RecyclerView>(ViewIds.recyclerView)!!.laidOut()
        // A group row must be clicked first, because the right list fills only with that group's
        // occupations.
        rowOf(picker, "金融")!!.performClick()
        val right = picker.findViewById<RecyclerView>(ViewIds.recyclerViewChild)!!
        // The right list is laid out again on every poll, since its rows arrive after the group
        // click.
        val grouped = app.runUntil(5) { right.laidOut().let { rowOf(it, "会计") != null } }
        assertTrue(grouped)
        rowOf(right, "会计")!!.performClick()
        // Lets the occupation click take effect before the save reads the selection.
        app.runUntil(1) { false }
        assertTrue(picker.findViewById<MaterialToolbar>(ViewIds.toolbar)!!.menu.performIdentifierAction(ViewIds.menu_save, 0))
        val shown = app.runUntil(10) { app.route() == "profileA" && page<EditProfileUI>()?.view?.findViewById<TextView>(ViewIds.tv_occupation)?.text?.toString() == "会计" }
        assertTrue(app.route(), shown)
        // As with the nickname, the occupation is stored only by this page's own save.
        page<EditProfileUI>()!!.requireView().findViewById<View>(ViewIds.btn_save)!!.performClick()
        val stored = app.runUntil(10) { user.profile["occupation"] == "会计" }
        assertTrue(user.profile.toString(), stored)
    }

    /** M2 "editOneProperty": tags checked in the editor opened from "profile" are stored and listed on the page as hobby rows; a row opens the editor again, and back from it the rows stay. */
    @Test
    fun m2TagsCheckedInTheEditorAreStoredAndListed() {
        val user = openProfile()
        // The lambda lays the list out on each call, so `shownTexts` sees current rows.
        val rows = { profileView()?.findViewById<RecyclerView>(ViewIds.hobbiesRecyclerView)?.laidOut() }
        // The editor counts as open once its list holds 12 items.
        val editorOpens = { app.runUntil(10) { page<PropertyListFragment>()?.view?.findViewById<RecyclerView>(ViewIds.epoxyContentRecyclerView)?.adapter?.itemCount == 12 } }
        profileView()!!.findViewById<View>(ViewIds.tagsContainer)!!.performClick()
        // The second round expects the stored list to be exactly the one tag clicked in that
        // round, so a save replaces the stored tags rather than adding to them.
        for (tags in listOf(listOf("阳光", "旅行"), listOf("旅行"))) {
            assertTrue(app.route(), editorOpens())
            val editor = page<PropertyListFragment>()!!.requireView()
            val list = editor.findViewById<RecyclerView>(ViewIds.epoxyContentRecyclerView)!!
            for (tag in tags) {
                rowOf(list.laidOut(), tag)!!.performClick()
                // The result is not checked; this only gives each click time to mark its item
                // checked before the next one.
                app.runUntil(2) { page<PropertyListFragment>()!!.viewModel.photos.value!!.any { it is PropertyItem && it.name == tag && it.checked } }
            }
            editor.findViewById<MaterialToolbar>(ViewIds.toolbar)!!.menu.performIdentifierAction(ViewIds.menu_save, 0)
            val stored = app.runUntil(10) { user.profile["tag_list"] == tags }
            assertTrue(user.profile.toString(), stored)
            val shown = app.runUntil(10) { app.route() == "profile" && rows()?.let { shownTexts(it) } == tags }
            assertTrue(app.route() + " " + shownTexts(rows()), shown)
            // Tapping the first hobby row reopens the editor for the next round, or for the back
            // check after the loop.
            rows()!!.getChildAt(0).findViewById<View>(ViewIds.hobbyContainer)!!.performClick()
        }
        assertTrue(app.route(), editorOpens())
        // Leaving the editor by back must not change the tags saved in the last round.
        activity.onBackPressed()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "profile" && rows()?.let { shownTexts(it) } == listOf("旅行") })
        assertEquals("兴趣爱好", profileView()!!.findViewById<TextView>(ViewIds.hobbiesTitleTextView)!!.takeIf { it.isShown }?.text?.toString())
    }

    /** M2 avatar: on "profile" the avatar takes a camera picture; it is uploaded and stored as the user's avatar. */
    @Test
    fun m2CameraPictureBecomesTheAvatar() {
        // The camera is installed before the page opens, so the avatar row's capture can find one.
        installCamera()
        val user = openProfile()
        profileView()!!.findViewById<View>(ViewIds.avatarSelectView)!!.performClick()
        app.takePicture(activity)
        // The avatar URL must end with the second element of the latest upload record, which ties
        // the stored avatar to this picture's upload.
        val stored = app.runUntil(10) { app.backend.store.uploads.isNotEmpty() && user.avatarUrl?.endsWith(app.backend.store.uploads.last()[1]) == true }
        assertTrue(user.avatarUrl.toString(), stored)
        val told = app.runUntil(5) { ShadowToast.getTextOfLatestToast() == "头像更新成功" }
        assertTrue(ShadowToast.getTextOfLatestToast(), told)
    }
}
