/*
 * Sets up the camera once a camera provider future completes. run reads the provider from holder
 * and builds a preview use case that draws into previewView. It also builds an image analysis use
 * case whose frames go to a CameraResultHandler made from listener, permitted, context and
 * onStarted. The analyzer and its executor are written straight into the use case's fields under
 * its locks. Finally everything already bound is unbound, and the back camera is bound to
 * lifecycleOwner with both use cases.
 */
package app.ui2;

import android.content.Context;
import android.util.Log;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageAnalysisAbstractAnalyzer;
import androidx.camera.core.Preview;
import androidx.camera.core.impl.ImageAnalysisConfig;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.PreviewConfig;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.google.zxing.MultiFormatReader;

public final class CameraStarter implements Runnable {
   /**
    * Future whose value run casts to ProcessCameraProvider; if run executes before it completes,
    * getDone blocks the calling thread until it does.
    */
   public final ListenableFuture holder;
   /**
    * Executor for analysis callbacks, set on the inner abstract analyzer when one exists and
    * always on the use case itself.
    */
   public final ExecutorService executor;
   public final LifecycleOwner lifecycleOwner;
   public final PreviewView previewView;
   public final MultiFormatReader listener;
   public final AtomicBoolean permitted;
   public final Context context;
   public final Function1 onStarted;

   public CameraStarter(ListenableFuture holder, ExecutorService executor, LifecycleOwner lifecycleOwner, PreviewView previewView, MultiFormatReader listener, AtomicBoolean permitted, Context context, Function1 onStarted) {
      this.holder = holder;
      this.executor = executor;
      this.lifecycleOwner = lifecycleOwner;
      this.previewView = previewView;
      this.listener = listener;
      this.permitted = permitted;
      this.context = context;
      this.onStarted = onStarted;
   }

   @Override
   public final void run() {

      ListenableFuture future = this.holder;
      ExecutorService cameraExecutor = this.executor;
      LifecycleOwner lifecycleOwner = this.lifecycleOwner;
      PreviewView previewView = this.previewView;
      MultiFormatReader listener = this.listener;
      AtomicBoolean permitted = this.permitted;
      Context ctx = this.context;
      Function1 onStarted = this.onStarted;
      ProcessCameraProvider cameraProvider = (ProcessCameraProvider)getDone(future);
      Preview.Builder previewBuilder = new Preview.Builder();
      // Each config is built from its builder's mutable options and validated before its use case
      // is constructed.
      PreviewConfig previewConfig = new PreviewConfig(OptionsBundle.from(previewBuilder.getMutableConfig()));
      ImageOutputConfig.validateConfig(previewConfig);
      Preview previewUseCase = new Preview(previewConfig);
      previewUseCase.mSurfaceProviderExecutor = Preview.DEFAULT_SURFACE_PROVIDER_EXECUTOR;
      previewUseCase.setSurfaceProvider(previewView.getSurfaceProvider());

      ImageAnalysis.Builder builder = new ImageAnalysis.Builder();
      // The backpressure option goes into the builder's mutable config before that config is
      // turned into the ImageAnalysisConfig, so the built use case carries it.
      builder.getMutableConfig().insertOption(ImageAnalysisConfig.OPTION_BACKPRESSURE_STRATEGY, 0);
      ImageAnalysisConfig option = new ImageAnalysisConfig(OptionsBundle.from(builder.getMutableConfig()));
      ImageOutputConfig.validateConfig(option);
      ImageAnalysis analysisUseCase = new ImageAnalysis(option);
      // The reader, the permission flag, the context and the start callback reach camera frames
      // only through this handler.
      CameraResultHandler callback = new CameraResultHandler(listener, permitted, ctx, onStarted);
      // Installs the analyzer and its executor under the use case's locks.
      synchronized (analysisUseCase.mAnalysisLock) {
         ImageAnalysisAbstractAnalyzer runner = analysisUseCase.mImageAnalysisAbstractAnalyzer;
         if (runner != null) {
            // A method reference adapts the handler to the ImageAnalysis.Analyzer type that the
            // inner analyzer holds.
            ImageAnalysis.Analyzer wrapper = callback::analyze;
            synchronized (runner.mAnalyzerLock) {
               runner.mSubscribedAnalyzer = wrapper;
               runner.mUserProvidedExecutor = cameraExecutor;
            }
         }
         // The active notification fires only when no analyzer was subscribed yet, which is
         // checked before the field is assigned at the end of this block.
         if (analysisUseCase.mSubscribedAnalyzer == null) {
            analysisUseCase.mState = 1;
            analysisUseCase.notifyActive();
         }
         analysisUseCase.executor = cameraExecutor;
         analysisUseCase.mSubscribedAnalyzer = callback;
      }
      try  {
         // All earlier use cases are unbound before binding. Any exception from binding is caught
         // and logged, which leaves the camera unbound and no frames delivered.
         cameraProvider.lifecycleCameraRepository.unbindAll();
         CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
         Intrinsics.checkNotNullExpressionValue(cameraSelector, "DEFAULT_BACK_CAMERA");
         cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, previewUseCase, analysisUseCase);
      } catch(Exception e) {
         Log.e("CameraStarter", "Use case binding failed", e);
      }

   }

   /** The future's value; Kotlin, which this was written in, has no checked exceptions. */
   private static Object getDone(Future future) {
      try {
         return future.get();
      } catch (Exception e) {
         // Checked exceptions from get, such as ExecutionException or InterruptedException, leave
         // run unwrapped, so a failed provider future stops setup before anything is unbound or
         // bound.
         throw CameraStarter.<RuntimeException>sneakyThrow(e);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
