package app.match.video

import app.lorsafen.ui.LorsaFenRecordModel

/** One video match of "videoMatchHistory": a match record row as the voice history draws it, with the setters VideoMatchController calls. */
open class VideoMatchItemModel : LorsaFenRecordModel()
