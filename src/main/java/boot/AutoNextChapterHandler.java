/*
 * Maps isAutoNextChapter to "auto.next.chapter": 2 for a present response with any value but 1,
 * otherwise 1.
 */
package boot;

import com.obvenor.gostory.bean.CustomBootInfo;

import app.api.BaseObserver;
import app.prefs.AppPrefs;

public class AutoNextChapterHandler extends BaseObserver<CustomBootInfo> {

    @Override
    public void handleFailure(int code, String msg) {
        // A failure stores 1, the same as a null response.
        AppPrefs.setInt("auto.next.chapter", 1);
    }

    @Override
    public void handleData(CustomBootInfo bootInfo) {
        if ((bootInfo != null) && (bootInfo.isAutoNextChapter != 1)) {
            AppPrefs.setInt("auto.next.chapter", 2);
        } else {
            AppPrefs.setInt("auto.next.chapter", 1);
        }
    }
}
