/*
 * An observer of GroupKey values that also takes a plain change signal with no payload.
 */
package app.group.listeners

import app.observers.Observer
import com.belvivia.moss.sdk.model.schema.GroupKey

interface GroupKeyListener : Observer<GroupKey> {
    fun notifyChanged()
}
