/*
 * Shows one book in a horizontal list and logs an analytics event for it. The nine-argument
 * constructor stores the row, list type, module and reference values that trackClick sends.
 * itemInfo and the remaining names are public fields set by the caller. initView inflates
 * store_h_item_book and attaches an HItemBookClickListener, and every attach to a window logs the
 * item with type 1.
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
import com.obvenor.gostory.databinding.StoreHItemBookBinding;

import app.device.DensityUtils;
import app.download.AppUtils;

import analytics.EventTracker;

import java.util.List;

import listener.HItemBookClickListener;

public class StoreHItemBookView extends RelativeLayout {
    public Context context;

    public StoreItemInfo itemInfo;

    public List<StoreItemInfo> itemList;

    public int columnIndex;

    public int columnTotal;

    public int itemPosition;

    public int rowIndex;

    public String listType = "";

    public String moduleId;

    public String moduleName;

    public String moduleLabel;

    public String extraInfo = "";

    public String refId;

    public String sectionId;

    public String sectionName;

    public StoreHItemBookBinding binding;

    public final void trackClick(String type) {

        // Without itemInfo nothing is logged; this includes an attach that happens before the
        // caller sets it.
        if (itemInfo == null) {
            return;
        }

        String actionType = itemInfo.getActionType();
         // Unset fields are sent as null, except listType and extraInfo, which default to empty
         // strings. rowIndex and itemPosition are sent as decimal strings.
         EventTracker.getInstance().logExposureCore(listType, type, moduleName, sectionName, sectionId, moduleId,
                 moduleLabel, String.valueOf(rowIndex), itemInfo.getBookId(),
                 itemInfo.getBookName(), String.valueOf(itemPosition),
                 actionType, extraInfo,
                 AppUtils.getIstTimeNow(), refId, "", "",
                itemInfo.getBookId(),
                itemInfo.getModuleId(),
                itemInfo.getRecommendSource(),
                itemInfo.getSessionId(),
                itemInfo.getExperimentId()
         );
    }



    public StoreHItemBookView(@NonNull Context context,
                              int rowIndex,
                              String listType,
                              String moduleId,
                              String moduleLabel,
                              String refId,
                              String extraInfo,int columnIndex,int columnTotal) {
        super(context);
        // initView reads none of the fields assigned below, so assigning them after it does not
        // change the inflated layout.
        initView();
        this.context = context;
        this.rowIndex = rowIndex;
        this.listType = listType;
        this.moduleId = moduleId;
        this.moduleLabel = moduleLabel;
        this.refId = refId;
        this.extraInfo = extraInfo;
        this.columnIndex=columnIndex;
        this.columnTotal=columnTotal;
    }

    public StoreHItemBookView(@NonNull Context context) {
        super(context);
        initView();
    }

    public StoreHItemBookView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StoreHItemBookView(@NonNull Context context,
                              @Nullable AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        setPadding(0, 0, 0, DensityUtils.dipToPx(getContext(), 12));
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.store_h_item_book,
                this,
                true
        );

        setOnClickListener(new HItemBookClickListener(this));
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Fires on every attach, so a view that is detached and attached again logs again.
        trackClick("1");
    }


}
