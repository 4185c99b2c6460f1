/*
 * Builds a ViewModel by reflection from its declared no-argument constructor and turns each
 * handled failure into a RuntimeException that names the class.
 */
package app.viewmodel3

import androidx.lifecycle.ViewModel
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier

internal object ViewModelInstantiator {
    fun createViewModel(c: Class<*>): ViewModel {
        val constructor: Constructor<*> = try {
            c.getDeclaredConstructor()
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Cannot create an instance of $c", e)
        }
        // getDeclaredConstructor also returns non-public constructors, so they are rejected here
        // before newInstance is tried.
        if (!Modifier.isPublic(constructor.modifiers)) {
            throw RuntimeException("Cannot create an instance of $c")
        }
        return try {
            // If the class is not a ViewModel, this cast throws ClassCastException.
            constructor.newInstance() as ViewModel
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $c", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $c", e)
        }
    }
}
