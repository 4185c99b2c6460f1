// Stand-in for SmartRefreshLayout (not on Maven Central): only the members this app calls.
package com.scwang.smart.refresh.layout

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import refreshapi.FooterPart
import refreshapi.HeaderHost
import refreshapi.HeaderPart
import refreshapi.RefreshContainer
import refreshapi.RefreshHost
import refreshapi.RefreshKernel
import refreshapi.RefreshLayoutApi
import refreshapi.RefreshPart
import refreshconstant.RefreshState
import refreshconstant.SpinnerStyle
import refreshlistener.PullListener
import refreshlistener.RefreshListener
import refreshlistener.ScrollBoundaryChecker
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Layout around one scrolling content view: pulling the content down past the header height
 * starts a refresh, pulling it up at its end (or scrolling to its end) starts a load-more, and
 * the matching listener is called. finishRefresh / finishLoadMore close the header / footer.
 */
open class SmartRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr), RefreshLayoutApi, RefreshContainer, HeaderHost, RefreshKernel {

    /** Current state. */
    @JvmField
    var J0: RefreshState = RefreshState.None

    /** Load-more enabled. */
    @JvmField
    var K = true

    /** Load-more starts by itself when the content is scrolled to its end. */
    @JvmField
    var l1 = true

    /** Pull-to-refresh enabled. */
    @JvmField
    var enableRefresh = true

    /** Duration (ms) of the spring-back animations. */
    @JvmField
    var f = 300

    /** Attached to a window. */
    @JvmField
    var O0 = false

    /** Largest pull, in header heights. */
    @JvmField
    var y0 = 2.5f

    /** Pull that triggers a refresh, in header heights. */
    @JvmField
    var A0 = 1.0f

    @JvmField
    var noMoreData = false

    @JvmField
    var refreshListener: PullListener? = null

    @JvmField
    var loadMoreListener: OnLoadMoreListener? = null

    @JvmField
    var stateListener: RefreshListener? = null

    @JvmField
    var scrollBoundaryChecker: ScrollBoundaryChecker? = null

    private var headerView: View? = null
    private var footerView: View? = null
    private var contentView: View? = null
    private var offset = 0
    private var animator: ValueAnimator? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downY = 0f
    private var dragging = false
    private var draggingDown = false

    override val state: RefreshState
        get() = J0

    /** Told when a load-more starts. */
    fun interface OnLoadMoreListener {
        fun onLoadMore(refreshLayout: SmartRefreshLayout)
    }

    /** Layout params of a child; [a] colours the space behind a header/footer, [b] its spinner style. */
    open class f_2 : MarginLayoutParams {
        @JvmField
        var a = 0

