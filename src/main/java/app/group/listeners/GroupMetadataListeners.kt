/*
 * A registry of GroupMetadata listeners that is itself a listener, so it can stand in for one.
 */
package app.group.listeners

import app.observers.ObserverRegistry
import com.belvivia.moss.sdk.model.schema.GroupMetadata

class GroupMetadataListeners :
    ObserverRegistry<GroupMetadata, GroupMetadataListener>(),
    GroupMetadataListener
