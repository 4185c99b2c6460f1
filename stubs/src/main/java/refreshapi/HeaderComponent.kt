// Stand-in for SmartRefreshLayout (not on Maven Central): only the members this app calls.
package refreshapi

import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** A header with its own start and finish animations. */
interface HeaderComponent : HeaderPart {
    fun onInitialized(layout: SmartRefreshLayout, height: Int, extendHeight: Int)

    fun onStartAnimator(layout: RefreshContainer, height: Int, extendHeight: Int)

    fun onReleased(kernel: HeaderHost, height: Int, extendHeight: Int)

    fun onFinish(layout: RefreshContainer, success: Boolean): Int
}
