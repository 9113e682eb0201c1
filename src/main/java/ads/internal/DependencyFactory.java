/*
 * Deferred two-argument constructor: it stores a kind code and two providers, and get resolves
 * both providers at call time and builds the object matching the kind. The static factories fix
 * the kind and, for kinds 5, 9 and 11, bind the background executor as one of the two providers.
 * The argument order matters because each branch casts the first and second provided values to
 * specific types.
 */
package ads.internal;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.Executor;

import common.ClockSource;

public final class DependencyFactory implements Supplier {

    /**
     * Selects the branch of get; the static factories here use 0, 2, 3, 5, 6, 7, 9 and 11, and any
     * value above 12 falls to the ResponseHandler default.
     */
    public final int kind;
    public final Provider firstProvider;
    public final Provider secondProvider;

    /**
     * Providers are stored unresolved; every branch of get calls both of them again, so each get
     * may produce fresh dependencies.
     */
    public DependencyFactory(Provider first, Provider second, int i) {
        this.kind = i;
        this.firstProvider = first;
        this.secondProvider = second;
    }

    public static DependencyFactory create(Provider first, Provider second) {
        return new DependencyFactory(first, second, 0);
    }

    /**
     * Builds an AdInfoTask directly with mode 0 and no providers; the kind 9 branch of get routes
     * through here after resolving its two providers.
     */
    public static AdInfoTask createWithExecutor(Executor executor, AdInfoSource infoSource) {
        return new AdInfoTask(executor, infoSource, 0);
    }

    public static DependencyFactory createSingle(Provider provider) {
        // The executor binding becomes the second provider, matching kind 5, which casts its
        // second value to Executor.
        ExecutorBinding executorBinding = ExecutorBindings.backgroundExecutor;

        return new DependencyFactory(provider, executorBinding, 5);
    }

    public static DependencyFactory createMapped(Provider first, Provider second) {
        return new DependencyFactory(first, second, 6);
    }

    public static DependencyFactory createFiltered(Provider first, Provider second) {
        return new DependencyFactory(first, second, 7);
    }

    public static DependencyFactory createLeading(Provider provider) {
        // Here the executor binding is the first provider, because kind 9 casts its first value to
        // Executor and its second to AdInfoSource.
        ExecutorBinding executorBinding = ExecutorBindings.backgroundExecutor;

        return new DependencyFactory(executorBinding, provider, 9);
    }

    public static DependencyFactory createBundled(Provider provider) {
        // Kind 11 casts the first value to ListeningExecutor, so this binding must yield one or
        // get fails with ClassCastException.
        ExecutorBinding executorBinding = ExecutorBindings.backgroundExecutor;

        return new DependencyFactory(executorBinding, provider, 11);
    }

    public static DependencyFactory createTagged(Provider first, Provider second) {
        return new DependencyFactory(first, second, 2);
    }

    public static DependencyFactory createExecuted(Provider first, Provider second) {
        return new DependencyFactory(first, second, 3);
    }

    @Override
    public final Object get() {
        // Each branch casts the provided values to the constructor's parameter types; a provider
        // yielding the wrong type shows up only here as a ClassCastException, not when the factory
        // is created.
        switch (this.kind) {
            case 0:
                return new ContextHelper((Context) this.firstProvider.get(), (DeviceProperties) this.secondProvider.get());
            case 1:
                return new ExecutorBoundListener((ImpressionListener) this.firstProvider.get(), (Executor) this.secondProvider.get());
            case 2:
                return new TimedEventTracker((ClockSource) this.firstProvider.get(), (TaskScheduler) this.secondProvider.get());
            case 3:
                return new ExecutorBoundListener((ClickListener) this.firstProvider.get(), (Executor) this.secondProvider.get());
            case 4:
                return new VideoTimer((VideoPlayerState) this.firstProvider.get(), (ClockSource) this.secondProvider.get());
            case 5:
                return new ExecutorBoundListener((AdEventListener) this.firstProvider.get(), (Executor) this.secondProvider.get());
            case 6:
                return new ResultRouter((ResultHandler) this.firstProvider.get(), (Map) this.secondProvider.get());
            case 7:
                return new SignalTask((SignalCollector) this.firstProvider.get(), (SignalSettings) this.secondProvider.get());
            case 8:
                return new SizeResolver((Context) this.firstProvider.get(), (AdSizeInfo) this.secondProvider.get());
            case 9:
                return createWithExecutor((Executor) this.firstProvider.get(), (AdInfoSource) this.secondProvider.get());
            case 10:
                return new ContextSignalTask((ListeningExecutor) this.firstProvider.get(), (Context) this.secondProvider.get());
            case 11:
                return new BundleSignalTask((ListeningExecutor) this.firstProvider.get(), (Bundle) this.secondProvider.get());
            case 12:
                return new DeviceSignalTask((ListeningExecutor) this.firstProvider.get(), (Context) this.secondProvider.get());
            // Any unlisted kind, such as 13 or -1, builds a ResponseHandler.
            default:
                return new ResponseHandler((ResponseState) this.firstProvider.get(), (ResponseParser) this.secondProvider.get());
        }
    }
}
