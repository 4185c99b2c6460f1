/*
 * Acts both as a registry of TaskDao observers and as a TaskDao.
 */
package app.tasks2

import app.observers.ObserverRegistry
import com.belvivia.moss.sdk.model.schema.Tasks

class TaskDatabase : ObserverRegistry<Tasks, TaskDao>(), TaskDao
