package app.search.result

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import orzs.faawt.ckj_20260322175801.R
import app.wallet.ui.DialogResultListener
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.eventbus.SelectContactEvent
import com.belvivia.moss.base.model.eventbus.SelectContactType
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.search.SearchActivity
import com.xiaojinzi.component.impl.Router
import app.repo.GroupMemberRepo

class SearchResultAdapter(
    val activity: SearchActivity,
    searchRes: RecyclerView,
    type: String,
    mode : String,
    private val groupId : String,
) {
    /**
     * Handles a tap on a result row. The activity parameter shadows the property, and the dialog
     * code below uses the property.
     */
    fun onContactSelected(
        activity: SearchActivity,
        type: String,
        pubkey: String,
    ) {
        when (type) {
            "group_member_mention" -> {
                val userProfile = UserManager.getCurrentUser()
                // The current user's own key is skipped. With no current user, the null never
                // equals the key, so every key passes.
                if (pubkey != userProfile?.pubkey) {
                    // The result extra is a one-element array under "selectedPubkeys".
                    activity.setResult(Activity.RESULT_OK,
                        Intent().putExtra("selectedPubkeys", arrayOf(pubkey)))
                    activity.finish()
                }
            }
            "group_transfer" -> {
                val userProfile = UserManager.getCurrentUser()
                if (pubkey != userProfile?.pubkey) {
                    val member = GroupMemberRepo.getMemberDto(groupId, pubkey)
                    AlertDialogFragment.newTextInstance(0,
                        "TODO \u786e\u5b9a\u9080\u8bf7"+member?.getShowName(member.pubkey)+"\u4e3a\u65b0\u7fa4\u4e3b",
                        negativeText = R.string.universal_cancel_button,
                        positiveText = R.string.universal_ok_button)
                        .show(this.activity.supportFragmentManager, "AlertDialogFragment")
                    // The listener is registered after show with the activity as lifecycle owner,
                    // and it replaces any earlier listener for that request key.
                    this.activity.supportFragmentManager.setFragmentResultListener("alert_dialog_request_key", this.activity, DialogResultListener(1,this, pubkey))

                }
            }
            else -> {
                // Outside the wallet transfer action, the tap opens the profile page even for the
                // user's own key.
                if (activity.selectAction == "wallet_group_transfer") {
                    val userProfile = UserManager.getCurrentUser()
                    if (pubkey != userProfile?.pubkey) {
                        CoroutineEventBus.post(SelectContactEvent(SelectContactType.SEARCH,
                            listOf(pubkey)))
                    }
                } else {
                    Router.with(activity)
                        .host("contact")
                        .path("/profile")
                        .putString("pubkey", pubkey)
                        .forward()
                }
            }
        }
    }

    /** Section gap between result groups (Divider rows other than start 2), in px. */
    val dividerHeight: Int = DisplayUnits.dpToPx(2)

    /** Horizontal padding of the title rows, in px. */
    val paddingHorizontal: Int = DisplayUnits.dpToPx(16)

    /**
     * Height of the thin line between rows (Divider with start 2), in px. A converted width below
     * one pixel is raised to 1 so the line is still drawn.
     */
    val middleDividerHeight: Int = DisplayUnits.dpToPxFloat(0.3f).toInt().coerceAtLeast(1)

    /** Vertical padding of the title rows, in px. */
    val paddingVertical: Int = DisplayUnits.dpToPx(8)

    /** The search type this list was opened for (the type constructor argument). */
    val source: String = type

    /** Opens the profile of a member found in the group [groupId]. */
    fun openGroupMember(activity: SearchActivity, groupId: String?, memberPubkey: String?) {
        if (memberPubkey.isNullOrEmpty()) return
        Router.with(activity)
            .host("contact")
            .path("/profile")
            .putString("pubkey", memberPubkey)
            .forward()
    }

    /**
     * The adapter is built during construction, after the spacing fields above are set.
     */
    val adapter = searchRes.linear()
        .setup(SearchResultBinder(this, groupId, type, 0))
}
