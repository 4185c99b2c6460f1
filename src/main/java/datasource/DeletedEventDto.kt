package datasource

import app.observers.Observer
import com.belvivia.moss.sdk.model.schema.DeletedEvent

/** Receives changes of deleted_event rows. */
interface DeletedEventDto : Observer<DeletedEvent>
