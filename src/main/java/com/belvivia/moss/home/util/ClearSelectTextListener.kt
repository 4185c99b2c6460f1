/*
 * Dismisses the shared selection popup in MessageMenus, if one exists, whatever item is chosen.
 */
package com.belvivia.moss.home.util

import app.popup.TextPopupMenu

class ClearSelectTextListener : TextPopupMenu.ItemSelectListener {
	override fun onItemSelected(menuId: Int) {
		MessageMenus.selectText?.dismiss()
	}

}
