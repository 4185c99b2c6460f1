/*
 * One Function2 class serves three callbacks, and the kind fixed at construction picks which one
 * runs. Kind 0 handles a row click by asking UiHelpers for the clicked model. Kind 1 hands both
 * arguments, cast to DecoratorCallable, to ServiceManager.b and returns that call's result. Any
 * other kind prepares list setup for GroupMemberDto rows: it stores a row callback under the
 * GroupMemberDto type key, then assigns a bind lambda. Kinds 0 and 2 return Unit.
 */
package app.group.ui

import androidx.databinding.UiHelpers
import androidx.recyclerview.widget.RecyclerView

import com.belvivia.moss.base.util.ClipboardUtils
import com.belvivia.moss.sdk.model.dto.GroupMemberDto
import com.google.android.gms.internal.mlkit_vision_barcode.b_2
import com.xiaojinzi.component.impl.service.ServiceManager
import com.xiaojinzi.component.support.DecoratorCallable

import app.home.ui.TopAvatarBinder
import app.home.ui.TopAvatarRenderer


import kotlin.reflect.typeOf

import android.widget.ImageView
import com.belvivia.moss.base.util.loadAvatar
import orzs.faawt.ckj_20260322175801.R

class GroupCallCalleeBinder(@JvmField val kind: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val one = p1 as com.drake.brv.d_2.a_2
                val model = UiHelpers.clickedModel(p2 as Int, one, "\$this\$onClick")
                // Any model that is not a SimpleUser is ignored, but the click still returns Unit.
                if (model is SimpleUser) {
                    ClipboardUtils.copyToClipboard(model.privateKey, null)
                }
                return Unit
            }

            1 -> return ServiceManager.b((p1 as DecoratorCallable),(p2 as DecoratorCallable))
            else -> {
                val one = p1 as com.drake.brv.d_2
                val two = p2 as RecyclerView
                // Interface types are registered in a separate pool from concrete classes
                if (b_2.w(one, "\$this\$setup", two, "it", GroupMemberDto::class.java)) {
                    one.m[typeOf<GroupMemberDto>()] = TopAvatarBinder(2)
                } else {
                    one.l[typeOf<GroupMemberDto>()] = TopAvatarRenderer(2)
                }
                // Each callee row shows that member's avatar.
                one.g = {
                    val member = getModelOrNull<GroupMemberDto>()
                    itemView.findViewById<ImageView>(R.id.ivAvatar)?.loadAvatar(member?.pubkey, member?.picture)
                }
                return Unit
            }
        }
    }
}
