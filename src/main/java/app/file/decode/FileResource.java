package app.file.decode;

import java.io.File;
import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

/**
 * A resource wrapping a {@link File}.
 */
public class FileResource implements Resource<File> {
  public final File file;

  public FileResource(File file) {
    // A null file fails here with NullPointerException, so get() never returns null.
    this.file = Objects.requireNonNull(file, "Argument must not be null");
  }

  @Override
  public Class<File> getResourceClass() {
    // Returns the runtime class of the held file, which may be a subclass of File.
    return (Class<File>) file.getClass();
  }

  @Override
  public final File get() {
    return file;
  }

  @Override
  public final int getSize() {
    return 1;
  }

  @Override
  public void recycle() {
    // Do nothing.
  }
}
