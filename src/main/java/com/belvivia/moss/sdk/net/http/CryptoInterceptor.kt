/*
 * OkHttp interceptor that encrypts flagged request bodies, decrypts flagged responses and can
 * cache response bodies. When a request carries a non-empty x-content-ek header and both the user
 * private key and MossSdk.botKey exist, the body is AES-encrypted and the header is replaced with
 * the AES key sealed via Nip44v2. After the call, text or JSON responses whose x-content-ek header
 * decodes to a key are decrypted. A LocalCache request header selects whether and how
 * ResponseCache stores the body.
 */
package com.belvivia.moss.sdk.net.http

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.cache.ResponseCache
import com.belvivia.moss.sdk.model.HttpCacheType
import com.belvivia.moss.sdk.model.res.ApiResponse
import com.belvivia.moss.sdk.nostr.data.nip.Nip44v2
import com.belvivia.moss.sdk.util.EncryptUtils
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import com.belvivia.moss.sdk.util.TypeToken
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import java.util.Locale

class CryptoInterceptor : Interceptor {

  companion object {
    const val HEADER_CRYPTO_KEY = "x-content-ek"
    const val HEADER_CRYPTO_VALUE = "1"
    const val LOCAL_CACHE_TYPE = "LocalCache"
  }

  /**
   * Stores the body without inspecting it; skipped when cacheType or the body is null or empty.
   */
  private fun writeCache(url: String, originalBodyString: String, cacheType: String?){
    if (cacheType != null && cacheType.isNotEmpty()) {
      if (originalBodyString.isNotEmpty()) {
        ResponseCache.put(url, originalBodyString, HttpCacheType.typeOf(cacheType).type)
      }
    }
  }

  /**
   * Caches only bodies that parse as ApiResponse with code 0; parse failures are logged and
   * nothing is cached.
   */
  private fun writeCacheWhenSuccess(url: String, originalBodyString: String, cacheType: String?){
    if (cacheType != null && cacheType.isNotEmpty()) {
      if (originalBodyString.isNotEmpty()) {
        val type = object : TypeToken<ApiResponse<*>>() {}.type
        var resp: ApiResponse<*>? = null
        try {
          resp = MoshiUtil.moshiBuild.adapter<ApiResponse<*>>(type).fromJson(originalBodyString)
        } catch (e: Exception) {
          L.e(e)
        }
        if (resp != null && resp.code == 0) {
          ResponseCache.put(url, originalBodyString, HttpCacheType.typeOf(cacheType).type)
        }
      }
    }
  }

  override fun intercept(chain: Interceptor.Chain): Response {
    var request = chain.request()
    val cryptoHeaderValue = request.header(HEADER_CRYPTO_KEY)
    val userPrivkey = MossSdk.keys?.privkey

    /**
     * 如果请求中需要加密, 则对请求消息体加密, 并在header中添加相应信息.
     */
    if (cryptoHeaderValue != null && cryptoHeaderValue.isNotEmpty()) {
      val originalReqBody = request.body
      var originalBodyString: String? = null

      if (originalReqBody != null) {
        val sink = Buffer()
        originalReqBody.writeTo(sink)
        originalBodyString = sink.readUtf8()
      }

      if (originalBodyString != null) {
        // Without a private key or bot key the request is sent unchanged, flag header included.
        if (userPrivkey != null && userPrivkey.isNotEmpty() && MossSdk.botKey.isNotEmpty()) {
          L.i(originalBodyString)
          val aesKey = EncryptUtils.genAESKey()
          val aesKeyEncrypted = Nip44v2.encryptWithByteArray(aesKey.encoded, userPrivkey, MossSdk.botKey).encodePayload()
          // The IV is the first 16 bytes of the key's own encoding.
          val aesIV = aesKey.encoded.copyOfRange(0, 16)
          val newBodyString = EncryptUtils.aesEncrypt(aesKey, aesIV, originalBodyString)
          val newBody = newBodyString.toRequestBody("text/plain".toMediaType())
          val builder = request.newBuilder()
          // header() replaces the flag value with the sealed key.
          builder.header(HEADER_CRYPTO_KEY, aesKeyEncrypted)
          builder.method(request.method, newBody)   //body
          request = builder.build()
        }
      }
    }

    var response = chain.proceed(request)

    // 如果请求时会对内容加密进行解密
    val originRespBody = response.body
    if (originRespBody != null) {
      val contentType = originRespBody.contentType()   //这里可以获取content-type
      val responseHeaderValue = response.header(HEADER_CRYPTO_KEY.lowercase(Locale.ROOT)) ?: ""

      val localCacheType = request.header(LOCAL_CACHE_TYPE)
      val url = request.url.toString()

      // For example application/json passes by subtype and text/html by type, while image/png is
      // returned untouched.
      if (contentType?.type == "text" || contentType?.subtype == "json") {     // 只有相关的content-type会对其解密
        // 响应带有加密头且密钥可用时, 会解密.
        if (responseHeaderValue.isNotEmpty() && MossSdk.botKey.isNotEmpty() && userPrivkey != null) {
          // string() consumes the body, so every branch that reads it must attach a rebuilt body.
          val originalBodyString = originRespBody.string()

          val ecdhAESKey = Nip44v2.decryptByteArray(responseHeaderValue, userPrivkey, MossSdk.botKey)
          if (ecdhAESKey != null) {
            // Caches the header and the ciphertext joined by a newline, not the plaintext, with no
            // response-code check.
            writeCache(url, "$responseHeaderValue\n$originalBodyString", localCacheType)

            val newBodyString = EncryptUtils.aesDecrypt(ecdhAESKey, originalBodyString)
            L.i(newBodyString)
            val builder = response.newBuilder()
            builder.body(newBodyString.toResponseBody(contentType))
            response = builder.build()
          } else {
            writeCache(url, originalBodyString, localCacheType)

            // 不解密
            val builder = response.newBuilder()
            builder.body(originalBodyString.toResponseBody(contentType))
            response = builder.build()
          }
        } else {
          // Unencrypted responses are read only when caching is requested; otherwise the original
          // body stream is returned.
          if (localCacheType != null && localCacheType.isNotEmpty()) {
            val originalBodyString = originRespBody.string()
            writeCacheWhenSuccess(url, originalBodyString, localCacheType)
            val builder = response.newBuilder()
            builder.body(originalBodyString.toResponseBody(contentType))
            response = builder.build()
          }
        }
      }
    }
    return response
  }
}
