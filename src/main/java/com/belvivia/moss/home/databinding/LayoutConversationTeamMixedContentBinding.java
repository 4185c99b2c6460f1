/*
 * Binds the team-mixed message layout to its single RecyclerView, teamList, which bind finds
 * beneath the given root and requires to exist.
 */
package com.belvivia.moss.home.databinding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for layout_conversation_team_mixed_content.xml. */
public final class LayoutConversationTeamMixedContentBinding implements ViewBinding {
    private final View rootView;

    public final RecyclerView teamList;

    private LayoutConversationTeamMixedContentBinding(View rootView, RecyclerView teamList) {
        this.rootView = rootView;
        this.teamList = teamList;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * There is only one lookup, so when the block is left the id reported is always R.id.teamList.
     */
    public static LayoutConversationTeamMixedContentBinding bind(View rootView) {
        int id;
        missingId: {
            // The view with this id must be a RecyclerView, since that is the type the lookup's
            // result is stored as.
            id = R.id.teamList;
            RecyclerView teamList = ViewBindings.findChildViewById(rootView, id);
            if (teamList == null) {
                break missingId;
            }
            return new LayoutConversationTeamMixedContentBinding(rootView, teamList);
        }
        // Throws NullPointerException rather than returning a binding with a null list.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
