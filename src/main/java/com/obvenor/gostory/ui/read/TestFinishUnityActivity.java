/*
 * Hosts the Unity player inside the read layout, sends Unity a settings message, marks one book as
 * read in the local database, and lays two buttons over the player. All of this happens once, in
 * onCreate. The player is attached and focused before the message is sent. Both buttons are added
 * to the player frame itself, after the Unity view, so they are drawn on top of it. Unload and
 * Finish clicks go to listener objects that are given this activity.
 */
package com.obvenor.gostory.ui.read;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;

import app.read.listener.FinishClickListener;
import app.read.listener.UnloadClickListener;

import app.text.AppStringUtils;

import app.core.UnityBridgeUtils;

import com.obvenor.gostory.R;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Book;
import com.unity3d.player.UnityPlayer;

import app.json.JsonConverter;

public class TestFinishUnityActivity extends OverrideUnityActivity {
    public String bookId;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read);
        FrameLayout layout = findViewById(R.id.unity_contain);
        // unityPlayer is inherited from OverrideUnityActivity; adding it to unity_contain places
        // the Unity view inside this activity's layout.
        layout.addView(unityPlayer);
        unityPlayer.requestFocus();
        Intent intent = getIntent();
        bookId = "21000038698";
        intent.getIntExtra("chapterIndex", 0);
        // The settings JSON is built with argument 0 and passed to the callUnity method of Unity's
        // Common game object through UnitySendMessage.
        String settingsJson = UnityBridgeUtils.buildSettingJson(0);
        UnityPlayer.UnitySendMessage("Common", "callUnity", settingsJson);
        new JsonConverter();
        // If the book row exists, it is flagged read with hasRead 1, given a new lastReadTime and
        // saved. If there is no row, the database is left untouched.
        Book book = DBUtils.getBookInstance().findBookInfo(bookId);
        if (book != null) {
            book.hasRead = 1;
            book.lastReadTime = AppStringUtils.appendTimestampAndString(new StringBuilder(),"");
            DBUtils.getBookInstance().updateBook(book);
        }

        // The player is itself a FrameLayout, so these buttons sit over the Unity view. Both are
        // at x 630, Unload at y 500 and Finish at y 800, and each is 300 by 200 pixels.
        FrameLayout contain = unityPlayer;
        Button btnUnload = new Button(this);
        btnUnload.setText("Unload");
        btnUnload.setX(630);
        btnUnload.setY(500);
        UnloadClickListener clickUnloadListener = new UnloadClickListener(this);
        btnUnload.setOnClickListener(clickUnloadListener);
        contain.addView(btnUnload, 300, 200);

        Button btnFinish = new Button(this);
        btnFinish.setText("Finish");
        btnFinish.setX(630);
        btnFinish.setY(800);
        FinishClickListener clickFinishListener = new FinishClickListener(this);
        btnFinish.setOnClickListener(clickFinishListener);
        contain.addView(btnFinish, 300, 200);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent instead of the one that
        // created the activity.
        setIntent(intent);
    }
}
