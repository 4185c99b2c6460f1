/*
 * An Observer of MomentsInteraction values that adds no members of its own.
 */
package moments

import app.observers.Observer
import com.belvivia.moss.sdk.model.schema.MomentsInteraction

interface MomentsInteractor:Observer<MomentsInteraction>
