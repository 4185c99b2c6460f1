// Stand-in for SmartRefreshLayout (not on Maven Central): only the members this app calls.
package refreshapi

import android.view.View
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import refreshconstant.RefreshState
import refreshconstant.SpinnerStyle

/** A header or footer of a refresh layout. */
interface RefreshPart {
    fun getView(): View

    fun getSpinnerStyle(): SpinnerStyle

    fun setPrimaryColors(vararg colors: Int)

    fun onLayoutAttached(layout: SmartRefreshLayout, headHeight: Int, extendHeight: Int)

    fun onKernelReady(kernel: RefreshKernel, height: Int, extendHeight: Int)

    fun onDragged(percent: Float, offset: Int, headHeight: Int)

    fun onReleased(layout: RefreshHost, height: Int, extendHeight: Int)

    fun onStateChanged(layout: RefreshHost, oldState: RefreshState, newState: RefreshState)

    /** Returns how long (ms) the finished state stays before the part is hidden. */
    fun onFinish(layout: RefreshHost, success: Boolean): Int

    fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, extendHeight: Int)

    fun supportsDrag(): Boolean

    fun setLoadingMoreFinished(value: Int, flag: Boolean): Boolean
}
