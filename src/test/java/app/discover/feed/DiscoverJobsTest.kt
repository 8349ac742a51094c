package app.discover.feed

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.provider.MediaStore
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
import app.image.local.GallerySelectorPage
import app.router.RouterHolder
import app.testing.AppRun
import app.testing.OneOfEachMediaStore
import app.ui.moreaction.SelectImageFromDialog
import app.video.VideoPlayPage
import com.alreria.android.R
import com.alreria.android.widget.gallery.GalleryImage
import com.alreria.android.widget.gallery.GalleryVideo
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import java.io.File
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

/** D1-D3: the discover tab's recommend feed and party tab, homeA's feeds, the feed's photo gallery, video and likers, and the new-feed editor (text, photo, video and located posts). */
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

    /** D3: the new-feed button opens "newFeed"; a text published there is stored by the stand-in and listed. */
    @Test
    fun d3ANewFeedIsPublishedAndListed() {
        val me = app.signIn { sex = 1 }
        val root = app.launch().window.decorView
        root.findViewById<BottomNavigationView>(ViewIds.homeBottomNavigationView2)!!.selectedItemId = 1
        assertTrue(app.runUntil(10) { root.all().any { it.id == R.id.newFeedBtn && it.isShown } })
        root.all().first { it.id == R.id.newFeedBtn && it.isShown }.performClick()
        assertTrue(app.runUntil(10) { app.route() == "newFeed" })
        root.all().filterIsInstance<TextView>().first { it.id == ViewIds.contentTextInput && it.isShown }.text = "My first post"
        // The user allows the location the post is sent with.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        root.all().first { it.id == ViewIds.release && it.isShown }.performClick()
        // No position comes here: the post goes out without one when the location times out.
        assertTrue(app.runUntil(25) { app.backend.store.feeds.any { it.userId == me.id && it.content == "My first post" } })
        assertTrue(app.runUntil(10) { app.route() == "home" })
        // The user pulls the list down to refresh it.
        root.all().filterIsInstance<RefreshLayout>().first { (it as View).isShown }.autoRefresh()
        assertTrue(app.runUntil(10) { text(root, "My first post") != null })
    }

    /** D3 rule: a blank text is not sent, a toast says so. */
    @Test
    fun d3ABlankFeedIsNotSent() {
        val me = app.signIn { sex = 1 }
        val root = app.launch().window.decorView
        RouterHolder.getInstance().navigate("newFeed")
        assertTrue(app.runUntil(10) { app.route() == "newFeed" && root.all().any { it.id == ViewIds.release && it.isShown } })
        root.all().filterIsInstance<TextView>().first { it.id == ViewIds.contentTextInput && it.isShown }.text = "   "
        root.all().first { it.id == ViewIds.release && it.isShown }.performClick()
        assertTrue(app.runUntil(5) { ShadowToast.getTextOfLatestToast() == "不可发送空白消息" })
        assertTrue(app.backend.store.feeds.none { it.userId == me.id })
    }

    /** D2: a feed of mine liked by Bea; "feedThumbUp" lists Bea with the liked feed's text. */
    @Test
    fun d2TheThumbUpPageListsWhoLikedMyFeed() {
        val me = app.signIn { sex = 1 }
        val liker = app.backend.store.createUser().also { it.nickname = "Bea"; it.sex = 2 }
        val feed = app.backend.store.newFeed(me, "My liked post", listOf(), listOf(), "", "", "")
        synchronized(feed) { feed.likes[liker.id] = (System.currentTimeMillis() / 1000).toInt() }
        val root = app.launch().window.decorView
        RouterHolder.getInstance().navigate("feedThumbUp")
        val ok = app.runUntil(15) { app.route() == "feedThumbUp" && text(root, "Bea") != null && text(root, "My liked post") != null }
        assertTrue(app.route(), ok)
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

    /** D1: homeA's feeds tab lists a feed the stand-in holds. */
    @Test
    fun d1HomeAFeedsListsTheStandInsFeed() {
        app.signIn { sex = 1 }
        val bea = app.backend.store.createUser().also { it.nickname = "Bea"; it.sex = 2 }
        app.backend.store.newFeed(bea, "Hello from Bea", listOf(), listOf(), "", "", "")
        val root = app.launch().window.decorView
        RouterHolder.getInstance().navigate("homeA", mapOf())
        assertTrue(app.runUntil(10) { app.route()?.startsWith("homeA") == true && root.all().any { it.id == ViewIds.tabLayout && it.isShown } })
        root.all().filterIsInstance<BottomNavigationView>().last { it.isShown }.selectedItemId = 2
        val ok = app.runUntil(15) { app.route()?.startsWith("homeA") == true && text(root, "Hello from Bea") != null }
        assertTrue(app.route(), ok)
    }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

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
        RouterHolder.getInstance().navigate("newFeed", mapOf())
        assertTrue(app.runUntil(10) { app.route() == "newFeed" && root.all().any { it.id == ViewIds.pictureFlow && it.isShown && (it as ViewGroup).childCount == 1 } })
        (root.all().first { it.id == ViewIds.pictureFlow && it.isShown } as ViewGroup).getChildAt(0).performClick()
        assertTrue(app.runUntil(10) { pageView<SelectImageFromDialog>(activity) != null })
        pageView<SelectImageFromDialog>(activity)!!.findViewById<View>(ViewIds.album)!!.performClick()
        assertTrue(app.runUntil(10) { pageView<GallerySelectorPage>(activity) != null })
        val list = pageView<GallerySelectorPage>(activity)!!.findViewById<RecyclerView>(R.id.gallerySelectorList)!!
        assertTrue(app.runUntil(10) { list.adapter!!.itemCount > 0 })
        list.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }.getChildAt(0).performClick()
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
        root.findViewById<BottomNavigationView>(ViewIds.homeBottomNavigationView2)!!.selectedItemId = 1
        assertTrue(app.runUntil(10) { root.all().any { it.id == R.id.newFeedBtn && it.isShown } })
        root.all().first { it.id == R.id.newFeedBtn && it.isShown }.performClick()
        assertTrue(app.runUntil(10) { app.route() == "newFeed" && root.all().any { it.id == ViewIds.pictureFlow && it.isShown && (it as ViewGroup).childCount == 1 } })
        (root.all().first { it.id == ViewIds.pictureFlow && it.isShown } as ViewGroup).getChildAt(0).performClick()
        assertTrue(app.runUntil(10) { pageView<SelectImageFromDialog>(activity) != null })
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

    /** D3: a post published with a location fix carries the fix's latitude and longitude to the stand-in. */
    @Test
    fun d3ALocatedPostCarriesItsPlace() {
        val me = app.signIn { sex = 1 }
        val root = app.launch().window.decorView
        RouterHolder.getInstance().navigate("newFeed", mapOf())
        assertTrue(app.runUntil(10) { app.route() == "newFeed" && root.all().any { it.id == ViewIds.release && it.isShown } })
        val fix = Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 31.2304; longitude = 121.4737; time = System.currentTimeMillis() }
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix)
        root.all().filterIsInstance<TextView>().first { it.id == ViewIds.contentTextInput && it.isShown }.text = "Here I am"
        root.all().first { it.id == ViewIds.release && it.isShown }.performClick()
        val ok = app.runUntil(10) { app.backend.store.feeds.any { it.userId == me.id && it.content == "Here I am" } }
        assertTrue(app.route(), ok)
        val feed = app.backend.store.feeds.first { it.content == "Here I am" }
        assertEquals(31.2304, feed.latitude.toDouble(), 1e-6)
        assertEquals(121.4737, feed.longitude.toDouble(), 1e-6)
    }
}
