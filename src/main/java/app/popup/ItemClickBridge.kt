package app.popup

import com.belvivia.moss.toolkit.text.selecttext.SelectTextToolAdapter

class ItemClickBridge(private val menu: TextPopupMenu):SelectTextToolAdapter.ItemListener {
    /**
     * [it] is the clicked row position; the row's own listener gets its title resource, and the
     * menu closes after any click.
     */
    override fun onClick(it: Any) {
      val item = menu.items.getOrNull(it as Int)
      when(item) {
          is Triple<*, *, *> -> {
              (item.third as? TextPopupMenu.ItemSelectListener)?.onItemSelected(item.second as Int)
          }
      }
        menu.dismiss()
    }
}
