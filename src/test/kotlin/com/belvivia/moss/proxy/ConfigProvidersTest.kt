package com.belvivia.moss.proxy

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Base64
import com.belvivia.moss.AppFlow
import com.belvivia.moss.MainActivity
import com.belvivia.moss.toolkit.ToolsKit.waitFor
import com.dortevo.swipsdk.auth.AuthManager
import com.dortevo.swipsdk.config.ConfigManager
import com.dortevo.swipsdk.util.enums.SwipEnvironment
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.LocalServer

/**
 * The domain SDK's config providers, as the app's start joins them: the encrypted config file from the config host of
 * the build's environment (this machine), raced against AWS AppConfig (a stand-in: not available). The start's own
 * fetch runs before a test's server and network are up, so each test fetches again through the manager the start made.
 */
@RunWith(RobolectricTestRunner::class)
class ConfigProvidersTest {

    private val server = LocalServer().start(18080)

    private val secret = Base64.decode(SwipEnvironment.DEV.configSecret, Base64.NO_WRAP)

    @Before
    fun configHost() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    }

    @After
    fun stop() = server.stop()

    private fun encrypted(config: String, key: ByteArray): String {
        val iv = ByteArray(12) { it.toByte() }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
        val sealed = cipher.doFinal(config.toByteArray())
        fun b64(bytes: ByteArray) = Base64.encodeToString(bytes, Base64.NO_WRAP)
        return JSONObject().put("algorithm", "aes-256-gcm").put("iv", b64(iv))
            .put("data", b64(sealed.copyOfRange(0, sealed.size - 16))).put("authTag", b64(sealed.copyOfRange(sealed.size - 16, sealed.size)))
            .toString()
    }

    /** Fetches the config again through the manager the app's start made, and gives it once it is done. */
    private fun fetch(): ConfigManager {
        val manager = ConfigManager.getInstance()
        var done = false
        manager.fetchConfig { done = true }
        assertTrue(waitFor { done.takeIf { it } } == true)
        return manager
    }

    @Test
    fun theEncryptedConfigFileSetsTheFallbackDomainAndTheIntervals() {
        val user = AppFlow.signIn()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(user.pubkey, AuthManager.userId.get())
        // Addresses as the SDK takes them: host and path, which it always calls over https.
        val fallback = SwipEnvironment.DEV.baseUrl.substringBefore('/') + "/fallback"
        server.swipConfig = encrypted(
            """{"base_urls":["$fallback"],"fetch_frequency":300,"probing_frequency":60,"report_frequency":120}""", secret
        )
        val manager = fetch()
        assertEquals(300, ConfigManager.fetchFrequency.get())
        assertEquals(60, ConfigManager.probingFrequency.get())
        assertEquals(120, ConfigManager.reportFrequency.get())
        manager.wipeBaseUrl()
        assertEquals("https://$fallback/", manager.apiBaseUrl)
    }

    @Test
    fun aConfigFileSealedWithAnotherKeyIsRefusedAndAnAlternateDomainIsUsed() {
        server.swipConfig = encrypted("""{"base_urls":["http://127.0.0.1:18080/forged"],"fetch_frequency":1,"probing_frequency":1,"report_frequency":1}""",
            ByteArray(32) { 1 })
        val manager = fetch()
        manager.wipeBaseUrl()
        assertTrue(manager.apiBaseUrl, SwipEnvironment.DEV.alternateBaseUrl.any { manager.apiBaseUrl == "https://$it/" })
    }
}
