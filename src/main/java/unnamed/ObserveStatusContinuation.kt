/*
 * A private suspend extension on CoroutineScope whose body does nothing.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.observeStatus() {
}
