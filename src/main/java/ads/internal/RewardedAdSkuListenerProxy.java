/*
 * Client-side binder proxy that reports a received rewarded-ad SKU to a remote listener. It sends
 * the SKU interface and two strings in one one-way call.
 */
package ads.internal;

import android.os.IBinder;
import android.os.Parcel;

public final class RewardedAdSkuListenerProxy extends BaseBinderProxy implements IRewardedAdSkuListener {
    public RewardedAdSkuListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.reward.client.IRewardedAdSkuListener");
    }

    public final void onSkuReceived(IRewardedAdSku sku, String skuId, String extraData) {
        Parcel data = obtainParcel();
        ParcelUtils.writeInterface(data, sku);
        data.writeString(skuId);
        data.writeString(extraData);
        // One-way transaction code 2: the call returns without waiting and gets no reply. The
        // write order above must match what the remote side reads.
        transactOneWay(2, data);
    }
}
