package app.popup

import com.belvivia.moss.toolkit.text.selecttext.SelectTextToolAdapter

class ItemClickBridge(private val menu: TextPopupMenu):SelectTextToolAdapter.ItemListener {
    /**
     * Only TextManageAction items are forwarded, but the menu closes after any click.
     */
    override fun onClick(it: Any) {
      when(it) {
          is TextManageAction -> {
              menu.itemSelectListener?.onItemSelected(it.type)
          }
      }
        menu.dismiss()
    }
}
