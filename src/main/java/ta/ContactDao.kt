package ta

import app.observers.Observer
import com.belvivia.moss.sdk.model.schema.Contact

/** Receives changes of contact rows. */
interface ContactDao : Observer<Contact>
