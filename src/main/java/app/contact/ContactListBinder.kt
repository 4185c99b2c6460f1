/*
 * Sets up a contact list adapter and opens search screens, both through one two-argument callback
 * whose branch depends on which constructor built it. The kind-0 instance maps each row model type
 * to a layout lambda, assigns the adapter's g, and pairs four view ids with callbacks. One of
 * those callbacks is a new kind-1 instance built from the same host, mode, action, sourceKey and
 * resultLauncher, so the search branch sees the setup's state unchanged. The kind-1 branch ignores
 * its arguments. It uses mode, then action, to choose a SearchActivity intent, a result launch or
 * a selector call. All fields are read-only after construction.
 */
package app.contact

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.AdapterCallbackDispatcher
import androidx.emoji2.emojipicker.WalletListCallback
import orzs.faawt.ckj_20260322175801.R
import app.wallet.ui.BindingDispatcher
import com.drake.brv.d_2
import com.belvivia.moss.base.model.Divider
import com.belvivia.moss.base.model.EmptyItem
import com.belvivia.moss.base.model.Footer
import com.belvivia.moss.base.model.HeaderItem
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.contact.model.IndexHover
import com.belvivia.moss.home.adapter.AdapterSetupLambda
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.dto.GroupMetadataDto
import com.belvivia.moss.sdk.model.dto.SelectContactItem
import com.belvivia.moss.sdk.model.dto.SelectConversationRoomItem
import com.belvivia.moss.search.SearchActivity
import com.belvivia.moss.search.model.SearchItem
import com.belvivia.moss.search.model.TitleItem
import java.lang.reflect.Modifier
import java.util.UUID
import kotlin.reflect.typeOf

/**
 * Two callbacks in one class: kind 0 sets up the contact list adapter,
 * kind 1 handles a click on the search entry.
 */
class ContactListBinder : (Any?, Any?) -> Any? {

    /**
     * 0 runs the adapter setup in invoke. Any other value runs the search branch, and the
     * constructors only ever set 1.
     */
    private val kind: Int
    /**
     * Read only by the search branch: values 1 to 4 have their own cases, and any other value
     * opens the default search intent.
     */
    private val mode: Int
    /**
     * Nullable. It is compared with fixed strings only when mode is 1, and it becomes an empty
     * string wherever orEmpty is applied.
     */
    private val action: String?
    private val host: ContactShareListConfig
    /**
     * Passed on as the sourceKey extra or intent argument, and a null value is forwarded as it is.
     */
    private val sourceKey: String?
    private val resultLauncher: ActivityResultLauncher<Intent>?

    constructor(mode: Int, action: String?, host: ContactShareListConfig, sourceKey: String?, resultLauncher: ActivityResultLauncher<Intent>?) {
        // The two constructors differ only in parameter order. Mode first gives kind 1, so
        // swapping the first two arguments swaps the behavior.
        kind = 1
        this.mode = mode
        this.action = action
        this.host = host
        this.sourceKey = sourceKey
        this.resultLauncher = resultLauncher
    }

    /**
     * Host first gives kind 0, the adapter-setup instance.
     */
    constructor(host: ContactShareListConfig, mode: Int, action: String?, sourceKey: String?, resultLauncher: ActivityResultLauncher<Intent>?) {
        kind = 0
        this.host = host
        this.mode = mode
        this.action = action
        this.sourceKey = sourceKey
        this.resultLauncher = resultLauncher
    }

