/*
 * Implements one two-argument callback whose behavior is set by the integer kind fixed at
 * construction. It serves as the lambdas that RecyclerView lists built on BindingAdapter need.
 * Kinds 4, 5, 6, 10 and 12 configure an adapter: each takes the adapter and its RecyclerView, puts
 * a binder for each model class into one of the adapter's two maps, assigns its g field and
 * attaches click handlers by view id through J. Kinds 2, 7, 8, 9 and 13 handle clicks on a view
 * holder, and kind 11 merges items under a date header. Kind 6 creates a kind 7 instance for its
 * normal rows, and every unlisted kind throws UnsupportedOperationException.
 */
package androidx.compose.runtime

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import orzs.faawt.ckj_20260322175801.R
import base.BaseActivity2
import app.call.adapter.CallActionAdapter
import app.contact.ContactShareListConfig
import app.moments.DiscoverClickHandler
import app.moments.DiscoverListBinder
import app.moments.DiscoverMomentsItemType
import app.moments.DiscoverMomentsItemTypeAlt
import app.moments.DiscoverOfficeAccountItemType
import app.moments.DiscoverOfficeAccountSecondaryItemType
import app.wallet.ui.AuthActionLayoutBinder
import app.wallet.ui.AuthActionLayoutBinderB
import app.wallet.ui.AuthActionLayoutBinderC
import app.wallet.ui.AuthListHolder
import app.wallet.ui.BindingDispatcher
import app.wallet.ui.EmptyItemBinderA
import app.wallet.ui.EmptyItemBinderB
import app.wallet.ui.ErrorSpanFormatter
import app.wallet.ui.RedPacketDetailAmountLayout
import app.wallet.ui.RedPacketDetailReceiveItem
import app.wallet.ui.RedPacketDetailReceiveItemAlt
import app.wallet.ui.RedPacketDetailSenderItem
import app.wallet.ui.RedPacketDetailSenderItemAlt
import app.wallet.ui.RedPacketHistoryTotalBinderA
import app.wallet.ui.RedPacketHistoryTotalBinderB
import app.wallet.ui.RedPacketHistoryYearItem
import app.wallet.ui.RedPacketHistoryYearItemAlt
import app.wallet.ui.RedPacketReceiveAmountLayout
import app.wallet.ui.RedPacketReceiveUserBinder
import app.wallet.ui.RedPacketReceiveUserLayout
import app.wallet.ui.WalletAuthActionBinder
import app.wallet.ui.WalletAuthTipsBinderA
import app.wallet.ui.WalletAuthTipsBinderB
import app.wallet.ui.WalletListActionHandler
import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.ConversationSticky
import com.belvivia.moss.base.model.Divider
import com.belvivia.moss.base.model.HeaderItem
import com.belvivia.moss.base.model.OfficialAccountsUnreadData
import com.belvivia.moss.base.model.SelectWrapper
import com.belvivia.moss.base.model.StatusErrorItem
import com.belvivia.moss.base.model.eventbus.MomentsUnread
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.call.AudioDeviceSwitchFragment
import com.belvivia.moss.call.model.ActionType
import com.belvivia.moss.call.model.ConversationCallAction
import com.belvivia.moss.contact.group.GroupsActivity
import com.belvivia.moss.contact.newfriends.NewFriendsActivity
import com.belvivia.moss.home.adapter.AdapterSetupLambda
import com.belvivia.moss.home.adapter.DividerBinder
import com.belvivia.moss.home.adapter.DividerBinderAlt
import com.belvivia.moss.home.adapter.HomeAdapterActions
import com.belvivia.moss.home.adapter.HomeHeadBinder
import com.belvivia.moss.home.adapter.HomeHeadBinderAlt
import com.belvivia.moss.home.adapter.ItemPressAlphaListener
import com.belvivia.moss.home.adapter.MultiActionClickListener
import com.belvivia.moss.home.adapter.ConversationRoomBinder
import com.belvivia.moss.home.adapter.ConversationRoomBinderAlt
import com.belvivia.moss.home.adapter.StickyHeaderBinder
import com.belvivia.moss.home.adapter.StickyHeaderBinderAlt
import com.belvivia.moss.home.adapter.StickyHeaderManager
import com.belvivia.moss.home.conversation.profile.BurnCustomItemBinder
import com.belvivia.moss.home.conversation.profile.BurnCustomLayoutBinder
import com.belvivia.moss.home.conversation.profile.BurnNormalItemBinder
import com.belvivia.moss.home.conversation.profile.BurnNormalLayoutBinder
import com.belvivia.moss.home.conversation.profile.BurnTTLSettingActivity
import com.belvivia.moss.home.conversation.profile.ConversationClickHandler
import com.belvivia.moss.home.model.BurnCustomTTL
import com.belvivia.moss.home.model.BurnTTL
import com.belvivia.moss.home.model.ConversationRoomItemVO
import com.belvivia.moss.moments.ui.moments.DiscoverFragment
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.toolkit.qr.RecyclerBindDispatcher
import com.belvivia.moss.wallet.model.CurrencyData
import com.belvivia.moss.wallet.model.RedPacketDetailReceiveAmount
import com.belvivia.moss.wallet.model.RedPacketDetailSender
import com.belvivia.moss.wallet.model.RedPacketDetailSenderTotal
import com.belvivia.moss.wallet.model.RedPacketHistoryTotal
import com.belvivia.moss.wallet.model.RedPacketHistoryYear
import com.belvivia.moss.wallet.model.RedPacketUser
import com.belvivia.moss.wallet.model.TransactionDate
import com.belvivia.moss.wallet.model.WalletAuthItemActionBtn
import com.belvivia.moss.wallet.model.WalletAuthItemActionDisagree
import com.belvivia.moss.wallet.model.WalletAuthItemIcon
import com.belvivia.moss.wallet.model.WalletAuthItemTips
import com.belvivia.moss.wallet.settings.PreferencesActivity
import com.belvivia.moss.wallet.settings.auth.AuthFragment
import com.belvivia.moss.wallet.transaction.TransactionFilterFragment
import com.google.android.gms.internal.mlkit_vision_barcode.b_2
import com.xiaojinzi.component.impl.Router
import java.lang.reflect.Modifier

