/*
 * An editor screen that returns its text to the caller under the "content" extra with RESULT_OK.
 * ProfileInputEditActivity_Inject fills title and content from the launching intent's extras, and
 * IntentBuilder builds an intent carrying both. title sets the toolbar text and also picks the
 * validation. The user-name title adds input filters, a non-empty watcher and a forbidden-name
 * check on save. The add-relay title adds a WebSocket URL watcher.
 */
package com.belvivia.moss.my.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import base.BaseActivity
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.base.util.TextContentUtils
import com.belvivia.moss.base.util.ViewUtils
import com.hjq.toast.Toaster
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.anno.RouterAnno
import mybinding.ProfileInputEditBinding
import orzs.faawt.ckj_20260322175801.R

@RouterAnno(path = "/profile-input-edit")
class ProfileInputEditActivity: BaseActivity<ProfileInputEditBinding>() {

    @AttrValueAutowiredAnno
    var content: String? = null

    @AttrValueAutowiredAnno
    var title: Int? = null

    override fun createBinding() = ProfileInputEditBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title?.let { descRes ->
            binding.toolbar.setTitleResNoDivider(descRes, { finish() }, { saveAndFinish() })
        }

        binding.input.setText(content)

        // Confirm starts enabled regardless of the initial text.
        binding.toolbar.setConfirmEnable(true)

        if (title == R.string.user_name_tips) {
            ViewUtils.applyInputFilters(binding.input)
            binding.input.addTextChangedListener(NonEmptyInputWatcher(this))
        } else if (title == R.string.relays_add_relay_title) {
            binding.input.addTextChangedListener(WebSocketUrlWatcher(this))
        }
    }

    fun saveAndFinish() {
        var text = binding.input.text.toString()
        if (title == R.string.user_name_tips) {
            // Only user-name mode checks for forbidden names and trims. The check runs on the
            // untrimmed text, and on failure the screen stays open with no result set.
            if (TextContentUtils.isForbiddenName(binding.input.text.toString())) {
                Toaster.show(R.string.universal_name_cannot_contain_velrivel)
                return
            } else {
                text = text.trim()
            }
        }
        // putExtra returns the activity's own launching intent, so the result data also carries
        // that intent's other extras, such as "title".
        setResult(RESULT_OK, intent.putExtra("content", text))
        onBackPressed()
    }

    companion object {
        const val noValue = 0
    }

    object IntentBuilder {
        /**
         * Uses the same "title" and "content" keys the injector reads, so an intent built here
         * fills both fields.
         */
        fun createIntent(packageContext: Context, title: Int, content: String): Intent {
            return ActivityIntents.Builder().apply {
                setTargetClass(packageContext, ProfileInputEditActivity::class.java)
            }.intent.apply {
                putExtra("title", title)
                putExtra("content", content)
            }
        }

    }
}
