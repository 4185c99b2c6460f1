/*
 * Base view model that waits on several contact data sources for one pubkey and then signals
 * completion. observeContact registers listeners on the relationship, user metadata and contact
 * tag repositories through the lifecycle owner, then starts LoadContactApplyContinuation. The
 * listeners mark entries in results as done and call notifyIfAllReady, which emits success once
 * every entry is true. resolveContactId writes the given fields into the stored extra info and
 * returns that record's id.
 */
package com.belvivia.moss.contact.vm

import base.BaseActivity2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.repo.ContactRelationshipRepository
import app.repo.ContactTagRepo
import app.repo.UserMetadataRepo
import app.viewmodel.StateViewModel
import com.belvivia.moss.base.manager.updateUserExtraInfo
import com.belvivia.moss.base.observer.registerRepoListener
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.nostr.model.MetaDataExternalInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

open class BaseContactApplyAndExternalInfoVM : StateViewModel<Boolean>() {

    // 各数据源是否已完成
    val results = ConcurrentHashMap<Int, Boolean>()
    /**
     * Not assigned by observeContact, which hands its own pubkey argument straight to the
     * listeners.
     */
    var pubkey:String? = null

    /**
     * With replay 0, a collector sees only values emitted after it subscribes. Up to six values
     * can wait for slow collectors before emit suspends.
     */
    internal val resultFlow = MutableSharedFlow<UiState<MetaDataExternalInfo>>(
        replay = 0,
        extraBufferCapacity = 6 // 缓冲
    )

    open val resultState = resultFlow

    /**
     * 监听：
     * - 联系关系变化
     * - 外部信息变化
     * - 独有信息变化
     */
    fun observeContact(lifecycleOwner: LifecycleOwner, pubkey: String) {


        // ================= 联系人关系 =================
        lifecycleOwner.registerRepoListener(
            ContactRelationshipRepository,
            ContactRelationshipHandler(this@BaseContactApplyAndExternalInfoVM, pubkey)
        )

        // ================= 外部信息 =================
        lifecycleOwner.registerRepoListener(
            UserMetadataRepo,
            UserMetadataListener(this@BaseContactApplyAndExternalInfoVM, pubkey)
        )

        // ================= 独有信息 =================
        lifecycleOwner.registerRepoListener(
            ContactTagRepo,
            ContactTagListener(this@BaseContactApplyAndExternalInfoVM, pubkey)
        )

        // The owner must be a BaseActivity2. Any other LifecycleOwner makes this cast throw
        // ClassCastException after the three listeners are already registered.
        val activity = lifecycleOwner as BaseActivity2<*, *>
        viewModelScope.launch {
            LoadContactApplyContinuation(pubkey, activity, this@BaseContactApplyAndExternalInfoVM)()
        }
    }

    companion object {

        /**
         * 统一判断是否全部完成
         */
        fun notifyIfAllReady(target: BaseContactApplyAndExternalInfoVM) {
            // For example, with keys 1, 2 and 3 where only 1 and 2 are true, finishCount is 2
            // against a size of 3, so nothing is emitted. An empty map passes, because 0 equals 0.
            val finishCount = target.results.count { it.value }

            if (finishCount == target.results.size) {
                // Every call that finds all entries true launches a new emission, so repeated
                // repository updates can signal success more than once.
                target.viewModelScope.launch {
                    CalculateResultCoroutine(target)()
                }
            }
        }

        /**
         * 解析 ContactId
         */
        fun resolveContactId(
            pubkey: String,
            alias: String?,
            remark: String? = null,
            tags: List<String>? = null,
            hasGroup: Boolean? = null
        ): String {
            // Null values leave the stored alias, remark, tags and contact flag as they are.
            return updateUserExtraInfo(pubkey) { info ->
                alias?.let { info.alias = it }
                remark?.let { info.remark = it }
                tags?.let { info.tags = it }
                hasGroup?.let { info.saveToContacts = it }
            }.id
        }

    }
}
