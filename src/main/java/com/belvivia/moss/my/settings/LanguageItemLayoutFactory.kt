/*
 * Maps every item and position to the same language row layout.
 */
package com.belvivia.moss.my.settings

import orzs.faawt.ckj_20260322175801.R

class LanguageItemLayoutFactory : (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int {
        return R.layout.recycler_item_language
    }
}
