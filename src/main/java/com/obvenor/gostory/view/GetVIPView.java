/*
 * Shows a subscription banner in one of three looks: not subscribed, subscribed with today's award
 * unclaimed, or subscribed with the award already taken plus a countdown. setSubInfo picks the
 * look, logs a show event and may start the countdown. The click handler installed by
 * setLayoutClickListener reads the same subInfo and endDateText to choose between claiming and the
 * not-claimable callback. The countdown keeps an absolute end time, so it can be cancelled on
 * detach and resumed on reattach with only the time left, and it posts a bus event when it runs
 * out.
 */
package com.obvenor.gostory.view;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.SubscribeInfo;
import com.obvenor.gostory.databinding.ViewGetVipBinding;

import analytics.EventTracker;
import analytics.SensorsTracker;
import app.core.UnityBridgeUtils;
import app.device.DensityUtils;
import app.download.AppUtils;
import app.rxbus.CodedPayload;
import app.rxbus.RxBus;
import app.text.AppStringUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import org.json.JSONObject;

public class GetVIPView extends ConstraintLayout {

    public ViewGetVipBinding binding;
    public CountDownTimer countDownTimer;
    public SubscribeInfo subInfo;
    /**
     * Set once the countdown finishes; while it is true, later finishes post no bus event.
     */
    public boolean timeUp;
    /**
     * Subscription end date as yyyy.MM.dd, written by setSubInfo for subscribed info and sent with
     * both the show and the claim events.
     */
    public String endDateText;
    /**
     * Passed to the VIP entry tracking when the view is clicked with no subscription info.
     */
    public String pageName;
    /**
     * End of the countdown on the elapsedRealtime clock, which keeps counting during sleep and
     * ignores wall-clock changes, so the time left can be worked out again after reattach.
     */
    private long countDownEndAt;
    /**
     * True when a running timer was cancelled by detaching and should be restarted on attach.
     */
    private boolean countDownPaused;

    public GetVIPView(@NonNull Context context) {
        this(context, null);
    }

