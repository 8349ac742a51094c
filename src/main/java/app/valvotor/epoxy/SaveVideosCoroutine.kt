/*
 * Forwards the given ids, title and description to ProfileApi.updateVideo as video ids, cover
 * paths and video paths, using the session token passed at invocation.
 */
package app.valvotor.epoxy

import app.model.ProfileApi

class SaveVideosCoroutine(private val videoIds: String,
						  private val title: String,
						  private val description: String) {
	suspend operator fun invoke(token: String) =
		ProfileApi.get().updateVideo(
			sid = token,
			video_ids = videoIds,
			cover_paths = title,
			video_paths = description
		)
}
