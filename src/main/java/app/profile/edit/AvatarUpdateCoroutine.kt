/*
 * Stores the new avatar URL on the page, waits 100 ms, then loads that URL into the avatar view,
 * cropped to a circle.
 */
package app.profile.edit

import android.widget.ImageView
import app.R
import app.util.delay
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import e.f.a.v.j

private suspend fun AvatarUpdateCoroutine(
    page: SetBasicProfilePage,
    url: String
) {
    // The path is saved before the delay, so it is kept even when the image load below is skipped.
    page.avatarPath = url
    delay(100)
    // Load the new avatar with two image transformations applied
    j.x1(page.view?.findViewById<ImageView>(R.id.avatar)).load(url).transform(CenterCrop(), CircleCrop())
        .into(page.view?.findViewById<ImageView>(R.id.avatar) ?: return)
}
