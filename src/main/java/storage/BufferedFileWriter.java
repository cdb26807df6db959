/*
 * Opens a file for read-write and wraps its descriptor in a buffered output stream, so buffered
 * writes land in the file the RandomAccessFile holds open.
 */
package storage;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import filehelper.Tagged;

/**
 * 缓冲文件写入实现
 * 写入经由缓冲流，缓冲流建立在随机访问文件的文件描述符之上。
 */
public class BufferedFileWriter implements FileResource {

    public final RandomAccessFile dataRandomAccessFile;

    public final FileDescriptor dataFd;
    public final BufferedOutputStream dataBufferedOutputStream;

    public BufferedFileWriter(File file) throws IOException {


        // "rw" mode creates the file if it does not exist.
        dataRandomAccessFile = new RandomAccessFile(file, "rw");
        dataFd = dataRandomAccessFile.getFD();
        dataBufferedOutputStream =
                new BufferedOutputStream(new FileOutputStream(dataRandomAccessFile.getFD()));
    }



    @Override
    public void closeStreams() throws IOException {
            // Closing the buffered stream first flushes pending bytes before the descriptor is
            // released.
            dataBufferedOutputStream.close();
            dataRandomAccessFile.close();
    }

    public static class TaggedImpl implements Tagged {
    }
}
