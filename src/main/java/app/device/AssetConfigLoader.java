/*
 * Lazily reads every file under the dz_config asset folder into a shared map keyed by file name,
 * then serves values by name. The first lookup that finds the map empty while the application is
 * set does the load, and later lookups read the cached map.
 */
package app.device;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.obvenor.common.log.ALog;

import app.AppGlobals;

import java.io.IOException;
import java.util.HashMap;

public class AssetConfigLoader {
    public static HashMap<String, String> configMap = new HashMap<>();

    public static String getConfig(String name) {
        if (configMap.isEmpty() && AppGlobals.application != null) {
            synchronized (AssetConfigLoader.class) {
                try {
                    AssetManager assets = AppGlobals.application.getAssets();
                    String[] fileList = assets.list("dz_config");
                    if (fileList != null && fileList.length > 0) {
                        ALog.log("PackageControlUtils, 配置信息 (" + fileList.length + ")");
                        HashMap<String, String> newMap = new HashMap<>();

                        for (String nameFile : fileList) {
                            if (!TextUtils.isEmpty(nameFile)) {
                                String content = FileUtils.readAssetAsString(assets, "dz_config/" + nameFile);
                                // Unreadable files come back as "" and are skipped, so a missing
                                // key and an empty file both yield "" below.
                                if (!TextUtils.isEmpty(content)) {
                                    newMap.put(nameFile, content.trim());
                                }
                                ALog.log("PackageControlUtils, " + nameFile + " = " + content);
                            }
                        }
                        // The new map is swapped in only after all files are read, so readers see
                        // either the old map or the complete one. An empty folder leaves the map
                        // empty, and the load is retried on the next call.
                        configMap = newMap;
                    }
                } catch (IOException e) {
                    ALog.e(e);
                }
            }

        }

        String ret = configMap.get(name);
        if (ret == null) {
            ret = "";
        }
        return ret;
    }
}
