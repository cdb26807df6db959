/*
 * Both methods take a message listener and an exception and return at once without calling the
 * listener.
 */
package rtsp;

import com.google.android.exoplayer2.source.rtsp.RtspMessageChannel;

import java.util.List;

public final class RtspMessageNotifier {

  public static void notifyFailureWithMessages(
      RtspMessageChannel.MessageListener listener, List pendingRequests, Exception e) {}

  public static void notifyFailure(RtspMessageChannel.MessageListener listener, Exception e) {}
}
