/*
 * Checks that every question has a checked answer, builds a JSON object by hand that maps each
 * qaId to its checked answer ids, and posts it. Success closes the page and failure shows the
 * error.
 */
package app.profile.edit

import android.util.Log
import app.chat.message.runRequest
import app.debug.DebugFlags
import app.result.Result
import app.util.logTag
import app.util.showError
import app.util.showToast

public class EmotionQASaveCoroutine(
	public val page: EditEmotionQAPage,
) {
	public suspend fun run(): Unit {
		// 校验：所有问题都已作答（没有答案列表的问题视为已完成）
		val adapter = page.adapter
		// A question with an empty answer list fails the check, since any on an empty list is
		// false.
		val isAllComplete: Boolean = adapter.items.all {  emotionalQA ->
				emotionalQA.answers?.any {  emotionalQAAnswer ->
				emotionalQAAnswer.checked
			} ?: true
		}
		if (!isAllComplete) {
			page.requireContext().showToast("请完成所有选项")
			return
		}
		// 汇总：{"<qaId>":["选中答案 id",...], ...}
		val sb: StringBuilder = StringBuilder("{")
		adapter.items.forEach {  emotionalQA ->
			val itemSb: StringBuilder = StringBuilder("")
			itemSb.append(("\"" + emotionalQA.qaId) + "\":[")
			emotionalQA.answers?.forEach { ans ->
				if(ans.checked) itemSb.append(("\"" + ans.id) + "\",")
			}
			// 去掉问题项末尾逗号
			if(itemSb.contains(',')) itemSb.deleteCharAt(itemSb.lastIndexOf(","))
			// For qaId 7 with answers 3 and 5 checked this yields "7":["3","5"]; with none checked
			// it yields "7":[].
			sb.append(itemSb.append("]").toString())
			sb.append(",")
		}
		// 去掉最外层末尾逗号
		if(sb.contains(',')) sb.deleteCharAt(sb.lastIndexOf(","))
		sb.append("}")
		val tag: String = page.logTag
		if (DebugFlags.enabled) {
			Log.d(tag, "json -> $sb")
		}
		val result: Result<*> = runRequest {
			SaveEmotionQACoroutine(sb)(it)
		}
		if (result is Result.Success) {
			page.dismiss()
		}
		if (result is Result.Failure) {
			result.error.showError()
		}
	}
}
