/*
 * Shows one updated book in a horizontal store row and logs an exposure for it whenever the view
 * is attached to a window. initView inflates the layout and gives the whole view a single
 * UpdateItemClickListener that holds this view. The caller assigns bookInfo, position and the
 * page, section and module names after construction, and reportExposure sends them with the column
 * fields. Those column fields are set only by the nine-argument constructor.
 */
package com.obvenor.gostory.view.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.StoreItemInfo;
import com.obvenor.gostory.databinding.StoreHUpdateItemBookBinding;

import app.device.DensityUtils;

import app.download.AppUtils;

import java.util.List;

import analytics.EventTracker;

import listener.UpdateItemClickListener;

public class StoreHUpdateItemBookView extends RelativeLayout {
    public Context context;
    /**
     * These two default to empty strings; the other tracking strings stay null unless the caller
     * assigns them.
     */
    public String refId = "";
    public String extraInfo = "";
    public int columnId;
    public String sourceId;
    public String listStyle;
    public String sourceTag;
    public String pageName;
    public String sectionName;
    public String moduleName;

    public StoreHUpdateItemBookBinding binding;

    /**
     * Must be set before attachment, because reportExposure does nothing while it is null.
     */
    public StoreItemInfo bookInfo;

    public int position;

    public List<StoreItemInfo> books;

    public int imageWidth;
    public int imageHeight;

    public StoreHUpdateItemBookView(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * initView is called before the fields are copied in. It depends only on getContext(), so this
     * order causes no problem during inflation.
     */
    public StoreHUpdateItemBookView(@NonNull Context context, int columnId, String refId, String sourceId, String listStyle, String sourceTag, String extraInfo,int imageWidth, int imageHeight) {
        super(context);
        initView();
        this.context = context;
        this.columnId = columnId;
        this.refId = refId;
        this.sourceId = sourceId;
        this.listStyle = listStyle;
        this.sourceTag = sourceTag;
        this.extraInfo = extraInfo;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    public StoreHUpdateItemBookView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StoreHUpdateItemBookView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Builds the event from the fields plus bookInfo. The book id fills two argument slots,
     * columnId and position are sent as decimal strings, and the time comes from
     * AppUtils.formatNowCompact.
     */
    public final void reportExposure(String consumer) {
        if (bookInfo == null) {
            return;
        }

        String actionType = bookInfo.getActionType();
        EventTracker.getInstance().logExposureCore(refId, consumer, moduleName, pageName,
                sectionName, sourceId, listStyle, String.valueOf(columnId), bookInfo.getBookId(),
                bookInfo.getBookName(), String.valueOf(position), actionType,
                extraInfo,  AppUtils.formatNowCompact(), sourceTag, "",
                "", bookInfo.getBookId(), bookInfo.getModuleId(), bookInfo.getRecommendSource(),
                bookInfo.getSessionId(), bookInfo.getExperimentId());
    }

    public void initView() {
        setPadding(0, 0, 0, DensityUtils.dpToPx(getContext(), 12));

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.store_h_update_item_book, this, true);

        // The listener is attached to the whole view, so a tap anywhere on the item goes to it.
        setOnClickListener(new UpdateItemClickListener(this));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This runs on every attach, so a reattached view logs the same item again, with the
        // consumer fixed at "1".
        reportExposure("1");
    }

}
