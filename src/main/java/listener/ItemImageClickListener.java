/*
 * Handles a tap on an image tile: the tile's item sets the resource and product ids, the exposure
 * logger gets the tile's module, page, section and position fields, then navigation follows the
 * item's action.
 */
package listener;

import android.text.TextUtils;
import android.view.View;

import com.obvenor.gostory.bean.StoreItemInfo;
import com.obvenor.gostory.view.store.StoreItemImageView;

import analytics.EventTracker;
import app.core.PageNavigator;
import app.download.AppUtils;

/**
 * An image tile: logs the click the way the tile logs its exposure, then opens the item.
 */
public class ItemImageClickListener implements View.OnClickListener {

    public final StoreItemImageView view;

    public ItemImageClickListener(StoreItemImageView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        StoreItemInfo info = view.bookInfo;
        if (info == null) {
            return;
        }
        // The item's id as text is the default, with an empty product; for BOOK and READER items
        // both become the action, so action "123" gives resourceId "123" and product "123".
        String resourceId = "" + info.getId();
        String product = "";
        if (TextUtils.equals(info.getActionType(), "BOOK") || TextUtils.equals(info.getActionType(), "READER")) {
            product = info.getAction();
            resourceId = info.getAction();
        }
        EventTracker.getInstance().logExposureCore("sc", "2", view.moduleName, view.pageName,
                view.sectionName, view.refId, view.sourceId, String.valueOf(view.columnId), resourceId,
                info.getName(), String.valueOf(view.position), info.getActionType(),
                "", AppUtils.formatNowCompact(), view.extraInfo, "",
                "", product, info.getModuleId(), info.getRecommendSource(),
                info.getSessionId(), info.getExperimentId());
        // Navigation gets the tile's whole books list with index 0, not the tile's position.
        PageNavigator.handleStoreItemClick(view.getContext(), info.getActionType(), info.getAction(), view.books, 0);
    }
}
