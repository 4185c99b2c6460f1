/*
 * Builds the terms-of-service link text for RegisterActivity, the same way as for login: tos_link
 * text with a brand-colored clickable highlight. Clicking opens WebActivity at the terms URL only
 * if the weakly held activity is still alive.
 */
package com.belvivia.moss.login

import android.app.Activity
import android.text.SpannableString
import android.view.View
import orzs.faawt.ckj_20260322175801.R
import com.drake.spannable.span.HighlightSpan
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.util.Language
import com.belvivia.moss.toolkit.web.WebActivity
import app.ids.setSpanAll
import java.lang.ref.WeakReference

class RegisterTermsLinkHandler(
    private val activity: RegisterActivity,
    private val activityRef: WeakReference<out Activity>
) : Function1<MatchResult, Any?> {

    /**
     * Ignores the match argument; returns whatever setSpanAll gives for the spanned string.
     */
    override fun invoke(match: MatchResult): Any? {
        val text = SpannableString(getStr(R.string.tos_link))
        return text.setSpanAll(
            HighlightSpan(
                activity.getColor(R.color.brand_8),
                onClick = { _: View ->
                    val currentActivity = activityRef.get()
                    if (currentActivity != null) {
                        // Started through RegisterActivity, using an intent built from the weak
                        // reference's activity.
                        activity.startActivity(WebActivity.WebActivityLauncher.createIntent(currentActivity, Language.termsOfServiceUrl))
                    }
                }
            )
        )
    }
}
