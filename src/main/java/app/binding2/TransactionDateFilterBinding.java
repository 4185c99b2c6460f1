/*
 * Wraps transaction_date_filter.xml. inflate inflates the layout, attaches it only when asked, and
 * calls bind. bind finds four required children in constructor order and either builds the binding
 * through the private constructor or throws naming the first missing id. Unlike the year filter
 * binding, datePicker here is a separate lookup.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zyyoona7.picker.DatePickerView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for transaction_date_filter.xml. */
public final class TransactionDateFilterBinding implements ViewBinding {
    private final View rootView;

    public final DatePickerView wheelview;

    public final View transactionDateFilterCancel;

    public final View transactionDateFilterOk;

    /**
     * Filled from its own id, R.id.datePicker, not from wheelview, so it may be a different view
     * from the DatePickerView above.
     */
    public final View datePicker;

    private TransactionDateFilterBinding(View rootView, DatePickerView wheelview, View transactionDateFilterCancel, View transactionDateFilterOk, View datePicker) {
        this.rootView = rootView;
        this.wheelview = wheelview;
        this.transactionDateFilterCancel = transactionDateFilterCancel;
        this.transactionDateFilterOk = transactionDateFilterOk;
        this.datePicker = datePicker;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TransactionDateFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TransactionDateFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so root stays the inflated view; when attachToParent is true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.transaction_date_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TransactionDateFilterBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.wheelview;
            DatePickerView wheelview = ViewBindings.findChildViewById(rootView, id);
            if (wheelview == null) {
                break missingId;
            }
            id = R.id.transactionDateFilterCancel;
            View transactionDateFilterCancel = ViewBindings.findChildViewById(rootView, id);
            if (transactionDateFilterCancel == null) {
                break missingId;
            }
            id = R.id.transactionDateFilterOk;
            View transactionDateFilterOk = ViewBindings.findChildViewById(rootView, id);
            if (transactionDateFilterOk == null) {
                break missingId;
            }
            // A fourth required id: a layout with wheelview but no datePicker id still fails here.
            id = R.id.datePicker;
            View datePicker = ViewBindings.findChildViewById(rootView, id);
            if (datePicker == null) {
                break missingId;
            }
            return new TransactionDateFilterBinding(rootView, wheelview, transactionDateFilterCancel, transactionDateFilterOk, datePicker);
        }
        // Only the break reaches here, with id naming the failed lookup. getResourceName throws
        // Resources.NotFoundException if the id has no name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
