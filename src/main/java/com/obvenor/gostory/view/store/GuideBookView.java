/*
 * Renders one recommended book inside a guide-book dialog and reports its exposure and click to
 * analytics. Each constructor inflates item_guide_book and installs the click handler. The caller
 * then calls bind to store the position, book and listener, load the cover and show the first
 * label. When the sale has a remaining time, bind also starts a per-second countdown in the
 * description text. The click handler reads the fields bind stored, stops the countdowns of the
 * three book views held by the owning GuideBookDialog, opens the story or its detail page, and
 * dismisses the dialog.
 */
package com.obvenor.gostory.view.store;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.PullUpStory;
import com.obvenor.gostory.databinding.ItemGuideBookBinding;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.ui.main.MainActivity;
import com.obvenor.gostory.ui.main.MainVM;

import app.core.ImageLoader;
import app.core.PageNavigator;
import app.core.UnityBridgeUtils;
import app.dialog.GuideBookDialog;
import app.download.AppUtils;
import app.prefs.AppPrefs;
import app.text.AppStringUtils;

import analytics.EventTracker;
import analytics.SensorsTracker;

import java.util.HashMap;

import org.json.JSONObject;

public class GuideBookView extends ConstraintLayout {
    /**
     * Inflated in every constructor before setupClick, so it is non-null once construction
     * finishes.
     */
    public ItemGuideBookBinding binding;
    public static final int DEFAULT_INDEX = 0x0;

    /**
     * Typed as GuideBookListener, but the click handler casts it to GuideBookDialog, so bind must
     * receive the dialog itself.
     */
    public GuideBookListener listener;

    /**
     * Zero-based slot passed to bind; the tracked events send it as position + 1.
     */
    public int position;

    /**
     * Set only by bind; the click handler dereferences it, so the view must be bound before it can
     * be clicked.
     */
    public Book book;


    /**
     * Declares no methods; it serves as the type of the listener field and the bind parameter.
     */
    public interface GuideBookListener {
    }

    public GuideBookView(@NonNull Context context) {
        super(context);
        inflateBinding();
        setupClick();
    }

