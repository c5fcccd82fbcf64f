package app.ui2

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.runtime.DisposableEffectResult
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutorService

/**
 * Ends the QR scan's camera when its composable leaves: unbinds the use cases from the camera
 * (when the provider is ready) and shuts the analysis executor down.
 */
class CameraRelease(
    private val providerFuture: ListenableFuture<ProcessCameraProvider>,
    private val executor: ExecutorService,
) : DisposableEffectResult {
    override fun dispose() {
        if (providerFuture.isDone) {
            runCatching { providerFuture.get().unbindAll() }
        }
        executor.shutdown()
    }
}
