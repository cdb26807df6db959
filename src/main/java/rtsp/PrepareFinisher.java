/*
 * Wraps a call to maybeFinishPrepare on the given RTSP media period as a Runnable, so it can be
 * run wherever a Runnable is accepted.
 */
package rtsp;

import com.google.android.exoplayer2.source.rtsp.RtspMediaPeriod;

public final class PrepareFinisher implements Runnable {

  public final RtspMediaPeriod mediaPeriod;

  @Override
  public final void run() {
    mediaPeriod.maybeFinishPrepare();
  }

  public PrepareFinisher(RtspMediaPeriod mediaPeriod) {
    this.mediaPeriod = mediaPeriod;
  }
}
