/*
 * A title bar showing the user's coin and diamond balances plus an action icon. setTitle loads
 * user info through UserInfoCallback, which refreshes the counts, stores coinRemain and updates an
 * open countdown dialog. showCountdown opens that dialog with the last stored coinRemain, so it
 * shows null data until a load has finished. The public fields are the state that UserInfoCallback
 * reads and writes.
 */
package com.obvenor.gostory.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.prefs.AppPrefs;

import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.CoinRemain;
import com.obvenor.gostory.databinding.ViewTitleBarBinding;

import app.api.BookRepository;

import app.device.DensityUtils;

import app.download.AppUtils;

import app.core.UnityBridgeUtils;

import app.core.UserSession;

import app.dialog.CoinRemainDialog;

public class TitleBarView extends LinearLayout {
    public ViewTitleBarBinding binding;
    /**
     * Written by UserInfoCallback after each load and passed to the countdown dialog.
     */
    public CoinRemain coinRemain;
    /**
     * UserInfoCallback posts a RewardRunnable only when this is non-null.
     */
    public RewardListener listener;

    /**
     * The most recently shown dialog. UserInfoCallback updates or dismisses it only while it is
     * showing.
     */
    public CoinRemainDialog countdownDialog;

    public interface RewardListener {
        void onRewardUpdated(CoinRemain coinRemain, int[] rewards);
    }


    public String title;

    /**
     * Lets the countdown dialog reach this title bar when its countdown ends.
     */
    public static class RemainDialogCallback implements CoinRemainDialog.CoinRemainCallback {
        /**
         * Keeps the bar the dialog reports back to.
         */
        public final TitleBarView titleBarView;

        public RemainDialogCallback(TitleBarView titleBarView) {
            this.titleBarView = titleBarView;
        }
    }

    public TitleBarView(@NonNull Context context) {
        super(context);
        initView();
    }

    public TitleBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TitleBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Fixed 88dp height with children aligned to the bottom edge.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getContext(), 88));
        setLayoutParams(layoutParams);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);
        setBackgroundResource(R.drawable.shape_ff_theme_corner_semicircle_dimens);
        binding = ViewTitleBarBinding.inflate(LayoutInflater.from(getContext()), this, true);

    }

    public void setTitle(String title) {
        this.title = title;
        // Each call starts a new user-info load, whose result is handled by UserInfoCallback on
        // this bar.
        BookRepository.SingletonHolder.INSTANCE.loadUserInfoDetached(new UserInfoCallback(this));
    }

    public void showCountdown(String pageNo) {
        // Each call creates a new dialog and replaces the stored reference.
        countdownDialog = new CoinRemainDialog(getContext(), coinRemain, new RemainDialogCallback(this));
        countdownDialog.show();
        AppUtils.trackCoinsRecover("countdown", pageNo);

    }

    public void setIconStyle(int type, View.OnClickListener clickListener, RewardListener listener) {
        this.listener = listener;
        LinearLayout.LayoutParams params = (LayoutParams) binding.iconView.getLayoutParams();
        // Type 0 shows the earn icon with no click handler. Type 1 shows the reward icon and
        // forwards clicks to clickListener. Any other type leaves the icon unchanged but still
        // reapplies the params and stores the listener.
        switch (type) {
            case 0:
                binding.iconView.setImageResource(R.drawable.ic_earn);
                params.setMargins(0, 0, 0, DensityUtils.dipToPx(getContext(), 4.5f));
                break;
            case 1:
                binding.iconView.setImageResource(R.drawable.ic_reward);
                params.setMargins(DensityUtils.dipToPx(getContext(),16 ), 0, 0, DensityUtils.dipToPx(getContext(), 10));
                binding.iconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onClick(v);
                    }
                });
                break;
        }
        binding.iconView.setLayoutParams(params);
    }

    public void refreshCounts() {
        TextView googleCoins = binding.googleCoinsText;
        TextView coins = binding.coinsText;
        TextView diamonds = binding.diamondsText;
        // The stored balances are parsed with Integer.parseInt, so a non-numeric value throws
        // NumberFormatException.
        UnityBridgeUtils.setTextSafely(googleCoins, UserSession.formatCount(Integer.parseInt(AppPrefs.getGoogleCoins())));
        UnityBridgeUtils.setTextSafely(coins, UserSession.formatCount(Integer.parseInt(AppPrefs.getCoins())));
        UnityBridgeUtils.setTextSafely(diamonds, UserSession.formatCount(Integer.parseInt(AppPrefs.getDiamonds())));
    }

}
