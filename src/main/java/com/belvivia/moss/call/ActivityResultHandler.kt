/*
 * Routes results from activity-result launchers back to the screen that registered them, chosen by
 * kind. The kinds are permission requests (0), a result for ContactListFragment (1), a picked
 * document Uri (2), a file chooser for OfficeAccountActivity (3), a wallet refresh (4) and pay-out
 * address input (5); any other kind goes to the two-factor screen. Each branch casts target and
 * result to the types its launcher produces, so pairing a kind with the wrong target or contract
 * throws ClassCastException. Results flow back through the target's own fields and methods, or
 * through the callback held by MediaPickerHolder.
 */
package com.belvivia.moss.call

import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.belvivia.moss.base.util.ActivityUtils
import com.belvivia.moss.contact.ContactListFragment
import com.belvivia.moss.media_preview.filetrasnfer.FileTransferRepository
import com.belvivia.moss.media_preview.filetrasnfer.MediaPickerHolder
import com.belvivia.moss.office_account.OfficeAccountActivity
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.util.CrashUtils
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.WalletDashboardActivity
import com.belvivia.moss.wallet.model.WalletAccount
import com.belvivia.moss.wallet.payout.PayOutActivity
import com.belvivia.moss.wallet.settings.security.auth2f.Auth2FActivity
import com.hjq.toast.Toaster
import orzs.faawt.ckj_20260322175801.R

/**
 * target and kind are fixed at construction, so one instance handles exactly one kind of result.
 */
