package app.profile.gallery

import android.Manifest
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.image.local.GallerySelectorPage
import app.router.RouterHolder
import app.testing.AppRun
import app.testing.OneOfEachMediaStore
import app.valvotor.epoxy.ValvoTorEditFragment
import backend.Store
import com.alreria.android.R
import com.google.android.material.appbar.MaterialToolbar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File

/** M4-M6: the own album and videos, level, visitors, feedback, more actions and the picture pickers, signed in. */
@RunWith(RobolectricTestRunner::class)
class MyPageJobsTest {
    val app = AppRun()

    @After
    fun tearDown() = app.stop()

    private lateinit var activity: FragmentActivity

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private inline fun <reified F : Fragment> page(): F? = fragments(activity.supportFragmentManager).filterIsInstance<F>().lastOrNull { it.isResumed }

    private inline fun <reified F : Fragment> pageView(): View? = page<F>()?.view

    private fun View.all(): Sequence<View> = sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())

    private fun RecyclerView.laidOut(): RecyclerView = apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }

    /** Signs in, puts one picture and one video on the device and starts the app at home. */
    private fun start(setup: Store.User.() -> Unit = {}): Store.User {
        val user = app.signIn(setup = setup)
        val file = OneOfEachMediaStore.install()
        OneOfEachMediaStore.video = File(file.parentFile, "v.mp4").apply { writeBytes(ByteArray(1000)) }.path
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("2").build()) { File(OneOfEachMediaStore.video).inputStream() }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE)
        activity = app.launch()
        return user
    }

    /** Home's Me tab, then its entry [entry]. */
    private fun meEntry(entry: String) {
        app.homeTab(activity, "me")
        assertTrue(app.tap(activity, entry))
    }

    /** Home's Me tab once it shows the user's name (its avatar and own row tappable with it). */
    private fun meTab(): View {
        app.homeTab(activity, "me")
        assertTrue(app.runUntil(10) { pageView<app.profile.edit.MePage>()?.findViewById<TextView>(ViewIds.userName)?.text == "Ann" })
        return pageView<app.profile.edit.MePage>()!!
    }

    /** The Me tab's own row (beside the avatar and name) opens "profile". */
    private fun openProfile() = meTab().findViewById<View>(ViewIds.editProfile)!!.performClick()

    /** Picks the device's one picture in the open "gallerySelector". */
    private fun pickThePicture() {
        assertTrue(app.runUntil(10) { pageView<GallerySelectorPage>() != null })
        val list = pageView<GallerySelectorPage>()!!.findViewById<RecyclerView>(R.id.gallerySelectorList)!!
        assertTrue(app.runUntil(10) { list.adapter!!.itemCount > 0 })
        list.laidOut().getChildAt(0).performClick()
    }

    /** The discover tab's feed of Bea: its more button opens "moreAction". */
    private fun openMoreActionOfBeasFeed() {
        val root = activity.window.decorView
        app.homeTab(activity, "discover")
        assertTrue(app.runUntil(10) { root.all().any { it is TextView && it.isShown && it.text.toString() == "Hello from Bea" } })
        val row = generateSequence(root.all().first { it is TextView && it.isShown && it.text.toString() == "Hello from Bea" }) { it.parent as? View }.first { it.findViewById<View>(R.id.more) != null }
        row.findViewById<View>(R.id.more)!!.performClick()
        assertTrue(app.runUntil(10) { pageView<app.ui.moreaction.MoreActionDialog>() != null })
    }

    /** M2: a photo added to the album on "profile" goes through "editGallery"; saved while its upload was refused it tells so and keeps the album; dropped by its delete button, added again and saved it is stored and shown back on "profile". */
    @Test
    fun m2PhotoAddedOnProfileIsSavedToTheAlbum() {
        val user = start { uploadRefused = "上传被拒绝" }
        openProfile()
        val flow = { pageView<app.profile.edit.ProfileEditPage>()?.findViewById<ViewGroup>(ViewIds.albumFlow) }
        assertTrue(app.runUntil(10) { (flow()?.childCount ?: 0) > 0 })
        flow()!!.getChildAt(0).performClick()
        val grid = { pageView<EditGalleryPage>()?.findViewById<RecyclerView>(ViewIds.recyclerView)?.laidOut() }
        val addAndSave = {
            assertTrue(app.route(), app.runUntil(10) { grid()?.adapter?.itemCount == 1 })
            grid()!!.getChildAt(0).performClick()
            pickThePicture()
            assertTrue(app.runUntil(10) { app.route() == "editGallery" && grid()!!.adapter!!.itemCount == 3 })
            app.runUntil(3) { false }
            pageView<EditGalleryPage>()!!.findViewById<MaterialToolbar>(ViewIds.toolbar)!!.menu.performIdentifierAction(R.id.menu_save, 0)
        }
        addAndSave()
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), app.runUntil(10) { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "图片上传失败" })
        assertTrue(user.photos.isEmpty())
        user.uploadRefused = null
        grid()!!.getChildAt(0).findViewById<View>(R.id.delete)!!.performClick()
        addAndSave()
        assertTrue(app.runUntil(10) { user.photos.size == 1 })
        assertTrue(app.route(), app.runUntil(10) { app.route() == "profile" && flow()?.getChildAt(0) is com.alreria.android.widget.gallery.GalleryImage })
    }

    /** M4: the video row of "profile" opens "valvoTorEdit" with the profile's 9 videos and the add tile: a video picked in "selectVideo" is uploaded and added, and at 10 videos the add tile goes; a tile opens "videoPlay"; one removed brings the add tile back; saved, the page opened again shows the saved list. */
    @Test
    fun m4RemovedVideoIsSaved() {
        val user = start {
            for (id in 1L..9L) videos.add(mutableMapOf("id" to id, "url" to "v$id.mp4", "path" to "v$id.mp4", "cover_small_url" to "c.jpg", "cover_full_url" to "c.jpg", "cover_middle_url" to "c.jpg", "audit_status" to 1))
        }
        // The device's video has a first frame for its cover.
        ShadowMediaMetadataRetriever.addFrame(OneOfEachMediaStore.video, 0L, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        openProfile()
        val grid = { pageView<ValvoTorEditFragment>()?.findViewById<RecyclerView>(R.id.recyclerView)?.laidOut() }
        val tiles = { grid()?.all()?.filter { it.id == R.id.item_video }?.toList().orEmpty() }
        val addTile = { grid()?.findViewById<View>(R.id.btn_add_video) }
        val open = { n: Int ->
            assertTrue(app.runUntil(10) { pageView<app.profile.edit.ProfileEditPage>()?.findViewById<View>(ViewIds.valvoTorBg) != null })
            pageView<app.profile.edit.ProfileEditPage>()!!.findViewById<View>(ViewIds.valvoTorBg)!!.performClick()
            assertTrue(app.runUntil(10) { tiles().size == n && addTile() != null })
        }
        open(9)
        addTile()!!.performClick()
        assertTrue(app.runUntil(10) { pageView<app.localVideo.SelectVideoPage>()?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 1 })
        pageView<app.localVideo.SelectVideoPage>()!!.findViewById<RecyclerView>(R.id.recyclerView)!!.laidOut().getChildAt(0).performClick()
        assertTrue(app.runUntil(10) { pageView<app.localVideo.VideoSelectPreviewPage>() != null })
        pageView<app.localVideo.VideoSelectPreviewPage>()!!.findViewById<View>(R.id.confirmBtn)!!.performClick()
        val videos = { ValvoTorEditFragment.viewModelOf(page<ValvoTorEditFragment>()!!).videos.value.orEmpty() }
        assertTrue(app.runUntil(15) { app.route() == "valvoTorEdit" && tiles().size == 10 && addTile() == null && videos().none { it.uploading } })
        tiles()[0].performClick()
        assertTrue(app.runUntil(10) { app.route() == "videoPlay" })
        activity.onBackPressed()
        assertTrue(app.runUntil(10) { app.route() == "valvoTorEdit" && tiles().size == 10 })
        tiles()[0].findViewById<View>(R.id.iv_video_delete)!!.performClick()
        assertTrue(app.runUntil(5) { tiles().size == 9 && addTile() != null })
        pageView<ValvoTorEditFragment>()!!.findViewById<View>(ViewIds.btn_save)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "profile" && user.videos.size == 9 })
        assertEquals((2..9).map { "v$it.mp4" }, user.videos.take(8).map { it["path"] })
        open(9)
    }

    /** M4: the video background row of "profile" opens "editVideoBg", which adds a video picked in "selectVideo" and confirmed in "videoSelectPreview"; the uploaded one is stored as the background and the row reads 审核中 back on "profile". */
    @Test
    fun m4VideoBackgroundIsSubmitted() {
        val user = start()
        openProfile()
        val status = { pageView<app.profile.edit.ProfileEditPage>()?.findViewById<TextView>(ViewIds.videoBgStatus)?.text?.toString() }
        assertTrue(app.runUntil(10) { status() == "去上传" })
        pageView<app.profile.edit.ProfileEditPage>()!!.findViewById<View>(ViewIds.videoBg)!!.performClick()
        assertTrue(app.runUntil(10) { pageView<app.localVideo.EditVideoBgPage>() != null })
        pageView<app.localVideo.EditVideoBgPage>()!!.findViewById<View>(ViewIds.add)!!.performClick()
        assertTrue(app.runUntil(10) { pageView<app.localVideo.SelectVideoPage>()?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 1 })
        pageView<app.localVideo.SelectVideoPage>()!!.findViewById<RecyclerView>(R.id.recyclerView)!!.laidOut().getChildAt(0).performClick()
        assertTrue(app.runUntil(10) { pageView<app.localVideo.VideoSelectPreviewPage>() != null })
        pageView<app.localVideo.VideoSelectPreviewPage>()!!.findViewById<View>(R.id.confirmBtn)!!.performClick()
        assertTrue(app.runUntil(10) { pageView<app.localVideo.EditVideoBgPage>()?.findViewById<View>(ViewIds.submit)?.isEnabled == true })
        pageView<app.localVideo.EditVideoBgPage>()!!.findViewById<View>(ViewIds.submit)!!.performClick()
        assertTrue(app.runUntil(15) { (user.profile["video_background_url"] as String?)?.endsWith(".mp4") == true })
        val shown = app.runUntil(15) { app.route() == "profile" && status() == "审核中" }
        assertTrue(app.route() + " " + status(), shown)
    }

    /** M5: the Me tab's 等级榜 opens "levelRank", which lists under the charm title row the tiers up to the one after the user's charm level; back and again it lists them anew. */
    @Test
    fun m5LevelRankListsTheTiersUnderTheTitle() {
        start { profile["charm_level"] = 3 }
        val rows = { pageView<app.level.title.LevelTitlePage>()?.findViewById<RecyclerView>(ViewIds.recyclerView)?.laidOut() }
        repeat(2) {
            meEntry("等级榜")
            assertTrue(app.runUntil(10) { rows()?.adapter?.itemCount == 5 })
            assertEquals(listOf("魅力等级", "Lv.1", "Lv.2", "Lv.3", "Lv.4"), (0 until 5).map { (rows()!!.getChildAt(it) as TextView).text.toString() })
            activity.onBackPressed()
            assertTrue(app.route(), app.runUntil(10) { app.route() == "home" })
        }
    }

    /** M6: the Me tab's 意见反馈 opens "feedback", which takes a picture from "gallerySelector", drops it by its delete button, takes it again, shows it in "gallery", and sends the reason, text and picture; without a reason nothing is sent. */
    @Test
    fun m6FeedbackWithAPictureIsStored() {
        val user = start()
        meEntry("意见反馈")
        assertTrue(app.runUntil(10) { pageView<app.ui.feedback.FeedbackPage>() != null })
        val root = pageView<app.ui.feedback.FeedbackPage>()!!
        root.findViewById<EditText>(ViewIds.editReason)!!.setText("The list does not load")
        root.findViewById<View>(ViewIds.submit)!!.performClick()
        app.runUntil(2) { false }
        assertTrue(app.backend.store.reports.isEmpty())
        val pictures = root.findViewById<RecyclerView>(ViewIds.recyclerView)!!
        pictures.laidOut().getChildAt(0).performClick()
        pickThePicture()
        assertTrue(app.runUntil(10) { app.route() == "feedback" && pictures.adapter!!.itemCount == 2 && root.findViewById<View>(ViewIds.submit)!!.isEnabled })
        pictures.laidOut().getChildAt(0).findViewById<View>(R.id.delete)!!.performClick()
        assertTrue(app.runUntil(10) { pictures.adapter!!.itemCount == 1 })
        pictures.laidOut().getChildAt(0).performClick()
        pickThePicture()
        assertTrue(app.runUntil(10) { app.route() == "feedback" && pictures.adapter!!.itemCount == 2 && root.findViewById<View>(ViewIds.submit)!!.isEnabled })
        pictures.laidOut().getChildAt(0).findViewById<View>(R.id.image)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "gallery" })
        assertEquals(1, pageView<app.ui.GalleryPage>()!!.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.galleryPager)!!.adapter!!.itemCount)
        pageView<app.ui.GalleryPage>()!!.findViewById<View>(R.id.galleryClose)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "feedback" && pageView<app.ui.feedback.FeedbackPage>() != null })
        val back = pageView<app.ui.feedback.FeedbackPage>()!!
        back.all().filterIsInstance<TextView>().first { it.text.toString() == "功能异常" }.performClick()
        back.findViewById<View>(ViewIds.submit)!!.performClick()
        assertTrue(app.runUntil(10) { app.backend.store.reports.isNotEmpty() })
        val report = app.backend.store.reports.single()
        assertEquals(listOf(user.id, "feedback", "功能异常", "The list does not load"), listOf(report["reporter"], report["type"], report["reason"], report["note"]))
        assertTrue(report["photo_path_list"].toString().endsWith(".png"))
        assertTrue(app.runUntil(5) { app.route() == "home" })
    }

    /** M6: the Me tab's 通话记录 opens "callRecord", whose 反馈 opens "feedbackA", the feedback page. */
    @Test
    fun m6FeedbackFromCallRecordOpensTheFeedbackPage() {
        start()
        meEntry("通话记录")
        assertTrue(app.runUntil(10) { pageView<app.ui.me.MakeFriendsPage>() != null })
        pageView<app.ui.me.MakeFriendsPage>()!!.findViewById<MaterialToolbar>(ViewIds.toolbar)!!.menu.performIdentifierAction(R.id.action_feedback, 0)
        assertTrue(app.route(), app.runUntil(10) { app.route() == "feedbackA" && pageView<app.ui.feedback.FeedbackPage>()?.findViewById<View>(ViewIds.submit) != null })
    }

    /** M6 then U2: a feed's more button opens "moreAction" (no ban for a user who does not moderate); report opens the report page. */
    @Test
    fun m6MoreActionReportOpensTheReportPage() {
        val bea = app.backend.store.createUser().also { it.phone = "13800000009"; it.registerStepStatus = 1; it.nickname = "Bea"; it.sex = 2 }
        app.backend.store.newFeed(bea, "Hello from Bea", listOf(), listOf(), "", "", "")
        start { sex = 1 }
        openMoreActionOfBeasFeed()
        assertEquals(View.GONE, pageView<app.ui.moreaction.MoreActionDialog>()!!.findViewById<View>(ViewIds.banUser)!!.visibility)
        pageView<app.ui.moreaction.MoreActionDialog>()!!.findViewById<View>(ViewIds.report)!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "report" })
    }

    /** M6: a moderator sees ban in "moreAction"; it reaches the ban endpoint and the user is banned. */
    @Test
    fun m6ModeratorBansFromMoreAction() {
        val bea = app.backend.store.createUser().also { it.phone = "13800000009"; it.registerStepStatus = 1; it.nickname = "Bea"; it.sex = 2 }
        app.backend.store.newFeed(bea, "Hello from Bea", listOf(), listOf(), "", "", "")
        start { sex = 1; profile["trump"] = true }
        openMoreActionOfBeasFeed()
        pageView<app.ui.moreaction.MoreActionDialog>()!!.findViewById<View>(ViewIds.banUser)!!.performClick()
        assertTrue(app.runUntil(10) { bea.banned })
    }

    /** M6: the profile's avatar asks "selectImageFrom"; the album opens "gallerySelector" and the picked picture becomes the avatar. */
    @Test
    fun m6AvatarPickedFromTheGalleryIsStored() {
        val user = start()
        RouterHolder.getInstance().navigate("profileA", mapOf())
        assertTrue(app.runUntil(10) { pageView<app.ui.me.EditProfileUI>()?.findViewById<View>(ViewIds.avatarSelectView) != null })
        app.runUntil(2) { false }
        pageView<app.ui.me.EditProfileUI>()!!.findViewById<View>(ViewIds.avatarSelectView)!!.performClick()
        assertTrue(app.runUntil(10) { pageView<app.ui.moreaction.SelectImageFromDialog>() != null })
        pageView<app.ui.moreaction.SelectImageFromDialog>()!!.findViewById<View>(ViewIds.album)!!.performClick()
        pickThePicture()
        assertTrue(app.runUntil(10) { user.avatarUrl.endsWith(".png") })
    }

    /** M4: the Me tab's avatar opens "myUserPage" with the own profile; its album tab's add opens "editGallery", which drops a photo by its delete button and adds one picked and uploaded; the saved album is stored, and the add opens it again with that photo. */
    @Test
    fun m4AlbumEditedFromMyUserPageIsStored() {
        val user = start { photos.add(mutableMapOf("id" to 7L, "url" to "old.jpg", "thumbnail" to "old.jpg", "path" to "old.jpg", "status" to 1)) }
        meTab().findViewById<View>(ViewIds.avatar)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { pageView<app.profile.edit.ProfileFragment>()?.findViewById<TextView>(ViewIds.nickname)?.text == "Ann" })
        val tabs = pageView<app.profile.edit.ProfileFragment>()!!.findViewById<com.google.android.material.tabs.TabLayout>(ViewIds.infoAndTimelineTabLayout)!!
        tabs.getTabAt(1)!!.select()
        assertTrue(app.runUntil(10) { pageView<app.profile.edit.AlbumEditPage>()?.all()?.any { it.id == ViewIds.addBtn && it.isShown } == true })
        pageView<app.profile.edit.AlbumEditPage>()!!.all().first { it.id == ViewIds.addBtn }.performClick()
        assertTrue(app.runUntil(10) { pageView<EditGalleryPage>()?.findViewById<RecyclerView>(ViewIds.recyclerView)?.adapter?.itemCount == 3 })
        val grid = pageView<EditGalleryPage>()!!.findViewById<RecyclerView>(ViewIds.recyclerView)!!.laidOut()
        grid.getChildAt(0).findViewById<View>(R.id.delete)!!.performClick()
        assertTrue(app.runUntil(5) { grid.adapter!!.itemCount == 1 })
        grid.laidOut().getChildAt(0).performClick()
        pickThePicture()
        assertTrue(app.runUntil(10) { app.route() == "editGallery" && grid.adapter!!.itemCount == 3 })
        app.runUntil(3) { false }
        pageView<EditGalleryPage>()!!.findViewById<MaterialToolbar>(ViewIds.toolbar)!!.menu.performIdentifierAction(R.id.menu_save, 0)
        assertTrue(app.runUntil(10) { user.photos.size == 1 && user.photos[0]["id"] != 7L })
        assertTrue((user.photos[0]["path"] as String).endsWith(".png"))
        assertTrue(app.route(), app.runUntil(10) { pageView<app.profile.edit.AlbumEditPage>()?.all()?.any { it.id == ViewIds.addBtn && it.isShown } == true })
        pageView<app.profile.edit.AlbumEditPage>()!!.all().first { it.id == ViewIds.addBtn }.performClick()
        val again = { pageView<EditGalleryPage>()?.findViewById<RecyclerView>(ViewIds.recyclerView)?.laidOut()?.getChildAt(0) as? ViewGroup }
        assertTrue(app.route(), app.runUntil(10) { (again()?.getChildAt(0) as? com.alreria.android.widget.gallery.GalleryImage)?.imageData?.resolveName()?.endsWith(".png") == true })
    }

    /** M4: the second photo of the album tab of "myUserPage" opens "gallery" on the whole album at that photo. */
    @Test
    fun m4AlbumPhotoOpensTheWholeAlbum() {
        start { listOf(7L, 8L).forEach { photos.add(mutableMapOf("id" to it, "url" to "p$it.jpg", "thumbnail" to "p$it.jpg", "path" to "p$it.jpg", "status" to 1)) } }
        meTab().findViewById<View>(ViewIds.avatar)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { pageView<app.profile.edit.ProfileFragment>()?.findViewById<TextView>(ViewIds.nickname)?.text == "Ann" })
        pageView<app.profile.edit.ProfileFragment>()!!.findViewById<com.google.android.material.tabs.TabLayout>(ViewIds.infoAndTimelineTabLayout)!!.getTabAt(1)!!.select()
        val grid = { pageView<app.profile.edit.AlbumEditPage>()?.findViewById<RecyclerView>(ViewIds.imagesEpoxyView)?.laidOut() }
        assertTrue(app.runUntil(10) { grid()?.adapter?.itemCount == 3 })
        grid()!!.getChildAt(1).all().first { it is android.widget.ImageView && it.hasOnClickListeners() }.performClick()
        assertTrue(app.runUntil(10) { app.route() == "gallery" })
        val pager = pageView<app.ui.GalleryPage>()!!.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.galleryPager)!!
        assertEquals(listOf(2, 1), listOf(pager.adapter!!.itemCount, pager.currentItem))
    }

    /** M4: the album tab of "myUserPage" whose one photo is dropped in "editGallery" and saved shows the add tile alone. */
    @Test
    fun m4AlbumEmptiedShowsNoPhoto() {
        val user = start { photos.add(mutableMapOf("id" to 7L, "url" to "old.jpg", "thumbnail" to "old.jpg", "path" to "old.jpg", "status" to 1)) }
        meTab().findViewById<View>(ViewIds.avatar)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { pageView<app.profile.edit.ProfileFragment>()?.findViewById<TextView>(ViewIds.nickname)?.text == "Ann" })
        pageView<app.profile.edit.ProfileFragment>()!!.findViewById<com.google.android.material.tabs.TabLayout>(ViewIds.infoAndTimelineTabLayout)!!.getTabAt(1)!!.select()
        assertTrue(app.runUntil(10) { pageView<app.profile.edit.AlbumEditPage>()?.all()?.any { it.id == ViewIds.addBtn && it.isShown } == true })
        pageView<app.profile.edit.AlbumEditPage>()!!.all().first { it.id == ViewIds.addBtn }.performClick()
        assertTrue(app.runUntil(10) { pageView<EditGalleryPage>()?.findViewById<RecyclerView>(ViewIds.recyclerView)?.adapter?.itemCount == 3 })
        pageView<EditGalleryPage>()!!.findViewById<RecyclerView>(ViewIds.recyclerView)!!.laidOut().getChildAt(0).findViewById<View>(R.id.delete)!!.performClick()
        pageView<EditGalleryPage>()!!.findViewById<MaterialToolbar>(ViewIds.toolbar)!!.menu.performIdentifierAction(R.id.menu_save, 0)
        assertTrue(app.runUntil(10) { user.photos.isEmpty() && app.route() != "editGallery" })
        val grid = { pageView<app.profile.edit.AlbumEditPage>()?.findViewById<RecyclerView>(ViewIds.imagesEpoxyView) }
        assertTrue(app.route(), app.runUntil(10) { grid()?.adapter?.itemCount == 1 && pageView<app.profile.edit.AlbumEditPage>()!!.findViewById<View>(ViewIds.emptyText)!!.isShown })
    }

    /** M5: the Me tab's 通话记录 opens "callRecord", which lists the stand-in's calls; a row opens the caller's page. */
    @Test
    fun m5CallRecordListsCallsAndOpensTheUser() {
        val bea = app.backend.store.createUser().also { it.phone = "13800000009"; it.registerStepStatus = 1; it.nickname = "Bea"; it.sex = 2 }
        start { sex = 1; calls.add(mutableMapOf("peer" to bea.id, "time" to 1700000000, "minutes" to 3, "is_video" to false)) }
        meEntry("通话记录")
        assertTrue(app.runUntil(10) { pageView<app.ui.me.MakeFriendsPage>()?.all()?.any { it.id == R.id.tv_name && (it as TextView).text == "Bea" } == true })
        generateSequence(pageView<app.ui.me.MakeFriendsPage>()!!.all().first { it.id == R.id.tv_name }) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        assertTrue(app.runUntil(10) { app.route() == "user" })
    }

    /** M5: the Me tab's 我的等级 opens "myLevel", which shows the stand-in's level and what the next one unlocks. */
    @Test
    fun m5MyLevelShowsTheNextUnlock() {
        start()
        meEntry("我的等级")
        assertTrue(app.runUntil(10) { pageView<app.ui.mylevel.MyLevelPage>()?.findViewById<TextView>(R.id.unlockContent)?.text?.toString() == "升到1级解锁发布动态" })
        assertEquals(2, pageView<app.ui.mylevel.MyLevelPage>()!!.findViewById<RecyclerView>(R.id.methodsRecyclerView)!!.adapter!!.itemCount)
    }

    /** M5: the Me tab's 谁看过我 opens "mineTia", which lists who viewed the user; a VIP opens the visitor's page from her row, greets her from its button, then chats from it; back and again she is listed. */
    @Test
    fun m5VisitorsListedAndOpened() {
        val bea = app.backend.store.createUser().also { it.phone = "13800000009"; it.registerStepStatus = 1; it.nickname = "Bea"; it.sex = 2 }
        val user = start { vip = true; visitors[bea.id] = intArrayOf((System.currentTimeMillis() / 1000).toInt(), 2) }
        val row = { pageView<app.minetia.MineTiaPage>()?.findViewById<RecyclerView>(ViewIds.recyclerView)?.laidOut()?.getChildAt(0)?.takeIf { it.findViewById<TextView>(R.id.matchNickname)?.text == "Bea" } }
        val button = { id: Int -> row()?.findViewById<View>(id)?.takeIf { it.isShown } }
        meEntry("谁看过我")
        assertTrue(app.runUntil(10) { row() != null })
        row()!!.performClick()
        assertTrue(app.runUntil(10) { app.route() == "user" })
        activity.onBackPressed()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "mineTia" && button(R.id.matchSayHi) != null })
        button(R.id.matchSayHi)!!.performClick()
        assertTrue(app.runUntil(10) { user.greeted.containsKey(bea.id) && button(R.id.matchChat) != null })
        button(R.id.matchChat)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route()!!.startsWith("session") })
        activity.onBackPressed()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "mineTia" })
        activity.onBackPressed()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "home" })
        meEntry("谁看过我")
        assertTrue(app.runUntil(10) { app.route() == "mineTia" && row() != null })
    }

    /** M4: "myUserPageA" shows the own nickname with the tabs 资料 / 相册. */
    @Test
    fun m4MyUserPageAShowsTheProfile() {
        start { nickname = "Ann" }
        RouterHolder.getInstance().navigate("myUserPageA", mapOf())
        assertTrue(app.runUntil(10) { pageView<app.ui.me.MeUserFragment>()?.findViewById<TextView>(ViewIds.nickname)?.text == "Ann" })
        assertEquals(2, pageView<app.ui.me.MeUserFragment>()!!.findViewById<com.google.android.material.tabs.TabLayout>(ViewIds.tabLayout)!!.tabCount)
    }
}
