/*
 * One class stands in for several small callbacks: kind selects the behavior, target holds the
 * object acted on, and most interface methods switch on kind. In onResult and onFailure, kind 2
 * removes a pending result from PendingRequests.active, kind 3 reports only failures, kind 8
 * forwards device config only on success, and kind 10 works with a database. Unlisted kinds in
 * those two methods feed a SignalsCallback. fetchDatabase and apply ignore kind, so each instance
 * must be built with a target of the type the called method casts to.
 */
package ads.internal;

import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Objects;

public final class MultiCallback implements tasks.TaskCallback, handlers.ValueConsumer, AsyncFunction, ListenerAction, ResultCallback, ActionCallback, BuilderSelector {
    /**
     * Selects a branch in each switch. A kind that a method does not list falls to that method's
     * default, which casts target to the default's type.
     */
    public final int kind;
    public final Object target;

    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(Object result) {
        switch (kind) {
            case 2: {
                Void unused = (Void) result;
                // Success and failure both remove the entry, so the set never keeps a finished
                // result.
                PendingRequests.active.remove((PendingResult) target);
                return;
            }
            // Kind 3 ignores success and acts only in onFailure.
            case 3:
                break;
            case 8: {
                DeviceConfig deviceConfig = (DeviceConfig) result;
                ListenerSet listeners = ((AdEventSource) target).listeners;
                Objects.requireNonNull(listeners);
                listeners.dispatch(new CallbackTask(deviceConfig, 7));
                break;
            }
            case 10: {
                SQLiteDatabase database = (SQLiteDatabase) result;
                // Exceptions from the function are logged and not rethrown.
                try {
                    ((DatabaseFunction) target).execute(database);
                } catch (Exception e) {
                    logging.AdLog.logError("Error executing function on offline signal database: ".concat(String.valueOf(e.getMessage())));
                }
                return;
            }
            default: {
                // Default branch: the result list goes to the SignalsCallback, and a
                // RemoteException from it is logged.
                ArrayList list = (ArrayList) result;
                try {
                    // Keeps the RemoteException handler valid for the compiler.
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((SignalsCallback) target).onSignals(list);
                } catch (RemoteException e) {
                    logging.AdLog.logException("", e);
                }
                return;
            }
        }
    }

    @Override
    public final ComponentBuilder buildComponent(RequestParams requestParams) {
        switch (kind) {
            case 13:
                // Kind 13 holds a ready builder and returns it for any params. Other kinds build a
                // new builder from the params through a BuilderFactory.
                return (ComponentBuilder) target;
            default:
                return ((BuilderFactory) target).create(requestParams);
        }
    }

    @Override
    public final void onFailure(Throwable th) {
        switch (kind) {
            case 2:
                PendingRequests.active.remove((PendingResult) target);
                return;
            case 3:
                // target is the string passed with the throwable to the crash reporter.
                runtime.AdRuntime.instance.crashReporter.report(th, (String) target);
                return;
            case 8:
                // Kind 8 ignores failures.
                break;
            case 10:
                logging.AdLog.logError("Failed to get offline signal database: ".concat(String.valueOf(th.getMessage())));
                break;
            default:
                try {
                    // Keeps the RemoteException handler valid for the compiler.
                    if (false) {
                        throw (RemoteException) null;
                    }
                    SignalsCallback callback = (SignalsCallback) target;
                    // The throwable's message becomes the error text: a message "timeout" sends
                    // "Internal error: timeout", and a null message sends "Internal error: null".
                    callback.onError("Internal error: ".concat(String.valueOf(th.getMessage())));
                } catch (RemoteException e) {
                    logging.AdLog.logException("", e);
                }
                return;
        }
    }

    @Override
    public final void onPlatformResult(Object value) {
        switch (kind) {
            // Here value is the listener and target is the data: kind 4 passes the configured ad's
            // settings, kind 6 passes an event, and every other kind passes an impression.
            case 4: {
                ConfiguredAd configuredAd = (ConfiguredAd) target;
                ((ConfigListener) value).onConfig(configuredAd.configuration.settings);
                return;
            }
            case 6:
                ((AdEventListener) value).onEvent((AdEvent) target);
                return;
            default:
                ((ImpressionListener) value).onImpression((Impression) target);
                return;
        }
    }

    /**
     * The first argument is ignored; kind and target are set as in the two-argument constructor.
     */
    public MultiCallback(Object unused, Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final PendingResult fetchDatabase(SignalRequest request) {
        // Ignores kind. target must be a CallbackAdapter whose second field is a LazyValue of a
        // SignalService, which is asked for signals with the request's id.
        return ((SignalService) ((LazyValue) ((CallbackAdapter) target).second).get()).getSignals(request.requestId);
    }

    @Override
    public final void apply(ProtoMessage.Builder builder) {
        ProtoPayload payload = (ProtoPayload) this.target;
        // When the builder is marked built, copyOnWrite runs and the flag is cleared before the
        // payload is merged into the builder's instance.
        if (builder.isBuilt) {
            builder.copyOnWrite();
            builder.isBuilt = false;
        }
        ProtoMessage.mergeFrom(builder.instance, payload);
    }
}
