/*
 * Holds typed references to the currency bottom sheet's required RecyclerView and StatePageView
 * beside its root. The inflate overloads create the layout and pass its root to bind, and bind can
 * also take a root inflated elsewhere; bind returns a binding only when both views are found, so
 * both fields are always non-null.
 */
package viewbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.wallet.widget.StatePageView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for currency_bottom_sheet.xml. */
public final class CurrencyBottomSheetBinding implements ViewBinding {
    private final View rootView;

    public final RecyclerView selectCurrencyRecycler;

    public final StatePageView emptyStatePage;

    private CurrencyBottomSheetBinding(View rootView, RecyclerView selectCurrencyRecycler, StatePageView emptyStatePage) {
        this.rootView = rootView;
        this.selectCurrencyRecycler = selectCurrencyRecycler;
        this.emptyStatePage = emptyStatePage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static CurrencyBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false so root is the layout's own view rather than
     * parent, while parent still supplies its layout params; attaching is then done by addView, so
     * parent must be non-null whenever attachToParent is true.
     */
    public static CurrencyBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.currency_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CurrencyBottomSheetBinding bind(View rootView) {
        int id;
        // id always holds the id being tried, so after a break the exception names the first view
        // not found.
        missingId: {
            id = R.id.selectCurrencyRecycler;
            RecyclerView selectCurrencyRecycler = ViewBindings.findChildViewById(rootView, id);
            if (selectCurrencyRecycler == null) {
                break missingId;
            }
            id = R.id.emptyStatePage;
            StatePageView emptyStatePage = ViewBindings.findChildViewById(rootView, id);
            if (emptyStatePage == null) {
                break missingId;
            }
            return new CurrencyBottomSheetBinding(rootView, selectCurrencyRecycler, emptyStatePage);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
