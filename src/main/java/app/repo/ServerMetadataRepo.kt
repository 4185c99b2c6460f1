package app.repo

import com.belvivia.moss.sdk.model.schema.ServerMetadata
import app.metadata.ServerMetadataRepository as ServerMetadataListener
import app.metadata.ServerMetadataRepositoryImpl as ServerMetadataListeners

class ServerMetadataRepo(@JvmField val source: ServerMetadataListeners) :
    BaseRepo<ServerMetadata, ServerMetadataListener>() {
    companion object {
        @JvmField
        val DEFAULT = ServerMetadataRepo(ServerMetadataListeners())
    }

    /**
     * Returns the source passed to the constructor, so DEFAULT and any other instance each keep
     * their own listeners.
     */
    override val dataSource: ServerMetadataListeners
        get() = source
}
