/*
 * An ObserverRegistry of MomentsInteraction values that is itself a MomentsInteractor.
 */
package moments

import app.observers.ObserverRegistry
import com.belvivia.moss.sdk.model.schema.MomentsInteraction

class MomentsInteractionImpl: ObserverRegistry<MomentsInteraction, MomentsInteractor>(), MomentsInteractor
