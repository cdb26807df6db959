/*
 * Static helpers for the app's file handling: measuring and formatting sizes, copying and deleting
 * files and folders, reading assets as text, and building paths under the app's files directory.
 * Others check free space and copy content-URI files into local storage. Several methods catch and
 * log failures and signal them with a default return value, while copyFile passes IOException on.
 * Stream cleanup goes through closeQuietly.
 */
package app.device;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;

import com.obvenor.common.log.ALog;

import app.AppGlobals;
import app.download.AppUtils;
import app.text.AppStringUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class FileUtils {

    /**
     * Only set by getInstance. Every method here is static, so the instance carries no state.
     */
    public static FileUtils instance = null;

    /**
     * Adds file lengths depth-first. For a plain file or an unreadable folder, listFiles returns
     * null and the resulting exception is caught. The sum so far is then returned, so a file
     * argument yields 0.
     */
    public static long getFolderSize(java.io.File file) {
        long size = 0;
        try {
            java.io.File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return size;
    }

    /**
     * Divides by 1024 until the value drops below 1 to pick the unit, then rounds half-up to two
     * places. For 1536, X is 1.5 and then about 0.0015, giving "1.50KB". Below 1024 the raw double
     * is printed, for example "512.0Byte".
     */
    public static String formatFileSize(double fileS) {// 转换文件大小

        String fileSizeString;

        try {
            double X = fileS / 1024;
            if (X < 1) {
                fileSizeString = fileS + "Byte";
            } else if ((X = X / 1024) < 1) {
                fileSizeString = new BigDecimal(Double.toString(fileS / 1024)).setScale(2, RoundingMode.HALF_UP)
                        .toPlainString()
                        + "KB";
            } else if ((X = X / 1024) < 1) {
                fileSizeString = new BigDecimal(Double.toString(fileS / 1024 / 1024)).setScale(2, RoundingMode.HALF_UP)
                        .toPlainString()
                        + "MB";
            } else if ((X = X / 1024) < 1) {
                fileSizeString = new BigDecimal(Double.toString(fileS / 1024 / 1024 / 1024))
                        .setScale(2, RoundingMode.HALF_UP)
                        .toPlainString()
                        + "GB";
            } else {

                // NaN fails every comparison above and lands here, where BigDecimal rejects it, so
                // the catch returns "0KB". Infinity does the same.
                fileSizeString = new BigDecimal(fileS / 1024 / 1024 / 1024 / 1024).setScale(2, RoundingMode.HALF_UP)
                        .toPlainString()
                        + "TB";

            }
        } catch (Exception e) {
            ALog.e(e);
            return "0KB";
        }

        return fileSizeString;
    }

    /**
     * Closes in argument order and skips nulls. An IOException from one is logged, and the rest
     * are still closed.
     */
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    ALog.e(e);
                }
            }
        }
    }

    /**
     * Overwrites dstFile in 1 KB chunks. If either path is a directory it returns without copying
     * or error. Read and write errors propagate after both streams are closed, output first.
     */
    public static void copyFile(File srcFile, File dstFile) throws IOException {
        String message = "copy:" + srcFile + " to:" + dstFile;
        if (ALog.debugEnabled) {
            if (message == null) {
                ALog.d("*****d:msg=null*****");
            } else {
                Log.d("tag_common", message);
            }
        }
        if (srcFile.isDirectory() || dstFile.isDirectory()) {
            return;
        }
        InputStream inStream = null;
        OutputStream outStream = null;
        try {
            inStream = new FileInputStream(srcFile);
            outStream = new FileOutputStream(dstFile);

            byte[] buffer = new byte[1024];
            int length;
            // copy the file content in bytes
            while ((length = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, length);
            }

            outStream.flush();
        } finally {
            closeQuietly(outStream, inStream);
        }

    }

    /**
     * Clears the folder's contents but keeps the folder itself. Returns false when the path is
     * missing, not a folder or empty; otherwise it returns true only if at least one subfolder was
     * found. A folder holding only files therefore yields false even after those files are
     * deleted.
     */
    public static boolean deleteFolderContents(String paramString) {
        File localFile = new File(paramString);
        boolean bool1 = localFile.exists();
        boolean bool2 = false;
        if (!bool1) {
            // do nothing
        } else if (!localFile.isDirectory()) {
            // do nothing
        } else {
            String[] arrayOfString = localFile.list();
            int len = 0;
            if (arrayOfString != null) {
                len = arrayOfString.length;
            }
            if (len > 0) {
                for (int i = 0; i < arrayOfString.length; i++) {
                    // Joins without a second separator when the path already ends with one.
                    if (paramString.endsWith(File.separator)) {
                        localFile = new File(
                                AppStringUtils.newBuilderFromString(paramString).append(arrayOfString[i]).toString());
                    } else {
                        localFile = new File(
                                AppStringUtils.newBuilderTwoStrings(paramString, File.separator)
                                        .append(arrayOfString[i])
                                        .toString());
                    }
                    if (localFile.isFile()) {
                        localFile.delete();
                    }
                    // Subfolders are cleared recursively before the delete below, because
                    // File.delete fails on a non-empty directory.
                    if (localFile.isDirectory()) {
                        deleteFolderContents(
                                AppStringUtils.newBuilderTwoStrings(
                                        paramString,
                                        "/").append(arrayOfString[i]).toString());
                        // delete folder
                        String subPath = paramString + "/" + arrayOfString[i];
                        try {
                            deleteFolderContents(subPath);
                            File dir = new File(subPath);
                            dir.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        bool2 = true;
                    }
                }
                return bool2;
            }
        }
        return false;
    }

    /**
     * Deletes children before their parent and stops at the first failure, returning false with
     * the rest left in place. A path that does not exist counts as success. It is synchronized on
     * the class, together with deleteFile.
     */
    public synchronized static boolean deleteRecursively(File file) {
        boolean bool = true;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null && children.length > 0) {
                for (File child : children) {
                    boolean success = deleteRecursively(child);
                    if (!success) {
                        return false;
                    }
                }
            }

        }

        if (file.exists()) {
            if (!file.delete()) {
                bool = false;
            }
        }

        return bool;
    }

    /**
     * 删除文件
     *
     * @param fullPath 文件路径
     * @return true: 成功/ false: 失败
     */
    public synchronized static boolean deleteFile(String fullPath) {
        // Empty or null paths return false without touching the disk.
        return !TextUtils.isEmpty(fullPath) && deleteRecursively(new File(fullPath));

    }

    public static boolean fileExists(String fullPath) {
        return !TextUtils.isEmpty(fullPath) && new File(fullPath).exists();
    }

    public static boolean isDirectoryPath(String fullPath) {
        if (TextUtils.isEmpty(fullPath)) {
            return false;
        }
        File file = new File(fullPath);
        return file.exists() && file.isDirectory();
    }

    public static boolean isFilePath(String fullPath) {
        if (TextUtils.isEmpty(fullPath)) {
            return false;
        }
        File file = new File(fullPath);
        return file.exists() && file.isFile();
    }

    /**
     * Reads an asset as a UTF-8 string.
     *
     * @return the content, or "" when it cannot be read
     */
    public static String readAssetAsString(AssetManager assets, String path) {

        InputStream inputStream = null;
        ByteArrayOutputStream out = null;
        String readString = "";

        try {
            inputStream = assets.open(path);
            // The 50 KB figure is only the starting capacity, and the buffer grows for larger
            // assets.
            out = new ByteArrayOutputStream(1024 * 50);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            byte[] result = out.toByteArray();
            readString = new String(result, "utf-8");
        } catch (IOException e) {
            ALog.e(e);
            readString = "";
        } finally {
            closeQuietly(out, inputStream);
        }
        return readString;

    }

    /**
     * The result ends with a separator, as in <files>/pfp/, so callers can append a file name.
     */
    public static String getAvatarDir() {
        return AppStringUtils.appendTwoStrings(
                new StringBuilder().append(
                        AppGlobals.application.getFilesDir().getPath()),
                File.separator,
                "pfp/");
    }

    public static String getFilesDirPath() {
        return AppGlobals.application.getFilesDir().getAbsolutePath()
                + File.separator;
    }

    /**
     * Yields <files>/story/cover/. The folder is not created here.
     */
    public static String getCoverDir() {
        String dir = AppGlobals.application.getFilesDir().getPath()
                + File.separator
                + "story" + "/";
        return dir + "cover/";
    }

    /**
     * Reports whether more than 2 MB is free on external storage. If the stat fails, the 5 MB
     * default stands and the answer is true.
     */
    public static boolean hasEnoughStorage() {
        long availableSpace = 5 * 1024 * 1024;// default 5 MB

        try {
            File storageDirectory = Environment.getExternalStorageDirectory();

            StatFs stat = new StatFs(storageDirectory.getAbsolutePath());
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            long availableBytes = blockSize * availableBlocks;
            availableSpace = availableBytes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return availableSpace > 2 * 1024 * 1024;// min 2 MB
    }

    /**
     * @param context 上下文
     * @param uri     路径
     * @return 真实路径
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        // file: URIs resolve straight to their path. content: URIs are copied into the avatar
        // folder under a timestamp-prefixed name, and the copy's path is returned. Returns null
        // when the cursor has no row or the copy fails with an IOException.
        File file = null;
        if (uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
            file = new File(uri.getPath());
        } else if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            //把文件保存到沙盒
            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                cursor = contentResolver.query(uri, null, null, null, null);
                if (cursor.moveToFirst()) {
                    String displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    if (displayName != null) {
                        // keep only the last path segment so the copy stays inside the avatar folder
                        displayName = new File(displayName).getName();
                    }
                    is = contentResolver.openInputStream(uri);
                    // A null display name becomes the text null after the underscore.
                    File cache = new File(getAvatarDir(),
                            AppUtils.formatNowCompact() + "_" + displayName);
                    if (!cache.getParentFile().exists()) {
                        cache.getParentFile().mkdirs();
                    }
                    if (!cache.exists()) {
                        cache.createNewFile();
                    }
                    fos = new FileOutputStream(cache);
                    byte[] buffer = new byte[1024];

                    int len = 0;

                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    // Even if closing fails, the copy is kept as the result because all bytes were
                    // already written. The finally block then closes everything again, which has
                    // no effect on streams already closed.
                    try {
                        fos.close();
                        is.close();
                        fos.flush();
                        file = cache;
                    } catch (IOException e) {
                        file = cache;
                        e.printStackTrace();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(fos, is, cursor);
            }
            return file == null ? null : file.getAbsolutePath();
        }
        return file.getAbsolutePath();
    }

    /**
     * Lazily creates the shared instance on the first call.
     */
    public static FileUtils getInstance() {
        if (instance == null) {
            instance = new FileUtils();
        }
        return instance;
    }

}
