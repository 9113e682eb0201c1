/*
 * Holds two untyped slots, primary and secondary, whose roles depend on the constructor used and
 * on type, and implements several callback and provider interfaces over them. Each method casts
 * the slots to the types it needs, so calling a method the construction did not prepare for throws
 * ClassCastException or NullPointerException. Type 4 turns onSuccess into a registration and makes
 * onFailure do nothing.
 */
package ads.internal;

import android.os.RemoteException;

import adapters.CallbackPair;
import callbacks.DispatchingCallback;
import errors.AdErrorInfo;
import internal.Marker;
import logging.AdLogger;
import providers.ValueProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

@Deprecated
public class CompositeHandler implements SuccessHandler, ValueProvider, StreamSource, ResultCallback, MediationErrorListener {
    /**
     * Type 8 leaves secondary null so that getUnmodifiableMap builds its snapshot on the first
     * call. Any other type gets a result future whose completion is dispatched back to this object
     * with code 7 on AdExecutors.executor.
     */
    public CompositeHandler(int i) {
        this.type = i;
        if (i != 8) {
            SettableResult result = new SettableResult<>();
            this.primary = result;
            this.secondary = new AtomicInteger(0);
            FutureUtils.addCallback(result, new DispatchingCallback(this, 7), AdExecutors.executor);
            return;
        }
        this.primary = new HashMap<>();
    }

    public CompositeHandler(Object obj, Object obj2, int i) {
        this.type = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Same as the three-argument form, but the object arguments are stored in swapped slots, and
     * marker only selects this overload.
     */
    public CompositeHandler(Object obj, Object obj2, int i, Marker marker) {
        this.type = i;
        this.secondary = obj;
        this.primary = obj2;
    }

    @Override
    public final void onSuccess(Object obj) {
        // For type 4, obj is the registry the result delivers and primary is the name the config
        // is registered under. Otherwise secondary must be a PipelineTask, whose runner's observer
        // is told that stage primary succeeded.
        if (this.type != 4) {
            PipelineTask task = (PipelineTask) this.secondary;
            ((PipelineRunner) task.runner).observer.onStageSucceeded((PipelineStage) this.primary);
            return;
        }
        ((ListenerRegistry) obj).register((String) this.primary, (HandlerConfig) this.secondary);
    }

    @Override
    public final void onError(AdErrorInfo error) {
        try {
            Object obj = this.secondary;
            String canonicalName = ((MediationAdapterWrapper) obj).adapter.getClass().getCanonicalName();
            int b = error.code;
            String str = (String) error.message;
            String str2 = (String) error.domain;
            // The capacity is the three variable lengths plus 85. The fixed text is 41 + 17 + 16 =
            // 74 characters, which leaves 11 for the code, enough for any int such as -2147483648.
            StringBuilder sb = new StringBuilder(String.valueOf(canonicalName).length() + 85
                    + String.valueOf(str).length() + String.valueOf(str2).length());
            sb.append(canonicalName);
            sb.append("failed to load mediation ad: ErrorCode = ");
            sb.append(b);
            sb.append(". ErrorMessage = ");
            sb.append(str);
            sb.append(". ErrorDomain = ");
            sb.append(str2);
            AdLogger.logInfo(sb.toString());
            ((MediationCallback) this.primary).onAdFailedToLoadWithError(error.toParcel());
            int i = error.code;
            String str3 = (String) error.message;
            ((MediationCallback) this.primary).onAdFailedToLoadWithMessage(i, str3);
            ((MediationCallback) this.primary).onAdFailedToLoad(i);
        } catch (RemoteException e) {
            AdLogger.logDebug("", e);
        }
    }

    @Override
    public final StreamInput createStream() {
        StreamSource source = (StreamSource) this.primary;
        byte[] bytes = (byte[]) this.secondary;
        // Takes a fresh stream from the source on every call and combines it with a new
        // ByteArrayInput over the stored bytes and their length.
        StreamInput input = source.createStream();
        ByteArrayInput byteInput = new ByteArrayInput(bytes);
        return new ConcatenatedInput(byteInput, bytes.length, input);
    }

    public final PipelineTask createAdapter(PendingResult pending) {
        return new PipelineTask((PipelineRunner) this.secondary, this.primary, PipelineRunner.defaultKey, Collections.emptyList(), pending);
    }

    @Override
    public final void onFailure(Throwable th) {
        // Type 4 ignores failures, while other types report the failing stage and the throwable to
        // the runner's observer.
        if (this.type != 4) {
            PipelineTask task = (PipelineTask) this.secondary;
            ((PipelineRunner) task.runner).observer.onStageFailed((PipelineStage) this.primary, th);
        }
    }

    @Override
    public final void run() {
        ServiceHolder holder = (ServiceHolder) this.primary;
        Request request = (Request) this.secondary;
        holder.service.handleRequest(request);
    }

    public CompositeHandler(String str, HandlerConfig handlerConfig) {
        this.type = 4;
        this.primary = str;
        this.secondary = handlerConfig;
    }

    @Deprecated
    public final int getCounter() {
        // Valid only for objects built by the int constructor with a type other than 8.
        return ((AtomicInteger) this.secondary).get();
    }

    /**
     * Completes the result with a bare Exception, which triggers the callbacks registered on it.
     */
    @Deprecated
    public final void setException() {
        ((SettableResult) this.primary).setException(new Exception());
    }

    @Deprecated
    public final void addCallbacks(SuccessListener success, FailureListener failure) {
        FutureUtils.addCallback((SettableResult) this.primary, new CallbackPair(success, failure), AdExecutors.executor);
    }

    @Override
    public final Object get() {
        ValueHolder holder = (ValueHolder) this.primary;
        return ((ValueMapper) this.secondary).map(holder.value);
    }

    public final synchronized Map getUnmodifiableMap() {
        if (((Map) this.secondary) == null) {
            // Copies primary once and caches the unmodifiable copy in secondary, so later changes
            // to primary are not seen. The synchronization keeps two concurrent first calls from
            // building separate copies.
            this.secondary = Collections.unmodifiableMap(new HashMap<>((Map) this.primary));
        }
        return (Map) this.secondary;
    }

    // Selects which roles primary and secondary play in the callbacks
    public int type;
    public final Object primary;

    public CompositeHandler(PipelineRunner runner, Object obj) {
        this.type = 6;
        this.secondary = runner;
        this.primary = obj;
    }

    public Object secondary;
}
