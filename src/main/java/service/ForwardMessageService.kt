package service

import android.net.Uri
import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo
import com.belvivia.moss.sdk.model.res.OfficeAccountShareInfo
import com.belvivia.moss.sdk.model.vo.SelectConversationRoom
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Builds the sheet that forwards text, files or an official-account share to the chosen rooms. */
interface ForwardMessageService {
    fun getFragment(
        shareText: String?,
        shareUris: ArrayList<Uri>?,
        rooms: ArrayList<SelectConversationRoom>,
        action: String?,
        shareOfficeArticle: OfficeAccountArticleShareInfo?,
        shareOfficeAccount: OfficeAccountShareInfo?
    ): BottomSheetDialogFragment
}
