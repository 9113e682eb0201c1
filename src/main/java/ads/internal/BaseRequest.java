/*
 * Abstract request that builds a pending request from a context and a listener, exposes its
 * config, and supplies the pipeline for loaded ads.
 */
package ads.internal;

public abstract class BaseRequest implements AdComponentProvider<LoadedAd> {
    public abstract PendingRequest createRequest(RequestContext context, RequestListener listener);

    public abstract RequestConfig getConfig();

    @Override
    public abstract AdPipeline<LoadedAd> getPipeline();
}
