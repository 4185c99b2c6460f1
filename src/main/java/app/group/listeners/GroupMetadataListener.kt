/*
 * Declares a listener type that observes GroupMetadata values.
 */
package app.group.listeners

import app.observers.Observer
import com.belvivia.moss.sdk.model.schema.GroupMetadata

interface GroupMetadataListener : Observer<GroupMetadata>
