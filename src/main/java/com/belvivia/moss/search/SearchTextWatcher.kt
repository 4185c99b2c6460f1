/*
 * Restarts the search on every text change. onTextChanged copies the text into activity.query,
 * resets activity.page to 1 so results start from the first page, and then calls search().
 */
package com.belvivia.moss.search

import android.text.Editable
import android.text.TextWatcher

class SearchTextWatcher(private val activity: SearchActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // 不需要实现
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // 更新查询并重置页码
        val query = s.toString()
        activity.query = query
        activity.page = 1
        activity.search() // 重新搜索
    }

    override fun afterTextChanged(s: Editable?) {
        // 不需要实现
    }
}
