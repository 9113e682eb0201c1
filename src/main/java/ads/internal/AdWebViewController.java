/*
 * Controls an ad web view: it loads content by URL or with a base URL and headers, pauses,
 * destroys, reports destruction and attaches a view.
 */
package ads.internal;

import android.view.View;

import java.util.Map;

public interface AdWebViewController {
    AdViewHolder getAdView();

    void destroy();

    void loadUrl(String url);

    void loadDataWithBaseUrl(String url, Map<String, String> headers, int flags);

    void pause();

    boolean isDestroyed();

    void attachView(View view);
}
