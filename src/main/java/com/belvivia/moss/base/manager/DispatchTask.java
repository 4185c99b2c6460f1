/*
 * Wraps one deferred action per instance in Kotlin's no-argument function type. A constructor
 * stores a case number and a target object, and invoke switches on that number, casts the target
 * to the type that case expects and acts on it. Most cases close a screen, forward to another
 * callback, post an event or update the current user, and case 15 writes a search contact into two
 * tables. The result is Unit except in cases 16, 25 and 26, which return an object built from or
 * equal to the target.
 */
package com.belvivia.moss.base.manager;

import androidx.compose.runtime.PairDispatchTask;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.utils.RecyclerUtilsKt;
import com.belvivia.moss.base.eventbus.CoroutineEventBus;
import com.belvivia.moss.base.model.eventbus.HomeHistorySyncStatus;
import com.belvivia.moss.base.model.eventbus.HomeTitleStatus;
import com.belvivia.moss.base.model.eventbus.SubscribeStatus;
import com.belvivia.moss.contact.add.AddContactActivity;
import com.belvivia.moss.contact.add.ApplyFriendActivity;
import com.belvivia.moss.contact.group.GroupManageCallback;
import com.belvivia.moss.contact.group.admins.GroupAdminsActivity;
import com.belvivia.moss.contact.newfriends.NewFriendsActivity;
import com.belvivia.moss.contact.select.SelectContactFinishAction;
import com.belvivia.moss.contact.settings.ProfileSettingsActivity;
import com.belvivia.moss.moments.model.MomentsPostData;
import com.belvivia.moss.moments.ui.moments.interactive.MomentsInteractiveActivity;
import com.belvivia.moss.my.profile.MyProfileActivity;
import com.belvivia.moss.sdk.model.req.account.User;
import com.belvivia.moss.sdk.model.res.EnvConfig;
import com.belvivia.moss.sdk.model.schema.DBSearchContact;
import com.belvivia.moss.sdk.model.schema.SearchContact;
import com.belvivia.moss.sdk.repo.DB;
import com.belvivia.moss.sdk.repo.search.SearchContactRepo;
import com.belvivia.moss.toolkit.qr.QRScanActivity;
import com.belvivia.moss.wallet.WalletDashboardActivity;
import com.belvivia.moss.wallet.WalletServiceActivity;
import com.belvivia.moss.wallet.detail.CurrencyWalletActivity;
import com.belvivia.moss.wallet.payout.PayOutActivity;
import com.belvivia.moss.wallet.red_packet.PacketDetailActivity;
import com.belvivia.moss.wallet.red_packet.PacketHistoryActivity;
import com.belvivia.moss.wallet.red_packet.create.CreateRedPacketActivity;
import com.belvivia.moss.wallet.settings.account.delete.DeleteWalletAccountActivity;
import com.belvivia.moss.wallet.settings.auth.AgreementListSetup;
import com.belvivia.moss.wallet.settings.auth.AuthFragment;
import com.belvivia.moss.wallet.settings.auth.UserAgreementFragment;
import com.belvivia.moss.wallet.settings.security.SecurityActivity;
import com.belvivia.moss.wallet.settings.security.auth2f.Auth2FActivity;
import com.belvivia.moss.wallet.settings.security.auth2f.verify.Auth2FVerifyActivity;
import app.binding2.AuthFragmentBinding;
import app.binding2.UserAgreementBinding;
import app.wallet.ui.AuthListHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.kv.PreferenceStore;

/**
 * One Function0 type serving many call sites: caseIndex picks the action and target is cast to the
 * type that case expects, so a mismatched pair throws ClassCastException on invoke.
 */
public final class DispatchTask implements Function0 {
    /**
     * Chooses the branch in invoke: values 0 to 28 have their own case, and any other value,
     * negative ones included, runs the last branch.
     */
    public final int caseIndex;
    /**
     * Held as Object and cast only when invoke runs; a null target passes every cast, case 14
     * handles it by using version 0, and case 16 simply returns it.
     */
    public final Object target;

