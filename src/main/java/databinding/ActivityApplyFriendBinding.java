/*
 * Binds the apply-friend screen's toolbar and five text views: either inflate overload builds the
 * layout and delegates to bind, which looks the six children up in declaration order and throws at
 * the first one missing. Every field is final and set once, so a binding never changes which views
 * it points to.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_apply_friend.xml. */
public final class ActivityApplyFriendBinding implements ViewBinding {
    private final View rootView;

    public final BaseToolbar toolbar;

    public final TextView title;

    public final TextView aliasTitle;

    public final TextView submit;

    public final TextView message;

    public final TextView alias;

    private ActivityApplyFriendBinding(View rootView, BaseToolbar toolbar, TextView title, TextView aliasTitle, TextView submit, TextView message, TextView alias) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.title = title;
        this.aliasTitle = aliasTitle;
        this.submit = submit;
        this.message = message;
        this.alias = alias;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's XML layout_ attributes are not turned into LayoutParams;
     * the three-argument form keeps them when a parent is known.
     */
    public static ActivityApplyFriendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityApplyFriendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_apply_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Five lookups are cast to TextView through the generic call, so a layout placing another view
     * class under title, aliasTitle, submit, message or alias throws ClassCastException, not the
     * missing-view message.
     */
    public static ActivityApplyFriendBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            BaseToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.aliasTitle;
            TextView aliasTitle = ViewBindings.findChildViewById(rootView, id);
            if (aliasTitle == null) {
                break missingId;
            }
            id = R.id.submit;
            TextView submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }
            id = R.id.alias;
            TextView alias = ViewBindings.findChildViewById(rootView, id);
            if (alias == null) {
                break missingId;
            }
            return new ActivityApplyFriendBinding(rootView, toolbar, title, aliasTitle, submit, message, alias);
        }
        // id holds the last id tried, which is the missing one, because every successful lookup
        // moves on to the next assignment before any break.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
