// Stand-in for androidx.camera.core.ImageAnalysis (camera-core, an AAR): the use case that hands
// camera frames to an analyzer. The app's code installs the analyzer through these fields (R8
// inlined setAnalyzer); `executor` keeps the name the app's code gives it.
package androidx.camera.core;

import androidx.camera.core.impl.ImageAnalysisConfig;
import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    /** Frames that come while the analyzer is busy are dropped; it gets the latest one next. */
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    /** The camera waits for the analyzer to close each frame. */
    public static final int STRATEGY_BLOCK_PRODUCER = 1;

    public final Object mAnalysisLock = new Object();
    public final ImageAnalysisAbstractAnalyzer mImageAnalysisAbstractAnalyzer = new ImageAnalysisAbstractAnalyzer();
    public Analyzer mSubscribedAnalyzer;
    public Executor executor;

    public ImageAnalysis(ImageAnalysisConfig config) {
        super(config);
    }

    public interface Analyzer {
        /** Reads one frame; the analyzer must close it when done. */
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        private final androidx.camera.core.impl.MutableOptionsBundle mMutableConfig =
                androidx.camera.core.impl.MutableOptionsBundle.create();

        public androidx.camera.core.impl.MutableOptionsBundle getMutableConfig() {
            return mMutableConfig;
        }
    }
}
