/*
 * Adds a User-Agent header, signing headers and trace ids to each outgoing OkHttp request before
 * passing it down the chain. Signing needs a key pair: MossSdk.keys, or a freshly generated pair
 * when the URL contains version_update. A Data/Method/Path/Pubkey/Timestamp/Token string is hashed
 * with MD5, and the hex of that digest is hashed with SHA-256 and Schnorr-signed with the private
 * key. For a POST JSON body holding mfaCode or pinCode, the code first removes those fields,
 * builds a pin from them, writes sign and timeStamp into the body and replaces the body. The
 * header signature then covers that rewritten JSON.
 */
package com.belvivia.moss.sdk.net.http

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.cache.UserProfileCache
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.sdk.nostr.data.utils.Md5Utils
import com.belvivia.moss.sdk.nostr.data.utils.SchnorrUtils
import com.belvivia.moss.sdk.nostr.data.utils.Sha256Utils
import com.belvivia.moss.sdk.util.EncryptUtils
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import com.belvivia.moss.sdk.util.TypeToken
import com.belvivia.moss.sdk.util.toHexString
import com.belvivia.moss.sdk.util.toJson

import fr.acinq.secp256k1.Hex

import java.net.URLEncoder
import java.util.HashMap
import java.util.Locale
import java.util.TreeMap
import java.util.UUID

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import okio.Buffer

/**
 * Created once for the process, so every request carries the same Root-Trace-Id while Trace-Id
 * changes per request.
 */
private val ROOT_TRACE_ID = UUID.randomUUID().toString()

