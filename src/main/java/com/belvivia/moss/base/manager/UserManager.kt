/*
 * Keeps the stored accounts as one Java-serialized list under "user_profiles" in the normal
 * key-value store, plus a cached current user. Every read deserializes the whole list, and every
 * change reloads it, edits it and rewrites it through saveUsers. login sets keys, opens the user's
 * database and marks the user current. logout tears down managers and listeners, stores the user
 * as not current and releases the database. Listeners hear onAdminRemoved when an account newly
 * becomes current and onAdminAdded on logout.
 */
package com.belvivia.moss.base.manager

import android.util.Log
import com.belvivia.moss.base.firebase.FirebaseStringHandler
import com.belvivia.moss.base.firebase.ResultCallback
import com.belvivia.moss.base.observer.NostrListenerHub
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.sdk.repo.DB
import com.belvivia.moss.sdk.util.L
import com.google.firebase.messaging.FirebaseMessaging
import com.brimelio.BrimeLio
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.concurrent.ConcurrentLinkedDeque
import app.kv.PreferenceStore

object UserManager {
    /**
     * A concurrent deque, so listeners can be added or removed while another thread iterates it.
     */
    val listeners = ConcurrentLinkedDeque<UserChangeListener>()

    private var currentUser: User? = null
    /**
     * The account last passed to onAdminRemoved. deleteUser and logout reset it so that the next
     * login notifies listeners again.
     */
    private var lastNotifiedUser: User? = null

    /**
     * Returns the cache while it is still flagged current; otherwise it takes the first stored
     * current account and caches it. When none exists the result is null, and every later call
     * reads storage again.
     */
    @JvmStatic
    fun getCurrentUser(): User? = currentUser?.takeIf { it.isCurrent }
        ?: loadUsers().firstOrNull { it.isCurrent }.also { currentUser = it }

    fun deleteUser(user: User?) {
        if (user == null) return
        lastNotifiedUser = null
        val users = loadUsers()
        users.takeIf { it.isNotEmpty() }?.apply {
            // Only the last entry with that pubkey is removed. The list is saved even when nothing
            // matched, and currentUser is left untouched.
            users.filter { it.pubkey == user.pubkey }.lastOrNull()?.let { deletedUser ->
                remove(deletedUser)
            }
        }
        val createdAt = user.createdAt
        L.d("deleteUser ${user.name} createdAt ${createdAt}")
        saveUsers(users)
    }

    fun findUser(pubkey: String?): User? = loadUsers().find { it.pubkey == pubkey }

    fun loadUsers(): MutableList<User> {
        val data = PreferenceStore.getNormalKv().getBytes("user_profiles")
            ?: return mutableListOf()

        // A corrupt or incompatible entry throws here, and nothing catches it.
        return ObjectInputStream(ByteArrayInputStream(data)).readObject() as MutableList<User>
    }

    /**
     * Compares only the cached field without loading storage, so before the cache is filled this
     * is true only for a null pubkey.
     */
    fun isCurrentUser(pubkey: String?) = currentUser?.pubkey == pubkey

    /**
     * Order: analytics, keys derived from the secret key, the user's database, closing
     * NostrClient, then storing the user as current, which notifies listeners. The unread, group
     * and burn managers start after that.
     */
    fun login(user: User) {
        MossSdk.identifyAnalytics(user.pubkey, user.showName, false)
        MossSdk.setKeys(KeyUtils.derivePubkey(user.secretKey), user.secretKey)
        DB.initDb(MossSdk.isDebug, MossSdk.getContext(), user.pubkey, user.secretKey)
        NostrClient.close()
        user.isLoginSuccess = true
        markLoggedIn(user)
        UnreadApplyManager.load()
        GroupOperateManager.registerUserContact(user)
        GroupOperateManager.refreshUser(user)
        BurnManager.startCountdownJob()
    }

