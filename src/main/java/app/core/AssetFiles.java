/*
 * Copies bundled asset files or folders into the file system, checks for a name in the plug_books
 * asset folder, and reads an asset as text. copyAssets walks the asset tree recursively and hands
 * each file to writeStream, while readAssetText gathers the asset's bytes with readInputStream.
 */
package app.core;

import android.util.Log;

import app.AppGlobals;
import app.log.debug.DebugLog;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetFiles {

  /**
   * A path that lists children is treated as a folder and anything else as a file, so an empty
   * asset folder falls to the file branch, where opening it throws and the result is false.
   * Elapsed time is logged for every recursive call, not only the top one.
   */
  public static boolean copyAssets(String assetDir, String dir) {
    long stime = System.currentTimeMillis();
    boolean success = false;
    try {
      String[] files = AppGlobals.application.getAssets().list(assetDir);
      if (files != null && files.length > 0) {
        new File(dir).mkdirs();
        boolean res = true;
        // The &= operator does not short-circuit, so every child is copied even after one fails,
        // and the result is true only when all succeed.
        for (String file : files)
          res &= copyAssets(assetDir + "/" + file, dir + "/" + file);
        success = res;
      } else {
        File outFile = new File(dir);
        if (!outFile.exists())
          outFile.createNewFile();
        InputStream is = AppGlobals.application.getAssets().open(assetDir);
        // append is false, so an existing file at dir is overwritten.
        success = writeStream(outFile, is, false);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    DebugLog.error("copy assets计时=" + (System.currentTimeMillis() - stime));
    return success;
  }

  public static boolean assetExists(String name) {
    try {
      String[] names = AppGlobals.application.getAssets().list("plug_books");
      for (int i = 0; i < names.length; i++) {
        DebugLog.error(names[i]);
        // Only the argument is trimmed; listed names are compared exactly.
        if (names[i].equals(name.trim())) {
          return true;
        }
      }
      return false;
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    }
  }

  public static String readAssetText(String fileName) {
    String text = "";
    try {
      byte[] bytes = null;
      InputStream inputStream = AppGlobals.application.getAssets().open(fileName);
      if (inputStream != null) {
        ByteArrayOutputStream outputStream = null;
        try {
          outputStream = readInputStream(inputStream);
        } catch (IOException e) {
          e.printStackTrace();
        } finally {
          try {
            inputStream.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
        bytes = outputStream.toByteArray();
      }
      if (bytes != null) {
        // Decodes with the platform default charset.
        text = new String(bytes);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }

    return text;
  }

  private static ByteArrayOutputStream readInputStream(InputStream inputStream) throws IOException {
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    // Reads in 8 KB chunks until read returns -1 at end of stream.
    byte[] buffer = new byte[8192];
    while (true) {
      int read = inputStream.read(buffer, 0, 8192);
      if (read == -1) {
        return byteArrayOutputStream;
      }
      byteArrayOutputStream.write(buffer, 0, read);
    }
  }

  /**
   * Takes ownership of inputStream: it is closed in every outcome, including a failed write, so
   * callers must not reuse it.
   */
  public static boolean writeStream(File file, InputStream inputStream, boolean append) {

    if (inputStream == null) {
      Log.e("FileIOUtils", "create file <" + file + "> failed.");
      return false;
    }
    BufferedOutputStream bufferedOutputStream = null;
    try {
      bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file, append), DEFAULT_BUFFER_SIZE);
      byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
      while (true) {
        int read = inputStream.read(buffer);
        if (read == -1) {
          break;
        }
        bufferedOutputStream.write(buffer, 0, read);
      }
      return true;
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    } finally {
      try {
        inputStream.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
      if (bufferedOutputStream != null) {
        try {
          bufferedOutputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * 524,288 bytes, used for both the output buffer and the read buffer in writeStream.
   */
  private static final int DEFAULT_BUFFER_SIZE = 512 * 1024;
}
