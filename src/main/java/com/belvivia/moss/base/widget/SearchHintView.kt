/*
 * Hint bar: a FrameLayout with the search-hint background holding a TextView created in code,
 * whose text setHint sets from a string resource.
 */
package com.belvivia.moss.base.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import app.ui.binding2.SearchHintBinding
import orzs.faawt.ckj_20260322175801.R

class SearchHintView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * addView runs inside also, before the binding is built, so hintText already belongs to this
     * layout.
     */
    private val mBinding = SearchHintBinding(this, TextView(context).also { addView(it) })

    init {
        setBackgroundResource(R.drawable.bg_search_hint)
    }

    fun setHint(@StringRes hint: Int) {
        mBinding.hintText.setText(hint)
    }
}
