// Stand-in for OpenImage (com.flyjingfish.openimagelib, not on Maven Central): only the members this app calls.
package com.flyjingfish.openimagelib

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.flyjingfish.openimagelib.beans.OpenImageUrl
import com.flyjingfish.openimagelib.enums.MediaType
import listeners.PreviewChangeListener
import listeners.PreviewCoverListener

/**
 * A preview screen: the items of the started session in a pager, one page each. Subclasses give
 * the content view ([z]) and its parts ([A] root, [B] pager, [C] touch area, [y] background).
 */
abstract class OpenImageActivity : AppCompatActivity() {

    /** The pages shown. */
    @JvmField
    var X: PagesAdapter? = null

    private val changeListeners = ArrayList<PreviewChangeListener>()
    private val pageListeners = ArrayList<pagechange.PreviewChangeListener>()
    private val coverListeners = ArrayList<PreviewCoverListener>()

    abstract fun A(): View

    abstract fun B(): ViewPager2

    abstract fun C(): FrameLayout

    abstract fun y(): View

    abstract fun z(): View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(z())
        val session = PreviewSession.current
        if (session == null) {
            finish()
            return
        }
        val pages = PagesAdapter(this, session)
        X = pages
        val pager = B()
        pager.adapter = pages
        pager.setCurrentItem(session.position, false)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val item = pages.items.getOrNull(position)
                changeListeners.forEach { it.onPreviewChanged(item, position) }
                pageListeners.forEach { it.onPageSelected(item, position) }
                pages.pageAt(position)?.let { if (it.t) it.s() }
            }
        })
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val page = pages.pageAt(B().currentItem)
                if (page == null || page.h()) finish()
            }
        })
    }

    /** Page changes, as a pager callback or as the item shown. */
    fun v(callback: ViewPager2.OnPageChangeCallback) {
        B().registerOnPageChangeCallback(callback)
    }

    fun v(listener: PreviewChangeListener) {
        changeListeners.add(listener)
    }

    fun v(listener: pagechange.PreviewChangeListener) {
        pageListeners.add(listener)
    }

    /** Long presses on the item shown. */
    fun u(listener: PreviewCoverListener) {
        coverListeners.add(listener)
    }

    /** Called by a page when its item is long-pressed. */
    fun onItemLongClick(item: OpenImageUrl?) {
        coverListeners.forEach { it.onCoverChanged(item) }
    }

    /** The session's items as pages: video items from the session's creator, images as [ImagePageFragment]. */
    class PagesAdapter(private val activity: OpenImageActivity, session: PreviewSession) : FragmentStateAdapter(activity) {
        val items: ArrayList<OpenImageUrl> = ArrayList(session.items)
        private val creator = session.videoCreator
        private val ids = ArrayList<Long>(items.indices.map { it.toLong() })
        private var nextId = items.size.toLong()

        override fun getItemCount(): Int = items.size

        override fun getItemId(position: Int): Long = ids[position]

        override fun containsItem(itemId: Long): Boolean = ids.contains(itemId)

        override fun createFragment(position: Int): Fragment {
            val item = items[position]
            val page: BaseImageFragment<*> = if (item.type == MediaType.VIDEO && creator != null) creator.create() else ImagePageFragment()
            page.bindItem(item)
            return page
        }

        /** The page fragment at [position], once created. */
        fun pageAt(position: Int): BaseImageFragment<*>? =
            ids.getOrNull(position)?.let { activity.supportFragmentManager.findFragmentByTag("f$it") as? BaseImageFragment<*> }

        /** Removes the item at [position]. */
        fun I(position: Int) {
            if (position !in items.indices) return
            items.removeAt(position)
            ids.removeAt(position)
            notifyItemRemoved(position)
        }

        /** Adds an item at the end. */
        fun add(item: OpenImageUrl) {
            items.add(item)
            ids.add(nextId++)
            notifyItemInserted(items.size - 1)
        }
    }
}