/**
 * Two-argument callback whose body is chosen by [kind]; [first] and [second] are the captured values.
 */
class AdapterCallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Each kind casts first, second, p1 and p2 to the exact types it expects and checks nothing
     * beforehand, so a caller that passes the wrong values gets a ClassCastException rather than a
     * no-op. Every kind that does not throw returns Unit, including the early exit in the ANSWER
     * branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
        // Kinds 0, 1 and 3 have no body in this dispatcher and throw on any call, as does any kind
        // above 13.
        0 -> throw UnsupportedOperationException()
        1 -> throw UnsupportedOperationException()
        2 -> {
            // Kind 2 handles a click on a call action. first is the CallActionAdapter that holds
            // the audio device state and the listener, and second is the BindingAdapter whose g()
            // is called. p1 is the clicked holder, and p2 is the Int passed with it to
            // UiHelpers.clickedModel, which yields the ConversationCallAction.
            val callActionAdapter = first as CallActionAdapter
            val adapter = second as BindingAdapter
            val listener = p1 as BindingAdapter.BindingViewHolder
            val action = androidx.databinding.UiHelpers.clickedModel(p2 as Int, listener, "\$this\$onClick") as ConversationCallAction
            when (action.action) {
                ActionType.SPEAKER -> {
                    // Runs before currentDeviceId and audioDeviceIds are read, so the popup's
                    // arguments are built after this call has finished. Note that the local named
                    // activity is actually the adapter's fragment.
                    callActionAdapter.refreshAudioDevices2()
                    val activity = callActionAdapter.fragment
                    L.i("CallApp CallActionAdapter onClick() action: " + action.action + ", audioDevices: " + callActionAdapter.audioDeviceIds)
                    val currentDeviceId = callActionAdapter.currentDeviceId
                    val audioDeviceIds = callActionAdapter.audioDeviceIds
                    val fragment = AudioDeviceSwitchFragment()
                    val bundle = Bundle()
                    // The popup receives the current id under "active_device" and the whole id
                    // list under "devices". If either is null, it is stored as null in the Bundle.
                    bundle.putString(
                        "active_device",
                        currentDeviceId,
                    )
                    bundle.putStringArrayList(
                        "devices",
                        audioDeviceIds,
                    )
                    fragment.setArguments(bundle)
                    fragment.show(activity.getSupportFragmentManager(), "AudioDeviceSwitchPopFragment")
                    // Registered after show() on the fragment's own manager, keyed on
                    // "REQUEST_KEY" and owned by that fragment's lifecycle. FragmentManager keeps
                    // one listener per key, so each SPEAKER click replaces the listener from the
                    // previous click with one holding the newly clicked action.
                    activity.supportFragmentManager.setFragmentResultListener(
                        "REQUEST_KEY",
                        activity,
                        androidx.camera.core.processing.FragmentRequestResultListener(
                            callActionAdapter,
                            action,
                            adapter,
                            3,
                        ),
                    )
                }
                ActionType.ANSWER -> {
                    // ANSWER works only once. After active becomes false, any later click returns
                    // here and skips pendingRefresh, adapter.g() and the action listener.
                    if (!action.active) {
                        return Unit
                    }
                    action.active = false
                    // Sets pendingRefresh on the CallActionAdapter before adapter.g() runs.
                    // Nothing in this branch clears the flag again.
                    callActionAdapter.pendingRefresh = true
                    adapter.g()
                }
                else -> {
                    // Every action type other than SPEAKER and ANSWER simply flips active, so true
                    // becomes false and false becomes true, and then calls adapter.g().
                    action.active = !action.active
                    adapter.g()
                }
            }
            // Reached by SPEAKER, by the first ANSWER click and by every other action type. A null
            // listener is skipped. For SPEAKER the listener fires right after the popup is shown,
            // before the user has picked a device.
            callActionAdapter.actionListener?.onCallAction(action)
            return Unit
        }

        3 -> throw UnsupportedOperationException()
        4 -> {
            // Kind 4 configures the discover list. first is the DiscoverListBinder and second is
            // the fragment that receives row clicks. p1 is the adapter being set up and p2 is its
            // RecyclerView.
            val listBinder = first as DiscoverListBinder
            val discoverFragment = second as DiscoverFragment
            val unsafeFlowCollector = p1 as BindingAdapter
            val bindingAdapter = p2 as RecyclerView
            val map = unsafeFlowCollector.l
            val mutableMap = unsafeFlowCollector.m
            // For MomentsUnread, the b_2.v check on the RecyclerView decides which map receives a
            // binder. Each model class goes into exactly one of the two maps, never both.
            if (b_2.v(bindingAdapter, "it", MomentsUnread::class.java)) {
                mutableMap.put(MomentsUnread::class, DiscoverMomentsItemType(2))
            } else {
                map.put(MomentsUnread::class, DiscoverMomentsItemTypeAlt(2))
            }
            // The other model classes are routed by Modifier.isInterface on their Java class. An
            // interface type goes into m with the first binder, and any other type goes into l
            // with the alternate binder.
            if (Modifier.isInterface(OfficialAccountsUnreadData::class.java.modifiers)) {
                mutableMap.put(
                    OfficialAccountsUnreadData::class,
                    DiscoverOfficeAccountItemType(2),
                )
            } else {
                map.put(
                    OfficialAccountsUnreadData::class,
                    DiscoverOfficeAccountSecondaryItemType(2),
                )
            }
            // g is assigned an OnBindRowBinder built from the DiscoverListBinder with kind 26.
            unsafeFlowCollector.g = aws.smithy.kotlin.runtime.client.OnBindRowBinder(listBinder, 26)
            // A click on cl_moments goes to DiscoverClickHandler kind 0, and a click on
            // cl_official_accounts goes to kind 1 of the same handler. Both handlers hold the same
            // fragment.
            unsafeFlowCollector.J(
                intArrayOf(
                    R.id.cl_moments
                ),
                DiscoverClickHandler(
                    discoverFragment,
                    0,
                ),
            )
            unsafeFlowCollector.J(
                intArrayOf(
                    R.id.cl_official_accounts
                ),
                DiscoverClickHandler(
                    discoverFragment,
                    1,
                ),
            )
            return Unit
        }

        5 -> {
            // Kind 5 configures the home conversation list. first is the activity and second is
            // the StickyHeaderManager. p1 is the adapter and p2 is its RecyclerView.
            val fragmentActivity = first as FragmentActivity
            val manager = second as StickyHeaderManager
            val unsafeFlowCollector = p1 as BindingAdapter
            val bindingAdapter = p2 as RecyclerView
            // This value 2 is handed to all eight binder constructors in this kind, whichever map
            // branch is taken.
            val i = 2
            val map = unsafeFlowCollector.l
            val mutableMap = unsafeFlowCollector.m
            // Only HeaderItem is routed by b_2.v. ConversationRoomItemVO, ConversationSticky and
            // Divider follow the isInterface rule described for kind 4.
            if (b_2.v(bindingAdapter, "it", HeaderItem::class.java)) {
                mutableMap.put(HeaderItem::class, HomeHeadBinder(i))
            } else {
                map.put(HeaderItem::class, HomeHeadBinderAlt(i))
            }
            if (Modifier.isInterface(ConversationRoomItemVO::class.java.modifiers)) {
                mutableMap.put(ConversationRoomItemVO::class, ConversationRoomBinder(i))
            } else {
                map.put(ConversationRoomItemVO::class, ConversationRoomBinderAlt(i))
            }
            if (Modifier.isInterface(ConversationSticky::class.java.modifiers)) {
                mutableMap.put(ConversationSticky::class, StickyHeaderBinder(i))
            } else {
                map.put(ConversationSticky::class, StickyHeaderBinderAlt(i))
            }
            if (Modifier.isInterface(Divider::class.java.modifiers)) {
                mutableMap.put(Divider::class, DividerBinder(i))
            } else {
                map.put(Divider::class, DividerBinderAlt(i))
            }
            // f and g are both set here. g is this package's CallbackDispatcher with kind 19,
            // holding the same activity and sticky manager that the click handlers below use.
            unsafeFlowCollector.f = AdapterSetupLambda(10)
            unsafeFlowCollector.g = CallbackDispatcher(
                19,
                fragmentActivity,
                manager,
            )
            // Clicks on the search box and on an item root share the home ConversationClickHandler
            // on the activity, told apart by kinds 0 and 1. Clicks on a sticky row go to
            // MultiActionClickListener on the manager.
            unsafeFlowCollector.J(
                intArrayOf(
                    R.id.contact_search
                ),
                com.belvivia.moss.home.adapter.ConversationClickHandler(
                    fragmentActivity,
                    0,
                ),
            )
            unsafeFlowCollector.J(
                intArrayOf(
                    R.id.home_item_root
                ),
                com.belvivia.moss.home.adapter.ConversationClickHandler(
                    fragmentActivity,
                    1,
                ),
            )
            unsafeFlowCollector.J(
                intArrayOf(
                    R.id.recycler_item_home_sticky
                ),
                MultiActionClickListener(
                    manager,
                    0,
                ),
            )
            // ItemPressAlphaListener is attached after the binders and click handlers are set up.
            unsafeFlowCollector.onHoverAttachListener = ItemPressAlphaListener()
            return Unit
        }

        6 -> {
            // Kind 6 configures the burn TTL options list. first is the settings activity, and
            // second is a list that is passed on to the handler for custom rows. p1 is the adapter
            // and p2 is its RecyclerView.
            val burnTTLSettingActivity = first as BurnTTLSettingActivity
            val arrayList = second as ArrayList<Any>
            val adapter = p1 as BindingAdapter
            val data = p2 as RecyclerView
            val adapter2 = 2
            val map = adapter.l
            val mutableMap = adapter.m
            // BurnTTL is routed by b_2.v and BurnCustomTTL by isInterface. Both binders receive
            // the value 2.
            if (b_2.v(data, "it", BurnTTL::class.java)) {
                mutableMap.put(BurnTTL::class, BurnNormalItemBinder(adapter2))
            } else {
                map.put(BurnTTL::class, BurnNormalLayoutBinder(adapter2))
            }
            if (Modifier.isInterface(BurnCustomTTL::class.java.modifiers)) {
                mutableMap.put(BurnCustomTTL::class, BurnCustomItemBinder(adapter2))
            } else {
                map.put(BurnCustomTTL::class, BurnCustomLayoutBinder(adapter2))
            }
            adapter.g = HomeAdapterActions(1)
            // Normal rows get a new dispatcher of kind 7 that captures the activity and this same
            // adapter. As a result, the selection update in kind 7 acts on the adapter configured
            // here, not on one taken from the click.
            adapter.J(
                intArrayOf(
                    R.id.recycler_item_burn_normal
                ),
                AdapterCallbackDispatcher(
                    7,
                    burnTTLSettingActivity,
                    adapter,
                ),
            )
            // Custom rows use the profile package's ConversationClickHandler, which is distinct
            // from the home one used in kind 5. It receives the adapter, the activity and the list
            // from second.
            adapter.J(
                intArrayOf(
                    R.id.recycler_item_burn_custom
                ),
                ConversationClickHandler(
                    adapter,
                    burnTTLSettingActivity,
                    arrayList,
                ),
            )
            return Unit
        }

        7 -> {
            // Kind 7 handles a click on a normal burn option and is created only by kind 6.
            // updateSelection is called inside with(activity), which brings the activity's members
            // into scope for the call on the captured adapter.
            val burnTTLSettingActivity = first as BurnTTLSettingActivity
            val bindingAdapter = second as BindingAdapter
            val bindingAdapter2 = p1 as BindingAdapter.BindingViewHolder
            val i = p2 as Int
            with(burnTTLSettingActivity) {
                bindingAdapter.updateSelection(bindingAdapter2)
            }
            return Unit
        }

        8 -> {
            // Kind 8 handles picking a wallet currency. first is the adapter and second is the
            // preferences activity. p1 is the clicked holder.
            val bindingAdapter = first as BindingAdapter
            val preferencesActivity = second as PreferencesActivity
            val itemViewHolder = p1 as BindingAdapter.BindingViewHolder
            val position = p2 as Int
            // Clears selected on every SelectWrapper in the adapter's list u and leaves other
            // items untouched. When u is null, the clearing is skipped.
            val data = bindingAdapter.u
            if (data != null) {
                val it = data.iterator()
                while (it.hasNext()) {
                    val obj = it.next()
                    if (obj is SelectWrapper<*>) {
                        obj.selected = false
                    }
                }
            }
            // The clicked model must be a SelectWrapper whose data is a CurrencyData, or these
            // casts throw. It is toggled after the clearing pass, so when selectToggle flips the
            // flag, the clicked wrapper ends up as the only selected one.
            val selectWrapper = itemViewHolder.w<Any?>() as SelectWrapper<*>
            selectWrapper.selectToggle()
            val activity = selectWrapper.data as CurrencyData
            activity.currency
            val user = preferencesActivity.user
            // With a user, the user's walletSymbol becomes the picked currency, the result is set
            // to -1 (Activity.RESULT_OK) and the user goes through UserManager.markLoggedIn. With
            // no user, all three steps are skipped, but the two calls below still run.
            if (user != null) {
                user.walletSymbol = (selectWrapper.data as CurrencyData).currency
                preferencesActivity.setResult(-1)
                UserManager.markLoggedIn(user)
            }
            itemViewHolder.v.g()
            // Runs after the holder's refresh call, so the preferences are rebuilt once the
            // selection flags are final.
            preferencesActivity.initPreferences()
            return Unit
        }

        9 -> {
            // Kind 9 passes the adapter, the filter fragment and the clicked holder to
            // TransactionFilterFragment.onFilterClick. p2 is only cast to Int.
            val bindingAdapter = first as BindingAdapter
            val transactionFilterFragment = second as TransactionFilterFragment
            val itemViewHolder = p1 as BindingAdapter.BindingViewHolder
            val i = p2 as Int
            TransactionFilterFragment.onFilterClick(
                bindingAdapter,
                transactionFilterFragment,
                itemViewHolder,
            )
            return Unit
        }

        10 -> {
            // Kind 10 configures the red packet history and detail lists. first is wrapped in a
            // RecyclerBindDispatcher that becomes g, and second is the host activity for both
            // click handlers.
            val errorSpanFormatter = first as ErrorSpanFormatter
            val baseActivity2 = second as BaseActivity2<*, *>
            val adapter = p1 as BindingAdapter
            val data = p2 as RecyclerView
            val i = 2
            val map = adapter.l
            val mutableMap = adapter.m
            // Seven model classes are registered here. Only RedPacketHistoryYear is routed by
            // b_2.v, and the rest use isInterface. The year, sender and sender-total binders take
            // no argument, while the others take the value 2.
            if (b_2.v(data, "it", RedPacketHistoryYear::class.java)) {
                mutableMap.put(RedPacketHistoryYear::class, RedPacketHistoryYearItem())
            } else {
                map.put(RedPacketHistoryYear::class, RedPacketHistoryYearItemAlt())
            }
            if (Modifier.isInterface(RedPacketDetailSender::class.java.modifiers)) {
                mutableMap.put(RedPacketDetailSender::class, RedPacketDetailSenderItem())
            } else {
                map.put(RedPacketDetailSender::class, RedPacketDetailSenderItemAlt())
            }
            if (Modifier.isInterface(RedPacketDetailSenderTotal::class.java.modifiers)) {
                mutableMap.put(RedPacketDetailSenderTotal::class, RedPacketDetailReceiveItem())
            } else {
                map.put(RedPacketDetailSenderTotal::class, RedPacketDetailReceiveItemAlt())
            }
            if (Modifier.isInterface(RedPacketDetailReceiveAmount::class.java.modifiers)) {
                mutableMap.put(
                    RedPacketDetailReceiveAmount::class,
                    RedPacketReceiveAmountLayout(i),
                )
            } else {
                map.put(
                    RedPacketDetailReceiveAmount::class,
                    RedPacketDetailAmountLayout(i),
                )
            }
            if (Modifier.isInterface(RedPacketUser::class.java.modifiers)) {
                mutableMap.put(RedPacketUser::class, RedPacketReceiveUserLayout(i))
            } else {
                map.put(RedPacketUser::class, RedPacketReceiveUserBinder(i))
            }
            if (Modifier.isInterface(RedPacketHistoryTotal::class.java.modifiers)) {
                mutableMap.put(RedPacketHistoryTotal::class, RedPacketHistoryTotalBinderA(i))
            } else {
                map.put(RedPacketHistoryTotal::class, RedPacketHistoryTotalBinderB(i))
            }
            if (Modifier.isInterface(StatusErrorItem::class.java.modifiers)) {
                mutableMap.put(StatusErrorItem::class, EmptyItemBinderA(i))
            } else {
                map.put(StatusErrorItem::class, EmptyItemBinderB(i))
            }
            adapter.g = RecyclerBindDispatcher(errorSpanFormatter)
            // Clicks on year rows go to WalletListActionHandler kind 0, and clicks on detail user
            // rows go to kind 1. Both handlers hold the same activity.
            adapter.J(
                intArrayOf(
                    R.id.item_red_packet_history_year
                ),
                WalletListActionHandler(
                    baseActivity2,
                    0,
                ),
            )
            adapter.J(
                intArrayOf(
                    R.id.item_red_packet_detail_user
                ),
                WalletListActionHandler(
                    baseActivity2,
                    1,
                ),
            )
            return Unit
        }

        11 -> {
            // Kind 11 appends one group of transactions to the list in second. first is the list
            // searched for an existing header and may be null. p1 is the date as a Long and p2
            // holds the group's items. Only first is searched, so a header that was added to the
            // output list earlier is seen only when both are the same object.
            val list = first as List<Any>?
            val arrayList = second as ArrayList<Any>
            val iValue = p1 as Long
            val list2 = p2 as List<Any>
            var obj = null as Any?
            if (list != null) {
                val it = list.iterator()
                while (it.hasNext()) {
                    val obj2 = it.next()
                    // Only a TransactionDate with an equal date counts as a match, and the search
                    // stops at the first one. For example, if first holds TransactionDate(20) and
                    // p1 is 20, only p2's items are appended. If p1 is 21, TransactionDate(21) is
                    // added first and the items follow it. With a null first, a header is always
                    // added.
                    if (obj2 is TransactionDate && obj2.date == iValue) {
                        obj = obj2
                        break
                    }
                }
            }
            // A date header is added only when none exists yet for this date.
            if (obj == null) {
                arrayList.add(TransactionDate(iValue))
            }
            // Items are appended in p2's order after the header, and an empty p2 adds nothing
            // beyond any header.
            arrayList.addAll(list2)
            return Unit
        }

        12 -> {
            // Kind 12 configures the wallet authorization list. first is the AuthListHolder and
            // second is the fragment that receives action clicks. p1 is the adapter and p2 is its
            // RecyclerView.
            val authListHolder = first as AuthListHolder
            val authFragment = second as AuthFragment
            val adapter = p1 as BindingAdapter
            val data = p2 as RecyclerView
            val i = 2
            val map = adapter.l
            val mutableMap = adapter.m
            // WalletAuthItemIcon is routed by b_2.v, and the three other auth item classes use
            // isInterface. Both action binders in the interface branches take no argument.
            if (b_2.v(data, "it", WalletAuthItemIcon::class.java)) {
                mutableMap.put(WalletAuthItemIcon::class, app.wallet.ui.WalletAuthStatusLayout(i))
            } else {
                map.put(WalletAuthItemIcon::class, app.wallet.ui.WalletAuthStatusLayoutAlt(i))
            }
            if (Modifier.isInterface(WalletAuthItemActionBtn::class.java.modifiers)) {
                mutableMap.put(WalletAuthItemActionBtn::class, AuthActionLayoutBinder())
            } else {
                map.put(WalletAuthItemActionBtn::class, AuthActionLayoutBinderB())
            }
            if (Modifier.isInterface(WalletAuthItemActionDisagree::class.java.modifiers)) {
                mutableMap.put(
                    WalletAuthItemActionDisagree::class,
                    AuthActionLayoutBinderC(),
                )
            } else {
                map.put(
                    WalletAuthItemActionDisagree::class,
                    WalletAuthActionBinder(i),
                )
            }
            if (Modifier.isInterface(WalletAuthItemTips::class.java.modifiers)) {
                mutableMap.put(WalletAuthItemTips::class, WalletAuthTipsBinderA(i))
            } else {
                map.put(WalletAuthItemTips::class, WalletAuthTipsBinderB(i))
            }
            // g is a BindingDispatcher over the holder with kind 1. Clicks on
            // wallet_auth_item_action go to WalletListCallback with kind 13, which is that class's
            // own kind and not this dispatcher's kind 13.
            adapter.g = BindingDispatcher(
                authListHolder,
                1,
            )
            adapter.J(
                intArrayOf(
                    R.id.wallet_auth_item_action
                ),
                androidx.emoji2.emojipicker.WalletListCallback(authFragment, 13),
            )
            return Unit
        }

        13 -> {
            // Kind 13 handles a header click in a contact picker list. first is the
            // ContactShareListConfig that supplies the nullable selector and the activity. second
            // is the String handed to the selector.
            val selector2 = first as ContactShareListConfig
            val selector = selector2.selector
            val activity = selector2.activity
            val paramItem = second as String
            val holder = p1 as BindingAdapter.BindingViewHolder
            val item = androidx.databinding.UiHelpers.clickedModel(p2 as Int, holder, "\$this\$onClick")
            // Only HeaderItem models act. Any other model, or a headerType outside the six strings
            // below, falls through to return Unit without doing anything.
            if (item is HeaderItem) {
                when (item.headerType) {
                    "office_account" -> {
                        // For office_account, navigates to host "office_account", path "/", with
                        // "url" set to the SDK base URL followed by "/official-account/account/".
                        val navigator = Router.with(activity).host("office_account").path("/")
                        val app = MossSdk.app
                        navigator.putString(
                            "url",
                            MossSdk.baseUrl() + "/official-account/account/",
                        ).forward()
                    }

                    "mention_all" -> {
                        // For mention_all, returns RESULT_OK with selectedPubkeys set to a
                        // one-element array holding "all", then leaves the screen through
                        // onBackPressed.
                        activity.setResult(-1, Intent().putExtra("selectedPubkeys", arrayOf<String>("all")))
                        activity.onBackPressed()
                    }

                    "select_contact" -> {
                        // The select_contact and select_group branches pass the same second value,
                        // tagged "share_contact_room" or "share_group_room" respectively. If the
                        // selector is null, both branches do nothing.
                        selector?.onPairSelected(paramItem, "share_contact_room")
                    }

                    "select_group" -> {
                        selector?.onPairSelected(paramItem, "share_group_room")
                    }

                    "group" -> {
                        // For group and friend, builds an intent with ActivityIntents.Builder and
                        // starts GroupsActivity or NewFriendsActivity from the same activity.
                        val builder = ActivityIntents.Builder()
                        builder.setTargetClass(activity, GroupsActivity::class.java)
                        activity.startActivity(builder.intent)
                    }

                    "friend" -> {
                        val builder2 = ActivityIntents.Builder()
                        builder2.setTargetClass(activity, NewFriendsActivity::class.java)
                        activity.startActivity(builder2.intent)
                    }
                }
            }
            return Unit
        }

        else -> throw UnsupportedOperationException()
    }
    }
}
