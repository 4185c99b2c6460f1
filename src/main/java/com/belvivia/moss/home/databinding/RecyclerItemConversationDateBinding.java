/*
 * Inflates or wraps a conversation date row and exposes its tv_date TextView. inflate builds the
 * view detached, optionally adds it to parent, then hands it to bind, which looks the TextView up
 * with no presence check.
 */
package com.belvivia.moss.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_conversation_date.xml. */
public final class RecyclerItemConversationDateBinding implements ViewBinding {
    private final View rootView;

    public final TextView tvDate;

    private RecyclerItemConversationDateBinding(View rootView, TextView tvDate) {
        this.rootView = rootView;
        this.tvDate = tvDate;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemConversationDateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and calling addView separately means inflate returns the row itself;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.recycler_item_conversation_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerItemConversationDateBinding bind(View rootView) {
        TextView tvDate = rootView.findViewById(R.id.tv_date);
        return new RecyclerItemConversationDateBinding(rootView, tvDate);
    }
}
