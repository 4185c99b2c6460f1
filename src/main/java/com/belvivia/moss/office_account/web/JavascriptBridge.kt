/*
 * Exposes a JavaScript interface on the WebView and turns each posted JSON string into a command.
 * postMessage parses the string, builds a callback and calls handleMessage. That callback posts
 * each reply back through activity.postMessage under the command name, tagged with _identifier and
 * _type so the page can match replies. Toolbar and close commands are posted to the main looper.
 * Other pages are found through the shared ActivityRegistry.
 */
package com.belvivia.moss.office_account.web

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import java.util.UUID
import com.belvivia.moss.office_account.OfficeAccountActivity
import com.belvivia.moss.office_account.OfficeAccountShareFragment
import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo
import com.belvivia.moss.sdk.model.res.OfficeAccountShareInfo
import com.belvivia.moss.sdk.util.L
import com.xiaojinzi.component.impl.Router
import org.json.JSONArray
import org.json.JSONObject

/**
 * JavaScript 桥接处理器
 * 处理 WebView 与原生 Android 代码之间的通信
 */
class JavascriptBridge(
	val activity: OfficeAccountActivity,
	val webView: WebView
) {
	init {
		// Page scripts reach this object as window.VelrivelBridge, and only methods marked
		// @JavascriptInterface are callable from them.
		webView.addJavascriptInterface(this, "VelrivelBridge")
		L.d("成功注册 VelrivelBridge")
		L.d("初始化 VelrivelBridgeHandler，activity: $activity")
	}
	
	/** Closes the page [id] shown by [page] and tells the caller it is closed. */
	private fun closeWebView(page: OfficeAccountActivity, id: String?, callback: (BridgeResult<Any?>) -> Unit) {
		// The page is unregistered before it finishes, so listWebViews and id lookups stop
		// returning it. A null id skips the removal.
		id?.let { ActivityRegistry.activities.remove(it) }
		page.finish()
		callback(BridgeResult.Success(JSONObject().apply { put("closeWebView", true) }))
	}

	sealed class BridgeResult<T> {
		data class Success<T>(val data: JSONObject) : BridgeResult<T>()
		data class Failure<T>(val exception: VelrivelError) : BridgeResult<T>()
	}
	/**
	 * The codes used here are 1005 for an unknown command, 1007 when the close target is missing
	 * and 1008 when the send target is missing. postMessage adds 1006 for a bad message and -1 for
	 * an unexpected result.
	 */
	data class VelrivelError(val code: Int, override val message: String): Exception(message)
	
	
	@JavascriptInterface
	fun postMessage(message: String) {
		try {
			L.d(message)
			// A string that is not valid JSON throws here, and the catch below reports it as error
			// 1006.
			val jsonObject = JSONObject(message)
			
			// 提取 targetName 和 actionName
			val targetName = jsonObject.optString("targetName")
			val actionName = jsonObject.optString("actionName")
			val data = jsonObject.optJSONObject("data") ?: JSONObject()
			val identifier = jsonObject.optString("identifier")
			
			// 构造新的 JSON 结构
			val newJsonObject = JSONObject(
				mapOf(
					"type" to actionName,  // 将 actionName 作为 type
					"params" to data.put("targetName", targetName).put("identifier", identifier)     // 将 data 作为 params
				)
			)
			
			// 获取消息类型
			val type = newJsonObject.optString("type")
			
			// 获取消息参数
			val params = newJsonObject.optJSONObject("params")
			L.d("收到 JS 消息: $type, $params")
			
			// optString returns "" for a missing actionName, so that case stops here with error
			// 1006.
			if (type.isNullOrEmpty() || params == null) {
				L.e("错误: 无效的消息格式")
				activity.postMessage(
					JSONObject().apply {
						put("message", "无效的消息格式")
						put("errorCode", 1006) // 无效消息
					},
					"error"
				)
				return
			}
			
			// 创建回调函数
			val callback: (BridgeResult<Any?>?) -> Unit = { result ->
				when (result) {
					is BridgeResult.Success -> {
						// This adds the reply tags directly to the handler's own result object.
						activity.postMessage(result.data.apply {
							put("_identifier", identifier)
							put("_type", type)
						}, type)
					}
					
					is BridgeResult.Failure -> {
						activity.postMessage(JSONObject().apply {
							put("message", result.exception.message)
							put("errorCode", result.exception.code)
						}.apply {
							put("_identifier", identifier)
							put("_type", type)
						}, type)
					}
					
					else -> {
						activity.postMessage(JSONObject().apply {
							put("message", "返回的值不符合预期")
							put("errorCode", -1) // 未知错误
						}.apply {
							put("_identifier", identifier)
							put("_type", type)
						}, type)
					}
				}
			}
			
			// 使用 JavascriptBridge 处理消息
			handleMessage(type, params, callback)
		} catch (e: Exception) {
			L.e("解析消息错误: ${e.message}")
			activity.postMessage(
				JSONObject().apply {
					put("message", "无效的消息格式")
					put("errorCode", 1006) // 无效消息
				},
				"error"
			)
		}
	}
	
	/**
	 * 处理 JavaScript 消息
	 * @param command 操作类型
	 * @param params 消息参数
	 * @param callback 完成回调
	 */
	fun handleMessage(
		command: String,
		params: JSONObject,
		callback: (BridgeResult<Any?>) -> Unit
	) {
		// The random value only tags this log line.
		val extraInfo = UUID.randomUUID().toString()
		L.d("收到来自 WebView 的消息: $command, ${params.toString()}, $extraInfo")
		
		when (command) {
			"showToolbar" -> {
				// JavascriptInterface calls arrive off the UI thread, so toolbar work is posted to
				// the main looper and the callback is handed to the task.
				Handler(Looper.getMainLooper()).post(ToolbarVisibilityTask(this, callback, 1))
			}
			
			"hideToolbar" -> {
				Handler(Looper.getMainLooper()).post(ToolbarVisibilityTask(this, callback, 2))
			}

			"shareArticleInfo" -> {
				val title = params.optString("title")
				val description = params.optString("description")
				val picture = params.optString("picture")
				val name = params.optString("name")
				val articleId = params.optString("articleId")
				val accountId = params.optString("accountId")
				val avatar = params.optString("avatar")

				val articleInfo = OfficeAccountArticleShareInfo(
					title, description, picture, name, articleId, accountId, avatar
				)

				val bundle = Bundle()
				bundle.putParcelable("articleInfo", articleInfo)

				val shareFragment = OfficeAccountShareFragment()
				shareFragment.arguments = bundle
				shareFragment.show(activity.supportFragmentManager, "OfficeAccountShareFragment")

				callback(
					BridgeResult.Success(
						JSONObject().apply {
							put("articleId", articleId)
						}
					)
				)
			}

			"shareAccountInfo" -> {
				// A missing accountId defaults to "0". It is stored in articleId, passed as the
				// third constructor argument and echoed back as accountId.
				val articleId = params.optString("accountId", "0")
				val avatar = params.optString("avatar", "")
				val name = params.optString("name", "")

				val shareInfo = OfficeAccountShareInfo(
					name,
					avatar,
					articleId
				)

				Router.with(activity)
					.host("contact")
					.path("/select")
					.putParcelable("shareOfficeAccount", shareInfo)
					.putInt("type", 3)
					.putString("selectAction", "share_room")
					.forward()

				callback(
					BridgeResult.Success(
						JSONObject().apply {
							put("accountId", articleId)
						}
					)
				)
			}
			
			"updateToolbar" -> {
				val visible = params.optBoolean("visible", true)
				val title = params.optString("title", "")
				val hideBackButton = params.optBoolean("hideBackButton", false)
				val buttonHandler = params.optString("buttonHandler", "")
				val buttons = params.optJSONArray("buttons")
				
				Handler(Looper.getMainLooper()).post(
					ToolbarUpdateTask(
						this,
						visible,
						title,
						hideBackButton,
						buttonHandler,
						buttons,
						callback
					)
				)
			}
			
			"closeWebView" -> {
				val targetId = params.optString("id")
				if (targetId.isNotEmpty()) {
					// 获取指定id的WebView
					val webView = ActivityRegistry.activities[targetId] as OfficeAccountActivity?
					if (webView != null) {
						// finish must run on the main thread, so the callback fires only after the
						// page is closed.
						Handler(Looper.getMainLooper()).post { closeWebView(webView, targetId, callback) }
					} else {
						callback(
							BridgeResult.Failure(
								VelrivelError(1007, "找不到 WebView id")
							)
						)
					}
				} else {
					// 关闭当前WebView
					Handler(Looper.getMainLooper()).post { closeWebView(activity, activity.pageId, callback) }
				}
			}
			
			"deviceName" -> {
				callback(
					BridgeResult.Success(
						JSONObject().apply {
							put("deviceName", Build.MODEL)
						}
					)
				)
			}
			
			"getAppInfo" -> {
				Handler(Looper.getMainLooper()).post(ToolbarVisibilityTask(this, callback, 0))
			}
			
			"listWebViews" -> {
				// This takes a snapshot of the keys, so pages added or removed later are not
				// included. Order is not guaranteed.
				val idList = ActivityRegistry.activities.keys.toList()
				
				// 返回ID列表
				val resultJson = JSONObject()
				val idArray = JSONArray()
				for (id in idList) {
					idArray.put(id)
				}
				resultJson.put("ids", idArray)
				
				// 通过消息机制发送
				activity.postMessage(resultJson, "webViewList")
				
				callback(BridgeResult.Success(resultJson))
			}
			
			"sendMessageToWebView" -> {
				val messageData = params.optJSONObject("message") ?: JSONObject()
				val targetId = params.optString("id")

				if (targetId.isNotEmpty()) {
					val targetWebView = ActivityRegistry.activities[targetId] as OfficeAccountActivity?
					if (targetWebView != null) {
						targetWebView.postMessage(messageData, "externalMessage")
						callback(BridgeResult.Success(JSONObject().apply { put("sentTo", targetId) }))
					} else {
						callback(BridgeResult.Failure(VelrivelError(1008, "找不到目标 WebView id")))
					}
				} else {
					// 如果没有指定id，则发送给当前WebView
					val currentWebViewId = activity.pageId
					activity.postMessage(messageData, "externalMessage")
					callback(BridgeResult.Success(JSONObject().apply { put("sentTo", currentWebViewId) }))
				}
			}

			else -> {
				val errorMessage = "未知指令: $command"
				// An unknown command produces two messages, one under "error" and a failure reply
				// under the command name.
				activity.postMessage(JSONObject().apply {
					put("message", errorMessage)
					put("errorCode", 1005) // 未知指令
				}, "error")
				callback(BridgeResult.Failure(VelrivelError(1005, "未知指令: $command")))
			}
		}
	}
}
