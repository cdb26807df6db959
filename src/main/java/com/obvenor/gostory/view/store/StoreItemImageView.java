/*
 * Shows one store item as an image and logs an exposure event for it when the view is attached.
 * The caller sets bookInfo, position and the page, section and module names after construction.
 * Only the image inside the layout carries the click listener. For book or reader actions, the
 * event's resource id and product both come from the item's action instead of its numeric id.
 */
package com.obvenor.gostory.view.store;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.StoreItemInfo;
import com.obvenor.gostory.databinding.StoreItemBookImageBinding;

import app.device.DensityUtils;

import app.download.AppUtils;

import java.util.List;

import analytics.EventTracker;

import listener.ItemImageClickListener;

public class StoreItemImageView extends LinearLayout {
    public Context context;
    public int columnId;
    public String refId;
    public String sourceId;
    public String extraInfo;
    public String pageName;
    public String sectionName;
    public String moduleName;

    public StoreItemBookImageBinding binding;

    public int position;
    public StoreItemInfo bookInfo;
    public List<StoreItemInfo> books;

    public StoreItemImageView(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * initView runs first; the column and source values are stored only after inflation.
     */
    public StoreItemImageView(@NonNull Context context, int columnId, String refId, String sourceId, String extraInfo) {
        super(context);
        initView();
        this.context = context;
        this.columnId = columnId;
        this.refId = refId;
        this.sourceId = sourceId;
        this.extraInfo = extraInfo;
    }



    public StoreItemImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StoreItemImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    public void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setPadding(0, 0, 0, DensityUtils.dpToPx(getContext(), 12));

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.store_item_book_image, this, true);
        // Only adapterImage is clickable, not the padding or any other part of this layout.
        binding.adapterImage.setOnClickListener(new ItemImageClickListener(this));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Nothing is logged while bookInfo is null.
        if (bookInfo != null) {
            // By default the resource id is the item's id as text, and the product stays empty.
            String resourceId = "" + bookInfo.getId();
            String product = "";
            // For action types "BOOK" or "READER", the action replaces both values. For example,
            // type "BOOK" with action "b7" sends "b7" in both positions.
            if (TextUtils.equals(bookInfo.getActionType(), "BOOK") || TextUtils.equals(bookInfo.getActionType(), "READER")) {
                product = bookInfo.getAction();
                resourceId = bookInfo.getAction();
            }
            // The first argument is the constant "sc", and refId and sourceId fill the two slots
            // after sectionName. The time comes from AppUtils.formatNowCompact, and extraInfo
            // comes after it.
            EventTracker.getInstance().logExposureCore("sc", "1", moduleName, pageName,
                    sectionName, refId, sourceId, String.valueOf(columnId), resourceId,
                    bookInfo.getName(), String.valueOf(position), bookInfo.getActionType(),
                    "", AppUtils.formatNowCompact(), extraInfo, "",
                    "", product, bookInfo.getModuleId(), bookInfo.getRecommendSource(),
                    bookInfo.getSessionId(), bookInfo.getExperimentId());
        }
    }
}
