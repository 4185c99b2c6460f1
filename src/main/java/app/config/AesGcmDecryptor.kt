package app.config

import android.util.Base64
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

/**
 * key must be 16, 24 or 32 bytes, or cipher.init throws and surfaces as ConfigException.
 */
class AesGcmDecryptor(private val key: ByteArray) {
    fun decrypt(encrypted: String?): String? {
        try {
            // Null or malformed JSON fails here and comes out as ConfigException("Decryption
            // failed").
            val json = JSONObject(encrypted)

            val algorithm = json.getString("algorithm")
            if (algorithm != "aes-256-gcm") {
                throw ConfigException("Unsupported algorithm: $algorithm")
            }

            // Each field must be valid Base64; bad input throws and is wrapped below.
            val iv = Base64.decode(json.getString("iv"), Base64.NO_WRAP)
            val authTag = Base64.decode(json.getString("authTag"), Base64.NO_WRAP)
            val data = Base64.decode(json.getString("data"), Base64.NO_WRAP)

            // Concatenate data + authTag (Java GCM expects tag appended to ciphertext)
            val ciphertextAndTag = ByteArray(data.size + authTag.size)
            System.arraycopy(data, 0, ciphertextAndTag, 0, data.size)
            System.arraycopy(authTag, 0, ciphertextAndTag, data.size, authTag.size)

            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            val secretKey: SecretKey = SecretKeySpec(key, "AES")
            // authTag must be 16 bytes; e.g. 100 data bytes plus 16 tag bytes give 116 input
            // bytes.
            val gcmSpec = GCMParameterSpec(128, iv) // 128-bit auth tag
            cipher.init(Cipher.DECRYPT_MODE, secretKey, gcmSpec)

            // doFinal checks the tag first; a wrong key, IV or altered byte throws and returns no
            // plaintext.
            val plaintext = cipher.doFinal(ciphertextAndTag)
            return String(plaintext, StandardCharsets.UTF_8)
        } catch (e: ConfigException) {
            throw e
        } catch (e: Exception) {
            throw ConfigException("Decryption failed", e)
        }
    }
}