class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // May be null; then only a version_update URL is signed, with a throwaway pair, and other
        // requests go out without the Timestamp, Pubkey, Sign and Device-ID headers.
        val keys = MossSdk.keys
        var newRequest: Request? = null
        try {
            val requestBuilder = request.newBuilder()
            // append ua
            requestBuilder.removeHeader("User-Agent")
            // Removing the header first leaves a single User-Agent, UserAgent.UA, which is rebuilt
            // on every request.
            requestBuilder.addHeader("User-Agent", UserAgent.UA)

            val httpUrl = request.url
            var requestKeys = keys
            if (requestKeys == null) {
                if (httpUrl.toString().contains("version_update")) {
                    requestKeys = KeyUtils.generateKeys()
                }
            }

            // Inside the signing block this gains the encoded query, e.g. /v1/x?a=1; both
            // signature strings and the log line use that form.
            var path = httpUrl.encodedPath
            // append sign
            requestKeys?.let { keyPair ->
                // Build the signature string according to the placed format e.g: Data=xxxxxxxxx&Method=POST&Path=/xxxxx&Pubkey=xxxxxxxx&Timestamp=123&Token=123
                val method = request.method.uppercase(Locale.ROOT)
                // A request with no body, such as a GET, signs the literal text {} as its Data
                // field.
                var data = "{}"
                val pubkey = keyPair.pubkey
                // The same value goes into the body's timeStamp, both signature strings and the
                // Timestamp header, so all of them agree.
                val timestamp = MossSdk.serverTime

                val query = httpUrl.encodedQuery
                if (query != null) {
                    path = "$path?$query"
                }

                val requestBody = request.body
                requestBody?.let {
                    val buffer = Buffer()
                    // Reads the body into memory as UTF-8 text; the request keeps its own body
                    // unless a branch below replaces it.
                    it.writeTo(buffer)
                    data = buffer.readString(Charsets.UTF_8)
                    if ("POST" == method) {
                        val valueStr = it.contentType()?.toString()
                            ?.lowercase(Locale.ROOT)
                        if (valueStr != null && valueStr.contains("application/json")) {
                            if (data.isNotEmpty()) {
                                // Stays null when the body is not a JSON object or Moshi throws;
                                // the error is logged and an empty map is used instead.
                                var map: Map<String, Any>? = null
                                try {
                                    val mapType = object : TypeToken<Map<String, Any>>() {}.type
                                    val mapAdapter =
                                        MoshiUtil.moshiBuild.adapter<Map<String, Any>>(mapType)
                                    map = mapAdapter.fromJson(data)
                                } catch (e: Exception) {
                                    L.e(e)
                                }

                                // Copying into a TreeMap gives a mutable map sorted by key name.
                                val dataMap: MutableMap<String, Any> = map?.let { TreeMap(it) } ?: HashMap()
                                var pin = ""
                                // mfaCode is used unchanged as the start of the pin and removed
                                // from the map, so a rewritten body omits it.
                                if (dataMap.containsKey("mfaCode")) {
                                    pin = dataMap["mfaCode"].toString()
                                    dataMap.remove("mfaCode")
                                }
                                // The pin part is the MD5 hex of pinCode plus the profile's salt;
                                // a missing salt appends the text null. With both fields, e.g.
                                // mfaCode 123456, the pin becomes 123456:<md5hex>.
                                if (dataMap.containsKey("pinCode")) {
                                    val pinCode =
                                        (dataMap["pinCode"].toString()
                                                + UserProfileCache.userProfile?.pinCodeSalt)
                                            .toByteArray()
                                    val md5Hex = toHexString(Md5Utils.digest(pinCode))
                                    if (pin.isNotEmpty()) {
                                        pin = "$pin:$md5Hex"
                                    } else {
                                        pin = md5Hex
                                    }
                                    dataMap.remove("pinCode")
                                }

                                // The string is built from method, path, pubkey and timeStamp plus
                                // the remaining body fields. Body fields are added last, so a body
                                // key named path would replace the computed one.
                                if (pin.isNotEmpty()) {
                                    val signParamDataMap: MutableMap<String, Any> = HashMap()
                                    signParamDataMap["method"] = method
                                    signParamDataMap["path"] = path
                                    signParamDataMap["pubkey"] = pubkey
                                    signParamDataMap["timeStamp"] = timestamp
                                    signParamDataMap.putAll(dataMap)
                                    // iv is left out of the signed string but stays in the body.
                                    if (signParamDataMap.containsKey("iv")) {
                                        signParamDataMap.remove("iv")
                                    }
                                    // Put the body params in Tree Map (order by key), then connect with "&"
                                    val signParamDataTreeMap = TreeMap(signParamDataMap)
                                    val signParamDataList = signParamDataTreeMap.mapTo(
                                        mutableListOf<String>()
                                    ) { "${it.key}=${it.value}" }
                                    val signStr = signParamDataList.joinToString("&")
                                    // Sign the sorted params with the pin
                                    val encryptSign = toHexString(
                                        EncryptUtils.encryptSha256(pin, signStr)
                                    )
                                    // The body carries timeStamp as a string; sign is the hex of
                                    // EncryptUtils.encryptSha256 keyed with the pin.
                                    dataMap["sign"] = encryptSign
                                    dataMap["timeStamp"] = timestamp.toString()
                                    data = toJson(dataMap)
                                    requestBuilder.method(
                                        "POST",
                                        data.toRequestBody("application/json; charset=utf-8".toMediaType())
                                    )
                                } else {
                                    // Without a pin, only these wallet paths have timeStamp added
                                    // to the body; all other JSON bodies are sent and signed as
                                    // they came.
                                    if (path.contains("wallet/transfer")
                                        || path.contains("wallet/groupTransfer")
                                        || path.contains("wallet/groupRedEnvelope")
                                        || path.contains("wallet/terminate")
                                    ) {
                                        dataMap["timeStamp"] = timestamp.toString()
                                        data = toJson(dataMap)
                                        requestBuilder.method(
                                            "POST",
                                            data.toRequestBody("application/json; charset=utf-8".toMediaType())
                                        )
                                    }
                                }
                                requestBuilder.addHeader("Content-Type", "application/json")
                                // Leaves only the body lambda; signing continues with data equal
                                // to the body text that will be sent.
                                return@let
                            }
                        }
                    }
                    // Sign "{}" unless the body is non-empty plain text or JSON
                    val typeStr = requestBody.contentType()?.toString()
                        ?.lowercase(Locale.ROOT)
                    // Outcomes: text/plain "abc" signs abc; non-empty JSON on a non-POST method
                    // signs the body; an empty body or any other type, such as a form, signs {}.
                    data =
                        if (typeStr?.contains("text/plain") == true
                            && data.isNotEmpty()
                        ) {
                            data
                        } else {
                            if (typeStr == null
                                || !typeStr.contains("application/json")
                                || data.isEmpty()
                            ) "{}" else data
                        }
                }

                // The field order is fixed, and the server presumably builds the same string, so
                // reordering it would change every signature.
                val signStr = ("Data=" + data + "&Method=" + method +
                        "&Path=" + path + "&Pubkey=" + pubkey +
                        "&Timestamp=" + timestamp +
                        "&Token=" + MossSdk.apiKey)

                // The signatures are first signed with md5 and then converted to hex
                val md5Byte = Md5Utils.digest(signStr.toByteArray())

                // Hex digits are unchanged by URL encoding, so this is simply the MD5 hex string.
                val encodeBodyParam = URLEncoder.encode(toHexString(md5Byte), "UTF-8")

                // The signature is signed with sha256
                val data2 = Sha256Utils.digest(encodeBodyParam.toByteArray())

                // SHA-256 gives the 32-byte message that Schnorr signing takes; the private key is
                // stored as hex.
                val sign = SchnorrUtils.sign(
                    data2,
                    Hex.decode(keyPair.privkey)
                )

                L.d("md5 ${toHexString(md5Byte)} sha256 ${toHexString(data2)} sign ${toHexString(sign)}")

                // append header for timestamp, pubkey and sign
                requestBuilder.addHeader("Timestamp", timestamp.toString())
                requestBuilder.addHeader("Pubkey", pubkey)
                requestBuilder.addHeader("Sign", toHexString(sign))
                requestBuilder.addHeader("Device-ID", DeviceManager.getDeviceId().toString())
            }

            // A new id for each request, logged with the path so a server trace can be matched to
            // the client log.
            val traceId = UUID.randomUUID().toString()
            requestBuilder.addHeader("Trace-Id", traceId)
            requestBuilder.addHeader("Root-Trace-Id", ROOT_TRACE_ID)
            L.i("http request: $path traceId: $traceId")
            newRequest = requestBuilder.build()
        } catch (e: Exception) {
            // Any failure while building leaves newRequest null.
            L.e(e.toString())
        }
        // On failure the original request goes on unchanged, without signing headers.
        return if (newRequest != null) chain.proceed(newRequest) else chain.proceed(chain.request())
    }
}
