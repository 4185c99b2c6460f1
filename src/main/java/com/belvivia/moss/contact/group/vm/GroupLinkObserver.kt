/*
 * Calls groupCallback once for each private relay whose URI host matches the host of the closed
 * host string, or once per relay when code is null; with an empty relay list the callback never
 * runs.
 */
package com.belvivia.moss.contact.group.vm

import android.net.Uri
import com.belvivia.moss.base.observer.CloseListener
import com.belvivia.moss.contact.group.GroupInfoCallback
import com.belvivia.moss.sdk.MossSdk

class GroupLinkObserver(val groupCallback: () -> Any?) : CloseListener {

    override fun notifyClosed(host: String, name: String, code: String?) {
        MossSdk.privateRelays.forEach {
            if (Uri.parse(it).host == Uri.parse(host).host || code == null) {
                groupCallback()
            }
        }
    }
}
