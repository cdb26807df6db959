package app.subtitle.order;

import com.google.android.exoplayer2.text.cea.Cea708Decoder;

import java.util.Comparator;

/** Orders CEA-708 cues by descending {@link Cea708Decoder.Cea708CueInfo#priority}. */
public final class Cea708CueComparator implements Comparator<Cea708Decoder.Cea708CueInfo> {

  public static final Cea708CueComparator instance = new Cea708CueComparator();

  @Override
  public int compare(Cea708Decoder.Cea708CueInfo cue0, Cea708Decoder.Cea708CueInfo cue1) {
    // Arguments are swapped so that higher priority sorts first; Integer.compare cannot overflow
    // the way subtraction can.
    return Integer.compare(cue1.priority, cue0.priority);
  }
}
