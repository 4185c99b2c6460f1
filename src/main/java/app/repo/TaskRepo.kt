package app.repo

import com.belvivia.moss.base.manager.DispatchTask
import com.belvivia.moss.sdk.model.dto.TaskStatus
import com.belvivia.moss.sdk.model.dto.TaskType
import com.belvivia.moss.sdk.model.schema.Tasks
import com.tencent.wcdb.winq.i_2
import app.tasks2.TaskDao
import app.tasks2.TaskDatabase

class TaskRepo(
    private val taskDao: TaskDatabase,
) : BaseRepo<Tasks, TaskDao>() {
    override val dataSource: TaskDatabase
        get() = taskDao

    companion object {
        val DEFAULT = TaskRepo(TaskDatabase())
    }

    fun scheduleTask(uuid: String, dispatch: Boolean = true, dispatchTask: DispatchTask? = null) {
        // Writes run on the shared database executor, so this returns before the task is stored.
        DatabaseExecutor.executor.execute {
            dataSource.scheduleTask(uuid, dispatch, dispatchTask)
        }
    }

    /**
     * Reads run on the calling thread, wrapped by runSafely.
     */
    fun queryByType(type: TaskType, constraints: i_2?) = runSafely {
        dataSource.queryByType(
            type,
            constraints,
        )
    }


    fun updateStatus(uuid: String, status: TaskStatus) {
        // Like scheduleTask, the status update is queued and applied later, not before this
        // returns.
        DatabaseExecutor.executor.execute {
            dataSource.updateStatus(uuid, status)
        }
    }
}
