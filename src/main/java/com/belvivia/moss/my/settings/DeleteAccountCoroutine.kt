/*
 * Deletes an account as a launched coroutine: it closes all activities except the top one, records
 * a DeleteAccount event keyed by the user's pubkey, deletes the user through UserManager, closes
 * activities again and then routes to the app root.
 */
package com.belvivia.moss.my.settings

import com.belvivia.moss.base.manager.ActivityStack
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.util.EventTracker
import com.xiaojinzi.component.impl.Router
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.DeleteAccountCoroutine(
    user: User,
    fragment: DeleteAccountPopUpFragment
) = launch {
           ActivityStack.finishAllButTop()

           EventTracker.trackEvent(EventTracker.Event.DeleteAccount, mapOf("pubkey" to user.pubkey))

           UserManager.deleteUser(user)

           ActivityStack.finishAllButTop()
           // RouterResultCallback type 0 then hides this fragment's loading indicator and finishes
           // its activity once the route reports a result.
           Router.with(fragment.activity).host("app").path("/").forward(RouterResultCallback(fragment, 0))
       }
