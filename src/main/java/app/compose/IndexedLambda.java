package app.compose;

import java.util.concurrent.TimeUnit;
import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;

/**
 * A no-argument function picked by kind: 7 is the relay's monotonic clock in milliseconds, 8 makes
 * the OkHttpClient that every relay link shares.
 */
public final class IndexedLambda implements Function0 {
    public final int kind;

    public IndexedLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 7:
                return TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
            case 8:
                return new OkHttpClient();
            default:
                throw new IllegalArgumentException("IndexedLambda kind " + this.kind);
        }
    }
}
