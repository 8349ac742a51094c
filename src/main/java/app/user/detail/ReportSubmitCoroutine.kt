package app.user.detail

suspend fun reportSubmitCoroutine(
	category: String,
	reportedUserId: Long,
	reportReasonId: String,
	details: String,
	email: String
) = UserApi.getApi().reportUserCopy(
		category = category,
		reportedUserId = reportedUserId,
		reportReasonId = reportReasonId,
		details = details,
		email = email,
		type = "report"
	)
