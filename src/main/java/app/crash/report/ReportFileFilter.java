package app.crash.report;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts files whose names start with ".ae".
 */
public final class ReportFileFilter implements FilenameFilter {

  public static final ReportFileFilter instance = new ReportFileFilter();

  @Override
  public boolean accept(File dir, String filename) {
    // Case-sensitive prefix match; dir is not consulted.
    return filename.startsWith(".ae");
  }
}
