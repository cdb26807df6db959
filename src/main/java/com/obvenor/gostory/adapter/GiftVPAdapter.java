/*
 * Supplies ViewPager2 pages from a list of fragments passed in by the caller, with the given
 * parent fragment as host.
 */
package com.obvenor.gostory.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class GiftVPAdapter extends FragmentStateAdapter {

    public List<Fragment> fragments;

    public GiftVPAdapter(@NonNull Fragment fragment, List<Fragment> fragments) {
        super(fragment);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {

        // Returns the stored instance at that position rather than building a new fragment each
        // call.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {

        return fragments.size();
    }
}
