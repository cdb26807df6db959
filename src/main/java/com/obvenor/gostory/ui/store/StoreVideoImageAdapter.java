/*
 * Supplies pages to a ViewPager2 through FragmentStateAdapter, where containsItem treats item ids
 * as matching page positions.
 */
package com.obvenor.gostory.ui.store;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class StoreVideoImageAdapter extends FragmentStateAdapter {
    @Override
    public int getItemCount() {
        throw null;
    }

    @Override
    public boolean containsItem(long itemId) {
        // With 3 items, ids 0 to 2 count as present and 3 or any negative id does not.
        return itemId >= 0 && itemId < getItemCount();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Bundle bundle = new Bundle();
        throw null;
    }

    @Override
    public long getItemId(int position) {
        throw null;
    }

    protected StoreVideoImageAdapter() {
        super((Fragment) null);
    }
}
