package com.belvivia.moss.home.conversation

import android.view.View
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.base.manager.AppConstants
import com.belvivia.moss.sdk.util.Language
import com.belvivia.moss.toolkit.web.WebActivity
import com.xiaojinzi.component.impl.Router

/**
 * Toolbar click handler chosen by type: 0 back, 1 team profile, 2 feedback, any other value the
 * help page.
 */
class TeamConversationClickListener(
    private val fragment: TeamConversationFragment,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(p1: View?) {
        when (type) {
            0 -> fragment.activity?.onBackPressed()
            1 -> Router.with(fragment).host("contact").path("/profile").putInt(
                "type", AppConstants.Contact.Profile.Type.TEAM).forward()
            2 -> Router.with(fragment.activity).host("my").path("/feedback").forward()
            else -> {
                // The help page URL is the SDK base URL plus "/QA/" and the export language.
                fragment.startActivity(
                    WebActivity.WebActivityLauncher.createIntent(fragment.requireActivity(), MossSdk.getBaseUrl() + "/QA/${Language.exportLanguage}")
                )
            }
        }
    }
}
