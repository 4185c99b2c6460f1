/*
 * Binds a transfer message: the currency icon and name, a note, the amount, and a status icon with
 * its text. bind is the only way to build it and needs a root that was already inflated elsewhere.
 * It checks six ids in the order the fields are declared and fails on the first one that is
 * absent.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for layout_message_transfer.xml. */
public final class TransferBinding implements ViewBinding {
    private final View rootView;

    public final ImageView currencyImg;

    public final TextView note;

    public final TextView currencyName;

    public final TextView amount;

    public final ImageView statusImg;

    public final TextView status;

    /**
     * Private, so every instance comes from bind with all six views present.
     */
    private TransferBinding(View rootView, ImageView currencyImg, TextView note, TextView currencyName, TextView amount, ImageView statusImg, TextView status) {
        this.rootView = rootView;
        this.currencyImg = currencyImg;
        this.note = note;
        this.currencyName = currencyName;
        this.amount = amount;
        this.statusImg = statusImg;
        this.status = status;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TransferBinding bind(View rootView) {
        // id is overwritten before each lookup, so after a break it holds exactly the id whose
        // lookup returned null.
        int id;
        missingId: {
            id = R.id.currencyImg;
            ImageView currencyImg = ViewBindings.findChildViewById(rootView, id);
            if (currencyImg == null) {
                break missingId;
            }
            id = R.id.note;
            TextView note = ViewBindings.findChildViewById(rootView, id);
            if (note == null) {
                break missingId;
            }
            id = R.id.currencyName;
            TextView currencyName = ViewBindings.findChildViewById(rootView, id);
            if (currencyName == null) {
                break missingId;
            }
            id = R.id.amount;
            TextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }
            id = R.id.statusImg;
            ImageView statusImg = ViewBindings.findChildViewById(rootView, id);
            if (statusImg == null) {
                break missingId;
            }
            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }
            return new TransferBinding(rootView, currencyImg, note, currencyName, amount, statusImg, status);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        // The exception is a NullPointerException even though nothing was dereferenced.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
