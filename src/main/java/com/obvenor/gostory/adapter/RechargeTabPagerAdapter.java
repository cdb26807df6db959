/*
 * Gives a ViewPager2 two recharge pages. Each is a new RechargeFragment whose arguments carry its
 * page index, the finish flag and the source string from the constructor.
 */
package com.obvenor.gostory.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obvenor.gostory.ui.recharge.RechargeFragment;

public class RechargeTabPagerAdapter extends FragmentStateAdapter {

    public boolean rechargeFinished;
    public String from;

    public RechargeTabPagerAdapter(@NonNull FragmentActivity fragmentActivity, boolean isfinish, String from) {
        super(fragmentActivity);
        rechargeFinished = isfinish;
        this.from = from;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Arguments are fixed when a page is created, so later changes to rechargeFinished or from
        // affect only pages created after that.
        Fragment fragment = new RechargeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putBoolean("isRechargedFinish", rechargeFinished);
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
