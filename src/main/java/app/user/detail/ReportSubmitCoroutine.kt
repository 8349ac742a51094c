package app.user.detail

/**
 * The report call (tools/report): reports the user reportedUserId for reason, with the user's
 * note and the paths of the attached photos (comma separated, "" for none).
 */
suspend fun reportSubmitCoroutine(
	sid: String,
	reportedUserId: Long,
	reason: String,
	note: String,
	photoPaths: String
) = UserApi.getApi().reportUserCopy(
		sid = sid,
		user_id = reportedUserId,
		reason = reason,
		note = note,
		photoPathList = photoPaths,
		type = "report"
	)
