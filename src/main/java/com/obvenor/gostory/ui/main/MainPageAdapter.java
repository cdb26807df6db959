package com.obvenor.gostory.ui.main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obvenor.gostory.ui.gift.GiftFragment;
import com.obvenor.gostory.ui.mine.MineFragment;
import com.obvenor.gostory.ui.shelf.ShelfFragment;
import com.obvenor.gostory.ui.store.StoreFragment;

/**
 * The four pages behind the bottom tabs, in tab order: store, shelf, gift (the centre tab) and
 * mine. Item ids are the default positions, so a page's fragment tag is "f" plus its position.
 */
public class MainPageAdapter extends FragmentStateAdapter {

    public MainPageAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new StoreFragment();
            case 1:
                return new ShelfFragment();
            case 2:
                return new GiftFragment();
            default:
                return new MineFragment();
        }
    }

    @Override
    public int getItemCount() {
        return 4;
    }
}
