package app.repo

import com.belvivia.moss.sdk.model.schema.DeletedEvent
import datasource.DeletedEventDataSource
import datasource.DeletedEventDto

/**
 * Repository for deleted events, using DeletedEventDto for the data source.
 */
class DeletedEventRepo(override val dataSource: DeletedEventDataSource) :
    BaseRepo<DeletedEvent, DeletedEventDto>() {

    companion object {
        /**
         * One shared instance backed by its own default DeletedEventDataSource.
         */
        @JvmField
        val DEFAULT: DeletedEventRepo = DeletedEventRepo(DeletedEventDataSource())
    }
}
