/*
 * One lazily created instance holds the application context and the output settings, and compress
 * reads those settings on each call. It decodes the source scaled down, writes the bitmap to a
 * file of the same name in the destination folder and returns that file. When the input is missing
 * or cannot be decoded or written, it returns the input instead.
 */
package compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

import com.obvenor.common.log.ALog;

import app.core.UnityBridgeUtils;

/**
 * Shrinks a photo before it is shown or uploaded: it is decoded to fit 612x816 (EXIF rotation
 * applied) and written as an 80% JPEG under the cache's images folder. The original is returned
 * when it cannot be decoded or written.
 */
public class ImageCompressor {
    /**
     * Volatile so that the double-checked get sees a fully built instance from any thread.
     */
    public static volatile ImageCompressor instance;

    public final Context context;
    public float maxWidth = 612.0f;
    public float maxHeight = 816.0f;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    public Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    public int quality = 80;
    public String destinationDirectoryPath;

    public ImageCompressor(Context context) {
        // Keeping the application context means the singleton holds no activity; the context from
        // the first get call is the only one ever used.
        this.context = context.getApplicationContext();
        destinationDirectoryPath = this.context.getCacheDir().getPath() + File.separator + "images";
    }

    public static ImageCompressor get(Context context) {
        if (instance == null) {
            synchronized (ImageCompressor.class) {
                if (instance == null) {
                    instance = new ImageCompressor(context);
                }
            }
        }
        return instance;
    }

    public File compress(File file) {
        if (file == null || !file.exists()) {
            return file;
        }
        File dir = new File(destinationDirectoryPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The output has the same name as the source, so compressing two files with one name
        // overwrites the earlier result, and the output keeps the source's extension whatever
        // format is written.
        File target = new File(dir, file.getName());
        FileOutputStream out = null;
        try {
            Bitmap bitmap = UnityBridgeUtils.decodeSampledBitmap(context, Uri.fromFile(file), maxWidth, maxHeight, bitmapConfig);
            if (bitmap == null) {
                return file;
            }
            out = new FileOutputStream(target);
            bitmap.compress(compressFormat, quality, out);
            out.flush();
            return target;
        } catch (Exception e) {
            ALog.e(e);
            return file;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                    // nothing left to do
                }
            }
        }
    }
}
