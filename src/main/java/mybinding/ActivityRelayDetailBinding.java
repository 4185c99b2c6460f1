/*
 * Inflates or binds the relay-detail screen, exposing a toolbar, a relay icon ImageView and 25
 * TextViews for the delete control, url, name, description, contact, software details, limits,
 * policy flags and countries. inflate creates the tree from R.layout.activity_relay_detail and
 * passes the root to bind. bind looks up all 27 ids one after another under that root and
 * constructs the binding only if every lookup succeeds. A single absent view anywhere in the list
 * makes bind throw, naming the first absent id in lookup order.
 */
package mybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_relay_detail.xml. */
public final class ActivityRelayDetailBinding implements ViewBinding {
    /**
     * Top view of the inflated layout, returned by getRoot; it is the only field not found by id.
     */
    private final View rootView;

    /**
     * Typed as BaseToolbar, so the view with R.id.toolbar in this layout must be a BaseToolbar or
     * subclass.
     */
    public final BaseToolbar toolbar;

    /**
     * Named like a button but typed TextView, so the lookup accepts any TextView subclass, Button
     * included, that carries this id.
     */
    public final TextView tvRelayDetailBtnDelete;

    public final TextView tvRelayUrl;

    public final TextView tvRelayName;

    /**
     * The only ImageView among the relay fields; every other relay field is a TextView.
     */
    public final ImageView ivRelayIcon;

    public final TextView tvRelayDescription;

    public final TextView tvRelayContact;

    public final TextView tvRelayVersion;

    public final TextView tvRelaySoftware;

    public final TextView tvRelaySupportedNips;

    public final TextView tvRelayPaymentsUrl;

    public final TextView tvRelayTags;

    public final TextView tvRelayPostingPolicy;

    public final TextView tvRelayMaxMessageLength;

    public final TextView tvRelayMaxSubscriptions;

    public final TextView tvRelayMaxFilters;

    public final TextView tvRelayMaxLimit;

    public final TextView tvRelayMaxSubidLength;

    public final TextView tvRelayMaxEventTags;

    public final TextView tvRelayMaxContentLength;

    public final TextView tvRelayMinPowDifficulty;

    public final TextView tvRelayCreatedAtUpperLimit;

    public final TextView tvRelayCreatedAtLowerLimit;

    public final TextView tvRelayAuthRequired;

    public final TextView tvRelayPaymentRequired;

    public final TextView tvRelayRestrictedWrites;

    public final TextView tvRelayCountries;

