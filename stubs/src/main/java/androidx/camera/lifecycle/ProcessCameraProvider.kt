// Stand-in for androidx.camera (CameraX, not on Maven Central; a device engine): only the members this app calls.
package androidx.camera.lifecycle

import android.content.Context
import android.util.Size
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.concurrent.futures.ResolvableFuture
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import java.io.File

/** Binds use cases to a camera for as long as a lifecycle owner lives. */
class ProcessCameraProvider private constructor() {
    private val bound = LinkedHashSet<UseCase>()

    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase) {
        for (useCase in useCases) {
            useCase.attach(Size(1280, 720))
            bound.add(useCase)
        }
    }

    fun isBound(useCase: UseCase): Boolean = useCase in bound

    fun unbind(vararg useCases: UseCase) {
        for (useCase in useCases) {
            useCase.attach(null)
            bound.remove(useCase)
        }
    }

    fun unbindAll() {
        unbind(*bound.toTypedArray())
    }

    fun hasCamera(cameraSelector: CameraSelector): Boolean = true

    companion object {
        private val instance = ProcessCameraProvider()

        /** Image file the camera's frames are taken from; null gives plain frames. */
        @JvmStatic
        var frameSource: File? = null

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> {
            val future = ResolvableFuture.create<ProcessCameraProvider>()
            future.set(instance)
            return future
        }
    }
}
