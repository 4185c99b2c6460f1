/*
 * Handles the two actions of the feedback confirmation screen from one listener class, branching
 * on the kind given at construction.
 */
package com.belvivia.moss.my.settings;

import android.view.View;

import com.belvivia.moss.App;
import com.belvivia.moss.sdk.MossSdk;
import com.belvivia.moss.sdk.util.Language;
import com.belvivia.moss.toolkit.web.WebActivity;

/**
 * With kind equal to 0 this opens the help page in a web view. Any other value runs back navigation.
 */
public final class FeedbackSuccessClickListener implements View.OnClickListener {
    public final int kind;
    public final FeedbackSuccessActivity activity;

    public FeedbackSuccessClickListener(FeedbackSuccessActivity feedbackSuccessActivity, int kind) {
        this.kind = kind;
        this.activity = feedbackSuccessActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        FeedbackSuccessActivity feedbackSuccessActivity = this.activity;
        switch (kind) {
            case 0:
                int feedbackSuccessDefault = FeedbackSuccessActivity.DEFAULT_INT;
                App app = MossSdk.app;
                // The help address is the SDK base URL followed by /QA/ and the exported language
                // code, so the page follows the app language. For base URL B and code L it is
                // B/QA/L.
                feedbackSuccessActivity.startActivity(WebActivity.WebActivityLauncher.INSTANCE.createIntent(feedbackSuccessActivity, MossSdk.getBaseUrl() + "/QA/" + Language.Companion.getExportLanguage()));
                return;
            default:
                int feedbackSuccessDefault2 = FeedbackSuccessActivity.DEFAULT_INT;
                // Going through the dispatcher runs any registered back callbacks before the
                // default back behaviour.
                feedbackSuccessActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
