/*
 * Shows a loading dialog during sign-in that the user cannot cancel. It builds its view binding by
 * hand and plays a Lottie animation. It also registers a LoadingStatusObserver as CacheManager's
 * load stage listener, so progress reported by the cache rewrites the dialog text. The shared text
 * reference starts empty, and the text view keeps its layout value until the first stage arrives.
 */
package com.belvivia.moss.base.fragment.login

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.belvivia.moss.base.manager.CacheManager
import app.ui.binding2.LoginLoadingDialogBinding
import kotlin.jvm.internal.Ref
import orzs.faawt.ckj_20260322175801.R
import dialog.BaseDialogFragment

class LoginLoadingDialogFragment : BaseDialogFragment<LoginLoadingDialogBinding>() {

    // Binds the required child views; a missing one fails with its resource name.
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_login_loading_dialog, null, false)
        // id is moved forward just before each lookup, so at the throw it holds the first view
        // that was not found.
        var id = R.id.loading_layout
        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.loading_layout) != null) {
            id = R.id.loading_lottie
            val loadingLottie = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.loading_lottie)
            if (loadingLottie != null) {
                id = R.id.loading_text
                val loadingText = ViewBindings.findChildViewById<TextView>(view, R.id.loading_text)
                if (loadingText != null) {
                    // The root view is cast to FrameLayout; a layout with another root type throws
                    // ClassCastException here.
                    return LoginLoadingDialogBinding(view as FrameLayout, loadingLottie, loadingText)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * dismissAllowingStateLoss does not throw when state is already saved, and the isAdded check
     * skips a fragment that is not attached.
     */
    fun dismissSafely() {
        if (isAdded) {
            this.dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.loadingLottie.setAnimation("ic_loading.json")
        binding.loadingLottie.playAnimation()
        // Neither an outside touch nor the back key closes the dialog; it ends only through a
        // dismiss call such as dismissSafely.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)

        dialog?.window?.decorView?.setBackgroundColor(0x00000000)

        val textRef = Ref.ObjectRef<String>().apply { element = "" }
        // Assigning the listener replaces any earlier one, so only the latest dialog receives
        // stages.
        CacheManager.loadStageListener = LoadingStatusObserver(this, textRef)
    }

    companion object

}
