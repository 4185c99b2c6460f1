/*
 * Exposes a single shared MomentsInteractionRepository, built in its companion over a new
 * MomentsInteractionImpl that serves as the dataSource for BaseRepo.
 */
package app.repo

import com.belvivia.moss.sdk.model.schema.MomentsInteraction
import moments.MomentsInteractionImpl
import moments.MomentsInteractor

class MomentsInteractionRepository(private val source: MomentsInteractionImpl) :
    BaseRepo<MomentsInteraction, MomentsInteractor>() {

    override val dataSource = source

    companion object {
        val instance: MomentsInteractionRepository = MomentsInteractionRepository(MomentsInteractionImpl())
    }
}
