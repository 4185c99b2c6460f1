package upgrade

import androidx.fragment.app.FragmentManager

/**
 * Router service ("upgrade_checker") that checks for a newer app version and shows the upgrade
 * dialog in the given fragment manager.
 */
interface UpgradeCheckService {

    fun checkUpgrade(supportFragmentManager: FragmentManager)

    fun checkWalletUpgrade(supportFragmentManager: FragmentManager)

    fun checkAppVersionTooOldUpgrade(supportFragmentManager: FragmentManager)
}
