package app.ui2;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.lifecycle.LifecycleOwner;

import app.capture.AnalyzerRunner;
import app.capture.AnalyzerWrapper;
import app.capture.CameraBinder;
import app.capture.CameraProviderFuture;
import app.capture.ConfigBuilder;
import app.capture.ConfigFactory;
import app.capture.ConfigHolder;
import app.capture.ConfigValidator;
import app.capture.ImageAnalysisUseCase;
import app.capture.OptionKey;
import app.capture.PreviewSurface;
import app.capture.PreviewUseCase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.google.zxing.MultiFormatReader;

/**
 * Binds a back-camera preview and an image analysis use case to the lifecycle owner, with frames
 * going to CameraResultHandler.
 */
public final class CameraStarter implements Runnable {
   public final CameraProviderFuture holder;
   public final ExecutorService executor;
   public final LifecycleOwner lifecycleOwner;
   public final PreviewSurface previewView;
   public final MultiFormatReader listener;
   public final AtomicBoolean permitted;
   public final Context context;
   public final Function1 onStarted;

   public CameraStarter(CameraProviderFuture holder, ExecutorService executor, LifecycleOwner lifecycleOwner, PreviewSurface previewView, MultiFormatReader listener, AtomicBoolean permitted, Context context, Function1 onStarted) {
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

      CameraProviderFuture future = this.holder;
      ExecutorService cameraExecutor = this.executor;
      LifecycleOwner lifecycleOwner = this.lifecycleOwner;
      PreviewSurface previewView = this.previewView;
      MultiFormatReader listener = this.listener;
      AtomicBoolean permitted = this.permitted;
      Context ctx = this.context;
      Function1 onStarted = this.onStarted;
      // Waits for the provider if the future has not completed yet.
      CameraBinder cameraProvider = (CameraBinder)future.get();
      ConfigBuilder previewBuilder = new ConfigBuilder(6);
      ConfigHolder previewConfig = new ConfigHolder(ConfigFactory.create(previewBuilder.config));
      ConfigValidator.validate(previewConfig);
      PreviewUseCase previewUseCase = new PreviewUseCase(previewConfig);
      previewUseCase.surfaceExecutor = PreviewUseCase.DEFAULT_SURFACE_EXECUTOR;
      previewUseCase.setSurfaceProvider(previewView.getSurfaceProvider());

      ConfigBuilder builder = new ConfigBuilder(4);
      builder.config.put(OptionKey.STRATEGY_OPTION, 0);
      OptionKey option = new OptionKey(ConfigFactory.create(builder.config));
      ConfigValidator.validate(option);
      ImageAnalysisUseCase analysisUseCase = new ImageAnalysisUseCase(option);
      CameraResultHandler callback = new CameraResultHandler(listener, permitted, ctx, onStarted);
      // Installs the analyzer and its executor under the use case's locks.
      synchronized (analysisUseCase.analysisLock) {
         AnalyzerRunner runner = analysisUseCase.analyzerRunner;
         if (runner != null) {
            AnalyzerWrapper wrapper = new AnalyzerWrapper(14, callback);
            // The inner lock makes the runner's analyzer and executor change together.
            synchronized (runner.analyzerLock) {
               runner.analyzer = wrapper;
               runner.executor = cameraExecutor;
            }
         }
         // This check reads the analyzer before it is replaced, so state 1 and notifyActive happen
         // only when no analyzer was set before.
         if (analysisUseCase.analyzer == null) {
            analysisUseCase.state = 1;
            analysisUseCase.notifyActive();
         }
         // The executor and analyzer are assigned after the check above, still under the outer
         // lock.
         analysisUseCase.executor = cameraExecutor;
         analysisUseCase.analyzer = callback;
      }
      try  {
         // All earlier use cases are unbound before binding. Any exception from binding is caught
         // and dropped, which leaves the camera unbound and no frames delivered.
         cameraProvider.repository.unbindAll();
         CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
         Intrinsics.checkNotNullExpressionValue(cameraSelector, "DEFAULT_BACK_CAMERA");
         cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, previewUseCase, analysisUseCase);
      } catch(Exception ignored) {

      }

   }
}
