package datasource

import app.observers.ObserverRegistry
import com.belvivia.moss.sdk.model.schema.DBDeletedEvent
import com.belvivia.moss.sdk.model.schema.DeletedEvent
import com.belvivia.moss.sdk.repo.DB

/** The deleted_event table and the listeners of its rows. */
class DeletedEventDataSource : ObserverRegistry<DeletedEvent, DeletedEventDto>(), DeletedEventDto {

    /** Stores the event (replacing a row with the same id) and tells the listeners. */
    fun add(event: DeletedEvent) {
        DB.db.insertOrReplaceObject(event, DBDeletedEvent.allBindingFields(), DeletedEvent.TABLE_NAME)
        notifyInserted(event)
    }
}
