/*
 * Sends a chapter purchase or load request to BookRepository and reports the outcome to a
 * LoadListener. onStart fires first. The repository observer later calls onError or onLoaded. An
 * exception thrown while the request is being started is also reported through onError, so the
 * listener still gets an outcome after onStart.
 */
package story.loader;

import com.obvenor.common.log.ALog;
import com.obvenor.gostory.bean.ChapterOrder;

import app.api.BaseObserver;
import app.api.BookRepository;
import app.device.FileUtils;
import app.text.AppStringUtils;

import java.util.List;

public class ChapterLoader {
    /**
     * Root folder for chapter files under the app's files directory, and subclasses place each
     * chapter at root + bookId + "/" + chapterId.
     */
    public static final String BOOK_BASE_URL = FileUtils.getFilesDirPath() + "story/books/";

    public void loadChapters(String bookId, int method, List<Long> chapterIds, boolean isAutoPay, boolean isPreload, String readerFrom, LoadListener listener) {
        listener.onStart();

        try {
            BookRepository.SingletonHolder.INSTANCE.buyChapters(bookId, chapterIds, isAutoPay, isPreload, method, readerFrom, new BaseObserver() {
                @Override
                public void handleFailure(int code, String message) {
                    listener.onError(code, message);
                }

                @Override
                public void handleData(Object data) {
                    ChapterOrder result = (ChapterOrder) data;
                    listener.onLoaded(result);
                }
            });

        } catch (Exception e) {
            ALog.b(AppStringUtils.newBuilderFromString("load chapter Exception---------------").append(e.getMessage()).toString());
            // The failure is reported with a fixed code 17 and the text STATUS_ERROR instead of
            // the exception's own details.
            listener.onError(17,"STATUS_ERROR");
        }
    }


    public interface LoadListener {
        void onStart();

        void onError(int code, String errorMsg);
        void onLoaded(ChapterOrder result);
    }
}
