/*
 * A 77dp vertical row in the cache-cleaning list with a selection checkbox.
 * setOnCheckedChangeListener expects its listener to actually be a CheckedListener. Each check
 * change copies the new state onto that item's cache bean and then reports it to the static
 * selection callback on CleanCacheAdapter, which every row shares. OnItemCheckedListener declares
 * no methods and serves only as the parameter type.
 */
package com.obvenor.gostory.view.clean;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.CacheBean;
import com.obvenor.gostory.databinding.CleanListItemBinding;
import com.obvenor.gostory.ui.clean.CleanCacheAdapter;

import callback.BooleanCallback;

import task.CheckedListener;

import app.device.DensityUtils;

public class CleanItemView extends LinearLayout {
    public CleanListItemBinding binding;

    public CleanItemView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CleanItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CleanItemView(@NonNull Context context, @Nullable AttributeSet attrs,
                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView(){
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(),77));
        setLayoutParams(layoutParams);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.clean_list_item, this,true);
    }

    public void setOnCheckedChangeListener(OnItemCheckedListener listener){
        // CompoundButton also runs this listener when setChecked changes the state in code, so
        // binding a row can update the bean and fire the shared callback.
        binding.selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null){
                    // Any OnItemCheckedListener that is not a CheckedListener throws
                    // ClassCastException on the first check change.
                    CheckedListener temp = (CheckedListener)listener;
                    CacheBean cacheBean = temp.item.cacheBean;
                    // A null cache bean skips the state copy, but the shared callback still fires.
                    if (cacheBean != null){
                        cacheBean.isChecked = isChecked;
                    }
                    // The static field is read at each change, so a callback assigned after wiring
                    // is still reached; when none is set, the change stays on the bean.
                    BooleanCallback selectionListener = CleanCacheAdapter.selectionListener;
                    if (selectionListener != null){
                        selectionListener.onResult(isChecked);
                    }
                }
                // Every change is reported to analytics, including those made while the listener
                // is null.
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
    }

    public interface OnItemCheckedListener {

    }
}
