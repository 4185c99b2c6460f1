/*
 * Shows a private key in a vertical layout with an eye icon that switches between the full key and
 * a masked form, and hands the key to a copy control. setPrivateKey stores the key, passes it to
 * the copy view and calls toggleVisibility(true), which always starts in the masked state. Each
 * eye tap then calls toggleVisibility(false), flipping mIsKeyVisible and swapping icon, text and
 * ellipsize mode together.
 */
package com.belvivia.moss.base.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding2.PrivateKeyViewBinding
import orzs.faawt.ckj_20260322175801.R

class PrivateKeyView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    companion object {
        const val INITIAL_VALUE = 0
    }

    private var mPrivateKey: String? = null
    /**
     * Only toggleVisibility changes this, in the same branch that sets the icon and text, so the
     * three stay in step.
     */
    private var mIsKeyVisible = false

    /**
     * Passing this as parent attaches the inflated views directly to this LinearLayout.
     */
    private val mBinding: PrivateKeyViewBinding = PrivateKeyViewBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    // Keeps the first four characters and masks the rest; keys of four characters or fewer give ""
    private val hidePrivateKey: String
        get() = if (mPrivateKey.isNullOrEmpty() || mPrivateKey!!.length <= 4) ""
        else mPrivateKey!!.substring(0, 4) + ("*".repeat(mPrivateKey!!.length - 4))

    init {
        orientation = VERTICAL
        mBinding.ivEyePrivateKey.setOnClickListener {
            toggleVisibility(false)
        }
    }


    fun toggleVisibility(isInit: Boolean) {
        // Before setPrivateKey, or with an empty key, taps do nothing and the icon keeps its
        // current image.
        if (mPrivateKey.isNullOrEmpty()) return

        // Example: if the key is shown, a tap gives false and masks it; isInit forces false
        // whatever the current state.
        val newState = if (isInit) false else !mIsKeyVisible

        if (newState) {
            // 显示完整私钥
            mBinding.ivEyePrivateKey.setImageResource(R.drawable.ic_eye_selected)
            mIsKeyVisible = true
            mBinding.etPrivateKey.apply {
                text = mPrivateKey
                ellipsize = TextUtils.TruncateAt.MIDDLE
            }
        } else {
            // 隐藏私钥
            mBinding.ivEyePrivateKey.setImageResource(R.drawable.ic_eye_unselected)
            mIsKeyVisible = false
            mBinding.etPrivateKey.apply {
                text = hidePrivateKey
                ellipsize = TextUtils.TruncateAt.MARQUEE
            }
        }
    }

    fun setPrivateKey(privateKey: String) {
        (mBinding.ivCopyPrivateKey as CopyView).setCopyText(privateKey)

        // The key is stored before toggleVisibility runs, otherwise the empty check there would
        // return early.
        mPrivateKey = privateKey
        toggleVisibility(true)
    }

}