    public GetVIPView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Fixes the view at 62dp wide and parent height, then inflates the layout attached to this
     * view.
     */
    public GetVIPView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.bg_get_vip_image);
        int widthPx = DensityUtils.dpToPx(getContext(), 62);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(widthPx, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_get_vip, this, true);
    }

    /**
     * Static bridge that the timer's onTick uses to refresh the label.
     */
    public static void updateCountDown(GetVIPView getVIPView, long millisUntilFinished) {
        getVIPView.setTime(millisUntilFinished);
    }

    /**
     * Splits the remaining milliseconds into hours and minutes. For example, 3,725,000 ms gives
     * hour 1, remainder 125,000 and minute 2. The seconds part comes from
     * AppStringUtils.computeScaledRatio, and each part goes through padTwoDigits before being
     * joined with colons; hours are not capped at 24.
     */
    private void setTime(long millisUntilFinished) {
        long hour = millisUntilFinished / 3600000L;
        long remainder = millisUntilFinished - (hour * 3600000L);
        long minute = remainder / 60000L;
        long second = AppStringUtils.computeScaledRatio(minute, 60000L, remainder, 1000L);
        binding.tvCountDown.setText(AppUtils.padTwoDigits(hour) + ":" + AppUtils.padTwoDigits(minute) + ":" + AppUtils.padTwoDigits(second));
    }

    /**
     * Records the absolute end before starting a timer that ticks every second. It does not cancel
     * a timer already stored, so setSubInfo cancels first and onAttachedToWindow calls it only
     * after detach has cleared the timer.
     */
    public void setCountDown(long millisInFuture) {
        countDownEndAt = SystemClock.elapsedRealtime() + millisInFuture;
        countDownTimer = new CountDownTimer(millisInFuture, 1000L) {
            public void onTick(long millisUntilFinished) {
                updateCountDown(GetVIPView.this, millisUntilFinished);
            }

            public void onFinish() {
                // Posts the bus event only if no earlier finish already did, then marks the time
                // as up.
                if (!timeUp) {
                    RxBus.RxBusHolder.INSTANCE.eventSubject.onNext(new CodedPayload(1023));
                }
                timeUp = true;
            }
        }.start();
    }

    /**
     * Resumes only a countdown paused by detach, using the time left to the stored end. For
     * example, a 60 s countdown detached after 20 s and reattached 10 s later restarts with 30 s.
     * A remainder clamped to 0 makes CountDownTimer finish at once.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (countDownPaused) {
            countDownPaused = false;
            setCountDown(Math.max(0L, countDownEndAt - SystemClock.elapsedRealtime()));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the timer so it stops updating a detached view, and keeps countDownEndAt for the
        // resume.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            countDownPaused = true;
        }
        super.onDetachedFromWindow();
    }


    /**
     * A claim applies only when subInfo exists and hasReceived is 0: it logs wdSub_claim to both
     * trackers with awardDaily and endDateText, then calls onClaim. Otherwise onNotClaimable gets
     * true when subscribed but already received, and false when there is no subInfo. The
     * no-subInfo case also logs a VIP entry click for pageName.
     */
    public void setLayoutClickListener(ClaimListener listener) {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subInfo != null && subInfo.getHasReceived() == 0) {
                    int awardDaily = subInfo.getAwardDaily();
                    String endTime = endDateText;
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("awardDaily", awardDaily);
                    map.put("subscribeEndTime", endTime);
                    EventTracker.getInstance().logClick("wd", "wdSub_claim", "", map);
                    SensorsTracker sensorsTracker = SensorsTracker.getInstance();
                    // JSONObject.put throws a checked JSONException; a failure is printed, so the
                    // listener callbacks still run.
                    try {
                        JSONObject object = new JSONObject();
                        object.put("awardDaily", awardDaily);
                        object.put("subscribeEndTime", endTime);
                        sensorsTracker.track2("wdSub_claim", object);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (listener != null) {
                        listener.onClaim();
                    }
                } else {
                    if (listener != null) {
                        listener.onNotClaimable(subInfo != null);
                    }
                }
                if (subInfo == null) {
                    AppUtils.trackVipEnterClick(pageName);
                }
            }
        });
    }

    /**
     * Callbacks for the click set up by setLayoutClickListener; the listener passed in may be
     * null.
     */
    public interface ClaimListener {
        void onClaim();

        void onNotClaimable(boolean isSubscribed);
    }

    public interface ActionListener {
        void onAction();
    }

    /**
     * Stops any old countdown and clears the paused flag first, so a later reattach cannot resume
     * a countdown that belongs to earlier info.
     */
    public void setSubInfo(SubscribeInfo info) {
        this.subInfo = info;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownPaused = false;
        // Non-null info with awardDaily above 0 counts as subscribed; null info or a zero award
        // shows the not-subscribed look.
        if (info != null && info.getAwardDaily() > 0) {
            endDateText = AppStringUtils.formatDate(info.getSubscribeEndTime(), new SimpleDateFormat("yyyy.MM.dd"));
            // 已订阅
            String subStr = String.format(getContext().getString(R.string.get_subscribe), endDateText);
            UnityBridgeUtils.setTextSafely(binding.tvSubscribeTip, subStr);
            UnityBridgeUtils.setTextSafely(binding.tvAward, AppStringUtils.newBuilderFromString("+").append(info.getAwardDaily()).toString());
            // With hasReceived 1, the claim area is disabled, the icon shrinks to 14dp, the award
            // text drops to 12sp and the countdown is shown. The timer starts only for a positive
            // remainTime; otherwise the label text is not updated here.
            if (info.getHasReceived() == 1) {
                binding.layoutClaim.setBackgroundResource(R.drawable.shape_get_vip_rect_image_received);
                binding.layoutClaim.setEnabled(false);
                binding.ivAwardIcon.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dpToPxF(getContext(), 14f), DensityUtils.dpToPxF(getContext(), 14f)));
                UnityBridgeUtils.setTextSizeSp(binding.tvAward, 12);
                binding.tvAward.setTextColor(Color.parseColor("#ccffffff"));

                // 倒计时
                binding.tvCountDown.setVisibility(VISIBLE);
                if (info.getRemainTime() > 0) {
                    setCountDown(info.getRemainTime());
                }
            } else {
                // Unclaimed: the claim area is enabled, with a 20dp icon, 16sp award text and no
                // countdown.
                binding.layoutClaim.setBackgroundResource(R.drawable.bg_get_vip_image_sub);
                binding.layoutClaim.setEnabled(true);
                binding.ivAwardIcon.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dpToPxF(getContext(), 20f), DensityUtils.dpToPxF(getContext(), 20f)));
                UnityBridgeUtils.setTextSizeSp(binding.tvAward, 16);
                binding.tvAward.setTextColor(Color.parseColor("#ff4d2b3c"));

                // 倒计时
                binding.tvCountDown.setVisibility(GONE);
            }
            binding.ivAwardIcon.setVisibility(VISIBLE);
            // Logs wdSub_show each time subscribed info is bound, and the SensorsTracker returned
            // by the helper receives the same two fields as JSON.
            int awardDaily = info.getAwardDaily();
            String endTime = endDateText;
            HashMap<String, Object> map = new HashMap<>();
            map.put("awardDaily", awardDaily);
            map.put("subscribeEndTime", endTime);
            EventTracker eventTracker = EventTracker.getInstance();
            SensorsTracker sensorsTracker = AppStringUtils.postRequestAndGetResult(eventTracker, "wdSub_show", map, eventTracker.mainHandler);
            try {
                JSONObject object = new JSONObject();
                object.put("awardDaily", awardDaily);
                object.put("subscribeEndTime", endTime);
                sensorsTracker.track2("wdSub_show", object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 未订阅
            binding.layoutClaim.setBackgroundResource(R.drawable.bg_get_vip_image_center);
            binding.layoutClaim.setEnabled(true);
            UnityBridgeUtils.setTextSafely(binding.tvSubscribeTip, getContext().getString(R.string.vip_free_words));
            // Not subscribed: the award icon is hidden and the award label is reused for the
            // get-VIP text at 14sp.
            binding.ivAwardIcon.setVisibility(GONE);
            binding.tvAward.setText(getContext().getString(R.string.get_vip));
            UnityBridgeUtils.setTextSizeSp(binding.tvAward, 14);
            binding.tvAward.setTextColor(Color.parseColor("#ff4d2b3c"));

            // 倒计时
            binding.tvCountDown.setVisibility(GONE);
        }
    }
}
