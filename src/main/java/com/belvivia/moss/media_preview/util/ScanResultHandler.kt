/*
 * Dispatches scanned QR text by prefix, checked in this order. App-scheme links are forwarded to
 * the router and nostr-scheme text opens a contact profile. Anything else, web link or plain text,
 * is shown in a copy sheet when the activity is an AppCompatActivity.
 */
package com.belvivia.moss.media_preview.util

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.media_preview.CopyUrlBottomSheetFragment
import com.hjq.toast.Toaster
import com.xiaojinzi.component.impl.Router

object ScanResultHandler {

    fun handleScannedContent(activity: FragmentActivity, content: String) {

        val app = activity.getString(R.string.APP_SCHEME)
        // 1. 混合扫码
        if (content.startsWith(app)) {
            // RouterBackCallback closes the scanner screen whether routing succeeds, fails or is
            // cancelled.
            Router.with(activity).url(content).forward(RouterBackCallback(activity))
            return
        }

        // 2. 联系人名片
        val nostrScheme = activity.getString(R.string.NOSTR_SCHEME)
        if (content.startsWith(nostrScheme)) {
            // The pubkey is the text between the first and second colon, so "x:ab:cd" gives "ab".
            Router.with(activity)
                .host("contact").path("/profile")
                .putString("pubkey",content.split(":")[1])
                .forward(ActivityBackAction(activity, 0))
            return
        }

        // 3. 网页链接
        if (content.startsWith("http")) {
            // A non-AppCompat activity gets nothing for web links, while the general text case
            // below falls back to a toast.
            if( activity is AppCompatActivity){
                val fragment = CopyUrlBottomSheetFragment()
                val args = Bundle()
                args.putString("urlString", content)
                fragment.setArguments(args)
                fragment.show(activity.supportFragmentManager, "ScanUrlFragment")
            }
            return
        }

        // 4. 其他任意文本结果也会展示，可直接复制
        if (activity is AppCompatActivity) {
            val fragment = CopyUrlBottomSheetFragment()
            val args = Bundle()
            args.putString("urlString", content)
            fragment.setArguments(args)
            fragment.show(activity.supportFragmentManager, "ScanUrlFragment")
        } else {
            Toaster.show(R.string.scan_qr_code_error_recognition)
        }
    }
}
