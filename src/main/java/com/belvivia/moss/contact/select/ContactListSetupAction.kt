/*
 * Sets up the adapter of the contact-selection list. It registers a per-type handler for contact
 * items and for room items, installs a bind handler, and sends avatar clicks to
 * ContactSelectClickListener. The three Ref.ObjectRef holders are passed on as objects, so the
 * click handler reads whatever fragments they hold at click time, not at setup time.
 */
package com.belvivia.moss.contact.select

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.manager.ActionDispatcher
import com.belvivia.moss.contact.ContactListFragment
import com.belvivia.moss.sdk.model.dto.SelectContactItem
import com.belvivia.moss.sdk.model.dto.SelectConversationRoomItem
import java.lang.reflect.Modifier
import kotlin.jvm.internal.Ref
import kotlin.reflect.typeOf
import orzs.faawt.ckj_20260322175801.R

class ContactListSetupAction(
    val contactListFragment: ContactListFragment,
    val itemCallback: Ref.ObjectRef<SearchContactFragment?>,
    val activity: SelectContactActivity, val roomCallback: Ref.ObjectRef<ContactListFragment?>,
    val shareCallback: Ref.ObjectRef<ContactListFragment?>
) : Function2<BindingAdapter, RecyclerView, Unit> {

    override fun invoke(adapter: BindingAdapter, it: RecyclerView) {
        adapter.apply {
            // Interface types and class types are looked up in separate pools
            if (Modifier.isInterface(SelectContactItem::class.java.modifiers)) {
                interfacePool[typeOf<SelectContactItem>()] = ContactAvatarLambdaOne(2)
            } else {
                typePool[typeOf<SelectContactItem>()] = ContactAvatarLambdaTwo(2)
            }
            if (Modifier.isInterface(SelectConversationRoomItem::class.java.modifiers)) {
                interfacePool[typeOf<SelectConversationRoomItem>()] = ContactAvatarLambdaThree(2)
            } else {
                typePool[typeOf<SelectConversationRoomItem>()] = AvatarBindingFunction(2)
            }
            onBind(ActionDispatcher(25))

            // Only the avatar view gets the click handler; it receives this adapter, the fragment,
            // the activity and all three holders.
            R.id.contact_item_avatar.let {
                onFastClick(it, block = ContactSelectClickListener(this, this@ContactListSetupAction.
                    contactListFragment, activity, itemCallback, roomCallback, shareCallback
                ))

            }
        }
    }
}
