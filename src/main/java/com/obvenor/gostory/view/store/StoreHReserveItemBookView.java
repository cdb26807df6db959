/*
 * Shows one reservable book in a horizontal store row and reports an exposure event for it each
 * time the view is attached to a window. initView inflates the layout and wires two click
 * listeners. One covers the whole view and one covers countText, and both receive this view
 * itself. The caller fills the public tracking fields and bookInfo, and reportExposure reads them.
 * Only the nine-argument constructor sets the column and source fields; the other constructors
 * leave them at their defaults.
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
import com.obvenor.gostory.databinding.StoreHReserveItemBookBinding;

import app.device.DensityUtils;

import app.download.AppUtils;

import java.util.List;

import analytics.EventTracker;

import listener.ReserveBookClickListener;

import listener.ReserveBookImageClickListener;

public class StoreHReserveItemBookView extends RelativeLayout {
    public Context context;
    /**
     * These two start as empty strings, while the other tracking strings stay null until the
     * caller sets them; all of them are passed to the tracker unchanged.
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
    public String reserveText;
    public String reserveTip;

    public StoreHReserveItemBookBinding binding;

    /**
     * While this is null, reportExposure returns without logging, so it has to be assigned before
     * the view is attached for the event to be sent.
     */
    public StoreItemInfo bookInfo;

    public int position;

    public List<StoreItemInfo> books;

    public String bookId;
    public String bookName;

    public int imageWidth;
    public int imageHeight;

    public StoreHReserveItemBookView(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * initView runs before the fields are assigned. This works because it only reads getContext()
     * from the superclass, but the click listeners are built around this view before the values
     * below exist.
     */
    public StoreHReserveItemBookView(@NonNull Context context, int columnId, String refId, String sourceId, String listStyle, String sourceTag, String extraInfo,int imageWidth, int imageHeight) {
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

    public StoreHReserveItemBookView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StoreHReserveItemBookView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Forwards the fields to the tracker in a fixed argument order. The book id is passed twice,
     * and columnId and position are turned into text, so position 3 is sent as "3". The current
     * time comes from AppUtils.formatNowCompact.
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

        // Passing true attaches the inflated layout as this view's child, so the binding's views
        // live inside this RelativeLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.store_h_reserve_item_book, this, true);

        setOnClickListener(new ReserveBookClickListener(this));

        // Taps on countText get their own listener, separate from the tap on the rest of the item.
        binding.countText.setOnClickListener(new ReserveBookImageClickListener(this));

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Android calls this on every attach, so a view that is detached and reattached, for
        // example by scrolling, logs exposure again.
        reportExposure("1");
    }




}
