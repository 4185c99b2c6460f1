/*
 * Starts one coroutine in the given scope for each local media path and calls mediaUpload from
 * each one. It suspends until every started job has finished. All jobs share one uploadedFiles map
 * and one urlList. Each upload's success callback checks that list to see whether the whole set
 * has been uploaded.
 */
package com.belvivia.moss.moments.manager

import com.belvivia.moss.sdk.model.req.CreateMomentsReq
import com.belvivia.moss.sdk.model.res.FileUploadRes
import com.belvivia.moss.sdk.nostr.model.MomentsMedia
import com.belvivia.moss.sdk.nostr.model.MomentsMediaContent
import com.belvivia.moss.sdk.nostr.model.MomentsPost
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

internal suspend inline fun mediaUploadBatch(
    scope: CoroutineScope,
    urlList: ArrayList<String>,
    request: CreateMomentsReq,
    uploadedFiles: LinkedHashMap<String, FileUploadRes>,
    mediaList: List<MomentsMedia<MomentsMediaContent>>,
    post: MomentsPost,
) {
    // With an empty urlList nothing is started and joinAll returns at once. publishMoments only
    // calls this with at least one entry.
    urlList.map {
        scope.launch {
            mediaUpload(
                it,
                request,
                uploadedFiles,
                urlList,
                mediaList,
                post,
            )
        }
    }.joinAll()
}
