package app.binding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import orzs.faawt.ckj_20260322175801.R;

/**
 * container and rootLayout hold the same ConstraintLayout.
 */
public final class AvatarNameBinding implements s4.b_2 {
    public final ConstraintLayout rootLayout;

    public final ConstraintLayout container;

    public AvatarNameBinding(ConstraintLayout rootLayout, ConstraintLayout container) {
        this.rootLayout = rootLayout;
        this.container = container;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * The avatar and name children must be present or binding throws, but neither is stored. The
     * root view must be a ConstraintLayout.
     */
    public static AvatarNameBinding bind(View view) {
        ConstraintLayout root = (ConstraintLayout) view;

        AppCompatImageView avatar = (AppCompatImageView) s4.c_2.a(view, R.id_2.iv_avatar);
        if (avatar == null) {
            return throwMissing(view, R.id_2.iv_avatar);
        }

        AppCompatTextView userName = (AppCompatTextView) s4.c_2.a(view, R.id_2.tv_user_name);
        if (userName == null) {
            return throwMissing(view, R.id_2.tv_user_name);
        }

        return new AvatarNameBinding(
            root,
            root
        );
    }

    /**
     * Always throws, with the missing view's resource name in the message.
     */
    private static AvatarNameBinding throwMissing(View view, int id) {
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
