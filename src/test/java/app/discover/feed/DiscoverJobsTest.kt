package app.discover.feed

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.MediaStore
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.core.ViewIds
import app.R as AppR
import app.image.local.GallerySelectorPage
import app.router.RouterHolder
import app.testing.AppRun
import app.testing.OneOfEachMediaStore
import app.testing.installCamera
import app.testing.takePicture
import app.ui.dialog.ConfirmDialog
import app.ui.moreaction.SelectImageFromDialog
import app.video.VideoPlayPage
import backend.Store
import com.alreria.android.R
import com.alreria.android.pages.home.MainActivity
import com.alreria.android.widget.gallery.GalleryImage
import com.alreria.android.widget.gallery.GalleryVideo
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pb.Default

/** D1-D3: the discover tab's recommend feed (paging, banner, like / unlike, more) and party tab, the feed's photo gallery, video and likers, and the new-feed editor (text, gallery and camera photo, video and located posts, a failed upload, the discard confirm). */
@RunWith(RobolectricTestRunner::class)
class DiscoverJobsTest {
    private val app = AppRun()

    @After
    fun tearDown() = app.stop()

    private fun View.all(): Sequence<View> = sequenceOf(this) +
        ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())

    private fun text(root: View, s: String): TextView? = root.all().filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == s }

    /** D1: the discover tab lists the stand-in's feeds; a like is counted by the stand-in. */
    @Test
    fun d1DiscoverListsFeedsAndALikeIsCounted() {
        val me = app.signIn { sex = 1 }
        val poster = app.backend.store.createUser().also { it.nickname = "Bea"; it.sex = 2 }
        val feed = app.backend.store.newFeed(poster, "Hello from Bea", listOf(), listOf(), "", "", "")
        val activity = app.launch()
        val root = activity.window.decorView
        root.findViewById<BottomNavigationView>(ViewIds.homeBottomNavigationView2)!!.selectedItemId = 1
        assertTrue(app.runUntil(15) { text(root, "Hello from Bea") != null })
        val row = generateSequence(text(root, "Hello from Bea") as View) { it.parent as? View }.first { it.findViewById<View>(R.id.thumbUpContainer) != null }
        row.findViewById<View>(R.id.thumbUpContainer)!!.performClick()
        assertTrue(app.runUntil(10) { feed.likes.containsKey(me.id) })
        assertTrue(app.runUntil(5) { row.findViewById<TextView>(R.id.thumbUpCount)!!.text.toString() == "1" })
    }

    /** D2: a tap on a feed's second photo opens "feedImageGallery" at it; its like button is counted. */
    @Test
    fun d2APhotoOpensTheFeedGallery() {
        val me = app.signIn { sex = 1 }
        val poster = app.backend.store.createUser().also { it.nickname = "Bea"; it.sex = 2 }
        val feed = app.backend.store.newFeed(poster, "Two photos", listOf("a.jpg", "b.jpg"), listOf(), "", "", "")
        val root = app.launch().window.decorView
        root.findViewById<BottomNavigationView>(ViewIds.homeBottomNavigationView2)!!.selectedItemId = 1
        assertTrue(app.runUntil(15) { text(root, "Two photos") != null })
        val row = generateSequence(text(root, "Two photos") as View) { it.parent as? View }.first { it.findViewById<View>(R.id.imageGrid) != null }
        (row.findViewById<ViewGroup>(R.id.imageGrid)!!).getChildAt(1).performClick()
        assertTrue(app.runUntil(10) { app.route() == "feedImageGallery" })
        val pager = root.all().filterIsInstance<ViewPager2>().first { it.id == R.id.imagePager && it.isShown }
        assertEquals(2, pager.adapter!!.itemCount)
        assertEquals(1, pager.currentItem)
        root.all().first { it.id == R.id.thumbUpBtn && it.isShown }.performClick()
        assertTrue(app.runUntil(10) { feed.likes.containsKey(me.id) })
    }

    /** D1: back from the feed gallery, the feed loaded before is listed again and its photo opens the gallery again. */
    @Test
    fun d1BackFromTheGalleryTheFeedsPhotoOpensItAgain() {
        app.signIn { sex = 1 }
        val poster = app.backend.store.createUser().also { it.nickname = "Bea"; it.sex = 2 }
        app.backend.store.newFeed(poster, "Photo again", listOf("a.jpg"), listOf(), "", "", "")
        val activity = app.launch()
        val root = activity.window.decorView
        openDiscover(root)
        fun openGallery() {
            assertTrue(app.runUntil(15) { app.route() == "home" && text(root, "Photo again") != null })
            val row = generateSequence(text(root, "Photo again") as View) { it.parent as? View }.first { it.findViewById<View>(R.id.imageGrid) != null }
            (row.findViewById<ViewGroup>(R.id.imageGrid)!!).getChildAt(0).performClick()
            assertTrue(app.route(), app.runUntil(10) { app.route() == "feedImageGallery" })
        }
        openGallery()
        activity.onBackPressed()
        openGallery()
    }

    /** D2: in "feedImageGallery" a liked feed is unliked and liked again: the button and, back on the list, the row show the server's count. */
    @Test
    fun d2UnlikeAndLikeAgainInTheGalleryShowTheServersCount() {
        val me = app.signIn { sex = 1 }
        val poster = app.backend.store.createUser().also { it.nickname = "Bea"; it.sex = 2 }
        val feed = app.backend.store.newFeed(poster, "Liked twice", listOf("a.jpg"), listOf(), "", "", "")
        synchronized(feed) { feed.likes[me.id] = 1; feed.likes[poster.id] = 1 }
        val root = app.launch().window.decorView
        openDiscover(root)
        assertTrue(app.runUntil(15) { discoverRow(root, "Liked twice") != null })
        (discoverRow(root, "Liked twice")!!.findViewById<ViewGroup>(R.id.imageGrid)!!).getChildAt(0).performClick()
        assertTrue(app.runUntil(10) { app.route() == "feedImageGallery" })
        val button = root.all().filterIsInstance<TextView>().first { it.id == R.id.thumbUpBtn && it.isShown }
        button.performClick()
        assertTrue(app.runUntil(10) { !feed.likes.containsKey(me.id) && button.text.toString() == "1" })
        button.performClick()
        assertTrue(app.runUntil(10) { feed.likes.containsKey(me.id) && button.text.toString() == "2" })
        root.all().first { it.id == R.id.close && it.isShown }.performClick()
        assertTrue(app.runUntil(10) { app.route() == "home" && discoverRow(root, "Liked twice")?.findViewById<TextView>(R.id.thumbUpCount)?.text?.toString() == "2" })
    }

    /** D3: the new-feed button opens "newFeed"; a text published there with a location fix is stored by the stand-in with the fix's place, and listed. */
    @Test
    fun d3ALocatedPostIsPublishedWithItsPlaceAndListed() {
        val me = app.signIn { sex = 1 }
        val root = app.launch().window.decorView
        openNewFeed(root)
        val fix = Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 31.2304; longitude = 121.4737; time = System.currentTimeMillis() }
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix)
        root.all().filterIsInstance<TextView>().first { it.id == ViewIds.contentTextInput && it.isShown }.text = "Here I am"
        root.all().first { it.id == ViewIds.release && it.isShown }.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.backend.store.feeds.any { it.userId == me.id && it.content == "Here I am" } })
        val feed = app.backend.store.feeds.first { it.content == "Here I am" }
        assertEquals(31.2304, feed.latitude.toDouble(), 1e-6)
        assertEquals(121.4737, feed.longitude.toDouble(), 1e-6)
        assertTrue(app.runUntil(10) { app.route() == "home" })
        // The user pulls the list down to refresh it.
        root.all().filterIsInstance<RefreshLayout>().first { (it as View).isShown }.autoRefresh()
        assertTrue(app.runUntil(10) { text(root, "Here I am") != null })
    }

    /** D3: from the discover tab, a blank post (spaces) is not sent: a toast says so and the editor stays usable (no "loading" over it); the post then sent brings home back on the discover tab. */
    @Test
    fun d3AfterABlankPostThePostReturnsToTheDiscoverTab() {
        val me = app.signIn { sex = 1 }
        val root = app.launch().window.decorView
        openNewFeed(root)
        val input = root.all().filterIsInstance<TextView>().first { it.id == ViewIds.contentTextInput && it.isShown }
        input.text = "   "
        root.all().first { it.id == ViewIds.release && it.isShown }.performClick()
        assertTrue(app.runUntil(5) { ShadowToast.getTextOfLatestToast() == "不可发送空白消息" })
        app.runUntil(1) { false }
        assertEquals("newFeed", app.route())
        assertTrue(app.backend.store.feeds.none { it.userId == me.id })
        input.text = "Back to discover"
        root.all().first { it.id == ViewIds.release && it.isShown }.performClick()
        assertTrue(app.runUntil(25) { app.backend.store.feeds.any { it.userId == me.id } && app.route() == "home" })
        assertEquals(1, root.findViewById<BottomNavigationView>(ViewIds.homeBottomNavigationView2)!!.selectedItemId)
        assertTrue(app.runUntil(5) { root.all().any { it.id == R.id.newFeedBtn && it.isShown } })
    }

    /** D2: a feed of mine liked by Bea; the notice of it (discover's notice button) links "feedThumbUp", which lists Bea with the liked feed's text. */
    @Test
    fun d2TheThumbUpPageListsWhoLikedMyFeed() {
        openThumbUpPage(app.signIn { sex = 1 }, "Bea")
    }

    /** A feed of me's liked by a new woman named liker and its notice; from the start, discover's notice button and the notice's link open "feedThumbUp", which lists her with the feed's text. */
    private fun openThumbUpPage(me: Store.User, liker: String): MainActivity {
        val user = app.backend.store.createUser().also { it.nickname = liker; it.sex = 2 }
        val feed = app.backend.store.newFeed(me, "My liked post", listOf(), listOf(), "", "", "")
        synchronized(feed) { feed.likes[user.id] = (System.currentTimeMillis() / 1000).toInt() }
        val content = "$liker 赞了你的动态"
        me.notices += mutableMapOf<String, Any>("id" to 1L, "time" to System.currentTimeMillis() / 1000, "is_read" to false, "title" to "", "content" to content,
            "keyword_list" to listOf(mapOf("start_index" to liker.length + 1, "end_index" to content.length, "high_light_color" to "#FF5A5A", "path" to "harden://router?url=feedThumbUp")))
        val activity = app.launch()
        val root = activity.window.decorView
        openDiscover(root)
        assertTrue(app.runUntil(15) { root.all().any { it.id == ViewIds.noticeBtn && it.isShown } })
        root.all().first { it.id == ViewIds.noticeBtn && it.isShown }.performClick()
        assertTrue(app.runUntil(10) { app.route() == "notice" && text(root, content) != null })
        text(root, content)!!.let { t -> (t.text as Spanned).getSpans(0, t.length(), ClickableSpan::class.java).first().onClick(t) }
        val ok = app.runUntil(15) { app.route() == "feedThumbUp" && text(root, liker) != null && text(root, "My liked post") != null }
        assertTrue(app.route(), ok)
        return activity
    }

    /** D2: Dana's say-hi on "feedThumbUp" waits for a location fix that never comes; the user leaves at once for home and "myUserPage", and the time-out later finds the page gone: nothing crashes. */
    @Test
    fun d2ASayHiLeftBeforeItsLocationTimeOutCrashesNothing() {
        val crashes = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> crashes += e }
        val activity = openThumbUpPage(app.signIn { sex = 1; coin = 100 }, "Dana")
        val root = activity.window.decorView
        generateSequence(text(root, "Dana") as View) { it.parent as? View }.mapNotNull { it.findViewById<View>(R.id.sayhi_to_chat_svga_image) }.first().performClick()
        app.runUntil(1) { false }
        activity.onBackPressed()
        assertTrue(app.runUntil(5) { app.route() == "notice" })
        activity.onBackPressed()
        assertTrue(app.runUntil(5) { app.route() == "home" })
        app.homeTab(activity, "me")
        assertTrue(app.runUntil(10) { root.all().any { it.id == ViewIds.avatar && it.isShown } })
        root.all().first { it.id == ViewIds.avatar && it.isShown }.performClick()
        assertTrue(app.route(), app.runUntil(10) { app.route() == "myUserPage" })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        app.runUntil(2) { false }
        thread.uncaughtExceptionHandler = handler
        assertEquals(listOf<Throwable>(), crashes)
        assertEquals("myUserPage", app.route())
    }

    /** D2: a tap on a recommended feed's video opens "videoPlay" with that video's url. */
    @Test
    fun d2AFeedVideoOpensTheVideoPlayer() {
        app.signIn { sex = 1 }
        val poster = app.backend.store.createUser().also { it.nickname = "Bea"; it.sex = 2 }
        val url = app.backend.baseUrl() + "/media/clip.mp4"
        app.backend.store.newFeed(poster, "A video", listOf(), listOf(url), "", "", "")
        val root = app.launch().window.decorView
        root.findViewById<BottomNavigationView>(ViewIds.homeBottomNavigationView2)!!.selectedItemId = 1
        assertTrue(app.runUntil(15) { text(root, "A video") != null })
        val row = generateSequence(text(root, "A video") as View) { it.parent as? View }.first { it.findViewById<View>(R.id.videoGrid) != null }
        val grid = row.findViewById<GridView>(R.id.videoGrid)!!
        assertTrue(app.runUntil(5) { grid.childCount > 0 })
        grid.getChildAt(0).findViewById<View>(R.id.clickTarget)!!.performClick()
        val ok = app.runUntil(10) { app.route() == "videoPlay" }
        assertTrue(app.route(), ok)
        val page = RouterHolder.getInstance().current as VideoPlayPage
        assertEquals(url, page.arguments!!.getString("video_url"))
    }

    /** D1: the discover tab's party tab lists the stand-in's three party rooms. */
    @Test
    fun d1ThePartyTabListsThePartyRooms() {
        app.signIn { sex = 1 }
        val root = app.launch().window.decorView
        root.findViewById<BottomNavigationView>(ViewIds.homeBottomNavigationView2)!!.selectedItemId = 1
        assertTrue(app.runUntil(10) { root.all().any { it.id == ViewIds.discoverTabs && it.isShown } })
        (root.all().first { it.id == ViewIds.discoverTabs && it.isShown } as TabLayout).getTabAt(1)!!.view.performClick()
        val ok = app.runUntil(15) { listOf("同城交友", "深夜电台", "VIP 俱乐部").all { text(root, it) != null } }
        assertTrue(app.route(), ok)
    }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The discover tab's new-feed button; returns once "newFeed" shows its release button. */
    private fun openNewFeed(root: View) {
        openDiscover(root)
        assertTrue(app.runUntil(10) { root.all().any { it.id == R.id.newFeedBtn && it.isShown } })
        root.all().first { it.id == R.id.newFeedBtn && it.isShown }.performClick()
        assertTrue(app.runUntil(10) { app.route() == "newFeed" && root.all().any { it.id == ViewIds.release && it.isShown } })
    }

    /** Opens "newFeed" and taps its add tile; returns once "selectImageFrom" shows. */
    private fun openAddTile(activity: FragmentActivity) {
        val root = activity.window.decorView
        openNewFeed(root)
        assertTrue(app.runUntil(10) { root.all().any { it.id == ViewIds.pictureFlow && it.isShown && (it as ViewGroup).childCount == 1 } })
        (root.all().first { it.id == ViewIds.pictureFlow && it.isShown } as ViewGroup).getChildAt(0).performClick()
        assertTrue(app.runUntil(10) { pageView<SelectImageFromDialog>(activity) != null })
    }

    /** In "selectImageFrom", picks the gallery's first picture ("gallerySelector"). */
    private fun pickTheGallerysFirstPicture(activity: FragmentActivity) {
        pageView<SelectImageFromDialog>(activity)!!.findViewById<View>(ViewIds.album)!!.performClick()
        assertTrue(app.runUntil(10) { pageView<GallerySelectorPage>(activity) != null })
        val list = pageView<GallerySelectorPage>(activity)!!.findViewById<RecyclerView>(R.id.gallerySelectorList)!!
        assertTrue(app.runUntil(10) { list.adapter!!.itemCount > 0 })
        list.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }.getChildAt(0).performClick()
    }

    private inline fun <reified F : Fragment> pageView(activity: FragmentActivity): View? =
        fragments(activity.supportFragmentManager).filterIsInstance<F>().lastOrNull { it.isResumed }?.view

    /** D3: "newFeed" with a picture picked from the gallery through "selectImageFrom": the stand-in stores the post with one photo. */
    @Test
    fun d3APhotoPostIsStoredWithItsPicture() {
        val me = app.signIn { sex = 1 }
        val file = OneOfEachMediaStore.install()
        OneOfEachMediaStore.video = File(file.parentFile, "v.mp4").apply { writeBytes(ByteArray(1000)) }.path
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = app.launch()
        val root = activity.window.decorView
        openAddTile(activity)
        pickTheGallerysFirstPicture(activity)
        val picked = app.runUntil(15) { app.route() == "newFeed" && root.all().any { it is GalleryImage && it.isShown } }
        assertTrue(app.route(), picked)
        app.runUntil(3) { false }
        root.all().filterIsInstance<TextView>().first { it.id == ViewIds.contentTextInput && it.isShown }.text = "A photo"
        root.all().first { it.id == ViewIds.release && it.isShown }.performClick()
        val ok = app.runUntil(25) { app.backend.store.feeds.any { it.userId == me.id && it.content == "A photo" && it.photos.size == 1 } }
        assertTrue(app.route(), ok)
    }

    /** D1: the notice button's badge follows the IM heartbeat's new-notice count: 7 shows "7", above 99 shows "99", 0 hides it; a tap opens "notice". */
    @Test
    fun d1TheNoticeBadgeFollowsTheHeartbeat() {
        val me = app.signIn { sex = 1 }
        val root = app.launch().window.decorView
        root.findViewById<BottomNavigationView>(ViewIds.homeBottomNavigationView2)!!.selectedItemId = 1
        assertTrue(app.runUntil(15) { app.im.isOnline(me.id) && root.all().any { it.id == ViewIds.noticeBtn && it.isShown } })
        val badge = root.all().filterIsInstance<TextView>().first { it.id == ViewIds.noticeNewNumberText }
        fun beat(n: Long, shown: String?): Boolean {
            app.im.pushTo(me.id, Default.PackageType.HeartBeat, Default.HeartBeatResponse.newBuilder().setNewNoticeNum(n).build())
            return app.runUntil(10) { if (shown == null) !badge.isShown && badge.text.isEmpty() else badge.isShown && badge.text.toString() == shown }
        }
        assertTrue(badge.text.toString(), beat(7, "7"))
        assertTrue(badge.text.toString(), beat(150, "99"))
        assertTrue(badge.text.toString(), beat(0, null))
        root.all().first { it.id == ViewIds.noticeBtn && it.isShown }.performClick()
        val ok = app.runUntil(10) { app.route() == "notice" }
        assertTrue(app.route(), ok)
    }

    /** D3: "newFeed" with the device's video picked through "selectImageFrom", "selectVideo" and its preview: the stand-in stores the post with the uploaded video, and the refreshed discover list shows it with its video. */
    @Test
    fun d3AVideoPostIsStoredAndListed() {
        val me = app.signIn { sex = 1 }
        val file = OneOfEachMediaStore.install()
        OneOfEachMediaStore.video = File(file.parentFile, "v.mp4").apply { writeBytes(ByteArray(1000)) }.path
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.contentResolver).registerInputStreamSupplier(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("2").build()) { File(OneOfEachMediaStore.video).inputStream() }
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = app.launch()
        val root = activity.window.decorView
        openAddTile(activity)
        pageView<SelectImageFromDialog>(activity)!!.findViewById<View>(ViewIds.localVideo)!!.performClick()
        assertTrue(app.runUntil(10) { pageView<app.localVideo.SelectVideoPage>(activity)?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 1 })
        pageView<app.localVideo.SelectVideoPage>(activity)!!.findViewById<RecyclerView>(R.id.recyclerView)!!.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }.getChildAt(0).performClick()
        assertTrue(app.runUntil(10) { pageView<app.localVideo.VideoSelectPreviewPage>(activity) != null })
        pageView<app.localVideo.VideoSelectPreviewPage>(activity)!!.findViewById<View>(R.id.confirmBtn)!!.performClick()
        val picked = app.runUntil(15) { app.route() == "newFeed" && root.all().any { it is GalleryVideo && it.isShown } }
        assertTrue(app.route(), picked)
        app.runUntil(3) { false }
        root.all().filterIsInstance<TextView>().first { it.id == ViewIds.contentTextInput && it.isShown }.text = "A clip"
        root.all().first { it.id == ViewIds.release && it.isShown }.performClick()
        // No position comes here: the post goes out without one when the location times out.
        val stored = app.runUntil(25) { app.backend.store.feeds.any { it.userId == me.id && it.content == "A clip" && it.videos.size == 1 && it.photos.isEmpty() } }
        assertTrue(app.route(), stored)
        assertTrue(app.backend.store.feeds.first { it.content == "A clip" }.videos[0].endsWith(".mp4"))
        assertTrue(app.runUntil(10) { app.route() == "home" })
        root.all().filterIsInstance<RefreshLayout>().first { (it as View).isShown }.autoRefresh()
        assertTrue(app.runUntil(10) { text(root, "A clip") != null })
        val row = generateSequence(text(root, "A clip") as View) { it.parent as? View }.first { it.findViewById<View>(R.id.videoGrid) != null }
        val listed = app.runUntil(5) { row.findViewById<GridView>(R.id.videoGrid)!!.let { it.isShown && it.childCount == 1 } }
        assertTrue(listed)
    }

    /** The discover tab with the stand-in's feeds; returns the shown row of the feed whose text is [content]. */
    private fun discoverRow(root: View, content: String): View? =
        text(root, content)?.let { t -> generateSequence(t as View) { it.parent as? View }.firstOrNull { it.findViewById<View>(R.id.thumbUpContainer) != null } }

    private fun openDiscover(root: View) {
        root.findViewById<BottomNavigationView>(ViewIds.homeBottomNavigationView2)!!.selectedItemId = 1
    }

    /** D1: a liked feed's like is taken back (the stand-in drops it, the row's count goes), then given again (1). */
    @Test
    fun d1AnUnlikeTakesTheLikeBackAndALikeGivesItAgain() {
        val me = app.signIn { sex = 1 }
        val poster = app.backend.store.createUser().also { it.nickname = "Bea"; it.sex = 2 }
        val feed = app.backend.store.newFeed(poster, "Liked by Ann", listOf(), listOf(), "", "", "")
        synchronized(feed) { feed.likes[me.id] = (System.currentTimeMillis() / 1000).toInt() }
        val root = app.launch().window.decorView
        openDiscover(root)
        assertTrue(app.runUntil(15) { discoverRow(root, "Liked by Ann")?.findViewById<TextView>(R.id.thumbUpCount)?.text?.toString() == "1" })
        discoverRow(root, "Liked by Ann")!!.findViewById<View>(R.id.thumbUpContainer)!!.performClick()
        // A count of 0 is shown as no number.
        val unliked = app.runUntil(10) { !feed.likes.containsKey(me.id) && discoverRow(root, "Liked by Ann")?.findViewById<TextView>(R.id.thumbUpCount)?.text?.toString() == "" }
        assertTrue(feed.likes.toString(), unliked)
        app.runUntil(1) { false }
        discoverRow(root, "Liked by Ann")!!.findViewById<View>(R.id.thumbUpContainer)!!.performClick()
        val liked = app.runUntil(10) { feed.likes.containsKey(me.id) && discoverRow(root, "Liked by Ann")?.findViewById<TextView>(R.id.thumbUpCount)?.text?.toString() == "1" }
        assertTrue(feed.likes.toString(), liked)
    }

    private fun recommendPage(activity: FragmentActivity): DiscoverRecommendPage? =
        fragments(activity.supportFragmentManager).filterIsInstance<DiscoverRecommendPage>().lastOrNull { it.isResumed }

    private fun listedContents(activity: FragmentActivity): List<String> =
        recommendPage(activity)?.controller?.adapter?.copyOfModels?.filterIsInstance<DiscoverFeedModel>()?.map { it.content }.orEmpty()

    /** D1 paging: 23 new posts; the first page lists the newest 20, loading more appends the other 3, none twice. */
    @Test
    fun d1LoadingMoreListsTheNextPage() {
        app.signIn { sex = 1 }
        val poster = app.backend.store.createUser().also { it.nickname = "Bea"; it.sex = 2 }
        (1..23).forEach { app.backend.store.newFeed(poster, "Post $it", listOf(), listOf(), "", "", "") }
        val activity = app.launch()
        openDiscover(activity.window.decorView)
        val newest = (23 downTo 1).map { "Post $it" }
        val first = app.runUntil(15) { listedContents(activity).firstOrNull() == "Post 23" }
        assertTrue(listedContents(activity).toString(), first)
        assertEquals(newest.take(20), listedContents(activity).filter { it.startsWith("Post ") })
        activity.window.decorView.all().filterIsInstance<RefreshLayout>().first { (it as View).isShown }.autoLoadMore()
        val more = app.runUntil(10) { listedContents(activity).filter { it.startsWith("Post ") }.size > 20 }
        assertTrue(listedContents(activity).toString(), more)
        assertEquals(newest, listedContents(activity).filter { it.startsWith("Post ") })
        assertEquals(newest, listedContents(activity).take(23))
    }

    /** D1 banners: the layout config's banner shows above the recommend feed; a tap opens its route (the stand-in's: "chargeVipPage"). */
    @Test
    fun d1TheBannerShowsAboveTheFeedAndOpensItsRoute() {
        app.signIn { sex = 1 }
        val poster = app.backend.store.createUser().also { it.nickname = "Bea"; it.sex = 2 }
        app.backend.store.newFeed(poster, "Under the banner", listOf(), listOf(), "", "", "")
        val activity = app.launch()
        val root = activity.window.decorView
        openDiscover(root)
        assertTrue(app.runUntil(15) { text(root, "Under the banner") != null && root.all().any { it.id == AppR.id.child_image && it.isShown } })
        assertTrue(recommendPage(activity)!!.controller.adapter.copyOfModels.first() is FeedTopBannerEpoxyModel)
        root.all().first { it.id == AppR.id.child_image && it.isShown }.performClick()
        val ok = app.runUntil(10) { app.route() == "chargeVipPage" }
        assertTrue(app.route(), ok)
    }

    /**
     * D1 more: a feed row's more button opens the "moreAction" sheet; its report opens "report" for the author.
     * (The rows' say-hi and chat buttons are hidden by DiscoverFeedController for both row kinds.)
     */
    @Test
    fun d1AFeedsMoreButtonOpensTheSheetAndItsReport() {
        app.signIn { sex = 1 }
        val poster = app.backend.store.createUser().also { it.nickname = "Bea"; it.sex = 2 }
        app.backend.store.newFeed(poster, "Report me", listOf(), listOf(), "", "", "")
        val activity = app.launch()
        val root = activity.window.decorView
        openDiscover(root)
        assertTrue(app.runUntil(15) { discoverRow(root, "Report me")?.findViewById<View>(R.id.more)?.isShown == true })
        discoverRow(root, "Report me")!!.findViewById<View>(R.id.more)!!.performClick()
        val sheet = app.runUntil(10) { app.route() == "moreAction" && fragments(activity.supportFragmentManager).any { it is app.ui.moreaction.MoreActionDialog && it.isResumed } }
        assertTrue(app.route(), sheet)
        val dialog = fragments(activity.supportFragmentManager).first { it is app.ui.moreaction.MoreActionDialog } as app.ui.moreaction.MoreActionDialog
        assertEquals(View.GONE, dialog.requireView().findViewById<View>(ViewIds.blockUser)!!.visibility)
        dialog.requireView().findViewById<View>(ViewIds.report)!!.performClick()
        val ok = app.runUntil(10) { app.route() == "report" }
        assertTrue(app.route(), ok)
    }

    /** D3 upload failure: the stand-in refuses the picture's upload; the tile shows the failure, publishing says the upload is not done and no feed is stored. */
    @Test
    fun d3AFailedPictureUploadIsNotPublished() {
        val me = app.signIn { sex = 1 }
        me.uploadRefused = "上传失败"
        OneOfEachMediaStore.install()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = app.launch()
        val root = activity.window.decorView
        openAddTile(activity)
        pickTheGallerysFirstPicture(activity)
        val failed = app.runUntil(15) { app.route() == "newFeed" && root.all().any { it is GalleryImage && it.isShown && it.findViewById<View>(R.id.errorText)!!.isShown } }
        assertTrue(app.route(), failed)
        root.all().filterIsInstance<TextView>().first { it.id == ViewIds.contentTextInput && it.isShown }.text = "Not uploaded"
        root.all().first { it.id == ViewIds.release && it.isShown }.performClick()
        val told = app.runUntil(30) { ShadowToast.getTextOfLatestToast() == "图片或视频还未上传完成" }
        assertTrue(ShadowToast.getTextOfLatestToast(), told)
        assertTrue(app.backend.store.feeds.none { it.userId == me.id })
        assertEquals("newFeed", app.route())
    }

    /** D3 camera: "newFeed"'s add tile, "selectImageFrom"'s camera row; the camera's picture is uploaded and the post is stored with one photo. */
    @Test
    fun d3ACameraPhotoIsPostedWithThePost() {
        val me = app.signIn { sex = 1 }
        installCamera()
        val activity = app.launch()
        val root = activity.window.decorView
        openAddTile(activity)
        pageView<SelectImageFromDialog>(activity)!!.findViewById<View>(ViewIds.takePhoto)!!.performClick()
        app.takePicture(activity)
        val picked = app.runUntil(15) { app.route() == "newFeed" && root.all().any { it is GalleryImage && it.isShown } }
        assertTrue(app.route(), picked)
        root.all().filterIsInstance<TextView>().first { it.id == ViewIds.contentTextInput && it.isShown }.text = "A snapshot"
        root.all().first { it.id == ViewIds.release && it.isShown }.performClick()
        val ok = app.runUntil(25) { app.backend.store.feeds.any { it.userId == me.id && it.content == "A snapshot" && it.photos.size == 1 } }
        assertTrue(app.route(), ok)
    }

    /** D3 discard: with text typed the editor's back (and the back key) asks first; keeping stays with the text, exiting leaves and nothing is stored; a blank editor leaves at once. */
    @Test
    fun d3BackWithTextAsksBeforeDiscarding() {
        val me = app.signIn { sex = 1 }
        val activity = app.launch()
        val root = activity.window.decorView
        fun open() = openNewFeed(root)
        fun confirm(): View? = fragments(activity.supportFragmentManager).filterIsInstance<ConfirmDialog>().lastOrNull { it.isResumed }?.view
        fun input() = root.all().filterIsInstance<TextView>().first { it.id == ViewIds.contentTextInput && it.isShown }
        open()
        input().text = "Half written"
        root.all().first { it.id == ViewIds.navBack && it.isShown }.performClick()
        assertTrue(app.runUntil(10) { confirm() != null })
        confirm()!!.findViewById<View>(R.id.confirmNegative)!!.performClick()
        val kept = app.runUntil(10) { confirm() == null && app.route() == "newFeed" }
        assertTrue(app.route(), kept)
        assertEquals("Half written", input().text.toString())
        app.runUntil(1) { false }
        // the device's back key asks too
        @Suppress("DEPRECATION") activity.onBackPressed()
        assertTrue(app.runUntil(10) { confirm() != null })
        confirm()!!.findViewById<View>(R.id.confirmPositive)!!.performClick()
        val left = app.runUntil(10) { confirm() == null && app.route() == "home" }
        assertTrue(app.route(), left)
        assertTrue(app.backend.store.feeds.none { it.userId == me.id })
        open()
        root.all().first { it.id == ViewIds.navBack && it.isShown }.performClick()
        val leftAtOnce = app.runUntil(10) { app.route() == "home" }
        assertTrue(app.route(), leftAtOnce && confirm() == null)
    }

    /** D3 discard: with one picture picked and no text, the editor's back asks first; keeping stays with the picture. */
    @Test
    fun d3BackWithAPictureAsksBeforeDiscarding() {
        app.signIn { sex = 1 }
        OneOfEachMediaStore.install()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = app.launch()
        val root = activity.window.decorView
        fun confirm(): View? = fragments(activity.supportFragmentManager).filterIsInstance<ConfirmDialog>().lastOrNull { it.isResumed }?.view
        openAddTile(activity)
        pickTheGallerysFirstPicture(activity)
        assertTrue(app.route(), app.runUntil(15) { app.route() == "newFeed" && root.all().any { it is GalleryImage && it.isShown } })
        root.all().first { it.id == ViewIds.navBack && it.isShown }.performClick()
        assertTrue(app.route(), app.runUntil(10) { confirm() != null })
        confirm()!!.findViewById<View>(R.id.confirmNegative)!!.performClick()
        assertTrue(app.route(), app.runUntil(10) { confirm() == null && app.route() == "newFeed" && root.all().any { it is GalleryImage && it.isShown } })
    }

    /** D2: the say-hi to Dana on "feedThumbUp" sends the location fix it waited for with the greeting. */
    @Test
    fun d2AThumbUpSayHiSendsTheLocation() {
        val activity = openThumbUpPage(app.signIn { sex = 1; coin = 100 }, "Dana")
        val sent = app.watch("sns/say_hi")
        generateSequence(text(activity.window.decorView, "Dana") as View) { it.parent as? View }.mapNotNull { it.findViewById<View>(R.id.sayhi_to_chat_svga_image) }.first().performClick()
        assertEquals("31.2" to "121.5", app.fixSentIn(sent))
    }
}