    /**
     * Shortcut for the search-contact write: the case is always 15 and the contact becomes the
     * target.
     */
    public DispatchTask(SearchContactRepo repo, SearchContact contact) {
        this.caseIndex = 15;
        this.target = contact;
    }

    /**
     * General form; the caller must pair each case number with a target of the matching type,
     * since nothing here checks the pair.
     */
    public DispatchTask(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Shared return value for every case that has no result of its own.
        Unit kotlinUnit = Unit.INSTANCE;

        Object obj = this.target;

        switch (this.caseIndex) {
            case 0:
                ((GroupManageCallback) obj).invoke();
                return kotlinUnit;
            case 1:
                ((PairDispatchTask) obj).invoke();
                return kotlinUnit;
            // Same as case 1: both forward to the wrapped task's own invoke.
            case 2:
                ((PairDispatchTask) obj).invoke();
                return kotlinUnit;
            case 3:
                ((SelectContactFinishAction) obj).invoke();
                return kotlinUnit;
            case 4:
                // Stores the status name under a fixed key in the normal key-value store, then
                // posts two sticky events, both built with SUCCESS.
                SubscribeStatus subscribeStatus = (SubscribeStatus) obj;
                PreferenceStore.getNormalKv().putString("login_message_history_task_state", subscribeStatus.name());
                CoroutineEventBus.INSTANCE.postSticky(new HomeTitleStatus(SubscribeStatus.SUCCESS));
                CoroutineEventBus.INSTANCE.postSticky(new HomeHistorySyncStatus(SubscribeStatus.SUCCESS));
                return kotlinUnit;
            case 5:
                GroupOperateManager.INSTANCE.startSubscription((User) obj, true);
                return kotlinUnit;
            // Cases 6 to 10, 12, 13, 17 to 24, 27 and 28 close their activity: onBackPressed runs
            // the activity's back handling first, while finish ends it directly.
            case 6:
                ((AddContactActivity) obj).onBackPressed();
                return kotlinUnit;
            case 7:
                ((ApplyFriendActivity) obj).onBackPressed();
                return kotlinUnit;
            case 8:
                ((GroupAdminsActivity) obj).finish();
                return kotlinUnit;
            case 9:
                ((NewFriendsActivity) obj).onBackPressed();
                return kotlinUnit;
            case 10:
                ((ProfileSettingsActivity) obj).onBackPressed();
                return kotlinUnit;
            // Unlike case 4, this post is not sticky and passes the moment data on unchanged.
            case 11:
                //发送朋友圈消息
                CoroutineEventBus.INSTANCE.post((((MomentsPostData) obj)));
                return kotlinUnit;
            case 12:
                ((MomentsInteractiveActivity) obj).onBackPressed();
                return kotlinUnit;
            case 13:
                ((MyProfileActivity) obj).onBackPressed();
                return kotlinUnit;
            case 14:
                // Records the config's version on the signed-in user, using 0 when the config is
                // null, and marks that user logged in again; with no current user nothing is
                // written.
                EnvConfig envConfig = (EnvConfig) obj;
                User currentUser = UserManager.getCurrentUser();
                if (currentUser != null) {
                    currentUser.setEnvReportVersion(envConfig != null ? envConfig.getVersion() : 0L);
                    UserManager.markLoggedIn(currentUser);
                }
                return kotlinUnit;
            case 15:
                // The existence check reads only the search_contact table and filters on id and
                // type, adding groupId only when the contact has one, so a contact with id "a",
                // type 1 and no group matches on id and type alone, whatever groupId a stored row
                // holds.
                SearchContact searchContact = (SearchContact) obj;
                //saveDB
                String itemId = searchContact.getId();
                int itemType = searchContact.getType();
                String structId = searchContact.getGroupId();
                SearchContact itemExit = structId != null ? (SearchContact) DB.getSearchDb().L(
                        DBSearchContact.INSTANCE.allBindingFields(), "search_contact",
                        DBSearchContact.id.E(itemId).q(DBSearchContact.type.z(itemType)).q(DBSearchContact.groupId.E(structId))
                ) : (SearchContact) DB.getSearchDb().L(
                        DBSearchContact.INSTANCE.allBindingFields(), "search_contact",
                        DBSearchContact.id.E(itemId).q(DBSearchContact.type.z(itemType))
                );
                // A non-null result from L selects g0 on both tables, and null selects T on both;
                // the pinyin table gets no check of its own, so its branch always follows the
                // result for search_contact.
                if (itemExit != null) {
                    //存在直接更新
                    if (searchContact.getGroupId() != null) {
                        DB.getSearchDb().g0(searchContact, DBSearchContact.INSTANCE.allBindingFields(), "search_contact",
                                DBSearchContact.id.E(searchContact.getId()).q(DBSearchContact.groupId.E(searchContact.getGroupId())).q(DBSearchContact.type.z(searchContact.getType())));
                        DB.getSearchDb().g0(searchContact, DBSearchContact.INSTANCE.allBindingFields(), "search_contact_py",
                                DBSearchContact.id.E(searchContact.getId()).q(DBSearchContact.groupId.E(searchContact.getGroupId())).q(DBSearchContact.type.z(searchContact.getType())));
                    } else {
                        DB.getSearchDb().g0(searchContact, DBSearchContact.INSTANCE.allBindingFields(), "search_contact",
                                DBSearchContact.id.E(searchContact.getId()).q(DBSearchContact.type.z(searchContact.getType())));
                        DB.getSearchDb().g0(searchContact, DBSearchContact.INSTANCE.allBindingFields(), "search_contact_py",
                                DBSearchContact.id.E(searchContact.getId()).q(DBSearchContact.type.z(searchContact.getType())));
                    }
                } else {
                    // Both tables receive the same object and the same field set.
                    DB.getSearchDb().T(searchContact, DBSearchContact.INSTANCE.allBindingFields(), "search_contact");
                    //拼音索引表
                    DB.getSearchDb().T(searchContact, DBSearchContact.INSTANCE.allBindingFields(), "search_contact_py");
                }
                return kotlinUnit;
            case 16:
                // Returns the activity itself instead of Unit, so the caller gets it as the
                // function's result.
                return (QRScanActivity) obj;
            case 17:
                ((WalletDashboardActivity) obj).onBackPressed();
                return kotlinUnit;
            case 18:
                ((WalletServiceActivity) obj).finish();
                return kotlinUnit;
            case 19:
                ((CurrencyWalletActivity) obj).onBackPressed();
                return kotlinUnit;
            case 20:
                ((PayOutActivity) obj).finish();
                return kotlinUnit;
            case 21:
                ((PacketDetailActivity) obj).onBackPressed();
                return kotlinUnit;
            case 22:
                ((PacketHistoryActivity) obj).onBackPressed();
                return kotlinUnit;
            case 23:
                ((CreateRedPacketActivity) obj).finish();
                return kotlinUnit;
            case 24:
                ((DeleteWalletAccountActivity) obj).finish();
                return kotlinUnit;
            case 25:
                // Builds a holder from the fragment and the authList view of its binding, which
                // must be an AuthFragmentBinding or the cast fails.
                return new AuthListHolder((AuthFragment) obj,
                        ((AuthFragmentBinding) ((AuthFragment) obj).getBinding()).authList);
            case 26:
                // Sets the agreement list up as a vertical linear list, then returns whatever
                // setup returns for the AgreementListSetup tied to this fragment.
                UserAgreementFragment userAgreementFragment = (UserAgreementFragment) obj;
                RecyclerView recyclerView = ((UserAgreementBinding)
                        userAgreementFragment.getBinding()).agreementList;
                RecyclerUtilsKt.linear(recyclerView, RecyclerView.VERTICAL, false, true, false);
                return RecyclerUtilsKt.setup(recyclerView, new AgreementListSetup(userAgreementFragment));
            case 27:
                ((SecurityActivity) obj).finish();
                return kotlinUnit;
            case 28:
                ((Auth2FActivity) obj).finish();
                return kotlinUnit;
            // Catches every unmatched caseIndex, not only 29, and sends the back press through the
            // activity's dispatcher so registered back callbacks run.
            default:
                // case 29
                ((Auth2FVerifyActivity) obj).getOnBackPressedDispatcher().onBackPressed();
                return kotlinUnit;
        }
    }
}
