/*
 * Keeps an app-wide log file in the external cache directory, where each entry is a timestamped
 * line that is deflate-compressed, AES-encrypted and Base64-encoded, so every entry takes exactly
 * one text line. writeLog hands the work to an IO coroutine, which calls addNewLine. addNewLine
 * and checkLogFile share the object's monitor, so an append and a trim never interleave. A trim
 * runs in the background when Logger is first used and the file already exists, and again on every
 * getCurrentLogFile call. getDecryptedLogFile reverses the per-line encoding into a separate temp
 * file for reading.
 */
package com.belvivia.moss.sdk.util

import android.util.Base64
import android.util.Log

import com.belvivia.moss.sdk.MossSdk

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater
import java.util.zip.InflaterInputStream

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal object Logger {

    /**
     * The file is trimmed only once it exceeds 20 MiB, and is then cut back to about 15 MiB, which
     * leaves 5 MiB of growth before the next trim.
     */
    private const val MAX_FILE_SIZE = 20 * 1024 * 1024L
    private const val TARGET_FILE_SIZE = 15 * 1024 * 1024L
    private const val TAG = "Logger"
    /**
     * This is evaluated when Logger is first accessed, so MossSdk.context must already be usable
     * at that point.
     */
    private val logFile = File(MossSdk.context.externalCacheDir, "app_logs.log")
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope's other writes.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS").withZone(ZoneId.systemDefault())
    
    // 添加 AES 加密相关常量
    private const val ALGORITHM = "AES"
    private const val SECRET_KEY = "PLACEHOLDER_KEY_" // 16字节密钥
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
    // 固定的 IV（16字节）
    private val FIXED_IV = "a3k8m2n9p5q7r1s6".toByteArray(Charsets.UTF_8)
    
    // 缓存 SecretKeySpec 避免重复创建
    private val secretKeySpec = SecretKeySpec(SECRET_KEY.toByteArray(Charsets.UTF_8), ALGORITHM)

    @Synchronized
    private fun addNewLine(content: String) {
        // Any failure, including an encryption error, is only logged, so that entry is dropped.
        try {
            // 对日志内容进行加密
            val encryptedContent = compressAndEncrypt(content)
            // Base64 with NO_WRAP contains no line breaks, so the appended newline is the only
            // separator and readers can split the file line by line.
            logFile.appendText(encryptedContent + "\n")
        } catch (e: Throwable) {
            Log.e(TAG, "addNewLine encryption error: ${e.stackTraceToString()}")
        }
    }

    init {
        try {
            if (!logFile.exists()) {
                logFile.createNewFile()
            } else {
                // Only an existing file can be oversized, and the trim runs off the calling thread
                // so init returns at once.
                scope.launch { checkLogFile() }
            }
        } catch (e: Exception) {
            Log.e(TAG, "init error: ${e.message}")
        }
    }

    fun writeLog(tag: String, msg: String) {
        // This returns immediately. The timestamp is taken when the coroutine runs, and concurrent
        // calls on Dispatchers.IO are not ordered.
        scope.launch {
            try {
                addNewLine("${formatter.format(Instant.now())} $tag : $msg")
            } catch (e: Exception) {
                Log.e(TAG, "writeLog error: ${e.message}")
            }
        }
    }

    /**
     * Checks the current log file:
     * if its size > max size, only retains the latest TARGET_FILE_SIZE (e.g. 15MB) of content.
     */
    @Synchronized
    private fun checkLogFile(): Boolean {
        Log.d(TAG, "checkLogFile() start!")
        return try {
            // 如果当前文件过大，在当前母体文件进行裁减
            if (logFile.exists() && logFile.length() > MAX_FILE_SIZE) {
                val tempLogFile = File(MossSdk.context.externalCacheDir, "app_logs.tmp")
                tempLogFile.deleteOnExit()
                if (tempLogFile.exists()) tempLogFile.delete()
                tempLogFile.createNewFile()
                val fileLength = logFile.length()
                // For example, a 25 MiB file gives skipLong = 25 − 15 = 10 MiB, so roughly the
                // last 15 MiB is copied.
                val skipLong = fileLength - TARGET_FILE_SIZE
                logFile.inputStream().use { inputStream ->
                    inputStream.skip(skipLong)
                    inputStream.bufferedReader().use { reader ->
                        reader.readLine() // Skip one line, as it may be a line within a line
                        tempLogFile.bufferedWriter().use { writer ->
                            reader.useLines { lines ->
                                lines.forEach { line ->
                                    writer.write(line)
                                    writer.newLine()
                                }
                            }
                        }
                    }
                }
                // The rename happens only after the old file is deleted, and the success message
                // is logged only when both steps succeed.
                if (logFile.delete() && tempLogFile.renameTo(logFile))
                    Log.d(TAG, "log file trim success, reduced from ${fileLength / 1024}KB to ${logFile.length() / 1024}KB")
            }
            Log.d(TAG, "checkLogFile() end!")
            true
        } catch (e: Exception) {
            Log.e(TAG, "checkLogFile error: ${e.message}")
            false
        }
    }

    /**
     * 加密日志内容
     */
    private fun compressAndEncrypt(content: String): String {
        val outputStream = ByteArrayOutputStream()
        // Because this Deflater is passed in explicitly, closing the stream does not end it; that
        // is why end() is called in finally.
        val deflater = Deflater(Deflater.BEST_COMPRESSION)
        
        try {
            // 使用RAII模式确保资源正确释放
            DeflaterOutputStream(outputStream, deflater).use { deflaterStream ->
                // 1. 先进行 deflate 压缩
                deflaterStream.write(content.toByteArray(Charsets.UTF_8))
            }
            
            // 2. 对压缩后的数据进行 AES 加密
            val compressedData = outputStream.toByteArray()
            val cipher = Cipher.getInstance(TRANSFORMATION)
            
            // 使用固定的 IV
            val ivSpec = IvParameterSpec(FIXED_IV)
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivSpec)
            
            // PKCS5 padding rounds up to whole 16-byte blocks. For example, 40 compressed bytes
            // become 48 encrypted bytes, which Base64 turns into 64 characters.
            val encryptedData = cipher.doFinal(compressedData)
            
            // 3. 将加密数据转换为 Base64 字符串
            return Base64.encodeToString(encryptedData, Base64.NO_WRAP)
        } finally {
            deflater.end()
        }
    }

    /**
     * 解密日志内容
     */
    private fun decryptAndDecompress(encryptedContent: String): String {
        // 1. 从 Base64 字符串解码
        val encryptedData = Base64.decode(encryptedContent, Base64.NO_WRAP)
        
        // 2. AES 解密
        val cipher = Cipher.getInstance(TRANSFORMATION)
        
        // 使用固定的 IV
        val ivSpec = IvParameterSpec(FIXED_IV)
        // The key, IV and transformation must match those in compressAndEncrypt, or doFinal fails
        // for this line.
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec)
        
        val decryptedData = cipher.doFinal(encryptedData)
        
        // 3. inflate 解压缩
        val inputStream = ByteArrayInputStream(decryptedData)
        val inflater = Inflater()
        
        try {
            InflaterInputStream(inputStream, inflater).use { inflaterStream ->
                return String(inflaterStream.readBytes(), Charsets.UTF_8)
            }
        } finally {
            // As with the Deflater, closing the stream does not release an Inflater that was
            // passed in, so end() is called here.
            inflater.end()
        }
    }

    /**
     * 解密整个日志文件并返回解密后的文件
     */
    fun getDecryptedLogFile(): File? {
        return try {
            if (!logFile.exists()) return null
            
            // Each call rebuilds the same path, so a File returned earlier gets its contents
            // replaced.
            val decryptedFile = File(MossSdk.context.externalCacheDir, "app_logs_decrypted.tmp")
            decryptedFile.deleteOnExit()
            if (decryptedFile.exists()) decryptedFile.delete()
            decryptedFile.createNewFile()
            
            // This read does not hold the object's lock, so lines appended during the pass may or
            // may not be included.
            logFile.useLines { lines ->
                decryptedFile.bufferedWriter().use { writer ->
                    lines.forEach { encryptedLine ->
                        try {
                            val decryptedLine = decryptAndDecompress(encryptedLine)
                            writer.write(decryptedLine)
                            writer.newLine()
                        } catch (e: Exception) {
                            // 如果解密失败，说明可能是旧的明文日志，直接写入
                            Log.w(TAG, "Failed to decrypt line, writing as plain text: ${e.message}")
                            // Lines that fail any decode step are copied unchanged, so the output
                            // can mix decoded text with raw lines.
                            writer.write(encryptedLine)
                            writer.newLine()
                        }
                    }
                }
            }
            
            decryptedFile
        } catch (e: Exception) {
            Log.e(TAG, "getDecryptedLogFile error: ${e.message}")
            null
        }
    }

    /**
     * Returns true whenever a decrypted copy was written; the File itself is discarded.
     */
    fun decryptLogFile(): Boolean = getDecryptedLogFile() != null

    /**
     * 获取当前日志文件（加密状态）
     */
    fun getCurrentLogFile(): File? {
        // The file is trimmed first under the lock; the result is null only when that check threw.
        return if (checkLogFile()) logFile
        else null
    }
}
