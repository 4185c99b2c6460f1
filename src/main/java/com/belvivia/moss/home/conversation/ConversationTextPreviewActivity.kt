/*
 * Shows one text in a preview screen that closes when its container is tapped, and builds the
 * intent that opens it. createBinding inflates the layout by hand and stops with an exception if
 * the text view is missing. onCreate then starts loading in the lifecycle scope and sets up
 * tap-to-close. createIntent puts the "pubkey" extra, and ConversationTextPreviewActivity_Inject
 * copies that extra back into the pubkey field.
 */
package com.belvivia.moss.home.conversation

import base.BaseActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.belvivia.moss.base.util.ActivityIntents
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import app.ui.binding.ConversationTextPreviewBinding
import kotlinx.coroutines.launch
import orzs.faawt.ckj_20260322175801.R

class ConversationTextPreviewActivity : BaseActivity<ConversationTextPreviewBinding>() {
    @AttrValueAutowiredAnno
    var pubkey: String? = null

    override fun createBinding(): ConversationTextPreviewBinding {
        val view: View = layoutInflater.inflate(R.layout.activity_conversation_text_preview, null, false)
        // The root is cast to FrameLayout, so a layout with any other root type throws
        // ClassCastException here.
        val layout = view as FrameLayout
        // A null lookup ends binding creation with a NullPointerException that names the missing
        // resource.
        val textPreview = ViewBindings.findChildViewById<TextView>(view, R.id.text_preview)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.text_preview)
            )
        // The same FrameLayout fills two constructor slots: the binding root and the container
        // that onCreate makes clickable.
        return ConversationTextPreviewBinding(layout, layout, textPreview)
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Because this runs in lifecycleScope, loading is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { loadText() }
        // A tap closes the screen at any time, even while the text is still loading.
        requireBinding().previewContainer.setOnClickListener { finish() }
    }

    private suspend fun loadText() {
        // "pubkey" carries the message id; PreviewLoadJob looks it up and renders its text.
        PreviewLoadJob(this).run()
    }

    companion object IntentBuilder {
        @JvmStatic
        fun createIntent(context: Context, pubkey: String?): Intent {
            return ActivityIntents.Builder().apply {
                setTargetClass(context, ConversationTextPreviewActivity::class.java)
            }.intent.apply {
                // The key must match the "pubkey" key that ConversationTextPreviewActivity_Inject
                // reads. The extra is put even when pubkey is null.
                putExtra("pubkey", pubkey)
            }
        }
    }
}
