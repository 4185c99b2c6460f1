/*
 * Helpers for files and content URIs: one-byte readability probes, zipping a file beside itself,
 * clearing a tree while keeping mmkv files, FileProvider URIs, a URI's name and size, and Coil's
 * disk-cache file for a key. Methods using MossSdk.context need it set first.
 */
package com.belvivia.moss.base.util

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.util.L
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object FileUtils {
    /**
     * True only for an existing, readable regular file whose first byte can actually be read; any
     * exception gives false.
     */
    fun canReadFile(file: File): Boolean {
        return try {
            if (file.exists() && file.isFile && file.canRead()) {
                FileInputStream(file).use {
                    it.read()
                }
                true
            } else {
                false
            }
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Always writes temp.zip in the file's directory, replacing an earlier one, with one entry
     * named after the source file.
     */
    fun zipFile(file: File): File {
        val zipFileName =
            File(file.parentFile, "temp.zip")
        if (zipFileName.exists()) {
            zipFileName.delete()
        }
        ZipOutputStream(FileOutputStream(zipFileName)).use { zipOutputStream ->
            zipOutputStream.putNextEntry(ZipEntry(file.name))
            FileInputStream(file).use { fis ->
                fis.copyTo(zipOutputStream)
            }
            zipOutputStream.closeEntry()
        }
        return zipFileName
    }

    /**
     * Works depth-first. Non-directories named mmkv or mmkv.crc are kept, and a directory is
     * deleted only if it is empty afterwards. So for dir holding a.txt and mmkv, only a.txt is
     * deleted.
     */
    fun deleteRecursivelyExceptMmkv(
        file: File,
    ) {
        val excludedDirs = setOf("mmkv", "mmkv.crc")
        if (file.isDirectory) {
            file.listFiles()?.forEach { child ->
                deleteRecursivelyExceptMmkv(child)
            }
            if (file.listFiles().isNullOrEmpty()) {
                file.delete()
            }
        } else {
            if (!excludedDirs.contains(file.name)) {
                file.delete()
            }
        }
    }

    /**
     * The authority, package name plus .fileprovider, must match the app's declared provider. A
     * file outside its configured paths throws IllegalArgumentException, which is returned as
     * null.
     */
    fun getFileUri(file: File): Uri? {
        return try {
            val context = MossSdk.context
            FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                file
            )
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            null
        }
    }

    fun getAssetLength(uri: Uri): Long? {
        try {
            return MossSdk.context.contentResolver.openAssetFileDescriptor(
                uri, "r"
            )?.use {
                // Zero or negative lengths, including -1 for an unknown length, become null.
                it.length.takeIf { length -> length > 0 }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getDisplayName(uri: Uri): String? {
        try {
            val cursor: Cursor? =
                MossSdk.context.contentResolver.query(
                    uri,
                    arrayOf(OpenableColumns.DISPLAY_NAME),
                    null, null, null
                )

            return cursor?.use {
                // Only the first row counts; no row or no column gives null.
                if (it.moveToFirst()) {
                    val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (nameIndex != -1) {
                        return it.getString(nameIndex)
                    }
                }
                null
            }
        } catch (_: Exception) {
            return null
        }
    }

    /**
     * Prefers the SIZE column and falls back to getAssetLength when there is no row, no column or
     * an exception. A null cursor returns null without that fallback.
     */
    fun getUriSize(uri: Uri): Long? {
        try {
            val cursor: Cursor? =
                MossSdk.context.contentResolver.query(
                    uri, arrayOf(OpenableColumns.SIZE), null, null, null
                )
            return cursor?.use {
                if (it.moveToFirst()) {
                    val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
                    if (sizeIndex >= 0) {
                        it.getLong(sizeIndex)
                    } else {
                        getAssetLength(uri)
                    }
                } else {
                    getAssetLength(uri)
                }
            }
        } catch (e: Exception) {
            L.e(e)
            return getAssetLength(uri)
        }
    }

    fun isUriReadable(context: Context, uri: Uri): Boolean {
        try {
            // Reading one byte confirms access; a null stream or any exception gives false.
            val inputStream = context.contentResolver.openInputStream(uri)
            if (inputStream != null) {
                inputStream.use {
                    it.read()
                }
                return true
            }
            return false
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Needs a non-empty String key; the path is read while the snapshot is still open.
     */
    fun getCoilCachedFile(key: Any?): File? {
        val coilUrl = key as? String?
        if (coilUrl.isNullOrEmpty()) {
            return null
        }
        val diskCache =
            coil.Coil.imageLoader(MossSdk.context).diskCache
        val cacheData = diskCache?.openSnapshot(coilUrl)
        return cacheData?.use { it.data.toFile() }
    }
}
