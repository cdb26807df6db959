/*
 * Supplies ChapterDetailFragment pages to a ViewPager2. With a non-empty item list each item
 * becomes a page, with its hashCode as the stable id. With no items there is a single page built
 * from bookId. createFragment chooses the arguments bundle and records each fragment by position
 * in fragmentMap, which getFragment reads.
 */
package com.obvenor.gostory.ui.detail;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obvenor.gostory.bean.StoreItemInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChapterDetailVPAdapter extends FragmentStateAdapter {

    public List<StoreItemInfo> itemList = new ArrayList<>();
    public String bookId;
    public long chapterId;
    public boolean isSinglePull;
    public boolean autoRead;
    /**
     * Holds the last fragment created for each position; a recreated page overwrites its entry and
     * nothing removes entries.
     */
    public Map<Integer, ChapterDetailFragment> fragmentMap = new HashMap<>();
    public boolean isPush;
    public String pushData;
    public int detailType;
    public ChapterDetailVPAdapter(@NonNull FragmentActivity fragmentActivity, String bookId, long chapterId, List<StoreItemInfo> itemList,
                                  boolean autoRead, boolean isSinglePull,
                                  boolean isPush,
                                  String pushData,
                                  int detailType) {
        super(fragmentActivity);
        this.itemList = itemList;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.autoRead = autoRead;
        this.isSinglePull = isSinglePull;
        this.isPush = isPush;
        this.pushData = pushData;
        this.detailType = detailType;
    }

    /**
     * When no fragment has been created at the position yet, this returns a new, unattached
     * fragment with no arguments.
     */
    public ChapterDetailFragment getFragment(int position) {
        if (fragmentMap != null && fragmentMap.size() > 0 && fragmentMap.containsKey(position)) {
            return fragmentMap.get(position);
        } else {
            return new ChapterDetailFragment();
        }
    }

    @Override
    public boolean containsItem(long itemId) {
        // Ids come from getItemId, so with items an id is known when an item has that hashCode.
        if (itemList != null && itemList.size() > 0) {
            for (StoreItemInfo item : itemList) {
                if (item.hashCode() == itemId) {
                    return true;
                }
            }
            return false;
        }
        // With no items, ids fall back to positions, so the single page is known only as id 0.
        return itemId >= 0 && itemId < this.getItemCount();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Bundle bundle = new Bundle();
        if (itemList != null && itemList.size() > 0) {
            bundle.putSerializable("itemInfo", itemList.get(position));
            // The page whose action equals bookId gets the chapterId to open; the others get their
            // own action as bookId, plus their position and the original bookId as content_source.
            // Example: bookId "A" and actions [B, A] give page 1 chapterId, and give page 0 bookId
            // B, position 0 and content_source A.
            if (!TextUtils.isEmpty(bookId) && bookId.equals(itemList.get(position).getAction())) {
                bundle.putString("bookId", bookId);
                bundle.putLong("chapterId", chapterId);
            } else {
                bundle.putString("bookId", itemList.get(position).getAction());
                bundle.putInt("position", position);
                bundle.putString("content_source", bookId);
            }
        } else {
            bundle.putString("bookId", bookId);
            bundle.putBoolean("isSinglePull", isSinglePull);
            bundle.putBoolean("autoRead", autoRead);
        }

        // Push extras are added only for a push launch, while detailType is put on every page.
        if (isPush) {
            bundle.putBoolean("isPush", isPush);
            bundle.putString("pushData", pushData);
        }
        bundle.putInt("detailType", detailType);
        Fragment fragment = new ChapterDetailFragment();
        fragment.setArguments(bundle);
        fragmentMap.put(position, (ChapterDetailFragment) fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        if (itemList != null && itemList.size() > 0) {
            return itemList.size();
        } else {
            // Without items one page still shows, built from the bookId-only branch of
            // createFragment.
            return 1;
        }
    }

    @Override
    public long getItemId(int position) {
        if (itemList != null && itemList.size() > 0) {
            // Items with equal hashCodes share an id, and containsItem matches ids by the same
            // hashCode rule.
            return itemList.get(position).hashCode();
        } else {
            return super.getItemId(position);
        }
    }
}
