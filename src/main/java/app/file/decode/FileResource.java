package app.file.decode;

import java.io.File;
import java.util.Objects;

import q0.t_2;

/**
 * A resource wrapping a {@link File}.
 */
public class FileResource implements t_2 {
  public final File file;

  public FileResource(File file) {
    // A null file fails here with NullPointerException, so get() never returns null.
    this.file = Objects.requireNonNull(file, "Argument must not be null");
  }

  @Override
  public Class<File> b() {
    // Returns the runtime class of the held file, which may be a subclass of File.
    return (Class<File>) file.getClass();
  }

  @Override
  public final File get() {
    return file;
  }

  @Override
  public final int a() {
    return 1;
  }

  @Override
  public void recycle() {
    // Do nothing.
  }
}
