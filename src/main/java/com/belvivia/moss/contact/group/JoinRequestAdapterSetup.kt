/*
 * With res 0 it sets up a binding adapter for join request rows and hands J the avatar view id
 * plus a res 1 instance of itself; any other res handles a view holder passed in. That handling
 * removes the holder's join request from the activity's adapter data and clears the matching
 * entry's selection in the controller's adapter, matched by applicant public key.
 */
package com.belvivia.moss.contact.group

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.manager.ActionDispatcher
import com.belvivia.moss.sdk.model.res.JoinRequestData
import com.google.android.gms.internal.mlkit_vision_barcode.b_2
import app.contact.JoinRequestController
import orzs.faawt.ckj_20260322175801.R

class JoinRequestAdapterSetup(
    val activity: GroupJoinRequestActivity, val page: JoinRequestController, val res: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        // Any res other than 0 takes the view holder branch, so p1 must then be a
        // BindingViewHolder.
        when (this.res){
            0->{
                (p1 as BindingAdapter).run {
                    // picks the pool the avatar layout is registered in
                    if (b_2.w(this, "\$this\$setup", p2 as RecyclerView, "it", JoinRequestData::class.java)) {
                        m[JoinRequestData::class] = JoinRequestAvatarLayout(2)
                    } else {
                        l[JoinRequestData::class] = GroupAvatarLayout(2)
                    }
                    g = ActionDispatcher(21)
                    // The res 1 instance built here later runs the else branch, sharing this
                    // activity and controller.
                    J(intArrayOf(R.id.contact_item_avatar), JoinRequestAdapterSetup(activity, page,  1))
                }
            }
            else ->{
                val info = (p1 as BindingAdapter.BindingViewHolder).w<Any?>()
                if (info is JoinRequestData) {
                    activity.adapter?.run {
                        // Removal is by equality: indexOf finds the first equal entry, remove
                        // drops that entry, and o gets its former index; a null u skips this step.
                        u?.let { d ->
                            val index = d.indexOf(info)
                            // If the item is absent, index is -1 and nothing is removed.
                            if (index >= 0) {
                                (d as MutableList<Any?>).remove(info)
                                activity.adapter?.o(index)
                            }
                        }
                    }
                    page.adapter.run {
                        u?.let { d ->
                            val position =  d.filterIsInstance<JoinRequestData>().indexOfFirst { item ->
                                item.applicantPubkey == info.applicantPubkey }.takeIf { it >= 0 }
                            // Example: if the second JoinRequestData has the same key, index is 1,
                            // its isSelected becomes false and row 1 is redrawn; no match gives
                            // null and nothing changes.
                            position?.let { index ->
                                (d[index] as? JoinRequestData)?.isSelected = false
                                notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
        }
    }
}
