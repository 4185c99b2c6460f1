/*
 * Handles a scanned bind QR code: parses the scan text into a bind description, builds a signed
 * bind request for the current user, POSTs it to the path named in the QR, and on success routes
 * to the office_account page. Parse, HTTP and server errors show a toast and finish the scanning
 * activity. The class is registered through @ServiceAnno as the OfficeAccountService
 * implementation.
 */
package com.belvivia.moss.office_account.spi

import android.app.Activity
import com.belvivia.moss.base.manager.ActivityStack
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.MessagePreview
import com.belvivia.moss.office_account.model.AccountOfficeBindQRRes
import com.belvivia.moss.office_account.model.AccountOfficeBindReq
import com.belvivia.moss.office_account.model.AccountOfficeBindRes
import com.belvivia.moss.office_account.model.UserInfo
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.res.ApiResponse
import com.belvivia.moss.sdk.net.http.DeviceManager
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.net.http.UserAgent
import com.belvivia.moss.sdk.nostr.data.utils.Md5Utils
import com.belvivia.moss.sdk.nostr.data.utils.SchnorrUtils
import com.belvivia.moss.sdk.nostr.data.utils.Sha256Utils
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import com.belvivia.moss.sdk.util.toHexString
import com.belvivia.moss.sdk.util.toJson
import com.hjq.toast.Toaster
import com.xiaojinzi.component.anno.ServiceAnno
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterResult
import fr.acinq.secp256k1.Hex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import com.belvivia.moss.office_account.spi.OfficeAccountService

@ServiceAnno(OfficeAccountService::class)
class OfficeAccountServiceImpl: OfficeAccountService {
	override fun onBindOfficeAccount(activity: Activity, scanResult: String) {
		// A fresh scope on the IO dispatcher is not tied to the activity, so the blocking execute
		// below runs off the main thread and outlives activity destruction.
		CoroutineScope(Dispatchers.IO).launch {
			L.d(scanResult)
			var bindRes: AccountOfficeBindQRRes? = null
			try {
				val typeToken = BindQRResTypeToken().type
				// Malformed JSON throws and lands in the catch; a literal "null" scan yields null
				// and is skipped below.
				bindRes = MoshiUtil.moshiBuild.adapter<AccountOfficeBindQRRes>(typeToken).fromJson(scanResult)
			}catch (e: Exception){
				L.e(e)
				Toaster.show(e.message.toString())
				activity.finish()
				return@launch
			}
			val currentUser = UserManager.getCurrentUser()
			// With no logged-in user or a null parse, nothing further happens.
			if (currentUser != null && bindRes != null) {
				val bindReq = AccountOfficeBindReq(
					bindRes.bindId,
					bindRes.action,
					currentUser.pubkey,
					DeviceManager.getDeviceId().toString(),
					System.currentTimeMillis(),
					UserInfo(
						currentUser.picture.orEmpty(),
						currentUser.pubkey,
						MessagePreview.truncateGraphemes(currentUser.showName)
					)
				)
				// The signed digest is SHA-256 over the lowercase-hex text of the MD5 of the
				// appInfo JSON, not over the raw MD5 bytes.
				val json = Md5Utils.digest(bindReq.appInfo.toJson().toByteArray()).toHexString().toByteArray()
				val md5 = Sha256Utils.digest(json)
				val private = Hex.decode(currentUser.secretKey)
				// Schnorr signature over the 32-byte digest using the user's secret key decoded
				// from hex.
				val sign = SchnorrUtils.sign(md5, private)
				// Must be set before bindReq is serialized for the request body so the signature
				// is sent.
				bindReq.sign = Hex.encode(sign)
				try {
					// For example, api "/bind" gives baseUrl + "/official-account/bind".
					val url = MossSdk.baseUrl + "/official-account" + bindRes.api
					val request = Request.Builder()
						.header("User-Agent", UserAgent.UA)
						.url(url)
						.header("Content-Type", "application/json")
						.method("POST", bindReq.toJson().toRequestBody(null))
						.build()
					// execute blocks this IO thread; use closes the response after the body is
					// read.
					HttpModule.okHttpClient.newCall(request).execute().use { response ->
						if (response.isSuccessful) {
							val body = response.body?.string()
							if (body != null) {
								var bindResponse: ApiResponse<AccountOfficeBindRes>? = null
								try {
									val typeToken = BindResponseTypeToken().type
									// An unparseable body is only logged, leaving bindResponse
									// null so no toast or finish follows.
									bindResponse = MoshiUtil.moshiBuild.adapter<ApiResponse<AccountOfficeBindRes>>(typeToken).fromJson(body)
								}catch (e: Exception){
									L.e(e)
								}
								if (bindResponse != null) {
									// Code 0 is treated as success; any other code shows the
									// server message.
									if (bindResponse.code == 0) {
										// Routing starts from the top activity; the scanning
										// activity finishes in the forward callback once
										// navigation completes.
										Router.with(ActivityStack.getTopActivity()).host("office_account").path("/")
											.putString("url", MossSdk.baseUrl + "/official-account" + bindResponse.data?.webviewUrl)
											.forward { _: RouterResult -> activity.finish() }
									}else{
										Toaster.show(bindResponse.msg)
										activity.finish()
									}
								}
							}
						}else{
							// Non-2xx responses show the HTTP reason phrase.
							Toaster.show(response.message)
							activity.finish()
						}
					}
				}catch (e: Exception){
					// Catches network failures from execute and errors while reading the body.
					Toaster.show(e.message.toString())
					activity.finish()
				}
			}
		}
	}
}
