/*
 * Receiving side of the streaming response listener binder. It decodes incoming transactions and
 * forwards them to the owning response's callback: code 1 carries a file descriptor that becomes
 * an input stream, and code 2 carries an error.
 */
package ads.internal;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;

import util.ParcelableStreamError;
import util.StreamError;

public abstract class NonagonStreamingResponseStub extends BaseBinderStub implements INonagonStreamingResponseListener {
    public NonagonStreamingResponseStub() {
        super("com.google.android.gms.ads.internal.request.INonagonStreamingResponseListener");
    }

    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        if (code == 1) {
            // The file descriptor is wrapped in an AutoCloseInputStream, so closing the stream
            // also closes the descriptor.
            ParcelFileDescriptor parcelFileDescriptor = ParcelUtils.readParcelable(data, ParcelFileDescriptor.CREATOR);
            // The cast requires every concrete subclass to be a StreamingResponseListener; any
            // other subclass throws ClassCastException here.
            StreamingResponseListener listener = (StreamingResponseListener) this;
            listener.response.callback.onStream(new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor));
        } else if (code != 2) {
            // Returning false reports unknown codes to the caller as not handled, and no reply is
            // written.
            return false;
        } else {
            ParcelableStreamError error = ParcelUtils.readParcelable(data, ParcelableStreamError.CREATOR);
            StreamingResponseListener listener2 = (StreamingResponseListener) this;
            // The parcelable error's code and message are copied into a StreamError before the
            // callback runs.
            listener2.response.callback.onError(new StreamError(error.code, error.message));
        }
        reply.writeNoException();
        return true;
    }
}
