/*
 * Hosts a UnityPlayer, asks it to load one fixed chapter, and forwards the activity's
 * configuration, focus, input, lifecycle and memory callbacks to it. initData creates the player
 * and adds it to the content frame, then adds a "finish" button. That button marks book
 * "21000038698" read, writes "TestUnityActivity" under "testMkv", posts on "CODE_FRESH_DETAIL"
 * across processes and closes the screen. Every callback except onDestroy uses the player without
 * a null check, so they rely on initData having already run. Pausing is split by
 * MultiWindowSupport.getAllowResizableWindow: when resizable windows are allowed the player
 * follows onStart/onStop, otherwise onResume/onPause.
 */
package com.obvenor.gostory;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import app.device.FileUtils;
import app.device.KeyValueStoreHolder;
import app.rxbus.CodedPayload;
import app.text.AppStringUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.databinding.ActivityTestUnityBinding;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.ui.read.ReadVM;
import com.unity3d.player.MultiWindowSupport;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * unity activity
 */
public class TestUnityActivity extends BaseActivity {


    /**
     * Null until initData runs; after that, the callbacks below all drive this one instance.
     */
    public UnityPlayer unityPlayer;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_test_unity;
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
    }

    @Override
    public void initData() {
        // The player is added to the frame before the button, so the button comes later in the
        // frame's child order.
        unityPlayer = new UnityPlayer(this);
        ((ActivityTestUnityBinding) binding).contentFrame.addView(unityPlayer);
        //设置焦点事件
        unityPlayer.requestFocus();

        String rootPath = FileUtils.getFilesDirPath();
        String chapterId = "51220001";
        String nodeId = "chat_10001";
        String sequence = "10";

        // The path is joined with no separator, e.g. rootPath + "51220001", so rootPath must
        // already end in one to name an entry inside it.
        String chapterPath = rootPath + chapterId;
        // The message built here has the shape
        // {"api":"app_load_book_with_progress","p":{"sequence":"10","book_progress":{"chapter_resource_path":…,"book_id":"51220","chapter_id":"51220001","node_id":"chat_10001"}}}.
        JSONObject login = new JSONObject();
        try {
            login.put("api", "app_load_book_with_progress");
            JSONObject c = new JSONObject();
            c.put("sequence", sequence);

            JSONObject param = new JSONObject();
            param.put("chapter_resource_path", chapterPath);
            param.put("book_id", "51220");
            param.put("chapter_id", chapterId);
            param.put("node_id", nodeId);

            c.put("book_progress", param);
            login.put("p", c);
            login.put("api", "app_load_book_with_progress");

        } catch (JSONException e) {
            // On failure the trace is printed and the message is still sent, holding only the
            // fields put before the exception.
            e.printStackTrace();
        }
        // Ask Unity to load the test chapter
        UnityPlayer.UnitySendMessage("Common", "callUnity", login.toString());

        Button btn = new Button(this);
        btn.setText("finish");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // If the book is missing, the database step is skipped, but the key-value write,
                // the post and finish() still run.
                Book book = DBUtils.getBookInstance().findBookInfo("21000038698");
                if (book != null) {
                    book.hasRead = 1;
                    book.lastReadTime = AppStringUtils.appendTimestampAndString(new StringBuilder(), "");
                    DBUtils.getBookInstance().updateBook(book);
                }
                KeyValueStoreHolder.getInstance().getKvStore().putString("testMkv", "TestUnityActivity");
                // GoUnitMainActivity observes this key and logs it; that observer does not read
                // the payload string.
                LiveEventBus.get("CODE_FRESH_DETAIL",Object.class).postAcrossProcess("CODE_FRESH_DETAIL111");

                // finish() only schedules closing, so the tracking call after it still runs.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ((ActivityTestUnityBinding) binding).contentFrame.addView(btn);

    }


    @Override
    public BaseViewModel createViewModel() {
        // The screen's view model is a ReadVM, returned through the BaseViewModel type.
        ReadVM viewModel = (ReadVM) getViewModel(ReadVM.class);
        return viewModel;
    }




    @Override
    public void onEventReceived(CodedPayload payload) {

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Unity is told about configuration changes itself because the player is a plain view
        // inside this activity.
        unityPlayer.configurationChanged(newConfig);
    }

    // Notify Unity of the focus change.
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        unityPlayer.windowFocusChanged(hasFocus);
    }

    // Force event injection by overriding dispatchKeyEvent().
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only ACTION_MULTIPLE key events are injected here. Other events go through normal
        // dispatch, which reaches onKeyDown/onKeyUp below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return unityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)     { return unityPlayer.injectEvent(event); }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)   { return unityPlayer.injectEvent(event); }
    @Override public boolean onTouchEvent(MotionEvent event)          { return unityPlayer.injectEvent(event); }
    @Override public boolean onGenericMotionEvent(MotionEvent event)  { return unityPlayer.injectEvent(event); }


    // Quit Unity
    @Override public void onDestroy ()
    {
        // The null check covers the case where the activity is destroyed before initData created
        // the player.
        if(unityPlayer != null)
            unityPlayer.destroy();
        super.onDestroy();
    }
    @Override public void onPause()
    {
        super.onPause();
        // When resizable windows are allowed, pausing is left to onStop, so the player keeps
        // running while the activity is paused but still visible.
        boolean o= MultiWindowSupport.getAllowResizableWindow(this);
        if (o) { // 判断是否支持分屏
            return;
       }
        unityPlayer.pause();
    }
    @Override public void onResume()
    {
        super.onResume();
        // Mirrors onPause: with resizable windows the resume happens in onStart instead.
        boolean o= MultiWindowSupport.getAllowResizableWindow(this);
        if (o) { // 判断是否支持分屏
            return;
       }
        unityPlayer.resume();
    }
    @Override public void onStart()
    {
        super.onStart();
        // The inverse of the onResume check. With resizable windows the player resumes as soon as
        // the activity is started.
        boolean o= MultiWindowSupport.getAllowResizableWindow(this);
        if (!o) { // 判断是否支持分屏
            return;
       }
        unityPlayer.resume();
    }
    @Override public void onStop()
    {
        super.onStop();
        // Pairs with onStart: with resizable windows the player pauses only once the activity is
        // no longer visible.
        boolean o= MultiWindowSupport.getAllowResizableWindow(this);
        if (!o) { // 判断是否支持分屏
            return;
       }
        unityPlayer.pause();
    }
    // Low Memory Unity
    @Override public void onLowMemory()
    {
        super.onLowMemory();
        unityPlayer.lowMemory();
    }
    // Release Unity memory when memory is critically low
    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_RUNNING_CRITICAL reaches Unity. Every other level goes to the
        // superclass alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            unityPlayer.lowMemory();
        }
    }
}
