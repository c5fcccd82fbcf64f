// Stand-in for androidx.camera.core.ImageAnalysisAbstractAnalyzer (camera-core, an AAR): hands each
// frame to the subscribed analyzer on the executor the app gave. The app's code sets the analyzer
// and executor itself under mAnalyzerLock (R8 inlined ImageAnalysis.setAnalyzer into it).
package androidx.camera.core;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public class ImageAnalysisAbstractAnalyzer {
    public final Object mAnalyzerLock = new Object();
    public ImageAnalysis.Analyzer mSubscribedAnalyzer;
    public Executor mUserProvidedExecutor;

    /** Hands [image] to the analyzer on its executor; with none (or a shut executor) closes it and returns false. */
    public boolean analyzeImage(ImageProxy image) {
        ImageAnalysis.Analyzer analyzer;
        Executor executor;
        synchronized (mAnalyzerLock) {
            analyzer = mSubscribedAnalyzer;
            executor = mUserProvidedExecutor;
        }
        if (analyzer == null || executor == null) {
            image.close();
            return false;
        }
        try {
            executor.execute(() -> analyzer.analyze(image));
            return true;
        } catch (RejectedExecutionException e) {
            image.close();
            return false;
        }
    }
}