    /**
     * Parameter order must match the argument order at the return in bind; 25 of them are
     * TextView, so a swapped pair still compiles and binds views to the wrong fields.
     */
    private ActivityRelayDetailBinding(View rootView, BaseToolbar toolbar, TextView tvRelayDetailBtnDelete, TextView tvRelayUrl, TextView tvRelayName, ImageView ivRelayIcon, TextView tvRelayDescription, TextView tvRelayContact, TextView tvRelayVersion, TextView tvRelaySoftware, TextView tvRelaySupportedNips, TextView tvRelayPaymentsUrl, TextView tvRelayTags, TextView tvRelayPostingPolicy, TextView tvRelayMaxMessageLength, TextView tvRelayMaxSubscriptions, TextView tvRelayMaxFilters, TextView tvRelayMaxLimit, TextView tvRelayMaxSubidLength, TextView tvRelayMaxEventTags, TextView tvRelayMaxContentLength, TextView tvRelayMinPowDifficulty, TextView tvRelayCreatedAtUpperLimit, TextView tvRelayCreatedAtLowerLimit, TextView tvRelayAuthRequired, TextView tvRelayPaymentRequired, TextView tvRelayRestrictedWrites, TextView tvRelayCountries) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvRelayDetailBtnDelete = tvRelayDetailBtnDelete;
        this.tvRelayUrl = tvRelayUrl;
        this.tvRelayName = tvRelayName;
        this.ivRelayIcon = ivRelayIcon;
        this.tvRelayDescription = tvRelayDescription;
        this.tvRelayContact = tvRelayContact;
        this.tvRelayVersion = tvRelayVersion;
        this.tvRelaySoftware = tvRelaySoftware;
        this.tvRelaySupportedNips = tvRelaySupportedNips;
        this.tvRelayPaymentsUrl = tvRelayPaymentsUrl;
        this.tvRelayTags = tvRelayTags;
        this.tvRelayPostingPolicy = tvRelayPostingPolicy;
        this.tvRelayMaxMessageLength = tvRelayMaxMessageLength;
        this.tvRelayMaxSubscriptions = tvRelayMaxSubscriptions;
        this.tvRelayMaxFilters = tvRelayMaxFilters;
        this.tvRelayMaxLimit = tvRelayMaxLimit;
        this.tvRelayMaxSubidLength = tvRelayMaxSubidLength;
        this.tvRelayMaxEventTags = tvRelayMaxEventTags;
        this.tvRelayMaxContentLength = tvRelayMaxContentLength;
        this.tvRelayMinPowDifficulty = tvRelayMinPowDifficulty;
        this.tvRelayCreatedAtUpperLimit = tvRelayCreatedAtUpperLimit;
        this.tvRelayCreatedAtLowerLimit = tvRelayCreatedAtLowerLimit;
        this.tvRelayAuthRequired = tvRelayAuthRequired;
        this.tvRelayPaymentRequired = tvRelayPaymentRequired;
        this.tvRelayRestrictedWrites = tvRelayRestrictedWrites;
        this.tvRelayCountries = tvRelayCountries;
    }

    /**
     * Returns the same root bind received; for inflate callers that is the freshly inflated layout
     * root, attached to parent only if requested.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false): no parent for layout params and nothing
     * attached.
     */
    public static ActivityRelayDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRelayDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's root rather than parent; parent
        // is used for layout params only, and the explicit addView below does the attaching. A
        // null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.activity_relay_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so if a view is missing it throws after root has already
        // been added to parent.
        return bind(root);
    }

    /**
     * Lookups run top to bottom and stop at the first failure; with 27 ids, the message names only
     * one of possibly several absent views, so a layout with several gaps surfaces them one per
     * run.
     */
    public static ActivityRelayDetailBinding bind(View rootView) {
        int id;
        missingId: {
            // toolbar is checked first, so a layout missing both the toolbar and any relay field
            // reports R.id.toolbar.
            id = R.id.toolbar;
            BaseToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tvRelayDetailBtnDelete;
            TextView tvRelayDetailBtnDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvRelayDetailBtnDelete == null) {
                break missingId;
            }
            id = R.id.tvRelayUrl;
            TextView tvRelayUrl = ViewBindings.findChildViewById(rootView, id);
            if (tvRelayUrl == null) {
                break missingId;
            }
            id = R.id.tvRelayName;
            TextView tvRelayName = ViewBindings.findChildViewById(rootView, id);
            if (tvRelayName == null) {
                break missingId;
            }
            // The result is cast to ImageView; if a TextView carried this id, the failure would be
            // ClassCastException, not the NullPointerException below.
            id = R.id.ivRelayIcon;
            ImageView ivRelayIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivRelayIcon == null) {
                break missingId;
            }
            id = R.id.tvRelayDescription;
            TextView tvRelayDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvRelayDescription == null) {
                break missingId;
            }
            id = R.id.tvRelayContact;
            TextView tvRelayContact = ViewBindings.findChildViewById(rootView, id);
            if (tvRelayContact == null) {
                break missingId;
            }
            id = R.id.tvRelayVersion;
            TextView tvRelayVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvRelayVersion == null) {
                break missingId;
            }
            id = R.id.tvRelaySoftware;
            TextView tvRelaySoftware = ViewBindings.findChildViewById(rootView, id);
            if (tvRelaySoftware == null) {
                break missingId;
            }
            // From here to tvRelayCountries every lookup is a TextView whose id matches its field
            // name; adding one means a new field, a constructor parameter, a lookup block and an
            // argument in the same position.
            id = R.id.tvRelaySupportedNips;
            TextView tvRelaySupportedNips = ViewBindings.findChildViewById(rootView, id);
            if (tvRelaySupportedNips == null) {
                break missingId;
            }
            id = R.id.tvRelayPaymentsUrl;
            TextView tvRelayPaymentsUrl = ViewBindings.findChildViewById(rootView, id);
            if (tvRelayPaymentsUrl == null) {
                break missingId;
            }
            id = R.id.tvRelayTags;
            TextView tvRelayTags = ViewBindings.findChildViewById(rootView, id);
            if (tvRelayTags == null) {
                break missingId;
            }
            id = R.id.tvRelayPostingPolicy;
            TextView tvRelayPostingPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvRelayPostingPolicy == null) {
                break missingId;
            }
            // The limit fields from tvRelayMaxMessageLength through tvRelayCreatedAtLowerLimit are
            // looked up consecutively. If, say, tvRelayMaxFilters is absent while all earlier ones
            // exist, id equals R.id.tvRelayMaxFilters when the break fires, and the message ends
            // with that id's name.
            id = R.id.tvRelayMaxMessageLength;
            TextView tvRelayMaxMessageLength = ViewBindings.findChildViewById(rootView, id);
            if (tvRelayMaxMessageLength == null) {
                break missingId;
            }
            id = R.id.tvRelayMaxSubscriptions;
            TextView tvRelayMaxSubscriptions = ViewBindings.findChildViewById(rootView, id);
            if (tvRelayMaxSubscriptions == null) {
                break missingId;
            }
            id = R.id.tvRelayMaxFilters;
            TextView tvRelayMaxFilters = ViewBindings.findChildViewById(rootView, id);
            if (tvRelayMaxFilters == null) {
                break missingId;
            }
            id = R.id.tvRelayMaxLimit;
            TextView tvRelayMaxLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvRelayMaxLimit == null) {
                break missingId;
            }
            id = R.id.tvRelayMaxSubidLength;
            TextView tvRelayMaxSubidLength = ViewBindings.findChildViewById(rootView, id);
            if (tvRelayMaxSubidLength == null) {
                break missingId;
            }
            id = R.id.tvRelayMaxEventTags;
            TextView tvRelayMaxEventTags = ViewBindings.findChildViewById(rootView, id);
            if (tvRelayMaxEventTags == null) {
                break missingId;
            }
            id = R.id.tvRelayMaxContentLength;
            TextView tvRelayMaxContentLength = ViewBindings.findChildViewById(rootView, id);
            if (tvRelayMaxContentLength == null) {
                break missingId;
            }
            id = R.id.tvRelayMinPowDifficulty;
            TextView tvRelayMinPowDifficulty = ViewBindings.findChildViewById(rootView, id);
            if (tvRelayMinPowDifficulty == null) {
                break missingId;
            }
            // The upper created-at limit is fetched before the lower one; the order only affects
            // which id is reported when both are missing.
            id = R.id.tvRelayCreatedAtUpperLimit;
            TextView tvRelayCreatedAtUpperLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvRelayCreatedAtUpperLimit == null) {
                break missingId;
            }
            id = R.id.tvRelayCreatedAtLowerLimit;
            TextView tvRelayCreatedAtLowerLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvRelayCreatedAtLowerLimit == null) {
                break missingId;
            }
            // The last four fields are the flag and country texts; a failure at
            // tvRelayAuthRequired means all 23 earlier lookups succeeded.
            id = R.id.tvRelayAuthRequired;
            TextView tvRelayAuthRequired = ViewBindings.findChildViewById(rootView, id);
            if (tvRelayAuthRequired == null) {
                break missingId;
            }
            id = R.id.tvRelayPaymentRequired;
            TextView tvRelayPaymentRequired = ViewBindings.findChildViewById(rootView, id);
            if (tvRelayPaymentRequired == null) {
                break missingId;
            }
            id = R.id.tvRelayRestrictedWrites;
            TextView tvRelayRestrictedWrites = ViewBindings.findChildViewById(rootView, id);
            if (tvRelayRestrictedWrites == null) {
                break missingId;
            }
            id = R.id.tvRelayCountries;
            TextView tvRelayCountries = ViewBindings.findChildViewById(rootView, id);
            if (tvRelayCountries == null) {
                break missingId;
            }
            // Reached only when all 27 lookups returned non-null views, so every public field of
            // the new binding is set.
            return new ActivityRelayDetailBinding(rootView, toolbar, tvRelayDetailBtnDelete, tvRelayUrl, tvRelayName, ivRelayIcon, tvRelayDescription, tvRelayContact, tvRelayVersion, tvRelaySoftware, tvRelaySupportedNips, tvRelayPaymentsUrl, tvRelayTags, tvRelayPostingPolicy, tvRelayMaxMessageLength, tvRelayMaxSubscriptions, tvRelayMaxFilters, tvRelayMaxLimit, tvRelayMaxSubidLength, tvRelayMaxEventTags, tvRelayMaxContentLength, tvRelayMinPowDifficulty, tvRelayCreatedAtUpperLimit, tvRelayCreatedAtLowerLimit, tvRelayAuthRequired, tvRelayPaymentRequired, tvRelayRestrictedWrites, tvRelayCountries);
        }
        // id still holds the id of the failed lookup. getResourceName gives its full
        // "package:id/name" form, and throws Resources.NotFoundException instead if the id is not
        // in rootView's resources.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
