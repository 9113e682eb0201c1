/*
 * Fetcher that, on each fetch, gets a delegate from the service's provider and requests an ad with
 * the stored parcel and int.
 */
package ads.internal;

public final class FallbackHandler implements Fetcher {

    public final int errorCode;
    public final AdRequestService provider;
    public final AdRequestParcel request;

    public FallbackHandler(AdRequestService service, AdRequestParcel requestParcel, int i) {
        this.provider = service;
        this.request = requestParcel;
        this.errorCode = i;
    }

    @Override
    public final FutureResult fetch(Object obj) {
        // The fetched argument is ignored, and delegateProvider.get() runs on every call, so each
        // fetch uses whatever delegate it returns at that moment.
        AdRequestService service = this.provider;
        AdRequestParcel requestParcel = this.request;
        return service.delegateProvider.get().requestAd(requestParcel, this.errorCode);
    }
}
