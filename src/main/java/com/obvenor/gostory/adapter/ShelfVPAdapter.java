/*
 * Declares a ViewPager2 FragmentStateAdapter subclass with the two required overrides and a
 * protected no-argument constructor, which passes a null Fragment to the superclass.
 */
package com.obvenor.gostory.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class ShelfVPAdapter extends FragmentStateAdapter {

    protected ShelfVPAdapter() {
        super((Fragment) null);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        throw null;
    }

    @Override
    public int getItemCount() {
        throw null;
    }
}
