/*
 * Turns cache load stages into the login dialog's progress text. Each stage rebuilds the whole
 * message in the shared text reference from the start, marking earlier steps as done and the
 * current one as in progress. The text is then posted to the dialog's loading view on the main
 * dispatcher. The update is skipped whenever canUpdateUi() is false.
 */
package com.belvivia.moss.base.fragment.login

import androidx.lifecycle.lifecycleScope
import com.belvivia.moss.base.manager.CacheManager
import app.fragment2.isFragmentActive as canUpdateUi
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import orzs.faawt.ckj_20260322175801.R

class LoadingStatusObserver(
    private val fragment: LoginLoadingDialogFragment,
    private val textRef: Ref.ObjectRef<String>
) : (CacheManager.LoadStage) -> Unit {
    override fun invoke(stage: CacheManager.LoadStage) {
        if (!fragment.canUpdateUi()) {
            return
        }
        // Each branch assigns the text afresh rather than appending, so a repeated stage gives the
        // same message; for example, CHATS always yields three lines, each marked success.
        when (stage) {
            CacheManager.LoadStage.USER_LOADED -> {
                textRef.element = fragment.getString(R.string.sign_in_loading_profile_success) + "\n"
                textRef.element += fragment.getString(R.string.sign_in_loading_contact_list_ing)
            }

            CacheManager.LoadStage.CONTACTS -> {
                textRef.element = fragment.getString(R.string.sign_in_loading_profile_success) + "\n"
                textRef.element += fragment.getString(R.string.sign_in_loading_contact_list_success) + "\n"
                textRef.element += fragment.getString(R.string.sign_in_loading_chat_list_ing)
            }

            CacheManager.LoadStage.CHATS -> {
                textRef.element = fragment.getString(R.string.sign_in_loading_profile_success) + "\n"
                textRef.element += fragment.getString(R.string.sign_in_loading_contact_list_success) + "\n"
                textRef.element += fragment.getString(R.string.sign_in_loading_chat_list_success)
            }
        }
        // The text is read when the coroutine runs, so if a later stage has already written it,
        // that later text is shown.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.binding.loadingText.text = textRef.element
        }
    }
}
