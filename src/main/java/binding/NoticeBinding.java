/*
 * Keeps typed references to the nine required child views of the notice layout, covering a display
 * toolbar, an edit toolbar, author avatar, name and time, a hint, a divider and two EditText
 * inputs. The inflate overloads create the tree from the layout and pass its root to bind. bind
 * resolves each ID in a fixed order and either builds the immutable holder or throws naming the
 * first missing ID.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseEditToolbar;
import com.belvivia.moss.base.widget.BaseToolbar;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for notice.xml. */
public final class NoticeBinding implements ViewBinding {
    private final View rootView;

    public final BaseToolbar noticeToolbar;

    public final EditText groupNoticeInput;

    public final BaseEditToolbar noticeEditToolbar;

    public final ImageView groupNoticeUserAvatar;

    public final TextView groupNoticeUserName;

    public final TextView groupNoticeTime;

    public final TextView groupNoticeEditHint;

    public final View groupNoticeDivider;

    public final EditText editNotice;

    /**
     * Private, so only bind creates instances, once every lookup has returned a view. The two
     * EditText parameters are adjacent to other same-typed ones, so the argument order in bind
     * decides which field gets which view.
     */
    private NoticeBinding(View rootView, BaseToolbar noticeToolbar, EditText groupNoticeInput, BaseEditToolbar noticeEditToolbar, ImageView groupNoticeUserAvatar, TextView groupNoticeUserName, TextView groupNoticeTime, TextView groupNoticeEditHint, View groupNoticeDivider, EditText editNotice) {
        this.rootView = rootView;
        this.noticeToolbar = noticeToolbar;
        this.groupNoticeInput = groupNoticeInput;
        this.noticeEditToolbar = noticeEditToolbar;
        this.groupNoticeUserAvatar = groupNoticeUserAvatar;
        this.groupNoticeUserName = groupNoticeUserName;
        this.groupNoticeTime = groupNoticeTime;
        this.groupNoticeEditHint = groupNoticeEditHint;
        this.groupNoticeDivider = groupNoticeDivider;
        this.editNotice = editNotice;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, giving a detached tree whose root has no container LayoutParams.
     */
    public static NoticeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated unattached and added by hand when asked, so bind receives the
     * layout's own root either way. attachToParent true with a null parent fails at addView.
     */
    public static NoticeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NoticeBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out here. id then still holds the ID just tried, and the code
        // below uses it for the message.
        missingId: {
            id = R.id.noticeToolbar;
            BaseToolbar noticeToolbar = ViewBindings.findChildViewById(rootView, id);
            if (noticeToolbar == null) {
                break missingId;
            }
            id = R.id.groupNoticeInput;
            EditText groupNoticeInput = ViewBindings.findChildViewById(rootView, id);
            if (groupNoticeInput == null) {
                break missingId;
            }
            id = R.id.noticeEditToolbar;
            BaseEditToolbar noticeEditToolbar = ViewBindings.findChildViewById(rootView, id);
            if (noticeEditToolbar == null) {
                break missingId;
            }
            id = R.id.groupNoticeUserAvatar;
            ImageView groupNoticeUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (groupNoticeUserAvatar == null) {
                break missingId;
            }
            id = R.id.groupNoticeUserName;
            TextView groupNoticeUserName = ViewBindings.findChildViewById(rootView, id);
            if (groupNoticeUserName == null) {
                break missingId;
            }
            id = R.id.groupNoticeTime;
            TextView groupNoticeTime = ViewBindings.findChildViewById(rootView, id);
            if (groupNoticeTime == null) {
                break missingId;
            }
            id = R.id.groupNoticeEditHint;
            TextView groupNoticeEditHint = ViewBindings.findChildViewById(rootView, id);
            if (groupNoticeEditHint == null) {
                break missingId;
            }
            id = R.id.groupNoticeDivider;
            View groupNoticeDivider = ViewBindings.findChildViewById(rootView, id);
            if (groupNoticeDivider == null) {
                break missingId;
            }
            id = R.id.editNotice;
            EditText editNotice = ViewBindings.findChildViewById(rootView, id);
            if (editNotice == null) {
                break missingId;
            }
            // Reached only when all nine lookups succeeded.
            return new NoticeBinding(rootView, noticeToolbar, groupNoticeInput, noticeEditToolbar, groupNoticeUserAvatar, groupNoticeUserName, groupNoticeTime, groupNoticeEditHint, groupNoticeDivider, editNotice);
        }
        // Resolves the failing integer ID to its resource name for the exception. For example, if
        // only editNotice is missing, the eight earlier lookups pass and the message names the
        // editNotice entry.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
