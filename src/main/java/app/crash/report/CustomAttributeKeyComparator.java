package app.crash.report;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.util.Comparator;

public final class CustomAttributeKeyComparator
    implements Comparator<CrashlyticsReport.CustomAttribute> {
  public static final CustomAttributeKeyComparator instance = new CustomAttributeKeyComparator();

  @Override
  public int compare(CrashlyticsReport.CustomAttribute o1, CrashlyticsReport.CustomAttribute o2) {
    // Case-sensitive ordinal String order; a null key on either side throws NullPointerException.
    return o1.getKey().compareTo(o2.getKey());
  }
}
