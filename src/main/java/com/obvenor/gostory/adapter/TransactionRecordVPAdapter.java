/*
 * Serves a caller-supplied list of fragments to a ViewPager2, one page per list entry.
 */
package com.obvenor.gostory.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Description: 支付记录适配器
 */
public class TransactionRecordVPAdapter extends FragmentStateAdapter {

    public List<Fragment> fragments;

    public TransactionRecordVPAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the list's own instance for the position instead of building a new one, so the
        // page count and order follow the list given to the constructor.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

}
