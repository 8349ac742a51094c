package app.profile.edit

import android.Manifest
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.core.ViewIds
import backend.Store
import com.alreria.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VoiceSignJobTest : MeJobsBase() {
    /** Signs Ann in with the microphone allowed, opens "profile" from the Me tab and taps its voice signature row; returns her. */
    private fun openVoiceSign(): Store.User {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val user = openProfile()
        val bound = app.runUntil(10) { page<ProfileEditPage>()?.view?.findViewById<View>(ViewIds.addVoiceSignView)?.hasOnClickListeners() == true }
        assertTrue(app.route(), bound)
        page<ProfileEditPage>()!!.requireView().findViewById<View>(ViewIds.addVoiceSignView)!!.performClick()
        val opened = app.runUntil(10) { page<VoiceSignFragment>()?.view != null }
        assertTrue(app.route(), opened)
        return user
    }

    /** Holds the record button for [seconds] and releases it; returns the recorder view. */
    private fun recordTake(seconds: Int): ViewGroup {
        val voice = page<VoiceSignFragment>()!!
        val recorder = voice.requireView().findViewById<ViewGroup>(R.id.voiceRecord)!!
        val button = recorder.getChildAt(1)
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        assertTrue(voice.isRecording())
        app.runUntil(seconds) { false }
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        return recorder
    }

    /**
     * M3 "uploadVoiceSign": a take under 5 s recorded from the profile's voice row is refused (a toast asks for a longer
     * one, no hand-in is offered, nothing is stored); a take of 5 s or more is uploaded and stored as the voice slogan.
     */
    @Test
    fun m3ShortTakeIsRefusedAndALongOneIsUploadedAndStored() {
        val user = openVoiceSign()
        var recorder = recordTake(2)
        assertEquals("请录制5s以上的语音", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, recorder.getChildAt(2).visibility)
        assertFalse(user.profile.containsKey("voice_slogan_url"))
        assertEquals("uploadVoiceSign", app.route())
        recorder = recordTake(6)
        // the stand-in microphone writes nothing: the take's file gets a few bytes of its own
        File(page<VoiceSignFragment>()!!.audioFilePath).apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(64))
        ((recorder.getChildAt(2) as ViewGroup).getChildAt(2)).performClick()
        val stored = app.runUntil(10) { user.profile["voice_slogan_url"] != null && app.route() == "profile" }
        assertTrue(app.route() + " " + user.profile, stored)
        assertTrue(user.profile.toString(), (user.profile["voice_slogan_time"] as Int) >= 5)
    }
}
