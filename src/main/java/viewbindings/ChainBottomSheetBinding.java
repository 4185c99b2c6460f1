/*
 * Binds the tip TextView and the RecyclerView of the chain_bottom_sheet layout to typed fields.
 * inflate creates the layout without attaching it, adds it to parent only when asked, and passes
 * the root to bind. bind looks up both children by id and either returns a binding with both views
 * or throws an exception naming the first id not found.
 */
package viewbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for chain_bottom_sheet.xml. */
public final class ChainBottomSheetBinding implements ViewBinding {
    private final View rootView;

    public final TextView selectChainTip;

    public final RecyclerView selectChainRecycler;

    private ChainBottomSheetBinding(View rootView, TextView selectChainTip, RecyclerView selectChainRecycler) {
        this.rootView = rootView;
        this.selectChainTip = selectChainTip;
        this.selectChainRecycler = selectChainRecycler;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ChainBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChainBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater itself never attaches; with attachToParent true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.chain_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChainBottomSheetBinding bind(View rootView) {
        int id;
        // Lookups stop at the first miss: if selectChainTip is absent, the message names it even
        // when selectChainRecycler is missing too.
        missingId: {
            id = R.id.selectChainTip;
            TextView selectChainTip = ViewBindings.findChildViewById(rootView, id);
            if (selectChainTip == null) {
                break missingId;
            }
            id = R.id.selectChainRecycler;
            RecyclerView selectChainRecycler = ViewBindings.findChildViewById(rootView, id);
            if (selectChainRecycler == null) {
                break missingId;
            }
            return new ChainBottomSheetBinding(rootView, selectChainTip, selectChainRecycler);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
