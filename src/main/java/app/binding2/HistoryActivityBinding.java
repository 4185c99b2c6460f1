/*
 * Holds the history screen's views in fields that a caller fills through the public constructor;
 * the class has no inflate or bind method of its own. getRoot returns the root ConstraintLayout
 * with its concrete type, and refreshLayout is a second name that the constructor points at the
 * same PageRefreshLayout as redPacketHistoryRefresh.
 */
package app.binding2;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.moss.base.widget.BaseToolbar;
import com.drake.brv.PageRefreshLayout;

/** View binding for activity_red_packet_history.xml; its owner looks the views up and builds it. */
public final class HistoryActivityBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView redPacketHistory;

    public final PageRefreshLayout redPacketHistoryRefresh;

    public final BaseToolbar toolbar;

    public final View redPacketHistoryTop;

    /** The same view as {@link #redPacketHistoryRefresh}. */
    public final PageRefreshLayout refreshLayout;

    public HistoryActivityBinding(ConstraintLayout rootView, RecyclerView redPacketHistory, PageRefreshLayout redPacketHistoryRefresh, BaseToolbar toolbar, View redPacketHistoryTop) {
        this.rootView = rootView;
        this.redPacketHistory = redPacketHistory;
        this.redPacketHistoryRefresh = redPacketHistoryRefresh;
        this.toolbar = toolbar;
        this.redPacketHistoryTop = redPacketHistoryTop;
        // Makes refreshLayout an alias of redPacketHistoryRefresh, so calls through either name
        // act on one PageRefreshLayout, and a null passed in leaves both null.
        this.refreshLayout = redPacketHistoryRefresh;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
