/*
 * Registers the upgrade checker service under the name upgrade_checker and maps its three entry
 * points onto showUpgradeDialog for the given FragmentManager. The plain check passes false and no
 * title or content. The wallet and outdated-version checks pass true, a title read from string
 * resources and content of their own.
 */
package com.belvivia.moss.toolkit.upgrade

import androidx.fragment.app.FragmentManager
import com.belvivia.moss.sdk.model.getStr
import com.xiaojinzi.component.anno.ServiceAnno
import upgrade.UpgradeCheckService
import orzs.faawt.ckj_20260322175801.R

@ServiceAnno(value = [UpgradeCheckService::class], name = ["upgrade_checker"])
class UpgradeCheckServiceImpl: UpgradeCheckService {
    override fun checkUpgrade(supportFragmentManager: FragmentManager) {
        supportFragmentManager.showUpgradeDialog(false, null, null)
    }

    override fun checkWalletUpgrade(supportFragmentManager: FragmentManager) {
        supportFragmentManager.showUpgradeDialog(
            true,
            getStr(R.string.crypto_wallet_tokark_wallet_feature_update_popup_title),
            getStr(R.string.crypto_wallet_tokark_wallet_feature_update_popup_content)
        )
    }

    override fun checkAppVersionTooOldUpgrade(supportFragmentManager: FragmentManager) {
        supportFragmentManager.showUpgradeDialog(
            true,
            getStr(R.string.crypto_wallet_tokark_wallet_feature_update_popup_title),
            com.google.android.gms.internal.mlkit_vision_barcode.b_2.i(
                R.string.group_error_app_version_too_low_toast,
                "6405",
                StringBuilder()
            )
        )
    }
}
