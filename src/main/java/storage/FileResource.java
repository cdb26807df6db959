package storage;

import java.io.IOException;

/**
 * A file opened for writing whose streams are closed together.
 */
public interface FileResource {
    void closeStreams() throws IOException;
}
