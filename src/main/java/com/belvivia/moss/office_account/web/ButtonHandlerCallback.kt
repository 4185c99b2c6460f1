/*
 * Handles the two-step result of toolbar button scripts. In mode 0, a result of exactly "true"
 * leads to calling window[handlerName](buttonId), with a new mode-1 instance as its callback. In
 * mode 1, the outcome of that call is handled. When the function is missing or the call fails, an
 * example or error is posted to the page as "buttonHandler", and the back button then finishes the
 * page. After a successful call, only a truthy result keeps the page open.
 */
package com.belvivia.moss.office_account.web

import android.util.Log
import org.json.JSONObject

class ButtonHandlerCallback(
	val toolbar: ToolbarView,
	val buttonId: String,
	val mode: Int
) : (Any?, Any?) -> Unit {
	override fun invoke(result: Any?, exception: Any?) {
		exception as Exception?
		when (mode) {
			0 -> {
				// This check needs the exact string "true", unlike the case-insensitive toBoolean
				// check in mode 1.
				if (exception == null && result is String && result == "true") {
					toolbar.viewController?.runScript(
						"window[${JSONObject.quote(toolbar.handlerName)}](${JSONObject.quote(buttonId)})",
						ButtonHandlerCallback(
							toolbar,
							buttonId,
							1
						)
					)
				}
				else {
					Log.e("ToolbarView", "函数 ${toolbar.handlerName} 不存在: ${exception?.message}")
					toolbar.viewController?.postMessage(JSONObject().apply {
						put("example", "function ${toolbar.handlerName}(id){alert(id);return false;}")
					}, "buttonHandler")
					// 如果是返回按钮且函数不存在，直接关闭当前页面
					if (buttonId == "backButton") {
						toolbar.viewController?.finish()
					}
				}
			}
			
			else -> {
				if (exception != null) {
					Log.e("ToolbarView", "执行 ${toolbar.handlerName} 失败: ${exception.message}")
					toolbar.viewController?.postMessage(JSONObject().apply {
						put("error", exception.message)
					}, "buttonHandler")
					// 如果是返回按钮执行失败，直接关闭当前页面
					if (buttonId == "backButton") {
						toolbar.viewController?.finish()
					}
				}
				else {
					// 返回值为 true 时由页面接管，不关闭当前页面
					if(result is String && result.toBoolean()) {
						Log.d("ToolbarView", "返回按钮接管函数阻止默认 finish $result")
					} else if (buttonId == "backButton") {
						// 如果没有特定的返回按钮接管逻辑，直接关闭页面
						toolbar.viewController?.finish()
					}
				}
			}
		}
	}
}
