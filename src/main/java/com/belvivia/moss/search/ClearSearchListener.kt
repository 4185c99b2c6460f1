/*
 * When the search field is cleared, resets the activity to page 1 and runs the search again.
 */
package com.belvivia.moss.search

import com.belvivia.moss.base.widget.ClearEditText.ClearEditTextListener

class ClearSearchListener(private val activity: SearchActivity
) : ClearEditTextListener {
    override fun clear() {
        activity.page = 1
        activity.search()
    }
}
