/*
 * Logs the state that TestUnityActivity leaves behind when it closes. initView wires the action
 * button to open TestUnityActivity and subscribes to the "CODE_FRESH_DETAIL" bus key. initData
 * writes "GoUnitMainActivity" under the key-value entry "testMkv". Each onResume logs that entry
 * and loads book "21000038698"; if the book is marked read, it resets the flag to 0 and logs the
 * stored value. The entry and the book row are also written by TestUnityActivity's finish button,
 * so the log after returning shows what that screen wrote.
 */
package com.obvenor.gostory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import app.device.KeyValueStoreHolder;
import app.rxbus.CodedPayload;
import app.log.debug.DebugLog;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.databinding.ActivityGoUnitMainBinding;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Book;

public class GoUnitMainActivity extends BaseActivity<ActivityGoUnitMainBinding, BaseViewModel> {


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_go_unit_main;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void observeViewModel() {

    }

    @Override
    public void initView() {
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                 Intent intent = new Intent(GoUnitMainActivity.this, TestUnityActivity.class);
                 startActivity(intent);
                 SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The observer is bound to this activity's lifecycle, so it stops receiving once the
        // activity is destroyed. The posted body is ignored; only the key name is logged.
        LiveEventBus.get("CODE_FRESH_DETAIL").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object body) {
                DebugLog.error("CODE_FRESH_DETAIL");
            }
        });
    }

    @Override
    public void initData() {

        KeyValueStoreHolder.getInstance().getKvStore().putString("testMkv", "GoUnitMainActivity");

    }


    @Override
    public BaseViewModel createViewModel() {
        return getViewModel(BaseViewModel.class);
    }

    @Override
    public void onEventReceived(CodedPayload payload) {

    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.error(KeyValueStoreHolder.getInstance().getKvStore().getString("testMkv", ""));

        // If no book has this id, the read-flag check below is skipped.
        Book book = DBUtils.getBookInstance().findBookInfo("21000038698");
        if (book == null) {
            return;
        }
        DebugLog.error("book.hasRead=" + book.hasRead);
        // Only a stored 1 is reset. For example, after TestUnityActivity marks the book read,
        // returning here writes 0.
        if (book.hasRead == 1) {
            book.hasRead = 0;
            DBUtils.getBookInstance().updateBook(book);

            // The book is fetched again so the log shows the value read back from the database,
            // not the in-memory copy just changed.
            Book book1 = DBUtils.getBookInstance().findBookInfo("21000038698");
            DebugLog.error("book1.hasRead=" + book1.hasRead);
        }
    }
}
