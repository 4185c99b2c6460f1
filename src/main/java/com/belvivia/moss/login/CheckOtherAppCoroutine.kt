/*
 * Imports saved accounts from another installed app that answers the sync action: it finds
 * candidate packages, asks each one's content provider for a row in order, and keeps the first
 * non-empty result. The row's data column is Base64-decoded, decrypted and read as a user list
 * through a stream that only resolves a fixed set of classes. Imported users are saved as neither
 * current nor logged in, then a success dialog is shown with its result listener registered first.
 * Loading is shown at the start and hidden again whether data is found, missing or fails to load.
 */
package com.belvivia.moss.login

import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.util.Base64
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.model.AccountMetadata
import com.belvivia.moss.sdk.util.EncryptUtils
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectStreamClass
import orzs.faawt.ckj_20260322175801.R

class CheckOtherAppCoroutine(private val activity: AppIntroductionActivity) {
    fun invokeSuspend() {
        activity.showLoading(false)
        val pm = activity.packageManager
        val intent = Intent(activity.getString(R.string.SYNC_ACTION))
        val resolveInfos = pm.queryIntentActivities(intent, 0)

        // 获取所有安装了该 Activity 的包名
        val allPackages = resolveInfos.map { it.activityInfo.packageName }.distinct()

        // The debug package is skipped, and the rest are sorted so that names with a larger number
        // after a single underscore are tried first.
        val packages = allPackages.filterNot { it == "io.velrivel.android.debug" }
            .sortedWith(SuffixNumberComparator())

        // 取第一个能返回数据的应用
        var cursor: Cursor? = null
        try {
        for (pName in packages) {
            val uri =
                Uri.parse("content://$pName.provider/data?source=Xr9P2wLqZ7vKT3eA")
            val candidate = activity.contentResolver.query(uri, null, null, null, null)
            // A cursor counts only if it has a first row, and moveToFirst also positions it for
            // the read below; a null cursor from a package without the provider is skipped.
            if (candidate?.moveToFirst() == true) {
                cursor = candidate
                break
            }
            // Empty cursors are closed here, because only the kept cursor is closed in finally.
            candidate?.close()
        }
        if (cursor != null) {
            // 发现其它账号就开始执行导入
            val encryptedData = Base64.decode(
                cursor.getString(cursor.getColumnIndexOrThrow("data")),
                Base64.NO_WRAP
            )
            // A bad Base64 value or a failed decryption throws into the catch block, so nothing is
            // saved.
            val decryptedData = EncryptUtils.decryptShareData(encryptedData)

            val ois = openUserListStream(decryptedData)
            // The cast is unchecked: element types are not verified here, only the classes the
            // stream resolved.
            val users = ois.readObject() as MutableList<User>
            activity.hideLoading()
            if (users.isNotEmpty()) {
                for (user in users) {
                    // Flags are cleared so that no imported account is taken as active or as
                    // already signed in.
                    user.isCurrent = false
                    user.isLoginSuccess = false
                }
                UserManager.saveUsers(users)
                // The listener is registered before the dialog is shown so that the dialog's
                // result under this request key reaches it.
                activity.supportFragmentManager.setFragmentResultListener(
                    "alert_dialog_request_key",
                    activity,
                    AppIntroResultListener(activity, 1)
                )
                val fr = AlertDialogFragment.AlertDialogFactory.newInstance(
                    null,
                    R.string.update_popup_chats_sync_success_content_android,
                    null,
                    R.string.universal_done_button
                )
                fr.show(activity.supportFragmentManager, "AlertDialogFragment")
            }
        } else {
            activity.hideLoading()
        }
        } catch (e: Exception) {
            activity.hideLoading()
        } finally {
            cursor?.close()
        }
    }

    private fun openUserListStream(data: ByteArray): ObjectInputStream =
        object : ObjectInputStream(data.inputStream()) {
            override fun resolveClass(desc: ObjectStreamClass): Class<*> {
                // Only the classes a saved user list is written with: the list, each user, its
                // profile base class and the boxed send-button flag.
                if (desc.name !in listOf(
                        "java.util.ArrayList",
                        "java.lang.Boolean",
                        User::class.java.name,
                        AccountMetadata::class.java.name
                    )
                ) {
                    // Rejecting here stops reading before an unlisted class is loaded or
                    // instantiated.
                    throw InvalidClassException(desc.name, "Unsupported class in shared user data")
                }
                return super.resolveClass(desc)
            }

            override fun resolveProxyClass(interfaces: Array<out String>): Class<*> {
                // Dynamic proxy classes are never allowed, whatever interfaces they name.
                throw InvalidClassException("Proxy", "Unsupported class in shared user data")
            }
        }
}