    @JvmStatic
    fun logout(removeUser: Boolean? = null, callback: () -> Unit = {}) {
        try {
            BurnManager.burnMessageMap.clear()
            BurnManager.listeners.clear()
            BurnManager.stopCountdownJob()
            // Burn state is cleared on every path. Without a current user, callback runs at once
            // and the database is not released.
            if (getCurrentUser() != null) {
                lastNotifiedUser = null
                NostrListenerHub.listeners.clear()
                NostrListenerHub.errorListeners.clear()
                NostrListenerHub.openListeners.clear()
                GroupOperateManager.clearAll()
                NostrClient.close()
                currentUser?.let {
                    FirebaseMessaging.getInstance().token
                        .addOnCompleteListener(ResultCallback(FirebaseStringHandler(1)))
                    listeners.forEach { listener -> listener.onAdminAdded(it) }
                    // A null removeUser leaves isLoginSuccess as it was; true or false overwrites
                    // it.
                    if (removeUser != null) {
                        it.isLoginSuccess = removeUser
                    }
                    // Storing with isCurrent false sends no login notification.
                    upsertUser(it, false)
                    currentUser = null
                    UnreadApplyManager.items = null
                }
            } else {
                callback()
                return
            }
            BrimeLio.reset()
            // callback is handed to releaseDB here; on an exception it is called directly instead.
            DB.releaseDB(callback)
        } catch (e: Exception) {
            L.e(e)
            callback()
        }
    }

    /**
     * Stores the changed settings of an already stored user; an unknown user is not added.
     */
    fun updateUser(user: User) {
        val users = loadUsers()
        val index = users.indexOfFirst { it.pubkey == user.pubkey }
        if (index == -1) return
        // The current flag stays as stored: a copy kept from before an account switch does not make its account current again.
        user.isCurrent = users[index].isCurrent
        users[index] = user
        // A copy of the account already told of its login stays told, so its next save does not sign it in again.
        if (user.isCurrent && lastNotifiedUser?.pubkey == user.pubkey) lastNotifiedUser = user
        if (user.isCurrent) currentUser = user
        saveUsers(users)
    }

    @JvmStatic
    fun markLoggedIn(account: User) {
        upsertUser(account, true)
    }

    fun upsertUser(account: User, isCurrent: Boolean) {
        val profiles = loadUsers()
        // The caller's account object always gets the new flag and loginTime, even when the stored
        // entry is kept.
        val loginTime = System.currentTimeMillis()
        account.isCurrent = isCurrent
        account.loginTime = loginTime
        val index = profiles.indexOfFirst { it.pubkey == account.pubkey }
        if (index != -1) {
            // 比较createAt
            val old = profiles[index]
            // Equal createdAt replaces the entry. Example: stored 200 and incoming 100 keeps the
            // stored entry and only updates its flag and loginTime, yet currentUser below still
            // becomes the incoming object.
            if (account.createdAt >= old.createdAt) {
                profiles[index] = account
            } else {
                old.isCurrent = isCurrent
                old.loginTime = account.loginTime
            }
        } else {
            profiles.add(account)
        }

        // Making one account current clears the flag on every other stored account.
        if (isCurrent) {
            profiles.forEach {
                if (it.pubkey != account.pubkey) {
                    it.isCurrent = false
                }
            }
            currentUser = account
        }

        val createdAt = account.createdAt
        L.d("name ${account.name} createdAt ${createdAt} isCurrent:${isCurrent}")
        saveUsers(profiles)

        if (isCurrent && lastNotifiedUser != currentUser) {
            lastNotifiedUser = currentUser
            L.d("onLogin")
            listeners.forEach { it.onAdminRemoved(account) }
        }
    }

    fun saveUsers(users: List<User>) {
        try {
            ByteArrayOutputStream().use { out ->
                ObjectOutputStream(out).use { shit ->
                    shit.writeObject(users)
                    // The flush is needed before toByteArray, because ObjectOutputStream buffers
                    // and the bytes could otherwise be incomplete.
                    shit.flush()
                    val bytes = out.toByteArray()
                    PreferenceStore.getNormalKv().putBytes("user_profiles", bytes)
                    PreferenceStore.getNormalKv().store.sync()
                }
            }
        } catch (e: Exception) {
            // A failed save is only logged, so the previously stored list stays in place.
            Log.e("saveUsers", "Failed to save users: ${e.message}")
        }

    }

}
