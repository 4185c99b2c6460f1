/*
 * Names an observer of Tasks values under its own type.
 */
package app.tasks2

import app.observers.Observer
import com.belvivia.moss.sdk.model.schema.Tasks

interface TaskDao : Observer<Tasks>
