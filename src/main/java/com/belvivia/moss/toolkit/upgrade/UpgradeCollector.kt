/*
 * Decides, for each AppUpgrade the upgrade flow emits, whether to show a dialog. A forced update
 * is shown whenever no upgrade dialog is reported, and it is never counted. Other updates are
 * limited per version through a JSON map of version to display count. That map is stored as bytes
 * under update_versions in the normal key-value store and rewritten after every display.
 */
package com.belvivia.moss.toolkit.upgrade

import androidx.fragment.app.FragmentManager
import com.belvivia.moss.sdk.model.res.AppUpgrade
import com.belvivia.moss.sdk.util.MoshiUtil
import com.belvivia.moss.sdk.util.toJson
import kotlinx.coroutines.flow.FlowCollector
import app.kv.PreferenceStore
import okio.Buffer

internal class UpgradeCollector(
    private val fragmentManager: FragmentManager,
    private val ignoreForceUpdate: Boolean,
    private val title: String?,
    private val content: String?
) : FlowCollector<AppUpgrade> {

    override suspend fun emit(value: AppUpgrade) {
        if (value.forcedUpdate == true) {
            if (!fragmentManager.hasUpgradeDialog()) {
                // Forced dialogs ignore this collector's flag and texts. When newInstance returns
                // null for a missing version or apk URL, nothing is shown.
                AppUpgradeDialogFragment.newInstance(value, false)?.show(
                    fragmentManager,
                    "AppUpgradeDialogFragment"
                )
            }
        } else {
            val version = value.version
            if (version.isNullOrEmpty()) return
            // Stored map: version -> how many times its notice was shown
            PreferenceStore.getNormalKv().getBytes("update_versions").let {
                if (it == null) {
                    fragmentManager.showUpdateDialog(value, ignoreForceUpdate,title,content)
                    PreferenceStore.getNormalKv().putBytes(
                        key = "update_versions",
                        bytes = mapOf(version to 1).toJson().toByteArray()
                    )
                } else {
                    var map = MoshiUtil.moshiBuild.adapter<MutableMap<String, Int>>(
                        VersionMapToken().type
                    ).fromJson(Buffer().also { buffer ->
                        buffer.write(it)
                    })
                    // A stored JSON null is treated as an empty map.
                    if (map == null) map = mutableMapOf()
                    if (map.containsKey(version)) {
                        val count = map.getValue(version)
                        val maxCount = value.noticeMaxTimes ?: 0
                        // A stored count keeps showing while it is at most noticeMaxTimes. With a
                        // limit of 2, counts 1 and 2 show and become 2 and 3, and then 3 stops,
                        // giving three displays in all. A null limit counts as 0, so a version
                        // already stored is never shown again.
                        if (maxCount >= count) {
                            fragmentManager.showUpdateDialog(value, ignoreForceUpdate,title,content)
                            map[version] = count + 1
                            PreferenceStore.getNormalKv().putBytes(
                                key = "update_versions",
                                bytes = map.toJson().toByteArray()
                            )
                        }
                    } else {
                        fragmentManager.showUpdateDialog(value, ignoreForceUpdate,title,content)
                        map[version] = 1
                        PreferenceStore.getNormalKv().putBytes(
                            key = "update_versions",
                            bytes = map.toJson().toByteArray()
                        )
                    }
                }
            }
        }
    }
}
