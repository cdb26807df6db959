/*
 * Shows a countdown popup for one book, with hour, minute and second fields and a confirm area. A
 * CountdownTicker keeps itself in the timer field and writes into the public time views through
 * formatTime. The confirm button, the close button and the ticker's finish each cancel that timer
 * and null it before dismissing, so whichever ends the dialog first stops further ticks.
 * Confirming also reports the book id, name and freeType to analytics before handing the click to
 * the caller's listener.
 */
package app.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.R;

import analytics.EventTracker;
import analytics.SensorsTracker;
import app.base.BaseDialog;
import app.core.UnityBridgeUtils;
import app.text.AppStringUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class CountdownDialog extends BaseDialog {

    public View.OnClickListener confirmListener;
    /**
     * Holds the running countdown. The confirm, close and finish paths each cancel it and set it
     * to null, so it is cancelled at most once and null means nothing is ticking.
     */
    public CountDownTimer timer;
    public ConstraintLayout confirmLayout;
    public ImageView coverView, closeButton;
    public TextView hourView, minuteView, secondView;
    public String bookName;
    public String bookId;
    /**
     * Chooses the exposure labels sent on confirm. The values 1 and 2 each map to a frequency code
     * and its label; any other value sends both as empty strings.
     */
    public int freeType;

    /**
     * confirmListener must be non-null, because confirm clicks call it without a check. The
     * content view is set here, ahead of the view lookups in initView.
     */
    public CountdownDialog(Context context, View.OnClickListener confirmListener) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_countdown_layout);
        this.confirmListener = confirmListener;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        confirmLayout = findViewById(R.id.pop_confirmLayout);
        coverView = findViewById(R.id.pop_coverView);
        closeButton = findViewById(R.id.pop_closeBtn);
        hourView = findViewById(R.id.pop_hourView);
        minuteView = findViewById(R.id.pop_minuteView);
        secondView = findViewById(R.id.pop_secondView);
    }

    @Override
    public void initListener() {
        confirmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The same book id and name go first into a map for the request helper and then
                // into a JSONObject for track2. A failure while building or sending the JSON event
                // is only printed, so the exposure log, the timer cancel and the callback still
                // run.
                HashMap mp = new HashMap();
                mp.put("bookid", bookId);
                mp.put("bookname", bookName);
                EventTracker tracker = EventTracker.getInstance();
                SensorsTracker sensorsTracker = AppStringUtils.postRequestAndGetResult(tracker, "freetime_tcdj", mp, tracker.mainHandler);

                try {
                    JSONObject properties = new JSONObject();
                    properties.put("bookid", bookId);
                    properties.put("bookname", bookName);
                    sensorsTracker.track2("freetime_tcdj", properties);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                String frequency = "";
                String frequencyname = "";
                if (freeType == 1) {
                    frequency = "tfxm";
                    frequencyname = "投放限免";
                } else if (freeType == 2) {
                    frequency = "ftfxm";
                    frequencyname = "非投放限免";
                }

                EventTracker.getInstance().logExposure("sc", "2",
                        "dialog",
                        "弹窗", "0",
                        frequency, frequencyname, "0",
                        bookId, bookName,
                        "0", "BOOK", UnityBridgeUtils.currentTimestamp());
                // The timer is cancelled before the callback and dismiss, so no later tick writes
                // into the views of a closed dialog.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                // The caller's listener receives the original clicked view.
                confirmListener.onClick(v);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Pads countdown values to two digits. For example, 0 gives "00", 7 gives "07" and 42 stays
     * "42". Values with three or more digits, such as 120, come back unchanged.
     */
    public final String formatTime(long time) {
        String str = "00";
        if (time == 0) {
            return str;
        }
        String times = String.valueOf(time);
        if (times.length() == 0) {
            return str;
        } else if (times.length() == 1) {
            str = "0" + times;
            return str;
        } else {
            return times;
        }
    }
}