    public GuideBookView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateBinding();
        setupClick();
    }

    public GuideBookView(@NonNull Context context,
                         @Nullable AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
        inflateBinding();
        setupClick();
    }

    /**
     * With attachToRoot true, the layout's root becomes a child of this view.
     */
    public final void inflateBinding() {
        int resourceId = R.layout.item_guide_book;
        boolean attachToRootFlag = true;

        binding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                resourceId,
                this,
                attachToRootFlag
        );
    }

    public void bind(Context context, int pos, Book book, GuideBookListener listener) {

        this.position = pos;
        this.book = book;
        this.listener = listener;

        String imageUrl = book.getCover();
        ImageView targetImageView = binding.coverImage;

        // The cover load is skipped when the context is no longer alive or the loader has no
        // request manager; in that case no load is started for the image view.
        if (AppUtils.isContextAlive(context)) {
            ImageLoader.Requester imageLoader = ImageLoader.with(context);
            if (imageLoader.requestManager != null && targetImageView != null) {
                int placeholder = R.drawable.icon_default_image;
                // The same drawable is used while loading and when the URL fails, so a missing
                // cover still shows the default image.
                RequestOptions options = new RequestOptions()
                        .placeholder(placeholder)
                        .error(placeholder);

                imageLoader.requestManager.asBitmap().load(imageUrl).apply(options).into(targetImageView);
            }
        }

        // salesRemainTimes is in seconds: 3725 becomes 3,725,000 ms and shows first as 01:02:05.
        // Zero or a negative value hides the text and starts no new timer.
        if (book.salesRemainTimes > 0) {
            long milliSeconds = book.salesRemainTimes * DateUtils.SECOND_IN_MILLIS;
            setCountDown(milliSeconds);
            binding.descriptionText.setVisibility(View.VISIBLE);
        } else {
            binding.descriptionText.setVisibility(View.GONE);
        }

        // Only the exact value Ongoing maps to ongoing; any other value, null included, is
        // reported as complete.
        String status = "Ongoing".equals(book.writeStatus) ? "ongoing" : "complete";


        // Only the first label is shown; an empty label list hides the title view.
        if (AppUtils.isListEmpty(book.labels) || book.labels.size() <= 0) {
            binding.titleText.setVisibility(View.GONE);
        } else {
            UnityBridgeUtils.setTextSafely(binding.titleText, book.labels.get(0));
            binding.titleText.setVisibility(View.VISIBLE);
        }

        //bg曝光
        String bookId = book.getBookId();
        String bookName = book.getBookName();
        // Location is 1-based: the view bound at position 0 reports location 1.
        String location = String.valueOf(position + 1);
        HashMap properties = AppStringUtils.mapOfTwoPairs(
                "item_id", bookId,
                "item_name", bookName);
        EventTracker eventTracker = AppStringUtils.putTwoEntriesAndGetModule(
                properties,
                "location",
                location,
                "status",
                status);

        SensorsTracker sensorsTracker = AppStringUtils.postRequestChecked(eventTracker,
                "Guidebook_bg",
                properties,
                eventTracker.mainHandler);

        // The same event name and fields go to a second tracker as JSON, where the status is keyed
        // serial_status rather than status.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("item_id", bookId);
            jsonObject.put("item_name", bookName);
            jsonObject.put("location", location);
            jsonObject.put("serial_status", status);
            sensorsTracker.track2("Guidebook_bg", jsonObject);
        } catch (Exception e) {
            // A failure while building or sending the JSON event is only printed; it is the last
            // step, so the cover, countdown and label set above stay as they are.
            e.printStackTrace();
        }
    }

    /**
     * Installed once from each constructor. The handler reads book, position and listener when the
     * click happens, so it uses the values of the latest bind.
     */
    public final void setupClick() {
        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // This log passes position unchanged, so the first slot reports 0 here while the
                // events below report 1.
                EventTracker.getInstance().logExposureExtended(
                        "yds",
                        "2",
                        "yds",
                        "\u5f15\u5bfc\u4e66",
                        "0",
                        "yds",
                        "\u5f15\u5bfc\u4e66",
                        "0",
                        book.getBookId(),
                        book.getBookName(),
                        String.valueOf(position),
                        "BOOK",
                        AppUtils.getIstTimeNow(),
                        "",
                        book.getBookId()
                );


                String status = "Ongoing".equals(book.writeStatus) ? "ongoing" : "complete";

                //dj点击
                String bookId = book.getBookId();
                String bookName = book.getBookName();
                String location = String.valueOf(position + 1);
                HashMap properties = AppStringUtils.mapOfTwoPairs(
                        "item_id", bookId,
                        "item_name", bookName);

                EventTracker eventTracker = AppStringUtils.putTwoEntriesAndGetModule(properties,
                        "location",
                        location,
                        "status",
                        status);

                SensorsTracker sensorsTracker = AppStringUtils.postRequestChecked(eventTracker, "Guidebook_dj", properties, eventTracker.mainHandler);

                try {

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("item_id", bookId);
                    jsonObject.put("item_name", bookName);
                    jsonObject.put("location", location);
                    jsonObject.put("serial_status", status);
                    sensorsTracker.track2("Guidebook_dj", jsonObject);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                String openBookId = book.getBookId();
                // Throws ClassCastException at click time unless bind received a GuideBookDialog.
                GuideBookDialog dialog = (GuideBookDialog) listener;

                //停止弹窗中所有倒计时
                GuideBookView firstView = dialog.book1View;
                // Each view runs its own timer, so every slot of the dialog is stopped, not only
                // this one; the null checks skip empty slots.
                if (firstView != null) {
                    firstView.cancelCountDown();
                }
                GuideBookView secondView = dialog.book2View;
                if (secondView != null) {
                    secondView.cancelCountDown();
                }
                GuideBookView thirdView = dialog.book3View;
                if (thirdView != null) {
                    thirdView.cancelCountDown();
                }

                // The entry way is recorded before any navigation starts.
                AppPrefs.setString("read.enter.way", "\u5f15\u5bfc\u4e66\u70b9\u51fb\u8fdb\u5165");

                GuideBookDialog.GuideBookClickListener openListener = dialog.listener;
                if (openListener != null) {
                    // Requires the dialog's open listener to be a
                    // MainActivity.GuideBookOpenListener.
                    MainActivity.GuideBookOpenListener mainListener = (MainActivity.GuideBookOpenListener) openListener;
                    PullUpStory story = new PullUpStory();
                    story.bookId = openBookId;
                    story.isFromGuideBook = true;
                    // Assets books open directly through the activity's view model; other books go
                    // to the detail page from the same activity.
                    if (story.isAssetsBook()) {
                        MainActivity activity = mainListener.activity;
                        activity.viewModel.openStory(activity, story);
                    } else {
                        PageNavigator.openBookDetail(mainListener.activity, openBookId);
                    }
                } else {
                    // Without an open listener, the detail page is opened from the dialog's own
                    // context.
                    PageNavigator.openBookDetail(dialog.getContext(), openBookId);
                }
                // Dismissal comes after navigation has been started, so the dialog's context and
                // listener are still in use by the calls above.
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 倒计时器
     */
    public CountDownTimer countDownTimer;

    /**
     * Static bridge that lets the anonymous timer reach the private setTime; it writes into the
     * given view's description text.
     */
    public static void updateTime(GuideBookView view, long time) {
        view.setTime(time);
    }

    /**
     * 时分秒
     */
    private void setTime(long time) {
        // The milliseconds are split by successive subtraction. For 3,725,000: h=1 leaves 125,000,
        // m=2 leaves 5,000, x=5, giving 01:02:05. Hours do not wrap at 24, so 90,000,000 ms shows
        // 25:00:00, and leftover milliseconds are dropped.
        long h = time / 3600_000;
        time -= h * 3600_000;
        long m = time / 60_000;
        time -= m * 60_000;
        long x = time / 1_000;
        String h_s = formatTimeUnit(h);
        String m_s = formatTimeUnit(m);
        String x_s = formatTimeUnit(x);

        UnityBridgeUtils.setTextSafely(binding.descriptionText, h_s + ":" + m_s + ":" + x_s);
    }

    /**
     * Pads to two digits: 0 gives 00 and 7 gives 07, while 12 or 125 are returned with all their
     * digits.
     */
    public final String formatTimeUnit(long unit) {
        if (unit == 0) return "00";

        String unitStr = String.valueOf(unit);

        if (unitStr.length() == 0) return "00";
        if (unitStr.length() == 1) return AppStringUtils.concatStrings("0", unitStr);

        return AppStringUtils.concatStringLong("", unit);
    }

    /**
     * Any running timer is cancelled first, so rebinding leaves one timer writing the description
     * text.
     */
    public void setCountDown(long time) {

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Ticks every 1000 ms, rewriting the text with the time left. onFinish hides the text and
        // nulls the field, so a later cancelCountDown does nothing.
        countDownTimer = new CountDownTimer(time, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                updateTime(GuideBookView.this, millisUntilFinished);
            }

            @Override
            public void onFinish() {
                binding.descriptionText.setVisibility(View.GONE);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        }.start();
    }

    /**
     * Can be called any number of times: after the first call the field is null and later calls
     * return at once.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
