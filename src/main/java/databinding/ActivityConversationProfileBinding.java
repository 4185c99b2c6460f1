/*
 * Binds the conversation-profile screen's twenty-eight required views: switches, item rows, group
 * rows with their FrameLayout wrappers, dividers, a members RecyclerView and a toolbar. inflate
 * creates the layout unattached and hands the root to bind, which resolves every child in
 * constructor order and stops at the first missing one with a NullPointerException carrying its
 * resource name. A returned binding therefore holds non-null, final references for all
 * twenty-eight, fixed for its lifetime.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import com.belvivia.moss.base.widget.CommonItemView;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_conversation_profile.xml. */
public final class ActivityConversationProfileBinding implements ViewBinding {
    private final View rootView;

    /**
     * Plain View, like conversationProfileHead, conversationProfileMoreMember and the two
     * dividers, so its lookup accepts any view class under that id.
     */
    public final View conversationProfileBottomPlaceholder;

    public final View conversationProfileHead;

    /**
     * Only the reference is stored; adapter and layout manager are left for callers to set.
     */
    public final RecyclerView conversationProfileMembersRecycler;

    /**
     * BaseToolbar is assigned through the generic lookup's cast, so the layout must place that
     * class, or a subclass, under this id.
     */
    public final BaseToolbar conversationProfileToolbar;

    /**
     * One of ten CommonItemView rows; the binding neither reads nor sets their content, it only
     * exposes them.
     */
    public final CommonItemView conversationProfileSearchHistory;

    public final CommonItemView conversationProfileClearHistory;

    public final View conversationProfileMoreMember;

    public final CommonItemView conversationProfileReport;

    /**
     * conversationProfileBurn and conversationProfileBurnTtl are separate rows with separate ids;
     * both are required even though they share a type and adjacent positions in bind.
     */
    public final CommonItemView conversationProfileBurn;

    public final CommonItemView conversationProfileBurnTtl;

    /**
     * Together with conversationProfileGroupManagerDivider, one of two divider Views that bind
     * requires even though neither has a typed API here.
     */
    public final View conversationProfileBurnDivider;

    public final TextView conversationProfileGroupNotice;

    /**
     * One of four SwitchCompat fields, with conversationProfileMute,
     * conversationProfileGroupSaveContact and conversationProfileGroupScreenName; their checked
     * state is reachable through these references.
     */
    public final SwitchCompat conversationProfileTop;

    public final SwitchCompat conversationProfileMute;

    public final CommonItemView conversationProfileGroupName;

    public final SwitchCompat conversationProfileGroupSaveContact;

    /**
     * conversationProfileGroupScreenName is a SwitchCompat, while
     * conversationProfileGroupScreenLayout is a separate FrameLayout field, so the two are found
     * by two different ids.
     */
    public final SwitchCompat conversationProfileGroupScreenName;

    public final CommonItemView conversationProfileGroupQrCode;

    public final CommonItemView conversationProfileGroupManager;

    public final CommonItemView conversationProfileGroupRemark;

    public final CommonItemView conversationProfileGroupAlias;

    public final View conversationProfileGroupManagerDivider;

    public final TextView groupChatLeave;

    /**
     * Typed as TextView rather than ImageView, so the lookup casts to TextView and a different
     * view class here throws ClassCastException.
     */
    public final TextView conversationProfileGroupNoticeArrow;

    /**
     * Four FrameLayout fields close the list: conversationProfileGroupNoticeLayout,
     * conversationProfileGroupLayout, conversationProfileGroupScreenLayout and
     * conversationProfileGroupSaveContactContainer; they are the last four lookups, so they are
     * checked only after all twenty-four other children were found.
     */
    public final FrameLayout conversationProfileGroupNoticeLayout;

    public final FrameLayout conversationProfileGroupLayout;

    public final FrameLayout conversationProfileGroupScreenLayout;

    /**
     * Last field and last lookup; a layout lacking only this container fails after twenty-seven
     * successful lookups.
     */
    public final FrameLayout conversationProfileGroupSaveContactContainer;