    /**
     * In kind 0, p1 must be a d_2 or the cast throws ClassCastException, and p2 is not read. Every
     * path returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val adapter = p1 as d_2
                // Each row type below goes into exactly one of these two pools.
                val typePool = adapter.l
                val interfacePool = adapter.m
                // Interface types go into interfacePool and all others into typePool, judged from
                // the Java class modifiers at runtime. Either way, TitleItem resolves to
                // recycler_item_result_title.
                if (Modifier.isInterface(TitleItem::class.java.modifiers)) {
                    interfacePool.put(typeOf<TitleItem>(), { R.layout.recycler_item_result_title })
                } else {
                    typePool.put(typeOf<TitleItem>(), { R.layout.recycler_item_result_title })
                }
                if (Modifier.isInterface(IndexHover::class.java.modifiers)) {
                    // Both lambdas return recycler_item_contact_sticky, so the branch only decides
                    // which pool holds the entry.
                    interfacePool.put(typeOf<IndexHover>(), contactStickyLayout)
                } else {
                    typePool.put(typeOf<IndexHover>(), contactStickyLayoutAlt)
                }
                // ContactItemDto and GroupMetadataDto share the recycler_item_contact_user row.
                if (Modifier.isInterface(ContactItemDto::class.java.modifiers)) {
                    interfacePool.put(typeOf<ContactItemDto>(), contactUserLayout)
                } else {
                    typePool.put(typeOf<ContactItemDto>(), contactUserLayoutAlt)
                }
                if (Modifier.isInterface(GroupMetadataDto::class.java.modifiers)) {
                    interfacePool.put(typeOf<GroupMetadataDto>(), contactUserLayout)
                } else {
                    typePool.put(typeOf<GroupMetadataDto>(), contactUserLayoutAlt)
                }
                // SelectContactItem and, further down, SelectConversationRoomItem both use the
                // multi-select contact row.
                if (Modifier.isInterface(SelectContactItem::class.java.modifiers)) {
                    interfacePool.put(typeOf<SelectContactItem>(), multiSelectContactLayout)
                } else {
                    typePool.put(typeOf<SelectContactItem>(), multiSelectContactLayout)
                }
                if (Modifier.isInterface(Divider::class.java.modifiers)) {
                    interfacePool.put(typeOf<Divider>(), contactDividerLayoutB)
                } else {
                    typePool.put(typeOf<Divider>(), contactDividerLayoutC)
                }
                if (Modifier.isInterface(Footer::class.java.modifiers)) {
                    interfacePool.put(typeOf<Footer>(), { R.layout.recycler_item_contact_footer })
                } else {
                    typePool.put(typeOf<Footer>(), { R.layout.recycler_item_contact_footer })
                }
                if (Modifier.isInterface(EmptyItem::class.java.modifiers)) {
                    interfacePool.put(typeOf<EmptyItem>(), resultNoLayout)
                } else {
                    typePool.put(typeOf<EmptyItem>(), resultNoLayoutAlt)
                }
                if (Modifier.isInterface(SearchItem::class.java.modifiers)) {
                    interfacePool.put(typeOf<SearchItem>(), { R.layout.recycler_item_result_search_contact })
                } else {
                    typePool.put(typeOf<SearchItem>(), { R.layout.recycler_item_result_search_contact })
                }
                // Because parameter types are erased, the cast to the layout-lambda type checks
                // only the function arity at runtime. A value that is not a two-argument function
                // would throw ClassCastException here.
                val headerLayout = AdapterSetupLambda(20)
                if (Modifier.isInterface(HeaderItem::class.java.modifiers)) {
                    interfacePool.put(typeOf<HeaderItem>(), headerLayout as Any.(Int) -> Int)
                } else {
                    typePool.put(typeOf<HeaderItem>(), headerLayout as Any.(Int) -> Int)
                }
                if (Modifier.isInterface(SelectConversationRoomItem::class.java.modifiers)) {
                    interfacePool.put(typeOf<SelectConversationRoomItem>(), multiSelectContactLayout)
                } else {
                    typePool.put(typeOf<SelectConversationRoomItem>(), multiSelectContactLayout)
                }
                adapter.g = BindingDispatcher(host, 3)
                // The search view gets a fresh kind-1 binder built from this instance's own
                // fields, so its clicks use the same mode, action and launcher.
                adapter.J(intArrayOf(R.id.contact_search),
                    ContactListBinder(mode, action, host, sourceKey, resultLauncher))
                // A null action is passed as an empty string.
                adapter.J(intArrayOf(R.id.contact_header_item),
                    AdapterCallbackDispatcher(13, host, action.orEmpty()))
                adapter.J(intArrayOf(R.id.contact_item_time),
                    WalletListCallback(host, 14))
                adapter.J(intArrayOf(R.id.contact_item),
                    ContactItemClickHandler(action, adapter, host, mode, sourceKey))
                // Hover views are dimmed to 0.8 alpha and set back to 1 on detach.
                adapter.onHoverAttachListener = PressAlphaListener()
                return Unit
            }
            else -> {
                // Both arguments are ignored here, so the destination depends only on the fields.
                val activity = host.activity
                when (mode) {
                    1 -> {
                        when (action) {
                            "group_member_mention", "group_transfer", "wallet_group_transfer" -> {
                                // Goes through the launcher so a result can come back to the
                                // caller. With a null launcher nothing is launched and the click
                                // has no effect.
                                resultLauncher?.launch(SearchActivity.Navigator2.createGroupMemberIntent(activity, host.shareScene, action))
                                return Unit
                            }
                            "group_member_share" -> {
                                // Started without the launcher, so no result comes back. Each
                                // click gets a fresh random traceId and passes host.shareScene as
                                // roomId.
                                val builder = ActivityIntents.Builder()
                                builder.setTargetClass(activity, SearchActivity::class.java)
                                val intent = builder.intent
                                intent.putExtra("traceId", UUID.randomUUID().toString())
                                intent.putExtra("type", "contact")
                                intent.putExtra("sourceKey", sourceKey)
                                intent.putExtra("selectContact", false)
                                intent.putExtra("selectAction", "group_member_share")
                                intent.putExtra("roomId", host.shareScene)
                                activity.startActivity(intent)
                                return Unit
                            }
                            "wallet_account" -> {
                                // This case needs the launcher, and if it is null the click does
                                // nothing.
                                if (resultLauncher != null) {
                                    val builder = ActivityIntents.Builder()
                                    builder.setTargetClass(activity, SearchActivity::class.java)
                                    val intent = builder.intent
                                    intent.putExtra("traceId", UUID.randomUUID().toString())
                                    intent.putExtra("type", "contact")
                                    intent.putExtra("selectContact", false)
                                    intent.putExtra("selectAction", "wallet_account")
                                    resultLauncher.launch(intent)
                                }
                                return Unit
                            }
                            "contact_card_share" -> {
                                // Passes action through, unlike the fallback below.
                                activity.startActivity(SearchActivity.Navigator2.createContactIntent(activity, sourceKey, host.shareScene, action))
                                return Unit
                            }
                        }
                        // Reached for any action not matched above, including null. It opens
                        // contact search with the action replaced by null.
                        activity.startActivity(SearchActivity.Navigator2.createContactIntent(activity, sourceKey, host.shareScene, null))
                    }
                    // Modes 2 and 4 build the same intent shape and differ only in the type and
                    // block extras.
                    2 -> {
                        val builder = ActivityIntents.Builder()
                        builder.setTargetClass(activity, SearchActivity::class.java)
                        val intent = builder.intent
                        intent.putExtra("traceId", UUID.randomUUID().toString())
                        intent.putExtra("type", "contact")
                        intent.putExtra("block", true)
                        activity.startActivity(intent)
                    }
                    // Nothing happens when selector is null. A null action is sent as an empty
                    // string, and the second argument is always empty.
                    3 ->
                        host.selector?.onPairSelected(action.orEmpty(), "")
                    4 -> {
                        val builder = ActivityIntents.Builder()
                        builder.setTargetClass(activity, SearchActivity::class.java)
                        val intent = builder.intent
                        intent.putExtra("traceId", UUID.randomUUID().toString())
                        intent.putExtra("type", "saved_groups")
                        intent.putExtra("block", false)
                        activity.startActivity(intent)
                    }
                    else ->
                        activity.startActivity(SearchActivity.Navigator2.createIntent(activity))
                }
                return Unit
            }
        }
    }
}
