package com.belvivia.moss.moments.ui.moments.square

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.dto.TaskType
import com.belvivia.moss.sdk.model.schema.Tasks
import kotlinx.coroutines.launch
import task.TaskDao

class TaskEventListener(
    private val viewModel: MomentsSquareViewModel
) : TaskDao<Tasks> {

    /**
     * Only moments-post tasks are handled when added or updated.
     */
    override fun onTaskAdded(task: Tasks) {
        if (task.type == TaskType.MOMENTS_POST.type) {
            viewModel.viewModelScope.launch {
                DeletePostCoroutine(task)
            }
        }
    }

    override fun onTaskUpdated(task: Tasks) {
        if (task.type == TaskType.MOMENTS_POST.type) {
            viewModel.viewModelScope.launch {
                viewModel.eventChannel.emit(
                    UiState.Success(Triple(4, arrayListOf(task.uuid ?: ""), 0))
                )
            }
        }
    }

    /**
     * Finished tasks are forwarded whatever their type, unlike added and updated tasks.
     */
    override fun onTaskFinished(task: Tasks) {
        viewModel.viewModelScope.launch {
            LoadTasksCoroutine(viewModel, task)
        }
    }
}
