/*
 * A registry of GroupMessageExtension listeners that is itself a listener, so it can stand in for
 * a single listener.
 */
package app.group.listeners

import app.observers.ObserverRegistry
import com.belvivia.moss.sdk.model.schema.GroupMessageExtension

class GroupMessageExtensionListeners :
    ObserverRegistry<GroupMessageExtension, GroupMessageExtensionListener>(),
    GroupMessageExtensionListener
