/*
 * Click block for the add-menu rows; it passes the result of holder.w for HomeAddItem to the
 * dispatcher and ignores the clicked view id.
 */
package app.home.ui

import app.wallet.ui.BindingDispatcher
import com.drake.brv.BindingAdapter
import com.belvivia.moss.home.model.HomeAddItem

class HomeAddItemClickHandler(private val onItemSelected: BindingDispatcher) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
  override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
    onItemSelected.invoke(holder.w<HomeAddItem>())
  }
}
