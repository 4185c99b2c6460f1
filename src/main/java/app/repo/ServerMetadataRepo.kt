package app.repo

import com.belvivia.moss.sdk.model.schema.ServerMetadata
import listeners.BaseListeners
import servermetadata.ServerMetadataListener
import servermetadata.ServerMetadataListeners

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
    override fun getDataSource(): BaseListeners = source
}
