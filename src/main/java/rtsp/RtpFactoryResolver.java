/*
 * resolveFactory returns null for any input factory, so callers never receive an RTP data channel
 * factory from it.
 */
package rtsp;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.rtsp.RtpDataChannel;

public final class RtpFactoryResolver {
    @Nullable
    public static RtpDataChannel.Factory resolveFactory(RtpDataChannel.Factory rtpDataChannelFactory) {
        return null;
    }
}