        @JvmField
        var b: SpinnerStyle? = null

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
        constructor(width: Int, height: Int) : super(width, height)
        constructor(source: ViewGroup.LayoutParams) : super(source)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams = f_2(context, attrs)

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams =
        f_2(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams = f_2(p)

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is f_2

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            when {
                child is HeaderPart && headerView == null -> headerView = child
                child is FooterPart && footerView == null -> footerView = child
                contentView == null -> contentView = child
            }
        }
        // A plain ProgressBar fills in for a missing header or footer; it is not a RefreshPart, so
        // it only shows and hides and gets no pull or state callbacks. The library would put its
        // own default header and footer here instead.
        if (headerView == null) addHeader(ProgressBar(context))
        if (footerView == null) addFooter(ProgressBar(context))
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (contentView == null && child !== headerView && child !== footerView && child !is RefreshPart) {
            contentView = child
            if (child is RecyclerView) {
                child.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        if (dy > 0 && l1 && K && !noMoreData && J0 == RefreshState.None &&
                            !recyclerView.canScrollVertically(1)
                        ) {
                            startLoadMore()
                        }
                    }
                })
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        O0 = true
        if (headerView == null) addHeader(ProgressBar(context))
        if (footerView == null) addFooter(ProgressBar(context))
        (headerView as? RefreshPart)?.onLayoutAttached(this, headerHeight(), maxDrag())
        (headerView as? RefreshPart)?.onKernelReady(this, headerHeight(), maxDrag())
        (footerView as? RefreshPart)?.onKernelReady(this, footerHeight(), maxDrag())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        O0 = false
        animator?.cancel()
    }

    private fun addHeader(view: View) {
        headerView?.let { removeView(it) }
        headerView = view
        addView(view, f_2(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    private fun addFooter(view: View) {
        footerView?.let { removeView(it) }
        footerView = view
        addView(view, f_2(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /** Uses [header] as the refresh header (setRefreshHeader). */
    fun E(header: View): SmartRefreshLayout {
        addHeader(header)
        return this
    }

    fun setRefreshHeader(header: View): SmartRefreshLayout = E(header)

    fun setRefreshFooter(footer: View): SmartRefreshLayout {
        addFooter(footer)
        return this
    }

    private fun headerHeight(): Int = headerView?.measuredHeight?.takeIf { it > 0 } ?: dp(60)

    private fun footerHeight(): Int = footerView?.measuredHeight?.takeIf { it > 0 } ?: dp(60)

    private fun maxDrag(): Int = (headerHeight() * y0).toInt()

    private fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var contentHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            if (child === contentView) {
                val lp = child.layoutParams as MarginLayoutParams
                contentHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            }
        }
        setMeasuredDimension(
            resolveSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(contentHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val left = paddingLeft + lp.leftMargin
            val top = when {
                child === headerView -> paddingTop - child.measuredHeight
                child === footerView -> height - paddingBottom
                else -> paddingTop + lp.topMargin
            }
            val childLeft = if (child === headerView || child === footerView) {
                (width - child.measuredWidth) / 2
            } else {
                left
            }
            child.layout(childLeft, top, childLeft + child.measuredWidth, top + child.measuredHeight)
        }
        moveSpinner(offset, false)
    }

    private fun canContentScrollUp(): Boolean {
        val content = contentView ?: return false
        return scrollBoundaryChecker?.canScrollUp(content) ?: content.canScrollVertically(-1)
    }

    private fun canContentScrollDown(): Boolean {
        val content = contentView ?: return false
        return scrollBoundaryChecker?.canScrollDown(content) ?: content.canScrollVertically(1)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (!dragging && J0 == RefreshState.None) {
                val dy = ev.y - downY
                if (abs(dy) > touchSlop) {
                    if (dy > 0 && enableRefresh && !canContentScrollUp()) {
                        dragging = true
                        draggingDown = true
                    } else if (dy < 0 && K && !noMoreData && !canContentScrollDown()) {
                        dragging = true
                        draggingDown = false
                    }
                    if (dragging) downY = ev.y
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> return enableRefresh || K
            MotionEvent.ACTION_MOVE -> {
                if (!dragging) onInterceptTouchEvent(event)
                if (!dragging) return super.onTouchEvent(event)
                val dy = (event.y - downY) / 2f
                if (draggingDown) {
                    val pulled = min(max(0f, dy), maxDrag().toFloat()).toInt()
                    moveSpinner(pulled, true)
                    setState(if (pulled >= headerHeight() * A0) RefreshState.ReleaseToRefresh else RefreshState.PullDownToRefresh)
                } else {
                    val pulled = max(min(0f, dy), -maxDrag().toFloat()).toInt()
                    moveSpinner(pulled, true)
                    setState(if (-pulled >= footerHeight()) RefreshState.ReleaseToLoad else RefreshState.PullUpToLoad)
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                when (J0) {
                    RefreshState.ReleaseToRefresh -> startRefresh(false)
                    RefreshState.ReleaseToLoad -> startLoadMore()
                    else -> {
                        setState(if (draggingDown) RefreshState.PullDownCanceled else RefreshState.PullUpCanceled)
                        animateTo(0) { setState(RefreshState.None) }
                    }
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun moveSpinner(value: Int, isDragging: Boolean) {
        offset = value
        contentView?.translationY = value.toFloat()
        headerView?.translationY = max(0, value).toFloat()
        footerView?.translationY = min(0, value).toFloat()
        headerView?.visibility = if (value > 0) View.VISIBLE else View.INVISIBLE
        footerView?.visibility = if (value < 0) View.VISIBLE else View.INVISIBLE
        if (value >= 0) {
            val height = headerHeight()
            (headerView as? RefreshPart)?.onMoving(isDragging, value / height.toFloat(), value, height, maxDrag())
        } else {
            val height = footerHeight()
            (footerView as? RefreshPart)?.onMoving(isDragging, -value / height.toFloat(), -value, height, maxDrag())
        }
    }

    private fun animateTo(target: Int, end: (() -> Unit)? = null) {
        animator?.cancel()
        val anim = ValueAnimator.ofInt(offset, target)
        anim.duration = f.toLong()
        anim.interpolator = DecelerateInterpolator()
        anim.addUpdateListener { moveSpinner(it.animatedValue as Int, false) }
        if (end != null) {
            anim.addListener(object : android.animation.AnimatorListenerAdapter() {
                private var canceled = false
                override fun onAnimationCancel(animation: android.animation.Animator) {
                    canceled = true
                }

                override fun onAnimationEnd(animation: android.animation.Animator) {
                    if (!canceled) end()
                }
            })
        }
        animator = anim
        anim.start()
    }

    /** Sets the state and tells the header, the footer and the state listener (notifyStateChanged). */
    fun y(newState: RefreshState) {
        val oldState = J0
        if (oldState == newState) return
        J0 = newState
        (headerView as? RefreshPart)?.onStateChanged(this, oldState, newState)
        (footerView as? RefreshPart)?.onStateChanged(this, oldState, newState)
        stateListener?.onStateChanged(this, oldState, newState)
    }

    private fun setState(newState: RefreshState) = y(newState)

    private fun startRefresh(animationOnly: Boolean) {
        setState(RefreshState.RefreshReleased)
        (headerView as? RefreshPart)?.onReleased(this as RefreshHost, headerHeight(), maxDrag())
        animateTo(headerHeight())
        setState(RefreshState.Refreshing)
        if (!animationOnly) {
            refreshListener?.onPull(this)
            stateListener?.onRefresh(this)
            onRefreshStarted()
        }
    }

    /** Called when a refresh starts, after the listeners. */
    protected open fun onRefreshStarted() {
    }

    /** Called when a load-more starts, after the listener. */
    protected open fun onLoadMoreStarted() {
    }

    private fun startLoadMore() {
        setState(RefreshState.LoadReleased)
        (footerView as? RefreshPart)?.onReleased(this as RefreshHost, footerHeight(), maxDrag())
        animateTo(-footerHeight())
        setState(RefreshState.Loading)
        loadMoreListener?.onLoadMore(this)
        onLoadMoreStarted()
    }

    /** Enables or disables load-more (setEnableLoadMore). */
    fun A(enabled: Boolean): SmartRefreshLayout {
        K = enabled
        return this
    }

    fun setEnableLoadMore(enabled: Boolean): SmartRefreshLayout = A(enabled)

    /** Disables pull-to-refresh. */
    fun B(): SmartRefreshLayout = setEnableRefresh(false)

    fun setEnableRefresh(enabled: Boolean): SmartRefreshLayout {
        enableRefresh = enabled
        return this
    }

    fun setOnRefreshListener(listener: PullListener?): SmartRefreshLayout {
        refreshListener = listener
        return this
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener?): SmartRefreshLayout {
        loadMoreListener = listener
        return this
    }

    /**
     * Shows the refresh after [delayed] ms, opening the header over [duration] ms; unless
     * [animationOnly], the refresh listener is called too.
     */
    fun l(delayed: Int, duration: Int, dragRate: Float, animationOnly: Boolean): Boolean {
        // dragRate is never read here: the header opens straight to its own height. The library
        // first pulls it to dragRate header heights before releasing it.
        if (J0 != RefreshState.None || !enableRefresh) return false
        postDelayed({
            if (J0 == RefreshState.None) {
                val saved = f
                f = duration
                startRefresh(animationOnly)
                f = saved
            }
        }, delayed.toLong())
        return true
    }

    /** Starts a refresh as if the user had pulled (autoRefresh). */
    fun I(): Boolean = l(if (O0) 0 else 400, f, (y0 + A0) / 2f, false)

    fun autoRefresh(): Boolean = I()

    /** Closes the header after a refresh (finishRefresh). */
    fun t(): SmartRefreshLayout = finishRefresh(true)

    fun finishRefresh(): SmartRefreshLayout = finishRefresh(true)

    fun finishRefresh(success: Boolean): SmartRefreshLayout {
        setNoMoreData(false)
        if (J0.isHeader) {
            val delay = (headerView as? RefreshPart)?.onFinish(this, success) ?: 0
            setState(RefreshState.RefreshFinish)
            postDelayed({ animateTo(0) { setState(RefreshState.None) } }, delay.toLong())
        }
        return this
    }

    /** Closes the footer after a load-more (finishLoadMore). */
    fun q(success: Boolean): SmartRefreshLayout = finishLoadMore(success, false)

    fun finishLoadMore(): SmartRefreshLayout = finishLoadMore(true, false)

    fun finishLoadMore(success: Boolean): SmartRefreshLayout = finishLoadMore(success, false)

    /** Closes the footer and stops further load-more (finishLoadMoreWithNoMoreData). */
    fun r(): SmartRefreshLayout = finishLoadMore(true, true)

    fun finishLoadMoreWithNoMoreData(): SmartRefreshLayout = r()

    private fun finishLoadMore(success: Boolean, noMore: Boolean): SmartRefreshLayout {
        noMoreData = noMore
        (footerView as? FooterPart)?.setNoMoreData(noMore)
        if (J0.isFooter) {
            val delay = (footerView as? RefreshPart)?.onFinish(this, success) ?: 0
            setState(RefreshState.LoadFinish)
            postDelayed({ animateTo(0) { setState(RefreshState.None) } }, delay.toLong())
        }
        return this
    }

    fun setNoMoreData(noMore: Boolean): SmartRefreshLayout {
        noMoreData = noMore
        (footerView as? FooterPart)?.setNoMoreData(noMore)
        return this
    }

    override fun requestDrawBackground(part: RefreshPart, color: Int) {
        part.getView().setBackgroundColor(color)
    }

    override fun requestBackground(part: RefreshPart, color: Int) {
        if (color != 0) part.getView().setBackgroundColor(color)
    }
}
