/*
 * Singleton repository for ServerMetadata whose listener source is one shared
 * ServerMetadataListeners object.
 */
package app.repo

import com.belvivia.moss.sdk.model.schema.ServerMetadata
import app.metadata.ServerMetadataListener
import app.metadata.ServerMetadataListeners

object ServerMetadataRepo : BaseRepo<ServerMetadata, ServerMetadataListener>() {
    @JvmField
    val source = ServerMetadataListeners()

    @JvmField
    val DEFAULT: ServerMetadataRepo = this

    /**
     * DEFAULT and instance both hand Java callers this same object.
     */
    @JvmStatic
    val instance: ServerMetadataRepo
        get() = this

    override val dataSource: ServerMetadataListeners
        get() = source
}
