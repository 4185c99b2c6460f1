/*
 * Binds the beneficiary-account screen, whose layout holds a toolbar, a ViewPager2, two
 * TabLayouts, two FrameLayout containers and two further views. bind checks all eight children in
 * constructor order and fails on the first absent one; inflate only builds the root and hands it
 * to bind. Because each lookup must succeed, every configuration of this layout resource has to
 * contain all eight ids.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belvivia.moss.base.widget.BaseToolbar;
import com.google.android.material.tabs.TabLayout;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_beneficiary_account.xml. */
public final class ActivityBeneficiaryAccountBinding implements ViewBinding {
    private final View rootView;

    public final BaseToolbar addAccountToolbar;

    /**
     * The binding only holds this reference; it sets up neither an adapter for the pager nor any
     * link between the pager and a tab bar.
     */
    public final ViewPager2 addAccountPager;

    /**
     * One of two TabLayout fields; tabBar is found and checked separately, so both tab views must
     * be present for bind to succeed.
     */
    public final TabLayout addAccountTab;

    public final FrameLayout beneficiaryAccountContainer;

    /**
     * Both this and beneficiaryAccountContainer are looked up unconditionally, so the layout must
     * contain both at once.
     */
    public final FrameLayout beneficiaryAccountEmptyContainer;

    /**
     * Typed as plain View, so any class of view under this id passes the lookup, while its
     * neighbour beneficiaryAccountEmptyAddAddress must be a TextView.
     */
    public final View beneficiaryAccountEmptyAddPubkey;

    public final TextView beneficiaryAccountEmptyAddAddress;

    public final TabLayout tabBar;

    private ActivityBeneficiaryAccountBinding(View rootView, BaseToolbar addAccountToolbar, ViewPager2 addAccountPager, TabLayout addAccountTab, FrameLayout beneficiaryAccountContainer, FrameLayout beneficiaryAccountEmptyContainer, View beneficiaryAccountEmptyAddPubkey, TextView beneficiaryAccountEmptyAddAddress, TabLayout tabBar) {
        this.rootView = rootView;
        this.addAccountToolbar = addAccountToolbar;
        this.addAccountPager = addAccountPager;
        this.addAccountTab = addAccountTab;
        this.beneficiaryAccountContainer = beneficiaryAccountContainer;
        this.beneficiaryAccountEmptyContainer = beneficiaryAccountEmptyContainer;
        this.beneficiaryAccountEmptyAddPubkey = beneficiaryAccountEmptyAddPubkey;
        this.beneficiaryAccountEmptyAddAddress = beneficiaryAccountEmptyAddAddress;
        this.tabBar = tabBar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityBeneficiaryAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent to inflate while attachToRoot is false lets the parent generate LayoutParams
     * for the root without adding it; addView then attaches it only on request.
     */
    public static ActivityBeneficiaryAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_beneficiary_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Ids are assigned just before each lookup, so id always names the view whose check broke out;
     * with eight children, a missing tabBar is reported only after the first seven were found.
     */
    public static ActivityBeneficiaryAccountBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.addAccountToolbar;
            BaseToolbar addAccountToolbar = ViewBindings.findChildViewById(rootView, id);
            if (addAccountToolbar == null) {
                break missingId;
            }
            id = R.id.addAccountPager;
            ViewPager2 addAccountPager = ViewBindings.findChildViewById(rootView, id);
            if (addAccountPager == null) {
                break missingId;
            }
            id = R.id.addAccountTab;
            TabLayout addAccountTab = ViewBindings.findChildViewById(rootView, id);
            if (addAccountTab == null) {
                break missingId;
            }
            id = R.id.beneficiaryAccountContainer;
            FrameLayout beneficiaryAccountContainer = ViewBindings.findChildViewById(rootView, id);
            if (beneficiaryAccountContainer == null) {
                break missingId;
            }
            id = R.id.beneficiaryAccountEmptyContainer;
            FrameLayout beneficiaryAccountEmptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (beneficiaryAccountEmptyContainer == null) {
                break missingId;
            }
            id = R.id.beneficiaryAccountEmptyAddPubkey;
            View beneficiaryAccountEmptyAddPubkey = ViewBindings.findChildViewById(rootView, id);
            if (beneficiaryAccountEmptyAddPubkey == null) {
                break missingId;
            }
            id = R.id.beneficiaryAccountEmptyAddAddress;
            TextView beneficiaryAccountEmptyAddAddress = ViewBindings.findChildViewById(rootView, id);
            if (beneficiaryAccountEmptyAddAddress == null) {
                break missingId;
            }
            id = R.id.tabBar;
            TabLayout tabBar = ViewBindings.findChildViewById(rootView, id);
            if (tabBar == null) {
                break missingId;
            }
            return new ActivityBeneficiaryAccountBinding(rootView, addAccountToolbar, addAccountPager, addAccountTab, beneficiaryAccountContainer, beneficiaryAccountEmptyContainer, beneficiaryAccountEmptyAddPubkey, beneficiaryAccountEmptyAddAddress, tabBar);
        }
        // The message is built from the resource name, such as one ending in id/tabBar, rather
        // than from the raw integer id.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
