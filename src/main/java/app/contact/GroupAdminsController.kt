package app.contact

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.base.model.EmptyItem
import com.belvivia.moss.contact.group.admins.GroupAdminsActivity
import com.belvivia.moss.contact.group.admins.RemoveGroupAdminFragment
import com.belvivia.moss.contact.settings.vm.BlockFlagAction
import com.belvivia.moss.sdk.model.dto.GroupMemberDto
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.xiaojinzi.component.impl.Router
import orzs.faawt.ckj_20260322175801.R

/**
 * The admin list of a group: one row per admin (with a remove button for managers) and, when
 * present, a trailing add slot that opens the member picker.
 */
class GroupAdminsController(
    activity: GroupAdminsActivity,
    recyclerView: RecyclerView,
    groupId: String?,
    isManager: Boolean,
) {
    val adapter: BindingAdapter = recyclerView.linear().setup {
        addType<GroupMemberDto>(R.layout.recycler_item_group_manager)
        addType<EmptyItem>(R.layout.recycler_item_group_admin_add)
        onBind {
            // the add slot keeps its own word; its item only marks the slot
            if (getModel<Any?>() is GroupMemberDto) BlockFlagAction(isManager, 2).invoke(this)
        }
        onClick(R.id.tvGroupManagerRemove) {
            val member = getModel<GroupMemberDto>()
            val fragment = RemoveGroupAdminFragment()
            fragment.arguments = Bundle().apply {
                putString("memberPubkey", member.pubkey)
                putString("memberName", member.name)
            }
            fragment.show(activity.supportFragmentManager, "RemoveGroupAdminFragment")
        }
        onClick(R.id.group_admin_add) {
            Router.with(activity)
                .host("contact")
                .path("/select")
                .putInt("type", 3)
                .putString("selectAction", "change_group_admin")
                .putString("groupId", groupId)
                .forward()
        }
    }
}
