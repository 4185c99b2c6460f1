/*
 * Treats an OkHttp response body as HTML and scans it with regexes for the og:title and
 * og:description meta tags and for icon links. It builds a TextPreview when a non-empty title is
 * found. The response is closed by use, and both the failure callback and every exception inside
 * onResponse are only printed.
 */
package com.belvivia.moss.base.util

import com.belvivia.moss.sdk.nostr.model.TextPreview
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.util.regex.Pattern

class LinkPreviewCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            response.use {
                val body = response.body?.string() ?: return@use
                val title =
                    Pattern.compile("<meta\\s*property=\"(og:title|og:description)\"\\s*content=\"([^\"]*)\"\\s*/?>")
                        .matcher(body)
                // Later matches overwrite earlier ones, so the pair holds the last og:title and
                // the last og:description. The pattern needs property before content, both in
                // double quotes.
                val titleStr = title.run {
                    var t: String? = null
                    var d: String? = null
                    while (title.find()) {
                        val key = title.group(1)
                        if (key == "og:title") t = title.group(2)
                        else if (key == "og:description") d = title.group(2)
                    }
                    t to d
                }
                val iconPtn = Pattern.compile("<link[^>]*rel=\"(icon|shortcut icon)\"[^>]*href=\"([^\"]*)\"[^>]*>")
                    .matcher(body)
                var iconUrl: String? = null
                // Keeps the href of the last matching icon or shortcut icon link, or null when
                // none matches.
                while (iconPtn.find()) {
                    iconUrl = iconPtn.group(2)
                }
                if (!titleStr.first.isNullOrEmpty()) {
                    TextPreview(iconUrl, titleStr.first, titleStr.second, null)
                }
                // 始终以异常结束，由下方 catch 打印
                throw NullPointerException()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
