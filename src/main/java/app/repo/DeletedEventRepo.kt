/*
 * Singleton repository for DeletedEvent whose insert hands dataSource.add to
 * DatabaseExecutor.executor instead of calling it directly, so when the row is written depends on
 * that executor.
 */
package app.repo

import com.belvivia.moss.sdk.model.schema.DeletedEvent
import datasource.DeletedEventDataSource
import datasource.DeletedEventDto

object DeletedEventRepo : BaseRepo<DeletedEvent, DeletedEventDto>() {

    override val dataSource: DeletedEventDataSource = DeletedEventDataSource()

    @JvmStatic
    val instance: DeletedEventRepo
        get() = this

    fun insert(event: DeletedEvent) {
        DatabaseExecutor.executor.execute { dataSource.add(event) }
    }
}
