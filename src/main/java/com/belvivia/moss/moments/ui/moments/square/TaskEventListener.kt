package com.belvivia.moss.moments.ui.moments.square

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.dto.TaskType
import com.belvivia.moss.sdk.model.schema.Tasks
import kotlinx.coroutines.launch
import app.tasks2.TaskDao

class TaskEventListener(
    private val viewModel: MomentsSquareViewModel
) : TaskDao {

    /**
     * Only moments-post tasks are handled when added or updated: a new task shows its post as
     * sending.
     */
    override fun onInserted(item: Tasks) {
        if (item.type == TaskType.MOMENTS_POST.type) {
            viewModel.viewModelScope.launch {
                LoadTasksCoroutine(viewModel, item).invoke()
            }
        }
    }

    override fun onUpdated(item: Tasks) {
        if (item.type == TaskType.MOMENTS_POST.type) {
            viewModel.viewModelScope.launch {
                viewModel.eventChannel.emit(
                    UiState.Success(Triple(4, arrayListOf<Any>(item.uuid ?: ""), 0))
                )
            }
        }
    }

    /**
     * Finished (removed) tasks are forwarded whatever their type, unlike added and updated tasks:
     * the rows of their sending post are removed.
     */
    override fun onDeleted(item: Tasks) {
        viewModel.viewModelScope.launch {
            DeletePostCoroutine(item).invoke()
        }
    }
}
