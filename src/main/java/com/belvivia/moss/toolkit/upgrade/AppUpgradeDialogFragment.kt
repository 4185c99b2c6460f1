/*
 * Shows an upgrade notice dialog for one AppUpgrade. newInstance checks the upgrade and packs it,
 * an ignore flag and optional title and content into the arguments bundle, under keys that match
 * the @AttrValueAutowiredAnno fields. onViewCreated reads those fields, locks the dialog for a
 * forced update, fills the texts and passes confirm clicks to AppUpgradeClickListener.
 */
package com.belvivia.moss.toolkit.upgrade

import android.os.Bundle
import android.view.View
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.sdk.model.res.AppUpgrade
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.impl.service.service
import downloader.ApkDownloader
import orzs.faawt.ckj_20260322175801.R
import dialog.BaseDialogFragment
import wb.AppUpgradeDialogBinding

class AppUpgradeDialogFragment : BaseDialogFragment<AppUpgradeDialogBinding>() {

    @AttrValueAutowiredAnno
    var appUpgrade: AppUpgrade? = null

    @AttrValueAutowiredAnno
    var isIgnoreForceUpdate: Boolean = false

    @AttrValueAutowiredAnno
    var title: String? = null

    @AttrValueAutowiredAnno
    var content: String? = null

    var downloadProxy: ApkDownloader? = null

    override fun createBinding() = AppUpgradeDialogBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val upgrade = appUpgrade
        // With no upgrade there is nothing to show, so the dialog closes itself before any binding
        // is filled.
        if (upgrade == null) {
            dismiss()
            return
        } else {
            downloadProxy = ApkDownloader::class.service("download_proxy")
        }
        // Only a forced update that the caller did not ask to ignore locks the dialog: touching
        // outside and pressing back do nothing, and the cancel button is hidden, which leaves
        // confirm as the only action.
        if (isIgnoreForceUpdate.not() && upgrade.forcedUpdate == true) {
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)
            binding.cancelButton.hide()
            binding.bottomDivider.hide()
        }

        binding.titleText.text = if (!title.isNullOrEmpty()) title else upgrade.noticeTitle

        // Content from the caller wins. Otherwise each noticeContent line gets a trailing newline,
        // so ["a", "b"] becomes "a\nb\n", and a null list gives empty text.
        binding.contentText.text = if (!content.isNullOrEmpty()) {
            content
        } else {
            buildString {
                upgrade.noticeContent?.forEach {
                    append("${it}\n")
                }
            }
        }

        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        binding.confirmButton.setOnClickListener(AppUpgradeClickListener(this, upgrade))
    }

    companion object Factory {

        fun newInstance(
            upgrade: AppUpgrade,
            ignoreForceUpdate: Boolean,
            title: String? = null,
            content:String? = null
        ): AppUpgradeDialogFragment? {
            // Returns null, so that no dialog exists to show, when the upgrade lacks a version or
            // an apk URL.
            if (upgrade.version.isNullOrEmpty() || upgrade.apkUrl.isNullOrEmpty()) return null
            return AppUpgradeDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("appUpgrade", upgrade)
                    putBoolean("isIgnoreForceUpdate", ignoreForceUpdate)
                    putString("title", title)
                    putString("content", content)
                }
            }
        }
    }
}