    /**
     * Private constructor taking twenty-eight views plus the root; bind is its only caller here
     * and passes each view already null-checked.
     */
    private ActivityConversationProfileBinding(View rootView, View conversationProfileBottomPlaceholder, View conversationProfileHead, RecyclerView conversationProfileMembersRecycler, BaseToolbar conversationProfileToolbar, CommonItemView conversationProfileSearchHistory, CommonItemView conversationProfileClearHistory, View conversationProfileMoreMember, CommonItemView conversationProfileReport, CommonItemView conversationProfileBurn, CommonItemView conversationProfileBurnTtl, View conversationProfileBurnDivider, TextView conversationProfileGroupNotice, SwitchCompat conversationProfileTop, SwitchCompat conversationProfileMute, CommonItemView conversationProfileGroupName, SwitchCompat conversationProfileGroupSaveContact, SwitchCompat conversationProfileGroupScreenName, CommonItemView conversationProfileGroupQrCode, CommonItemView conversationProfileGroupManager, CommonItemView conversationProfileGroupRemark, CommonItemView conversationProfileGroupAlias, View conversationProfileGroupManagerDivider, TextView groupChatLeave, TextView conversationProfileGroupNoticeArrow, FrameLayout conversationProfileGroupNoticeLayout, FrameLayout conversationProfileGroupLayout, FrameLayout conversationProfileGroupScreenLayout, FrameLayout conversationProfileGroupSaveContactContainer) {
        this.rootView = rootView;
        this.conversationProfileBottomPlaceholder = conversationProfileBottomPlaceholder;
        this.conversationProfileHead = conversationProfileHead;
        this.conversationProfileMembersRecycler = conversationProfileMembersRecycler;
        this.conversationProfileToolbar = conversationProfileToolbar;
        this.conversationProfileSearchHistory = conversationProfileSearchHistory;
        this.conversationProfileClearHistory = conversationProfileClearHistory;
        this.conversationProfileMoreMember = conversationProfileMoreMember;
        this.conversationProfileReport = conversationProfileReport;
        this.conversationProfileBurn = conversationProfileBurn;
        this.conversationProfileBurnTtl = conversationProfileBurnTtl;
        this.conversationProfileBurnDivider = conversationProfileBurnDivider;
        this.conversationProfileGroupNotice = conversationProfileGroupNotice;
        this.conversationProfileTop = conversationProfileTop;
        this.conversationProfileMute = conversationProfileMute;
        this.conversationProfileGroupName = conversationProfileGroupName;
        this.conversationProfileGroupSaveContact = conversationProfileGroupSaveContact;
        this.conversationProfileGroupScreenName = conversationProfileGroupScreenName;
        this.conversationProfileGroupQrCode = conversationProfileGroupQrCode;
        this.conversationProfileGroupManager = conversationProfileGroupManager;
        this.conversationProfileGroupRemark = conversationProfileGroupRemark;
        this.conversationProfileGroupAlias = conversationProfileGroupAlias;
        this.conversationProfileGroupManagerDivider = conversationProfileGroupManagerDivider;
        this.groupChatLeave = groupChatLeave;
        this.conversationProfileGroupNoticeArrow = conversationProfileGroupNoticeArrow;
        this.conversationProfileGroupNoticeLayout = conversationProfileGroupNoticeLayout;
        this.conversationProfileGroupLayout = conversationProfileGroupLayout;
        this.conversationProfileGroupScreenLayout = conversationProfileGroupScreenLayout;
        this.conversationProfileGroupSaveContactContainer = conversationProfileGroupSaveContactContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's XML layout_ attributes are dropped, and a later
     * addView gives it the container's default params.
     */
    public static ActivityConversationProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating unattached keeps the returned view the layout root, which bind and getRoot need;
     * attaching afterwards by addView requires a non-null parent whenever attachToParent is true.
     */
    public static ActivityConversationProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_conversation_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Twenty-eight lookups run in constructor order; each writes id first, so a break leaves id
     * holding the child that was not found and skips every lookup after it.
     */
    public static ActivityConversationProfileBinding bind(View rootView) {
        int id;
        missingId: {
            // The first check: if conversationProfileBottomPlaceholder is absent, the message
            // names it and none of the other twenty-seven ids is tried.
            id = R.id.conversationProfileBottomPlaceholder;
            View conversationProfileBottomPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (conversationProfileBottomPlaceholder == null) {
                break missingId;
            }
            id = R.id.conversationProfileHead;
            View conversationProfileHead = ViewBindings.findChildViewById(rootView, id);
            if (conversationProfileHead == null) {
                break missingId;
            }
            id = R.id.conversationProfileMembersRecycler;
            // Cast to RecyclerView by the generic lookup; a view of another class under this id
            // throws ClassCastException here, not the missing-view error.
            RecyclerView conversationProfileMembersRecycler = ViewBindings.findChildViewById(rootView, id);
            if (conversationProfileMembersRecycler == null) {
                break missingId;
            }
            id = R.id.conversationProfileToolbar;
            BaseToolbar conversationProfileToolbar = ViewBindings.findChildViewById(rootView, id);
            if (conversationProfileToolbar == null) {
                break missingId;
            }
            id = R.id.conversationProfileSearchHistory;
            CommonItemView conversationProfileSearchHistory = ViewBindings.findChildViewById(rootView, id);
            if (conversationProfileSearchHistory == null) {
                break missingId;
            }
            id = R.id.conversationProfileClearHistory;
            CommonItemView conversationProfileClearHistory = ViewBindings.findChildViewById(rootView, id);
            if (conversationProfileClearHistory == null) {
                break missingId;
            }
            // conversationProfileMoreMember is a plain View, so this lookup has no narrower cast;
            // only its absence can make it fail.
            id = R.id.conversationProfileMoreMember;
            View conversationProfileMoreMember = ViewBindings.findChildViewById(rootView, id);
            if (conversationProfileMoreMember == null) {
                break missingId;
            }
            id = R.id.conversationProfileReport;
            CommonItemView conversationProfileReport = ViewBindings.findChildViewById(rootView, id);
            if (conversationProfileReport == null) {
                break missingId;
            }
            id = R.id.conversationProfileBurn;
            CommonItemView conversationProfileBurn = ViewBindings.findChildViewById(rootView, id);
            if (conversationProfileBurn == null) {
                break missingId;
            }
            id = R.id.conversationProfileBurnTtl;
            CommonItemView conversationProfileBurnTtl = ViewBindings.findChildViewById(rootView, id);
            if (conversationProfileBurnTtl == null) {
                break missingId;
            }
            id = R.id.conversationProfileBurnDivider;
            View conversationProfileBurnDivider = ViewBindings.findChildViewById(rootView, id);
            if (conversationProfileBurnDivider == null) {
                break missingId;
            }
            id = R.id.conversationProfileGroupNotice;
            TextView conversationProfileGroupNotice = ViewBindings.findChildViewById(rootView, id);
            if (conversationProfileGroupNotice == null) {
                break missingId;
            }
            id = R.id.conversationProfileTop;
            // This lookup and those for mute, group save contact and group screen name cast
            // through the generic call to SwitchCompat, so a plain android.widget.Switch in the
            // layout would throw ClassCastException.
            SwitchCompat conversationProfileTop = ViewBindings.findChildViewById(rootView, id);
            if (conversationProfileTop == null) {
                break missingId;
            }
            id = R.id.conversationProfileMute;
            SwitchCompat conversationProfileMute = ViewBindings.findChildViewById(rootView, id);
            if (conversationProfileMute == null) {
                break missingId;
            }
            id = R.id.conversationProfileGroupName;
            CommonItemView conversationProfileGroupName = ViewBindings.findChildViewById(rootView, id);
            if (conversationProfileGroupName == null) {
                break missingId;
            }
            // As with every SwitchCompat here, a missing view breaks out before any later lookup,
            // so conversationProfileGroupScreenName is not searched when this one is absent.
            id = R.id.conversationProfileGroupSaveContact;
            SwitchCompat conversationProfileGroupSaveContact = ViewBindings.findChildViewById(rootView, id);
            if (conversationProfileGroupSaveContact == null) {
                break missingId;
            }
            id = R.id.conversationProfileGroupScreenName;
            SwitchCompat conversationProfileGroupScreenName = ViewBindings.findChildViewById(rootView, id);
            if (conversationProfileGroupScreenName == null) {
                break missingId;
            }
            id = R.id.conversationProfileGroupQrCode;
            CommonItemView conversationProfileGroupQrCode = ViewBindings.findChildViewById(rootView, id);
            if (conversationProfileGroupQrCode == null) {
                break missingId;
            }
            id = R.id.conversationProfileGroupManager;
            CommonItemView conversationProfileGroupManager = ViewBindings.findChildViewById(rootView, id);
            if (conversationProfileGroupManager == null) {
                break missingId;
            }
            id = R.id.conversationProfileGroupRemark;
            CommonItemView conversationProfileGroupRemark = ViewBindings.findChildViewById(rootView, id);
            if (conversationProfileGroupRemark == null) {
                break missingId;
            }
            id = R.id.conversationProfileGroupAlias;
            CommonItemView conversationProfileGroupAlias = ViewBindings.findChildViewById(rootView, id);
            if (conversationProfileGroupAlias == null) {
                break missingId;
            }
            id = R.id.conversationProfileGroupManagerDivider;
            // A divider View is required like every other child; removing it from the layout makes
            // bind throw, even though nothing else in this binding depends on it.
            View conversationProfileGroupManagerDivider = ViewBindings.findChildViewById(rootView, id);
            if (conversationProfileGroupManagerDivider == null) {
                break missingId;
            }
            id = R.id.groupChatLeave;
            TextView groupChatLeave = ViewBindings.findChildViewById(rootView, id);
            if (groupChatLeave == null) {
                break missingId;
            }
            id = R.id.conversationProfileGroupNoticeArrow;
            TextView conversationProfileGroupNoticeArrow = ViewBindings.findChildViewById(rootView, id);
            if (conversationProfileGroupNoticeArrow == null) {
                break missingId;
            }
            id = R.id.conversationProfileGroupNoticeLayout;
            // The group notice views are spread over three fields, conversationProfileGroupNotice,
            // conversationProfileGroupNoticeArrow and this FrameLayout, each needing its own id in
            // the layout.
            FrameLayout conversationProfileGroupNoticeLayout = ViewBindings.findChildViewById(rootView, id);
            if (conversationProfileGroupNoticeLayout == null) {
                break missingId;
            }
            id = R.id.conversationProfileGroupLayout;
            FrameLayout conversationProfileGroupLayout = ViewBindings.findChildViewById(rootView, id);
            if (conversationProfileGroupLayout == null) {
                break missingId;
            }
            id = R.id.conversationProfileGroupScreenLayout;
            FrameLayout conversationProfileGroupScreenLayout = ViewBindings.findChildViewById(rootView, id);
            if (conversationProfileGroupScreenLayout == null) {
                break missingId;
            }
            id = R.id.conversationProfileGroupSaveContactContainer;
            // Last lookup; reaching the return below means all twenty-eight children were found.
            FrameLayout conversationProfileGroupSaveContactContainer = ViewBindings.findChildViewById(rootView, id);
            if (conversationProfileGroupSaveContactContainer == null) {
                break missingId;
            }
            // Arguments must match the constructor's parameter order; several neighbouring
            // parameters share a type, such as the CommonItemView and SwitchCompat runs, so a swap
            // would compile and bind fields to the wrong views.
            return new ActivityConversationProfileBinding(rootView, conversationProfileBottomPlaceholder, conversationProfileHead, conversationProfileMembersRecycler, conversationProfileToolbar, conversationProfileSearchHistory, conversationProfileClearHistory, conversationProfileMoreMember, conversationProfileReport, conversationProfileBurn, conversationProfileBurnTtl, conversationProfileBurnDivider, conversationProfileGroupNotice, conversationProfileTop, conversationProfileMute, conversationProfileGroupName, conversationProfileGroupSaveContact, conversationProfileGroupScreenName, conversationProfileGroupQrCode, conversationProfileGroupManager, conversationProfileGroupRemark, conversationProfileGroupAlias, conversationProfileGroupManagerDivider, groupChatLeave, conversationProfileGroupNoticeArrow, conversationProfileGroupNoticeLayout, conversationProfileGroupLayout, conversationProfileGroupScreenLayout, conversationProfileGroupSaveContactContainer);
        }
        // The resource name comes from the id left by the failed check, for example one ending in
        // id/groupChatLeave when that text view is missing; only the first missing view is
        // reported.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