class ActivityResultHandler(val target: Any, val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val activity = target as PermissionActivity
                // The map pairs each permission name with its granted flag, and only keys present
                // in it are checked, so a permission that was not in the request is never treated
                // as denied.
                val map = result as Map<String, Boolean>
                // Each denied permission opens its own dialog, so denying camera and audio
                // together shows two dialogs in a row.
                if (map.containsKey("android.permission.CAMERA")
                    && !map.getValue("android.permission.CAMERA")
                ) {
                    ActivityUtils.showPermissionDialog(activity, 1, PermissionDialogCallback(activity, 0))
                }
                if (map.containsKey("android.permission.RECORD_AUDIO")
                    && !map.getValue("android.permission.RECORD_AUDIO")
                ) {
                    ActivityUtils.showPermissionDialog(activity, 3, PermissionDialogCallback(activity, 1))
                }
                // Notification permission is checked only on API 33 and above, where it is a
                // runtime permission.
                if (Build.VERSION.SDK_INT >= 33 && map.containsKey("android.permission.POST_NOTIFICATIONS")
                    && !map.getValue("android.permission.POST_NOTIFICATIONS")
                ) {
                    ActivityUtils.showPermissionDialog(activity, 5, PermissionDialogCallback(activity, 2))
                }
                if (map.containsKey("android.permission.WRITE_EXTERNAL_STORAGE")
                    && !map.getValue("android.permission.WRITE_EXTERNAL_STORAGE")
                ) {
                    ActivityUtils.showPermissionDialog(activity, 6, PermissionDialogCallback(activity, 3))
                }
                // The screen finishes with RESULT_OK (-1) when at least one permission was
                // granted, even if others were denied. An empty map, or one where every permission
                // was denied, keeps it open.
                if (map.values.any { it }) {
                    activity.setResult(-1)
                    activity.finish()
                }
            }
            1 -> {
                val fragment: Fragment = target as ContactListFragment
                val activityResult = result as ActivityResult
                // -1 is RESULT_OK: the returned data becomes the host activity's result before it
                // goes back. Any other code does nothing, and so does a fragment with no activity.
                if (activityResult.resultCode == -1) {
                    fragment.activity?.setResult(-1, activityResult.data)
                    fragment.activity?.onBackPressed()
                }
            }
            2 -> {
                val context = target as FragmentActivity
                // A null Uri is ignored.
                val uri = result as Uri?
                if (uri != null) {
                    try {
                        // Only display name and size are queried; a null cursor returns from the
                        // whole callback with no message.
                        val cursor = context.contentResolver
                            .query(uri, arrayOf("_display_name", "_size"), null, null, null) ?: return
                        cursor.use {
                            val nameIndex = it.getColumnIndex("_display_name")
                            val sizeIndex = it.getColumnIndex("_size")
                            // Only the first row is read, and an empty cursor does nothing.
                            if (it.moveToFirst()) {
                                val name = it.getString(nameIndex)
                                L.d(name + "  " + uri)
                                var size: Long
                                // getColumnIndex returns -1 when the provider has no size column.
                                if (sizeIndex != -1) {
                                    size = it.getLong(sizeIndex)
                                } else {
                                    size = 0L
                                    // No size column: read the content to measure it
                                    try {
                                        val stream = context.contentResolver.openInputStream(uri)
                                        if (stream != null) {
                                            // This counts every byte of the content. If the stream
                                            // is null or reading throws, size stays 0, which
                                            // always passes the limit check below.
                                            size = stream.readBytes().size.toLong()
                                        }
                                    } catch (e: Throwable) {
                                        L.d(e)
                                    }
                                }
                                // The limit is maxFileSizeMb() units of 1,048,576 bytes. If it
                                // returns 50, the limit is 52,428,800 bytes, so a 52,428,801-byte
                                // file is refused with a toast showing "50MB".
                                if (size > FileTransferRepository.maxFileSizeMb() * 1048576) {
                                    Toaster.show(
                                        getStr(
                                            R.string.file_size_tips_android,
                                            FileTransferRepository.maxFileSizeMb().toString() + "MB"
                                        )
                                    )
                                } else {
                                    // An accepted file goes to whatever callback MediaPickerHolder
                                    // holds, as (name, uri, size); if none is set, the pick is
                                    // dropped.
                                    MediaPickerHolder.onFilePicked?.invoke(Triple(name, uri, size))
                                }
                            }
                        }
                    } catch (e: Exception) {
                        L.d(e)
                        CrashUtils.recordHandledException(e)
                    }
                }
            }
            3 -> {
                val activity = target as OfficeAccountActivity
                val activityResult = result as ActivityResult
                val data = activityResult.data
                // Only RESULT_OK with non-null data counts as success; anything else passes null
                // to the callback.
                if (activityResult.resultCode == -1 && data != null) {
                    val clipData = data.clipData
                    val dataUri = data.data
                    // Multiple selections arrive in clipData and take precedence over the single
                    // data Uri. With neither, an empty array is delivered rather than null.
                    val uris: Array<Uri> = if (clipData != null) {
                        Array(clipData.itemCount) { index -> clipData.getItemAt(index).uri }
                    } else if (dataUri != null) {
                        arrayOf(dataUri)
                    } else {
                        arrayOf()
                    }
                    activity.filePathCallback?.onReceiveValue(uris)
                } else {
                    activity.filePathCallback?.onReceiveValue(null)
                }
                // The callback is cleared after every result so it is answered only once.
                activity.filePathCallback = null
            }
            4 -> {
                val activity = target as WalletDashboardActivity
                val activityResult = result as ActivityResult
                // Data is reloaded only on RESULT_OK.
                if (activityResult.resultCode == -1) {
                    activity.refreshData()
                }
            }
            5 -> {
                val activity = target as PayOutActivity
                val activityResult = result as ActivityResult
                val data = activityResult.data
                // Three result codes are handled; any other code leaves the screen unchanged.
                when (activityResult.resultCode) {
                    -1 -> {
                        val text = data?.getStringExtra("result_data")
                        // A non-empty result_data string fills the address field with every
                        // "nostr:" occurrence removed, so "nostr:abc" becomes "abc".
                        if (text != null && text.length != 0) {
                            activity.binding.etAddress.setText(text.replace("nostr:", ""))
                        }
                    }
                    6710886 -> {
                        // This code carries a WalletAccount parcel instead, and its contactAddress
                        // fills the field; a missing extra changes nothing.
                        val account = data?.getParcelableExtra<WalletAccount>("account_result_data")
                        if (account != null) {
                            activity.binding.etAddress.setText(account.contactAddress)
                        }
                    }
                    // This code closes the pay-out screen.
                    125269879 -> activity.finish()
                }
            }
            else -> {
                // Every kind not matched above lands here, not just one value. The auth state is
                // refreshed only for this single result code.
                val activity = target as Auth2FActivity
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == 89478485) {
                    activity.viewModel.refreshAuthState()
                }
            }
        }
    }
}
