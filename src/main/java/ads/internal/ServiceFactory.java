/*
 * Supplier holding eight providers whose kind code selects what to build: kind 0 builds an
 * AdSessionController and any other kind builds an AdRequestTask. Providers are resolved only
 * inside get, from first to eighth, and each call builds a new object.
 */
package ads.internal;

import android.content.Context;

import common.ClockSource;

public final class ServiceFactory implements Supplier {

    /**
     * The static create fixes kind 1, so its result always builds AdRequestTask; kind 0 is
     * reachable only through the constructor.
     */
    public final int kind;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final Provider fifthProvider;
    public final Provider sixthProvider;
    public final Provider seventhProvider;
    public final Provider eighthProvider;

    public ServiceFactory(Provider first, Provider second, Provider third, Provider fourth, Provider fifth, Provider sixth, Provider seventh, Provider eighth, int i) {
        this.kind = i;
        this.firstProvider = first;
        this.secondProvider = second;
        this.thirdProvider = third;
        this.fourthProvider = fourth;
        this.fifthProvider = fifth;
        this.sixthProvider = sixth;
        this.seventhProvider = seventh;
        this.eighthProvider = eighth;
    }

    public static ServiceFactory create(Provider first, Provider second, Provider third, Provider fourth, Provider fifth, Provider sixth, Provider seventh, Provider eighth) {
        return new ServiceFactory(first, second, third, fourth, fifth, sixth, seventh, eighth, 1);
    }

    @Override
    public final Object get() {
        int i = this.kind;
        // For kind 0 the providers must yield, in order, a Context, AdSettings, AdEventEmitter,
        // ViewabilityTracker, SignalSource, AdListenerGroup, DeviceInfo and FailureReporter; a
        // type mismatch fails here with ClassCastException.
        if (i == 0) {
            Context context = (Context) this.firstProvider.get();
            AdSettings adSettings = (AdSettings) this.secondProvider.get();
            AdEventEmitter eventEmitter = (AdEventEmitter) this.thirdProvider.get();
            ViewabilityTracker viewabilityTracker = (ViewabilityTracker) this.fourthProvider.get();
            SignalSource signalSource = (SignalSource) this.fifthProvider.get();
            AdListenerGroup listenerGroup = (AdListenerGroup) this.sixthProvider.get();
            DeviceInfo deviceInfo = (DeviceInfo) this.seventhProvider.get();
            FailureReporter failureReporter = (FailureReporter) this.eighthProvider.get();
            return new AdSessionController(context, adSettings, eventEmitter, viewabilityTracker, signalSource, listenerGroup, deviceInfo, failureReporter);
        } else {
            // The third and fourth providers both yield Strings, so swapping them still passes the
            // casts; only their order decides which value the task receives. The fifth provider
            // must yield a Context.
            return new AdRequestTask((AdRequestData) this.firstProvider.get(), (AdSettings) this.secondProvider.get(), (String) this.thirdProvider.get(), (String) this.fourthProvider.get(), (Context) this.fifthProvider.get(), (StringPair) this.sixthProvider.get(), (ClockSource) this.seventhProvider.get(), (TaskRunner) this.eighthProvider.get());
        }
    }
}
