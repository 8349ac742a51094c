package app.discover.feed

import android.Manifest
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.ViewIds
import app.router.RouterHolder
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.image.local.GallerySelectorPage
import app.testing.AppRun
import app.testing.OneOfEachMediaStore
import app.ui.moreaction.SelectImageFromDialog
import com.alreria.android.R
import com.alreria.android.widget.gallery.GalleryImage
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** D1: the discover tab's party tab and homeA's feeds tab; D3: a photo post; signed in. */
@RunWith(RobolectricTestRunner::class)
class DiscoverMoreJobsTest {
    private val app = AppRun()

    @After
    fun tearDown() = app.stop()

    private fun View.all(): Sequence<View> = sequenceOf(this) +
        ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())

    private fun text(root: View, s: String): TextView? = root.all().filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == s }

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
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "picked.png")
        file.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        OneOfEachMediaStore.picture = file.path
        OneOfEachMediaStore.video = File(file.parentFile, "v.mp4").apply { writeBytes(ByteArray(1000)) }.path
        Robolectric.setupContentProvider(OneOfEachMediaStore::class.java, MediaStore.AUTHORITY)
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
}
