package com.belvivia.moss.my.settings

import orzs.faawt.ckj_20260322175801.R

/**
 * Every language item uses the same layout, whatever its position.
 */
class LanguageItemBinder : (Any, Int) -> Int {
    /**
     * The model and position are ignored, so the list never mixes view types.
     */
    override fun invoke(model: Any, position: Int): Int {
        return R.layout.recycler_item_language
    }

}
