/*
 * Runs one shell command by starting sh, writing the command and a newline to its stdin, and
 * collecting stdout until a read yields nothing. It returns the captured text, or null after any
 * exception. stderr is never read, and the single instance is held by InstanceHolder.
 */
package app.util.shell;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;

public class ShellExecutor {
    private ShellExecutor() {

    }

    public static class InstanceHolder {
        public static final ShellExecutor INSTANCE = new ShellExecutor();
    }

    /**
     * Reads in 512-byte chunks and keeps looping only while a read fills the whole buffer. A
     * shorter read or end of stream returns what was gathered, which may be an empty string.
     */
    public static String readStream(BufferedInputStream inputStream) {
        byte[] buffer = new byte[512];
        int read;
        StringBuilder resultBuffer = new StringBuilder();

        try {
            do {
                read = inputStream.read(buffer);
                if (read > 0) {
                    resultBuffer.append(new String(buffer, 0, read));
                }
            } while (read >= 512);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultBuffer.toString();
    }

    public String runCommand(String command) {
        Process process = null;
        BufferedOutputStream os = null;
        BufferedInputStream is = null;

        try {
            process = Runtime.getRuntime().exec("sh");
            os = new BufferedOutputStream(process.getOutputStream());
            is = new BufferedInputStream(process.getInputStream());
            os.write(command.getBytes());
            os.write('\n');
            os.flush();
            // Closing stdin sends end-of-input to sh, so the shell exits after the command and
            // stdout can reach its end.
            os.close();
            StringBuilder output = new StringBuilder();
            String chunk;
            // Stops at the first empty chunk, which comes from end of stream or from an exception
            // inside readStream.
            while (!(chunk = readStream(is)).isEmpty()) {
                output.append(chunk);
            }
            process.waitFor();
            return output.toString();
        } catch (Exception e) {
            // do nothing
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                // Runs on every path, including success, after the return value has been computed.
                process.destroy();
            }
        }

        return null;
    }
}
