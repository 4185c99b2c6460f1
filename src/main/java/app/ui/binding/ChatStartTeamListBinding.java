/*
 * Exposes the RecyclerView found beneath a ChatMessageStartView root. bind searches for the single
 * required id rv_team_mixed and returns a binding, or throws NullPointerException naming that id
 * when it is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.moss.home.widget.ChatMessageStartView;

import orzs.faawt.ckj_20260322175801.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatStartTeamListBinding implements ViewBinding {
    public final View rootView;

    /**
     * Filled from the view with id rv_team_mixed, so the field name and the layout id differ;
     * renaming either side means keeping the lookup in bind in step.
     */
    public final RecyclerView teamList;

    public ChatStartTeamListBinding(View rootView,
                                    RecyclerView teamList) {
        this.rootView = rootView;
        this.teamList = teamList;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ChatStartTeamListBinding bind(ChatMessageStartView rootView) {
        int id;
        missingId: {
            id = R.id.rv_team_mixed;
            RecyclerView teamList = ViewBindings.findChildViewById(rootView, id);
            if (teamList == null) {
                break missingId;
            }

            return new ChatStartTeamListBinding(rootView, teamList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
