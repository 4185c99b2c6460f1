package app.metadata

import app.observers.Observer
import com.belvivia.moss.sdk.model.schema.ServerMetadata

/**
 * Adds nothing beyond Observer of ServerMetadata; ServerMetadataListeners implements it.
 */
interface ServerMetadataListener: Observer<ServerMetadata> {

}
