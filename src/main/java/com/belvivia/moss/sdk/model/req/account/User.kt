/*
 * Holds one account's keys together with its per-account app settings, and extends AccountMetadata
 * so that profile fields live on the same object. Moshi generates its JSON adapter, and
 * Serializable lets it go through Java serialization with a fixed serialVersionUID. Getters derive
 * the npub and nsec encodings, a plain AccountMetadata copy, and a display name that falls back to
 * a shortened pubkey. The bot key is not kept in a field: reads and writes go through MossSdk, and
 * writes are also saved to the normal preference store.
 */
package com.belvivia.moss.sdk.model.req.account

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.sdk.nostr.model.AccountMetadata
import com.squareup.moshi.JsonClass
import java.io.Serializable
import app.kv.PreferenceStore

@JsonClass(generateAdapter = true)
class User(
    pubkey: String,
    secretKey: String,
    var isCurrent: Boolean = false,
    var uiMode: String = "Auto",
    var language: String ="",
    var textSize: Float = 16f,
    var notUsedRelay: MutableList<String> = mutableListOf(),
    var notificationPreview: Boolean = true,
    var homeStickyCollapse: Boolean = false,
    var isLoginSuccess: Boolean = false,
    var speakerPlayable: Boolean = false,
    var audioPlayable: Boolean = false,
    var envReportVersion: Long = 0,
    var appAutoStartCheck: Boolean = false,
    var loginTime: Long = 0,
    var walletSymbol: String = WalletSymbol.USD.name,
    var isWalletHideZero: Boolean = false,
    var isSendButtonVisible: Boolean? = null,
) : AccountMetadata(), Serializable {

    companion object {
        const val serialVersionUID: Long = 0
    }

    /**
     * pubkey and secretKey are declared in the body rather than as val parameters, and neither can
     * be reassigned after construction.
     */
    val pubkey: String = pubkey
    val secretKey: String = secretKey

    /**
     * Builds a new AccountMetadata from the inherited profile fields on each read, leaving out the
     * keys and settings.
     */
    val accountMetadata: AccountMetadata
        get() = AccountMetadata(
            name = name,
            displayName = displayName,
            about = about,
            picture = picture,
            location = location,
            gender = gender,
            createdAt = createdAt
        )

    var botKey:String
        get() {
            // Any exception from MossSdk.getBotKey makes the getter return the hard-coded default
            // instead of failing.
            return try {
                MossSdk.getBotKey()
            }catch (e:Exception){
                // default bot key when the SDK cannot provide one
                "8c3e1f31b5bf0b68e4c09993f5459c2fe12f0a86fe31f5b678d46ad2f620e46c"
            }
        }
        set(botPubKey) {
            // Blank values are ignored. The SDK is updated before the preference write, so if
            // setBotKey throws, nothing is persisted and the exception is swallowed.
            if (botPubKey.isNotBlank()) {
                try {
                    if (botPubKey.isNotBlank()) {
                        MossSdk.setBotKey(botPubKey)
                        PreferenceStore.getNormalKv().putString("bot_key", botPubKey)
                    }
                } catch (e: Exception) {
                    // nothing to do
                }
            }
        }

    /**
     * Recomputed from the hex pubkey on each read.
     */
    val npub: String
        get() = EncodingUtils.hexToNpub(pubkey)

    val nsec: String
        get() = EncodingUtils.hexToNsec(secretKey)

    /**
     * Prefers displayName, then name, then a short form of pubkey; for example, an empty
     * displayName with name "Ann" gives "Ann".
     */
    val showName:String
        get() {
            return if (displayName.isNullOrEmpty()) {
                name.run { if (isNullOrEmpty()) EncodingUtils.pubkeyShortKey(pubkey) else this }
            } else {
                displayName ?: EncodingUtils.pubkeyShortKey(pubkey)
            }
        }

    /**
     * Stored by name in walletSymbol, which defaults to USD.
     */
    enum class WalletSymbol {
        USD, CNY
    }
}
