/*
 * Serves two roles over one untyped target. As a task success listener it forwards the result to a
 * CallbackDispatcher, and as a window insets listener it pads views of a PreviewActivity. Which
 * role works depends on the runtime type of target, so each instance suits only the callback that
 * matches it.
 */
package com.belvivia.moss.media_preview

import android.view.View
import androidx.compose.runtime.CallbackDispatcher
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.tasks.OnSuccessListener

class PreviewInsetsListener(
    val target: Any
) : OnApplyWindowInsetsListener, OnSuccessListener<Any?> {
    /**
     * This path casts target to CallbackDispatcher, so a PreviewActivity target throws ClassCastException here.
     */
    override fun onSuccess(p: Any?) {
        (target as CallbackDispatcher).invoke(p)
    }

    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // This cast smart-casts target so that rootBinding can be reached below, and any other
        // target type throws ClassCastException.
        target as PreviewActivity
        val insets = windowInsets.getInsets(
        519
        )
        val left = insets.left
        val right = insets.right
        // The view v gets only the side insets, while the root also takes the bottom inset. For
        // example, insets of left 0, right 0 and bottom 48 pad only the root's bottom, by 48.
        v.setPadding(left, 0, right, 0)
        target.rootBinding.root.setPadding(
            left, 0, right, insets.bottom
        )
        // The insets are returned without being consumed, so child views still receive them.
        return windowInsets
    }
}
