/*
 * Builds the Discover list in code and keeps the latest moments unread count and official-accounts
 * state in two fields. Whenever either source emits, both are sent again as the adapter's two
 * rows. The binder exists only with the view, created in onViewCreated and dropped in
 * onDestroyView, and both collectors stop with the view lifecycle.
 */
package com.belvivia.moss.moments.ui.moments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.moments.DiscoverListBinder
import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.OfficialAccountsUnreadData
import com.belvivia.moss.base.model.eventbus.MomentsUnread
import com.belvivia.moss.getUnreadMomentsCountFlow
import kotlinx.coroutines.launch

/**
 * The Discover tab: a Moments row and an Official accounts row, each with its unread red dot.
 */
class DiscoverFragment : Fragment() {

    private var listBinder: DiscoverListBinder? = null
    private var moments = MomentsUnread(0)
    private var officialAccounts = OfficialAccountsUnreadData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val recycler = RecyclerView(inflater.context)
        recycler.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The array is read as left, top, right, bottom and needs at least four entries; without
        // it the padding stays as it is.
        arguments?.getIntArray(KEY_INSETS)?.let {
            recycler.setPadding(it[0], it[1], it[2], it[3])
        }
        // Rows scroll through the padded area instead of being clipped at its edge.
        recycler.clipToPadding = false
        return recycler
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listBinder = DiscoverListBinder(view as RecyclerView, this)
        refreshList()
        viewLifecycleOwner.lifecycleScope.launch {
            getUnreadMomentsCountFlow.collect {
                // Only the count is replaced; the other fields of the stored MomentsUnread stay as
                // they were.
                moments = moments.copy(unread = it)
                refreshList()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The whole state, so the row shows the latest-article line with the count.
            CoroutineEventBus.subscribeSticky(OfficialAccountsUnreadData::class).collect {
                officialAccounts = it
                refreshList()
            }
        }
    }

    fun refreshList() {
        // Does nothing while the binder is null, before the view exists or after it is destroyed;
        // the Moments row always comes before the Official accounts row.
        listBinder?.adapter?.N(listOf(moments, officialAccounts))
    }

    override fun onDestroyView() {
        listBinder = null
        super.onDestroyView()
    }

    companion object {
        private const val KEY_INSETS = "insets"

        fun newInstance(insets: IntArray? = null): DiscoverFragment {
            val fragment = DiscoverFragment()
            fragment.arguments = Bundle().apply { putIntArray(KEY_INSETS, insets) }
            return fragment
        }
    }
}
