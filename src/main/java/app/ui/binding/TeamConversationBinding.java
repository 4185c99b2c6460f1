/*
 * Holds the views of one conversation screen so callers reach them through typed fields instead of
 * repeated lookups. The public constructor takes every view already found and stores each one as
 * given, with no null or type check. It then points three extra fields at views it already holds,
 * so either name of an aliased pair reaches the same object. getRoot returns the ConstraintLayout
 * passed in, which is the view to attach or show.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drake.brv.PageRefreshLayout;

/** View binding for fragment_team_conversation.xml; its owner looks the views up and builds it. */
public final class TeamConversationBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView conversationDate;

    public final PageRefreshLayout conversationRefresh;

    public final FrameLayout flFeedback;

    public final FrameLayout flQa;

    public final RecyclerView rvTeam;

    public final View teamBottom;

    public final View teamBottomDivider;

    public final ImageView toolbarBack;

    public final View toolbarDivider;

    public final ImageView toolbarProfile;

    public final TextView toolbarTitle;

    /** The same view as {@link #conversationDate}. */
    public final TextView dateHeader;

    /** The same view as {@link #conversationRefresh}. */
    public final PageRefreshLayout refreshLayout;

    /** The same view as {@link #toolbarTitle}. */
    public final TextView name;

    /**
     * Argument order is the only thing that tells same-typed views apart: there are two
     * FrameLayouts, three plain Views and two ImageViews, so swapping two of them compiles but
     * binds the wrong view.
     */
    public TeamConversationBinding(ConstraintLayout rootView, TextView conversationDate, PageRefreshLayout conversationRefresh, FrameLayout flFeedback, FrameLayout flQa, RecyclerView rvTeam, View teamBottom, View teamBottomDivider, ImageView toolbarBack, View toolbarDivider, ImageView toolbarProfile, TextView toolbarTitle) {
        this.rootView = rootView;
        this.conversationDate = conversationDate;
        this.conversationRefresh = conversationRefresh;
        this.flFeedback = flFeedback;
        this.flQa = flQa;
        this.rvTeam = rvTeam;
        this.teamBottom = teamBottom;
        this.teamBottomDivider = teamBottomDivider;
        this.toolbarBack = toolbarBack;
        this.toolbarDivider = toolbarDivider;
        this.toolbarProfile = toolbarProfile;
        this.toolbarTitle = toolbarTitle;
        // These three assignments reuse existing arguments instead of taking new ones, so setting
        // text on name also changes what toolbarTitle shows.
        this.dateHeader = conversationDate;
        this.refreshLayout = conversationRefresh;
        this.name = toolbarTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
