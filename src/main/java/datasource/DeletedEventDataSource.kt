package datasource

import app.observers.ObserverRegistry
import app.repo.DeletedEventRepo
import com.belvivia.moss.sdk.model.schema.DeletedEvent

/** The deleted_event table and the listeners of its rows. */
class DeletedEventDataSource : ObserverRegistry<DeletedEvent, DeletedEventDto>(), DeletedEventDto {

    /** Stores the event once (the deleted message then shows as recalled) and tells the listeners. */
    fun add(event: DeletedEvent) {
        androidx.compose.runtime.PairDispatchTask(29, DeletedEventRepo, event).invoke()
    }
}
