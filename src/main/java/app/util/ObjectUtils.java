package app.util;

import android.content.res.TypedArray;

import kotlin.NoWhenBranchMatchedException;

import androidx.compose.runtime.Composer;

import androidx.core.util.Preconditions;

import androidx.compose.ui.internal.InlineClassHelperKt;

import app.compose.GraphicsAdapters;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import okio.BufferedSource;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class ObjectUtils {

    /**
     * For example, value 5, offset 0, multiplier 31 gives (5 + 0) * 31 = 155.
     */
    public static int hashInt(int value, int offset, int multiplier) {
        return (Integer.hashCode(value) + offset) * multiplier;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so with offset 0 and multiplier 31,
     * true gives 38161.
     */
    public static int hashBoolean(int offset, int multiplier, boolean value) {
        return (Boolean.hashCode(value) + offset) * multiplier;
    }

    public static NoWhenBranchMatchedException createException(String message) {
        InlineClassHelperKt.throwIllegalStateException(message);
        return new NoWhenBranchMatchedException();
    }

    public static String buildString(int first, int second, String prefix, String separator) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        return builder.toString();
    }

    public static String buildMixedString(String prefix, int first, String separator, int second, String suffix) {
        StringBuilder builder = new StringBuilder(prefix).append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(suffix);
        return builder.toString();
    }

    public static void throwNpeIfZero(int flag) {
        if (flag == 0) {
            NullPointerException exception = new NullPointerException();
            Intrinsics.throwJavaNpe();
            throw exception;
        }
    }

    public static void validateFive(int first, int second, int third, int fourth, int fifth) {
        Preconditions.checkArgumentNonnegative(first);
        Preconditions.checkArgumentNonnegative(second);
        Preconditions.checkArgumentNonnegative(third);
        Preconditions.checkArgumentNonnegative(fourth);
        Preconditions.checkArgumentNonnegative(fifth);
    }

    public static void configure(int level, Composer composer, int key, Function2 modifier) {
        composer.updateRememberedValue(Integer.valueOf(level));
        composer.apply(Integer.valueOf(key), modifier);
    }

    /**
     * Names the first caller outside ObjectUtils, the class that this scan runs in.
     */
    public static void checkParameterNotNull(int flag, String parameterName) {
        if (flag == 0) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            String className = ObjectUtils.class.getName();
            int index = 0;

            while(!stackTrace[index].getClassName().equals(className)) {
                ++index;
            }

            // Skips every consecutive ObjectUtils frame, so a nested helper is not reported as the
            // caller.
            while(stackTrace[index].getClassName().equals(className)) {
                ++index;
            }

            StackTraceElement element = stackTrace[index];
            String message = new StringBuilder("Parameter specified as non-null is null: method ").append(element.getClassName()).append(".")
                    .append(element.getMethodName()).append(", parameter ").append(parameterName).toString();
            NullPointerException exception = new NullPointerException(message);
            Intrinsics.throwJavaNpe(message);
            throw exception;
        }
    }

    public static void putTwoEntries(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey) {
        map.put(firstKey, Integer.valueOf(firstValue));
        map.put(secondKey, Integer.valueOf(secondValue));
    }

    /**
     * A null argument matches no branch and ends in IllegalArgumentException.
     */
    public static void closeResource(AutoCloseable closeable) throws Exception {
        if (closeable instanceof AutoCloseable) {
            closeable.close();
        } else if (closeable instanceof ExecutorService) {
            ExecutorService service = (ExecutorService)closeable;
            // The common pool is shared, so it is never shut down here.
            if (service != ForkJoinPool.commonPool()) {
                boolean terminated = service.isTerminated();
                if (!terminated) {
                    service.shutdown();
                    boolean interrupted = false;

                    while(!terminated) {
                        try {
                            // Waits in one-day slices until termination. Only the first interrupt
                            // calls shutdownNow, and the interrupt status is restored once waiting
                            // ends.
                            terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
                            if (!interrupted) {
                                service.shutdownNow();
                                interrupted = true;
                            }
                        }
                    }

                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        } else {
            if (!(closeable instanceof TypedArray)) {
                throw new IllegalArgumentException();
            }

            ((TypedArray)closeable).recycle();
        }
    }

    /**
     * Any non-null value throws ClassCastException.
     */
    public static void requireNull(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    public static String concatPair(String first, String second) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        return builder.toString();
    }

    public static String concatTriple(String first, String second, String third) {
        StringBuilder builder = new StringBuilder(first).append(second);
        builder.append(third);
        return builder.toString();
    }

    public static String concat(String str1, String str2) {
        return str1 + str2;
    }

    public static String concat3(String str1, String str2, String str3) {
        return str1 + str2 + str3;
    }

    public static String appendFloatChar(StringBuilder builder, float value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendIntChar(StringBuilder builder, int value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendStringChar(StringBuilder builder, String value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder newBuilder(String prefix, int value, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    public static String appendStrings(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static int hashFloat(float value, int offset, int multiplier) {
        return multiplier * (offset + Float.hashCode(value));
    }

    /**
     * Long.hashCode folds the two 32-bit halves with XOR, so 1L << 32 and 1L both hash to 1.
     */
    public static int hashLong(int offset, int multiplier, long value) {
        return (offset + Long.hashCode(value)) * multiplier;
    }

    /**
     * The string's own hash added to offset, then multiplied: offset 0, multiplier 31 and "a"
     * give 97 * 31.
     */
    public static int hashString(int offset, int multiplier, String value) {
        return (offset + value.hashCode()) * multiplier;
    }

    public static void appendLongAndString(long value, StringBuilder builder, String suffix) {
        builder.append((Object) GraphicsAdapters.colorText(value));
        builder.append(suffix);
    }

    public static void resetAndSeek(BufferedSource reader, long position) throws java.io.IOException {
        reader.getBuffer().clear();
        reader.skip(position);
    }
}
