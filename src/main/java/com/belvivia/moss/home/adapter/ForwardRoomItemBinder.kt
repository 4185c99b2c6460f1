package com.belvivia.moss.home.adapter

import orzs.faawt.ckj_20260322175801.R

/** Resolves the layout of a forward room row; the position argument is ignored. */
val forwardRoomItemLayout: Any.(Int) -> Int = { R.layout.recycler_forward_room_item }
