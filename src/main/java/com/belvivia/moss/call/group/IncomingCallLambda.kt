/*
 * Function1 whose action is fixed by caseId: case 0 casts its argument to GroupMemberCall and
 * updates the avatar, while any other id ignores the argument and blurs the background of the
 * IncomingCallBinding.
 */
package com.belvivia.moss.call.group

import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import app.bindings.IncomingCallBinding
import androidx.lifecycle.lifecycleScope
import com.belvivia.moss.base.util.ViewImageUtils
import com.belvivia.moss.call.model.GroupMemberCall
import kotlinx.coroutines.launch

class IncomingCallLambda(private val fragment: IncomingCallFragment, private val caseId: Int) : Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        when (caseId) {
            0 -> {
                val memberCall = p1 as GroupMemberCall
                // Launched in the fragment's lifecycleScope, so it is cancelled once that
                // lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    IncomingCallAvatarUpdate(fragment, memberCall).update()
                }
            }
            else -> {
                // From Android 12 (S) the blur is a render effect with blurRadius on both axes;
                // older versions swap in a blurred drawable copy.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val effect = RenderEffect.createBlurEffect(fragment.blurRadius, fragment.blurRadius,
                        Shader.TileMode.MIRROR)
                    val binding = fragment.binding as IncomingCallBinding
                    binding.ivBackground.setRenderEffect(effect)
                } else {
                    // Without an attached activity nothing happens.
                    fragment.activity?.let {
                        val binding = fragment.binding as IncomingCallBinding
                        val drawable =
                            ViewImageUtils.blurDrawable(it, binding.ivBackground.getDrawable())
                        // A null result keeps the original image.
                        if (drawable != null) {
                            val binding = fragment.binding as IncomingCallBinding
                            binding.ivBackground.setImageDrawable(drawable)
                        }
                    }
                }
            }
        }
    }
}
