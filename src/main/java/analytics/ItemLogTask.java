/*
 * Sends one content exposure or click to SensorsTracker on a background task.
 * EventTracker.logExposureCore creates it with the raw fields of a non-duplicate exposure. run
 * looks up the book for BOOK and READER items to learn whether it is on the bookshelf, then
 * buildProps turns the fields into a JSONObject. Action "2" is tracked as "itemClick", and every
 * other action as "itemShow".
 */
package analytics;

import android.text.TextUtils;

import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Book;

import app.download.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** 内容条目展示/点击日志任务 */
public class ItemLogTask implements Runnable {
    /**
     * Receives the track2 calls; EventTracker passes SensorsTracker.getInstance().
     */
    public final SensorsTracker logger;

    public final String action;

    public final String contentType;

    public final String itemId;

    public final String contentName;

    public final String layerId;

    public final String actSourceId;

    public final String groupId;

    public final String origin;

    public final String channelId;

    public final String channelName;

    public final String channelPos;

    public final String columnId;

    public final String columnName;

    public final String columnPos;

    public final String contentId;

    public final String contentPos;

    public final String triggerTime;

    public final String modelId;

    public final String recId;

    public final String logId;

    public final String expId;

    public ItemLogTask(SensorsTracker sensorsTracker, String contentType, String itemId, String contentName, String action, String layerId, String actSourceId, String groupId, String origin, String channelId, String channelName, String channelPos, String columnId, String columnName, String columnPos, String contentId, String contentPos, String triggerTime, String modelId, String recId, String logId, String expId) {
        this.logger = sensorsTracker;
        this.contentType = contentType;
        this.itemId = itemId;
        this.contentName = contentName;
        this.action = action;
        this.layerId = layerId;
        this.actSourceId = actSourceId;
        this.groupId = groupId;
        this.origin = origin;
        this.channelId = channelId;
        this.channelName = channelName;
        this.channelPos = channelPos;
        this.columnId = columnId;
        this.columnName = columnName;
        this.columnPos = columnPos;
        this.contentId = contentId;
        this.contentPos = contentPos;
        this.triggerTime = triggerTime;
        this.modelId = modelId;
        this.recId = recId;
        this.logId = logId;
        this.expId = expId;
    }

    @Override
    public void run() {
        // Stays false for other content types and when no book is found for itemId; only isAddBook
        // equal to 1 makes it true.
        boolean isBookshelf = false;
        // Local value that becomes item_name: it is filled only for BOOK and READER, so other
        // types send item_name as "".
        String contentName = "";
        if ("BOOK".equals(contentType) || "READER".equals(contentType)) {
            // Database read by item id; this is why EventTracker submits the task as a background
            // task instead of posting it to the main handler.
            Book book = DBUtils.getBookInstance().findBookInfo(itemId);
            if (book != null && book.isAddBook == 1) {
                isBookshelf = true;
            }
            contentName = this.contentName;
        }

        // TextUtils.equals accepts a null action, which is tracked as "itemShow".
        if (TextUtils.equals(action, "2")) {
            logger.track2("itemClick", buildProps(isBookshelf, contentName));
        } else {
            logger.track2("itemShow", buildProps(isBookshelf, contentName));
        }
    }

    /** 组装展示/点击打点属性 */
    private JSONObject buildProps(boolean isBookshelf, String itemName) {
        // On a JSON error the stack trace is printed, and the object is returned with the keys put
        // so far.
        JSONObject object = new JSONObject();
        try {
            // The item and recommendation ids go through orEmpty; the channel, column and content
            // fields are put as stored.
            object.put("item_id", SensorsTracker.orEmpty(itemId));
            object.put("item_name", SensorsTracker.orEmpty(itemName));
            object.put("layerId", SensorsTracker.orEmpty(layerId));
            object.put("actSourceId", SensorsTracker.orEmpty(actSourceId));
            object.put("groupId", SensorsTracker.orEmpty(groupId));
            object.put("is_bookshelf", isBookshelf);
            object.put("origin", origin);
            object.put("action", action);
            object.put("channel_id", channelId);
            object.put("channel_name", channelName);
            object.put("channel_pos", channelPos);
            object.put("column_id", columnId);
            object.put("column_name", columnName);
            object.put("column_pos", columnPos);
            object.put("content_id", contentId);
            // Reads the contentName field, not the itemName argument, so content_name always
            // carries the original name even when item_name is "".
            object.put("content_name", contentName);
            object.put("content_pos", contentPos);
            object.put("content_type", contentType);
            object.put("trigger_time", triggerTime);
            object.put("model_id", SensorsTracker.orEmpty(modelId));
            object.put("rec_id", SensorsTracker.orEmpty(recId));
            object.put("log_id", SensorsTracker.orEmpty(logId));
            object.put("exp_id", SensorsTracker.orEmpty(expId));
            object.put("triggerDate", AppUtils.formatNowDateTime());
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return object;
    }
}
