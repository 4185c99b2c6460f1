/*
 * Bundles the forward-message sheet's views under a ConstraintLayout root: the bottom share bar
 * and its option row, cancel and confirm texts, an input field, a recycler list and a title. All
 * seven children are resolved outside and handed to the constructor, so this class never searches
 * the hierarchy.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding for fragment_forward_message.xml; its owner looks the views up and builds it. */
public final class ForwardBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout llBottomShare;

    public final LinearLayoutCompat llShareOptions;

    public final TextView shareSendCancel;

    public final TextView shareSendConfirm;

    public final AppCompatEditText shareSendInput;

    public final RecyclerView shareSendRecycler;

    public final TextView shareSendTitle;

    public ForwardBinding(ConstraintLayout rootView, ConstraintLayout llBottomShare, LinearLayoutCompat llShareOptions, TextView shareSendCancel, TextView shareSendConfirm, AppCompatEditText shareSendInput, RecyclerView shareSendRecycler, TextView shareSendTitle) {
        this.rootView = rootView;
        this.llBottomShare = llBottomShare;
        this.llShareOptions = llShareOptions;
        this.shareSendCancel = shareSendCancel;
        this.shareSendConfirm = shareSendConfirm;
        this.shareSendInput = shareSendInput;
        this.shareSendRecycler = shareSendRecycler;
        this.shareSendTitle = shareSendTitle;
    }

    /**
     * Returns rootView, not llBottomShare; both are ConstraintLayout, so pick the field by role
     * when changing either one.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
