package app.repo

import com.belvivia.moss.sdk.model.dto.TaskStatus
import com.belvivia.moss.sdk.model.dto.TaskType
import com.belvivia.moss.sdk.model.schema.DBTasks
import com.belvivia.moss.sdk.model.schema.Tasks
import com.belvivia.moss.sdk.repo.DB
import com.tencent.wcdb.winq.Order
import app.tasks2.TaskDao
import app.tasks2.TaskDatabase

object TaskRepo : BaseRepo<Tasks, TaskDao>() {
    private val taskDao = TaskDatabase()

    override val dataSource: TaskDatabase
        get() = taskDao

    @JvmField
    val DEFAULT: TaskRepo = this

    @JvmStatic
    val instance: TaskRepo
        get() = this

    /**
     * Removes the task row of [uuid] once its work is done; listeners hear of it when [dispatch]
     * is set, and [callback] runs after the removal.
     */
    fun scheduleTask(uuid: String, dispatch: Boolean = true, callback: (() -> Unit)? = null) {
        // Writes run on the shared database executor, so this returns before the task is removed.
        DatabaseExecutor.executor.execute {
            val task = DB.getDb().getFirstObject(DBTasks.allFields(), Tasks.TABLE_NAME, DBTasks.uuid.eq(uuid)) as Tasks?
            DB.getDb().x(Tasks.TABLE_NAME, DBTasks.uuid.eq(uuid))
            if (dispatch && task != null) {
                dataSource.notifyDeleted(task)
            }
            callback?.invoke()
        }
    }

    /**
     * Reads run on the calling thread, wrapped by runSafely.
     */
    fun queryByType(type: TaskType, order: Order): List<Tasks>? = runSafely {
        DB.getDb().getAllObjects(
            DBTasks.allFields(),
            Tasks.TABLE_NAME,
            DBTasks.type.eq(type.type),
            DBTasks.createdAt.order(order),
        )
    }

    /** The task row of [uuid], or null. */
    fun query(uuid: String): Tasks? = runSafely {
        DB.getDb().getFirstObject(DBTasks.allFields(), Tasks.TABLE_NAME, DBTasks.uuid.eq(uuid)) as Tasks?
    }

    fun updateStatus(uuid: String, status: TaskStatus) {
        // Like scheduleTask, the status update is queued and applied later, not before this
        // returns.
        DatabaseExecutor.executor.execute {
            DB.getDb().updateObject(
                Tasks().apply { this.status = status.status },
                DBTasks.status,
                Tasks.TABLE_NAME,
                DBTasks.uuid.eq(uuid),
            )
        }
    }
}
