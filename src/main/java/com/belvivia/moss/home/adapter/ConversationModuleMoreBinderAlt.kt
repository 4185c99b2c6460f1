package com.belvivia.moss.home.adapter

import orzs.faawt.ckj_20260322175801.R

/** Resolves the layout of a conversation module "more" row; the position argument is ignored. */
internal val conversationModuleMoreLayoutAlt: Any.(Int) -> Int = { R.layout.recycler_item_conversation_module_more }
