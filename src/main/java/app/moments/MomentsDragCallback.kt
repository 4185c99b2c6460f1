/*
 * Drag handler for the media grid. It keeps tiles from landing on the add tile, lifts the dragged
 * tile visually, and reports drag state back to MomentsMediaManager. A drag start records the
 * start position and sets dragging. Each move updates dropPosition to the target. Any other action
 * state clears dragging, and clearView removes the lift.
 */
package app.moments

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.listener.DefaultItemTouchCallback
import com.belvivia.moss.base.model.CreateMomentsMedia
import com.belvivia.moss.sdk.nostr.model.MomentsMediaType

class MomentsDragCallback(val adapter: BindingAdapter, val mediaManager: MomentsMediaManager) :
    DefaultItemTouchCallback() {

    override fun canDropOver(recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val model = adapter.models?.getOrNull(target.bindingAdapterPosition)
        // A drop is refused only when the target is a CreateMomentsMedia of the add type. A
        // position outside the models gives null and is allowed.
        return model !is CreateMomentsMedia || model.type != MomentsMediaType.ADD.type
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // Elevation and scale are restored here, undoing the 10f lift and 1.05 scale set when the
        // drag began.
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.apply {
            elevation = 0f
            animate().scaleX(1f).scaleY(1f).setDuration(150).start()
        }
    }

    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // This is written before the default move runs, so dropPosition always holds the latest
        // target.
        mediaManager.dropPosition = target.bindingAdapterPosition //设置移动后的位置
        return super.onMove(recyclerView, source, target)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        when (actionState) {
            //当一个元素被拖起时
            ItemTouchHelper.ACTION_STATE_DRAG -> {
                viewHolder?.apply {
                    mediaManager.dropPosition = this.bindingAdapterPosition
                    mediaManager.dragging = true
                    itemView.apply {
                        elevation = 10f
                        animate().scaleX(1.05f).scaleY(1.05f).setDuration(150).start()
                    }
                }
            }
            else -> mediaManager.dragging = false
        }
    }

}
