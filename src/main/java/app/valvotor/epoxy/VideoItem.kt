package app.valvotor.epoxy

import app.model.VideoInfo
import java.util.concurrent.atomic.AtomicLong

/**
 * One video of the video editor ("valvoTorEdit"): a video already on the profile (videoId > 0) or
 * one picked on the device that is being uploaded. url is the cover shown (the local cover until
 * the upload is done, then the uploaded video's path), title the uploaded cover's path.
 */
class VideoItem(
    @JvmField var url: String? = null,
    @JvmField var localPath: String? = null,
    @JvmField var videoId: Int = 0,
) {
    /** Order of the list: videos already saved keep their order, new ones follow in picking order. */
    @JvmField val id: Long = nextId.incrementAndGet()

    @JvmField var title: String? = null
    @JvmField var coverUrl: String? = null
    @JvmField var uploading: Boolean = false
    @JvmField var errorMessage: String? = null
    @JvmField var auditStatus: Int = 0

    init {
        coverUrl = url
    }

    companion object {
        private val nextId = AtomicLong()

        /** A video of the profile as the editor holds it: its stored paths go back unchanged on save. */
        @JvmStatic
        fun of(info: VideoInfo): VideoItem = VideoItem(url = info.videoPath, videoId = info.videoId).apply {
            title = info.middleCoverUrl ?: info.smallCoverUrl ?: info.fullCoverUrl
            coverUrl = info.middleCoverUrl ?: info.smallCoverUrl ?: info.fullCoverUrl
            auditStatus = info.auditStatus
        }
    }
}
