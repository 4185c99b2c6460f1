/*
 * Sets up the group member grid and handles taps on its items, picking its role from kind. With
 * kind 0 it is the adapter setup block: it registers a row layout provider for ProfileUser, binds
 * each row's name and avatar, and registers a new kind-1 instance as the click handler. With any
 * other kind it is that click handler, reading the tapped ProfileUser and routing by its type to
 * the contact profile page or the member select screen. The select routes read
 * MemberSelectionHelper's group mode and selected pubkeys at tap time, not at setup time.
 */
package app.contact2

import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity2
import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.ProfileActionType
import com.belvivia.moss.base.model.ProfileUser
import com.xiaojinzi.component.impl.Router
import app.ui.binding2.ConversationProfileBinding
import orzs.faawt.ckj_20260322175801.R

/**
 * With kind 0, p1 must be the BindingAdapter and p2 the RecyclerView; otherwise p1 must be the
 * view holder and p2 an Int, and a wrong type throws ClassCastException.
 */
class ProfileSetupLambda(
    private val context: BaseActivity2<*, *>,
    private val groupId: String,
    private val holder: MemberSelectionHelper,
    private val kind: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        if (kind != 0) {
            val onBind: BindingAdapter.BindingViewHolder = p1 as BindingAdapter.BindingViewHolder
            val it: Int = p2 as Int
            // Throws ClassCastException if the tapped item's model is not a ProfileUser.
            val user: ProfileUser = onBind.w() as ProfileUser

            when (user.type) {
                // Member and user tiles open that user's profile, keyed by pubkey.
                ProfileActionType.MEMBER, ProfileActionType.USER -> {
                    Router.with(context)
                        .host("contact")
                        .path("/profile")
                        .putString("pubkey", user.pubkey)
                        .forward()
                }
                // Add tiles open select type 3; selectAction is group_add_member in group mode and
                // group_create otherwise, and the current selection's pubkeys, possibly null, are
                // passed along.
                ProfileActionType.ADD, ProfileActionType.ADMIN_ADD -> {
                    val navigator = Router.with(context)
                        .host("contact")
                        .path("/select")
                        .putInt("type", 3)
                        .putString("groupId", groupId)
                        .putString(
                            "selectAction",
                            if (holder.isGroupMode) "group_add_member" else "group_create"
                        )
                        .putStringArray("selectedPubkeys", holder.getSelectedPubkeys())
                    navigator.forward()
                }
                // Remove tiles open the same select screen with the minus action and no pubkey
                // list.
                ProfileActionType.REMOVE, ProfileActionType.MINUS -> {
                    val navigator = Router.with(context)
                        .host("contact")
                        .path("/select")
                        .putInt("type", 3)
                        .putString("groupId", groupId)
                        .putString("selectAction", "group_minus_member")
                    navigator.forward()
                }
                // Share uses select type 1 and passes the signed-in user's pubkey as the source,
                // or null when no current user is returned.
                ProfileActionType.SHARE -> {
                    val navigator = Router.with(context)
                        .host("contact")
                        .path("/select")
                        .putInt("type", 1)
                        .putString("groupId", groupId)
                        .putString("selectAction", "group_member_share")
                    val currentUser = UserManager.getCurrentUser()
                    navigator.putString("sourcePubkey", currentUser?.pubkey).forward()
                }
                // Same as the add branch except selectAction is always group_member_add_member,
                // regardless of group mode.
                ProfileActionType.MULTI_ADD, ProfileActionType.MEMBER_ADD -> {
                    val navigator = Router.with(context)
                        .host("contact")
                        .path("/select")
                        .putInt("type", 3)
                        .putString("groupId", groupId)
                        .putString("selectAction", "group_member_add_member")
                        .putStringArray("selectedPubkeys", holder.getSelectedPubkeys())
                    navigator.forward()
                }
                else -> throw NoWhenBranchMatchedException()
            }

            return Unit
        }

        val setup: BindingAdapter = p1 as BindingAdapter
        val rv: RecyclerView = p2 as RecyclerView

        // The interface check only decides which adapter collection receives the provider; both
        // providers return the same member row layout.
        if (ProfileUser::class.java.isInterface()) {
            setup.m.put(
                ProfileUser::class,
                ProfileMemberLayoutBinder(2)
            )
        } else {
            setup.l.put(
                ProfileUser::class,
                ProfileMemberLayoutBinderCopy(2)
            )
        }

        // The avatar task is posted instead of run directly, so it reads the avatar's width on a
        // later pass of the UI thread, after layout.
        setup.g = {
            val user = getModel<ProfileUser>()
            val binding = ConversationProfileBinding.bind(itemView)
            binding.name.text = user.name
            binding.avatar.post(AvatarLoadTask(binding.avatar, binding, user))
        }
        // Taps on conversation_profile_item go to a kind-1 instance that shares this context,
        // group id and helper.
        setup.J(
            intArrayOf(R.id.conversation_profile_item),
            ProfileSetupLambda(context, groupId, holder, 1)
        )

        return Unit
    }
}
