/*
 * Lists the entries of the home add menu, each pairing a drawable icon resource id with a title
 * string resource id.
 */
package com.belvivia.moss.home.model

import orzs.faawt.ckj_20260322175801.R

enum class HomeAddItem(
    var icon: Int,
    var title: Int,
) {
    /**
     * Declaration order fixes each constant's ordinal and its place in entries.
     */
    NEW_CHAT(R.drawable.ic_home_add_new_chat, R.string.chats_menu_new_chat),
    ADD_CONTACT(R.drawable.ic_home_add_contact, R.string.chats_menu_add_contacts),
    SCAN(R.drawable.ic_home_add_scan, R.string.chats_menu_scan_qr);
}
