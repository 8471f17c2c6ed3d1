/*
 * Static helpers: ones that drive a Compose composer in a fixed order of lambda calls and group
 * starts and ends, hash combiners of the form (hash of value + running hash) * multiplier,
 * StringBuilder concatenations, and two HTTP helpers that merge headers and execute an OkHttp
 * call. The composer helpers keep no state, so matching group nesting depends on callers having
 * opened the groups they end.
 */
package app.util3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.calvotor.mage2.generated.api.WebApi;
import com.calvotor.mage2.generated.infrastructure.ApiClient;
import com.calvotor.mage2.generated.infrastructure.RequestConfig;

import kotlin.Pair;

import shared.EventBus;
import kotlin.collections.MapsKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import kotlin.jvm.functions.Function2;

public abstract class ComposeUtil {
    /**
     * Runs the lambda with the updater, the composer and changed boxed as an Integer, and only
     * then starts the replaceable group key on the composer.
     */
    public static void invokeRestartable(int changed, ComposableLambdaImpl lambda, SkippableUpdater updater, ComposerImpl composer, int key) {
        lambda.invoke(updater, composer, Integer.valueOf(changed));
        composer.startReplaceableGroup(key);
    }

    /**
     * Ends four groups, one call each, in argument order (true ends a node), so swapping
     * arguments changes what the composer receives.
     */
    public static void applyBooleans(ComposerImpl composer, boolean first, boolean second, boolean third, boolean fourth) {
        end(composer, first);
        end(composer, second);
        end(composer, third);
        end(composer, fourth);
    }

    /**
     * Returns only for null; any other value, whatever its type, throws ClassCastException.
     */
    public static void throwIfNotNull(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Wraps both strings in a Kotlin Pair, first then second, as a single EventBus event.
     */
    public static void postEvent(String first, String second) {
        EventBus.post(new Pair(first, second));
    }

    /**
     * Shifts value by offset, scales, then adds base: value 5, offset 1, scale 2 and base 3 give
     * (5 - 1) * 2 + 3 = 11.
     */
    public static float scaleAndOffset(float value, float offset, float scale, float base) {
        return ((value - offset) * scale) + base;
    }

    /**
     * Float.hashCode uses the float's bit pattern, so 0.0f and -0.0f give different results.
     */
    public static int combineFloatHash(float value, int hash, int multiplier) {
        return (Float.hashCode(value) + hash) * multiplier;
    }

    /**
     * Chaining with multiplier 31 builds a running hash: combineIntHash(7, 3, 31) = (7 + 3) * 31 =
     * 310, and overflow wraps as in int arithmetic.
     */
    public static int combineIntHash(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    /**
     * Parameter order differs from the int and float variants because value comes last;
     * Long.hashCode folds the high 32 bits into the low ones with XOR.
     */
    public static int combineLongHash(int hash, int multiplier, long value) {
        return (Long.hashCode(value) + hash) * multiplier;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so combineBooleanHash(0, 31, true)
     * = 38161.
     */
    public static int combineBooleanHash(int hash, int multiplier, boolean value) {
        return (Boolean.hashCode(value) + hash) * multiplier;
    }

    /**
     * Offset counts back from the end: 1 returns the last element, while 0 or an offset above the
     * size throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(int offset, ArrayList list) {
        return list.get(list.size() - offset);
    }

    /**
     * concatWithNumbers(3, 4, "v", ".") returns v3.4; the numbers come first in the arguments but
     * after prefix in the result.
     */
    public static String concatWithNumbers(int first, int second, String prefix, String separator) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        return builder.toString();
    }

    public static String appendInt(int value, String prefix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        return builder.toString();
    }

    public static String joinWithInt(int value, String prefix, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Output order is prefix, first, separator, second, suffix, unlike the argument order:
     * joinFive(1, "(", ", ", 2, ")") gives (1, 2).
     */
    public static String joinFive(int first, String prefix, String separator, int second, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendLong(long value, String prefix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        return builder.toString();
    }

    public static String concat3(String first, String second, String third) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    /**
     * Appends into the caller's builder and returns its whole content so far, not only the new
     * part, and the builder stays changed after the call.
     */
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

    public static String appendLongChar(StringBuilder builder, long value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendLongString(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendStrings(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String appendBooleanChar(StringBuilder builder, boolean value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Returns the builder itself, unlike joinWithInt, so the caller can keep appending.
     */
    public static StringBuilder newBuilderWithInt(int value, String prefix, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    public static StringBuilder newBuilder3(String first, String second, String third) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    /**
     * Headers taken from params and the request's query are merged with the given headers through
     * MapsKt.plus.
     */
    public static Map<String, String> addCustomHeaders(RequestConfig requestConfig, WebApi api, Object params, Map<String, String> headers) {
        // MapsKt.plus returns a new map in which the header map from params wins on duplicate
        // keys; the headers argument is left unchanged.
        return MapsKt.plus(headers, api.getCustomHeaderFromParams(params, requestConfig.getQuery()));
    }

    /**
     * Synchronous call through the Firebase Performance wrapper, which records network metrics; it
     * blocks the calling thread, throws IOException on failure, and the caller owns closing the
     * returned Response.
     */
    public static Response executeRequest(ApiClient.Companion companion, Request request) throws IOException {
        return FirebasePerfOkHttpClient.execute(companion.getClient().newCall(request));
    }

    /**
     * Remembers key before applying block with value, and this order is kept in both overloads.
     */
    public static void startReplaceGroup(int key, Composer composer, int value, Function2 block) {
        composer.updateRememberedValue(key);
        composer.apply(value, block);
    }

    public static void startReplaceGroupImpl(int key, ComposerImpl composer, int value, Function2 block) {
        composer.updateRememberedValue(key);
        composer.apply(value, block);
    }

    /**
     * The lambda runs first, then two groups end in argument order (true ends a node).
     */
    public static void invokeWithFlags(int changed, ComposableLambdaImpl lambda, ComposerImpl composer, boolean first, boolean second) {
        lambda.invoke(composer, Integer.valueOf(changed));
        end(composer, first);
        end(composer, second);
    }

    /**
     * Same order as invokeRestartable, but typed for any Composer rather than ComposerImpl.
     */
    public static void invokeAndEndRestart(int changed, ComposableLambdaImpl lambda, SkippableUpdater updater, Composer composer, int key) {
        lambda.invoke(updater, composer, Integer.valueOf(changed));
        composer.startReplaceableGroup(key);
    }

    // Ends the current group: a node's for true, else a replaceable group's.
    private static void end(Composer composer, boolean isNode) {
        if (isNode) {
            composer.endNode();
        } else {
            composer.endReplaceableGroup();
        }
    }
}
