/*
 * Wraps an already inflated comment row and exposes its single reply text view, checking at bind
 * time that the view exists. bind is the only way to obtain an instance, so a caller either gets a
 * binding whose tvReply is non-null or a NullPointerException naming the missing id.
 */
package momentsbinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.moments.widget.MomentsReplyTextView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_moments_comment.xml. */
public final class RecyclerItemMomentsCommentBinding implements ViewBinding {
    private final View rootView;

    public final MomentsReplyTextView tvReply;

    private RecyclerItemMomentsCommentBinding(View rootView, MomentsReplyTextView tvReply) {
        this.rootView = rootView;
        this.tvReply = tvReply;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The lookup result is cast to MomentsReplyTextView at assignment, so a view with this id but
     * of another class fails with ClassCastException instead.
     */
    public static RecyclerItemMomentsCommentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tv_moments_comment;
            MomentsReplyTextView tvReply = ViewBindings.findChildViewById(rootView, id);
            if (tvReply == null) {
                break missingId;
            }
            return new RecyclerItemMomentsCommentBinding(rootView, tvReply);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
