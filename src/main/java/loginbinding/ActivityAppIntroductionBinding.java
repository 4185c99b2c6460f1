/*
 * Gives typed access to the app introduction layout: two RecyclerViews for tips and indicators,
 * login and register views, and an image. inflate builds R.layout.activity_app_introduction and
 * passes the result to bind. bind looks up the five children in a fixed order and throws a
 * NullPointerException naming the first one absent. The root is kept as a plain View, so any view
 * type is accepted as root.
 */
package loginbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_app_introduction.xml. */
public final class ActivityAppIntroductionBinding implements ViewBinding {
    private final View rootView;

    public final RecyclerView appIntroTipRecycler;

    public final View appIntroLogin;

    public final View appIntroRegister;

    public final ImageView appIntro;

    public final RecyclerView appIntroIndicatorRecycler;

    private ActivityAppIntroductionBinding(View rootView, RecyclerView appIntroTipRecycler, View appIntroLogin, View appIntroRegister, ImageView appIntro, RecyclerView appIntroIndicatorRecycler) {
        this.rootView = rootView;
        this.appIntroTipRecycler = appIntroTipRecycler;
        this.appIntroLogin = appIntroLogin;
        this.appIntroRegister = appIntroRegister;
        this.appIntro = appIntro;
        this.appIntroIndicatorRecycler = appIntroIndicatorRecycler;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityAppIntroductionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached even when a parent is given, and is added to the parent only
     * if attachToParent is true. A null parent with true fails at addView.
     */
    public static ActivityAppIntroductionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_app_introduction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order matters when several ids are missing: only the first absent one, in the order
     * below, appears in the message.
     */
    public static ActivityAppIntroductionBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.appIntroTipRecycler;
            RecyclerView appIntroTipRecycler = ViewBindings.findChildViewById(rootView, id);
            if (appIntroTipRecycler == null) {
                break missingId;
            }
            id = R.id.appIntroLogin;
            View appIntroLogin = ViewBindings.findChildViewById(rootView, id);
            if (appIntroLogin == null) {
                break missingId;
            }
            id = R.id.appIntroRegister;
            View appIntroRegister = ViewBindings.findChildViewById(rootView, id);
            if (appIntroRegister == null) {
                break missingId;
            }
            id = R.id.appIntro;
            ImageView appIntro = ViewBindings.findChildViewById(rootView, id);
            if (appIntro == null) {
                break missingId;
            }
            id = R.id.appIntroIndicatorRecycler;
            RecyclerView appIntroIndicatorRecycler = ViewBindings.findChildViewById(rootView, id);
            if (appIntroIndicatorRecycler == null) {
                break missingId;
            }
            return new ActivityAppIntroductionBinding(rootView, appIntroTipRecycler, appIntroLogin, appIntroRegister, appIntro, appIntroIndicatorRecycler);
        }
        // Reached only through a break, with id set to the view that was not found.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
