/*
 * Binds the user agreement screen: a container frame, back and title text views, and a bottom bar
 * held as a plain View. Both inflate overloads end in bind. The one-argument form inflates with no
 * parent and attaches nothing, so the caller must add the root itself. bind returns the binding
 * only when all four ids resolve.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for user_agreement_activity.xml. */
public final class UserAgreementActivityBinding implements ViewBinding {
    private final View rootView;

    public final FrameLayout walletUserAgreementContainer;

    public final TextView back;

    public final TextView title;

    /**
     * Typed as View, so a view of any class with this id satisfies the lookup.
     */
    public final View bottomBar;

    private UserAgreementActivityBinding(View rootView, FrameLayout walletUserAgreementContainer, TextView back, TextView title, View bottomBar) {
        this.rootView = rootView;
        this.walletUserAgreementContainer = walletUserAgreementContainer;
        this.back = back;
        this.title = title;
        this.bottomBar = bottomBar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static UserAgreementActivityBinding inflate(LayoutInflater inflater) {
        // Without a parent, the root's own layout attributes are not turned into layout parameters
        // until it is added somewhere.
        return inflate(inflater, null, false);
    }

    public static UserAgreementActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.user_agreement_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UserAgreementActivityBinding bind(View rootView) {
        int id;
        // The order of the lookups decides which id is reported: a layout missing both back and
        // bottomBar fails with back's name.
        missingId: {
            id = R.id.walletUserAgreementContainer;
            FrameLayout walletUserAgreementContainer = ViewBindings.findChildViewById(rootView, id);
            if (walletUserAgreementContainer == null) {
                break missingId;
            }
            id = R.id.back;
            TextView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.bottomBar;
            View bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }
            return new UserAgreementActivityBinding(rootView, walletUserAgreementContainer, back, title, bottomBar);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
