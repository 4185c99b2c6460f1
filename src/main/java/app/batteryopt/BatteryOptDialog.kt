/*
 * Builds a confirm dialog whose OK button opens the system screen asking the user to exempt this
 * app from battery optimisation; Cancel only dismisses it.
 */
package app.batteryopt

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import orzs.faawt.ckj_20260322175801.R

/** Asks the user to let the app ignore battery optimisation, so the proxy keeps running. */
class BatteryOptDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.settings_notification_autostart_dis_battery_menu_content)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                // The settings action needs a package: URI naming this app, or the system has no
                // app to ask about.
                intent.data = Uri.parse("package:" + requireContext().packageName)
                startActivity(intent)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
