/*
 * Lets the user pick an image, uploads it and returns the URL the server gives back. onCreate
 * opens the GetContent picker only on a fresh start. The picker callback either finishes on
 * cancel, or starts a coroutine that runs upload on the IO dispatcher, then sets RESULT_OK with
 * the URL under "url" or shows an error toast, and finishes in both cases. upload reads the whole
 * picked file into memory, builds multipart parts holding the file and a JSON UploadInfo, and
 * sends them through an ApiService that AvatarUploadRepository returns for MossSdk.baseUrl.
 */
package com.belvivia.moss.my.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.belvivia.moss.media_preview.filetrasnfer.ApiService
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.req.FilePurpose
import com.belvivia.moss.sdk.model.req.UploadInfo
import com.belvivia.moss.sdk.net.http.BaseRepository
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import orzs.faawt.ckj_20260322175801.R

/**
 * Picks a new image from the gallery, uploads it as an avatar and returns its URL under "url";
 * the current avatar comes in under [Global.COMMON_SUBJECT_URL_KEY].
 */
class UploadImageActivity : AppCompatActivity() {

    /**
     * The launcher is registered in a property initializer because the Activity Result API needs
     * registration before the activity reaches STARTED.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) {
            finish()
        } else {
            lifecycleScope.launch {
                val url = upload(uri)
                // upload returns null for an unreadable file, a nonzero response code, a missing
                // data field or any exception. The toast path never calls setResult, so the caller
                // sees the default RESULT_CANCELED.
                if (url.isNullOrEmpty()) {
                    Toast.makeText(this@UploadImageActivity, R.string.toast_image_upload_error, Toast.LENGTH_SHORT).show()
                } else {
                    setResult(RESULT_OK, Intent().putExtra("url", url))
                }
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation, such as a rotation, the picker is not opened a second time; the callback
        // registered above still receives the pending result.
        if (savedInstanceState == null) {
            pickImage.launch("image/*")
        }
    }

    private suspend fun upload(uri: Uri): String? = withContext(Dispatchers.IO) {
        try {
            // A null stream returns null from the whole withContext block, so no request is sent.
            // readBytes holds the entire file in memory.
            val bytes = contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return@withContext null
            val fileName = "avatar_${System.currentTimeMillis()}.jpg"
            // The purpose string is the enum name lowercased, so AVATAR is sent as "avatar";
            // bytes.size is the file length in bytes.
            val uploadInfo = UploadInfo(fileName, bytes.size, "", 0, 1, FilePurpose.AVATAR.name.lowercase())
            // A MultipartBody is built only to take its parts list, which is what uploadFile
            // accepts.
            val parts = MultipartBody.Builder()
                .addFormDataPart("file", fileName, bytes.toRequestBody("application/octet-stream".toMediaType()))
                .addFormDataPart("uploadInfo", toJson(uploadInfo))
                .build()
                .parts
            val service: ApiService = AvatarUploadRepository.getApiService(MossSdk.baseUrl)
            val response = service.uploadFile(parts)
            // Any code other than 0 counts as a failure and yields null even if data is present.
            if (response.code != 0) {
                L.e("avatar upload failed: ${response.code} ${response.msg}")
                null
            } else {
                response.data?.fileUrl
            }
        } catch (e: Exception) {
            L.e(e)
            null
        }
    }
}

private object AvatarUploadRepository : BaseRepository<ApiService>()
