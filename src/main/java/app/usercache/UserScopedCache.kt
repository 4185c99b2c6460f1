package app.usercache

import com.belvivia.moss.base.manager.UserManager
import java.util.concurrent.ConcurrentHashMap

/**
 * A base cache that stores one value per user in a map keyed by the current user's public key.
 * Subclasses can interact with the cache through `get`, `put`, and `clear` methods.
 */
open class UserScopedCache<T : Any> {
    /**
     * Values stay in the map after a user switch, so a returning user sees their old entry until
     * clear is called.
     */
    val valuesByPubkey: ConcurrentHashMap<String, T> = ConcurrentHashMap()

    fun get(): T? {
        // With no current user, or no public key, this returns null and reads nothing.
        val userPubKey: String = UserManager.getCurrentUser()?.pubkey ?: return null

        val value = valuesByPubkey[userPubKey]
        return value
    }

    fun put(value: T) {
        // With no current user the value is dropped without any notice.
        val userPubKey: String = UserManager.getCurrentUser()?.pubkey ?: return

        valuesByPubkey[userPubKey] = value
    }

    fun clear() {
        // Removes the entries of all users, not just the current one.
        valuesByPubkey.clear()
    }
}
