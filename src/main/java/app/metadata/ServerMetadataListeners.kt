/*
 * Registry of ServerMetadata listeners that also implements ServerMetadataListener itself.
 */
package app.metadata

import app.observers.ObserverRegistry
import com.belvivia.moss.sdk.model.schema.ServerMetadata

class ServerMetadataListeners : ObserverRegistry<ServerMetadata, ServerMetadataListener>(), ServerMetadataListener {

}
