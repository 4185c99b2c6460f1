/*
 * Creates the bottom sheet used to forward shared text, files, office account articles or office
 * accounts to the chosen conversation rooms. Each call returns a fresh fragment whose arguments
 * carry every input under a fixed key, and the service keeps no reference to it.
 */
package com.belvivia.moss.home.spi

import android.net.Uri
import android.os.Bundle
import com.belvivia.moss.home.conversation.ForwardMessageFragment
import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo
import com.belvivia.moss.sdk.model.res.OfficeAccountShareInfo
import com.belvivia.moss.sdk.model.vo.SelectConversationRoom
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.xiaojinzi.component.anno.ServiceAnno
import service.ForwardMessageService

@ServiceAnno(ForwardMessageService::class)
class ForwardMessageServiceImpl : ForwardMessageService {
    override fun getFragment(
        shareText: String?,
        shareUris: ArrayList<Uri>?,
        rooms: ArrayList<SelectConversationRoom>,
        action: String?,
        shareOfficeArticle: OfficeAccountArticleShareInfo?,
        shareOfficeAccount: OfficeAccountShareInfo?
    ): BottomSheetDialogFragment {
        return ForwardMessageFragment().apply {
            arguments = Bundle().apply {
                // Only rooms is non-null; any null input is still stored under its key as a null
                // value, so the fragment has to treat every other key as optional.
                putParcelableArrayList("rooms", rooms)
                putString("action", action)
                putString("shareText", shareText)
                putParcelableArrayList("shareUris", shareUris)
                putParcelable("shareOfficeArticle", shareOfficeArticle)
                putParcelable("shareOfficeAccount", shareOfficeAccount)
            }
        }
    }
}
