/*
 * Binds ParcelableListCache to CreateMomentsReq drafts. Entries are rebuilt with
 * CreateMomentsReq.CREATOR and stored under the key draft_moments.
 */
package com.belvivia.moss.moments.util

import android.os.Parcelable
import com.belvivia.moss.base.util.ParcelableListCache
import com.belvivia.moss.sdk.model.req.CreateMomentsReq

object CreateMomentsDraftStore : ParcelableListCache<CreateMomentsReq>() {
    override fun getCreator(): Parcelable.Creator<CreateMomentsReq> = CreateMomentsReq.CREATOR

    override fun cacheKey(): String {
        return "draft_moments"
    }
}
