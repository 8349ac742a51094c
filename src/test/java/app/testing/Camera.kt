package app.testing

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.provider.MediaStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast

/** A camera app the device has for ACTION_IMAGE_CAPTURE, with the camera permission granted. */
fun installCamera() {
    val context = RuntimeEnvironment.getApplication()
    shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
    shadowOf(context.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "camera.Capture" } })
}

/** Answers the app's camera request as the camera does: a picture in the file the app made for it, then RESULT_OK. */
fun AppRun.takePicture(activity: Activity) {
    var capture: ShadowActivity.IntentForResult? = null
    val asked = runUntil(5) { (capture ?: shadowOf(activity).nextStartedActivityForResult.also { capture = it }) != null }
    assertTrue(route() + " " + ShadowToast.getTextOfLatestToast(), asked)
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture!!.intent.action)
    val file = RuntimeEnvironment.getApplication().getExternalFilesDir("Pictures")!!.listFiles()!!.maxBy { it.lastModified() }
    file.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    shadowOf(activity).receiveResult(capture!!.intent, Activity.RESULT_OK, null)
}
