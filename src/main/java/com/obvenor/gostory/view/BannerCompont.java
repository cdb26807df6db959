/*
 * A FrameLayout that hosts a ViewPager2 for a looping banner of store items. The constructor
 * replaces the pager's RecyclerView layout manager with one whose smooth scrolls last a fixed
 * share of scrollDuration, then uses reflection to point ViewPager2's internal helpers at that
 * same manager. ImagePagerAdapter adds extra pages when there is more than one real item, and
 * toRealPosition maps each pager position back to an item index. PageChangeListener jumps silently
 * from an edge copy to its real twin when a drag starts. The adapter field must be assigned before
 * any page is created or scrolled, because the position mapping reads its item count.
 */
package com.obvenor.gostory.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.obvenor.gostory.bean.StoreItemInfo;
import com.obvenor.gostory.ui.store.StoreImageFragment;
import com.obvenor.gostory.ui.store.StoreVideoFragment;
import com.to.aboomy.pager2banner.Indicator;
import com.to.aboomy.pager2banner.IndicatorView;

import log.FLog;

import listener.PlayerCompleteListener;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BannerCompont extends FrameLayout {

    public ViewPager2 viewPager;

    /**
     * One copy is added at each end, so the wrap-around scroll has a neighbouring page to land on.
     */
    public int extraItemCount = 2;

    public long scrollDuration = 800;

    /**
     * Holds a pager (padded) position, not an item index, and it is updated only while there is
     * more than one real item.
     */
    public int currentPosition;

    /**
     * Every callback that uses it casts it to IndicatorView, so whatever is assigned must be of
     * that type.
     */
    public Indicator indicator;

    public ImagePagerAdapter adapter;

    public AdapterWrapper adapterWrapper;

    public static final int DEFAULT_POSITION = 0;

    /**
     * Set to false during a silent edge jump so that the resulting onPageSelected skips its
     * mapping and logging.
     */
    public boolean pageSelectEnabled = true;
    public float downX, downY, moveX, moveY;
    public int touchSlop;

    public BannerCompont(Context context) {
        this(context, null);
    }

    public BannerCompont(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerCompont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Half the system touch slop, so a slop of 16 px becomes 8 px and this view reacts to
        // drags sooner than the system default.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() >> 1;
        viewPager = new ViewPager2(context);
        // -1 is MATCH_PARENT, so the pager fills this frame in both directions.
        viewPager.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        viewPager.setPageTransformer(new CompositePageTransformer());

        viewPager.registerOnPageChangeCallback(new PageChangeListener());
        viewPager.setOffscreenPageLimit(2);
        try {

            // This relies on ViewPager2's first child being its internal RecyclerView.
            RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
            recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
            SmoothLinearLayoutManager smoothLinearLayoutManager = new SmoothLinearLayoutManager(getContext(), viewPager.getOrientation());
            recyclerView.setLayoutManager(smoothLinearLayoutManager);

            // ViewPager2 and its page-transformer and scroll-event helpers each hold their own
            // reference to the layout manager. These writes make all of them use the replacement,
            // so page offsets and scroll states follow the manager that actually scrolls. If a
            // field is missing or cannot be accessed, the stack trace is printed and construction
            // continues, with the RecyclerView already using the new manager.
            Field field = ViewPager2.class.getDeclaredField("mLayoutManager");
            field.setAccessible(true);
            field.set(viewPager, smoothLinearLayoutManager);

            Field field2 = ViewPager2.class.getDeclaredField("mPageTransformerAdapter");
            field2.setAccessible(true);
            Object objPtAdapter = field2.get(viewPager);
            if (objPtAdapter != null) {
                Field field3 = objPtAdapter.getClass().getDeclaredField("mLayoutManager");
                field3.setAccessible(true);
                field3.set(objPtAdapter, smoothLinearLayoutManager);
            }

            Field field4 = ViewPager2.class.getDeclaredField("mScrollEventAdapter");
            field4.setAccessible(true);
            Object objSeAdapter = field4.get(viewPager);
            if (objSeAdapter != null) {
                Field field5 = objSeAdapter.getClass().getDeclaredField("mLayoutManager");
                field5.setAccessible(true);
                field5.set(objSeAdapter, smoothLinearLayoutManager);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        addView(viewPager);
    }

    public class SmoothLinearLayoutManager extends LinearLayoutManager {
        public SmoothLinearLayoutManager(Context context, int orientation) {
            super(context, orientation, false);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                public int calculateTimeForDeceleration(int dx) {
                    // The duration ignores the distance dx, so every smooth scroll takes the same
                    // time, for example 800*0.6644 = 531 ms after truncation.
                    return (int) (scrollDuration * 0.6644);
                }
            };
            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        }
    }


    /**
     * Half of the two extra pages, so pager position 1 holds the first real item.
     */
    public int loopOffset = 2 / 2;

    public static int realCountOf(BannerCompont pager2) {
        return pager2.getRealCount();
    }

    private int getRealCount() {
        return adapter.getRealCount();
    }

    /**
     * With three items, pager positions 0 to 4 map to 2, 0, 1, 2 and 0, because (0-1)%3 is -1 and
     * adding 3 gives 2. With one item or none the result is always 0.
     */
    public int toRealPosition(int position) {
        int realCount = getRealCount();
        int realPosition = realCount > 1 ? (position - loopOffset) % realCount : 0;
        return realPosition < 0 ? realPosition + realCount : realPosition;
    }

    public class ImagePagerAdapter extends FragmentStateAdapter {

        public List<StoreItemInfo> items = new ArrayList<>();
        public PlayerCompleteListener callback;

        public ImagePagerAdapter(@NonNull Fragment fragment, PlayerCompleteListener callback) {
            super(fragment);
            this.callback = callback;
        }

        @Override
        public int getItemCount() {
            // Three items give five pages with a copy at each end, while a single item gives one
            // page and no looping.
            return getRealCount() > 1 ? getRealCount() + extraItemCount : getRealCount();
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Each page receives its item's URL, real index and action, blank channel and column
            // fields, and the whole list. The cast to Serializable holds for the default
            // ArrayList.
            int realPosition = toRealPosition(position);
            Bundle bundle = new Bundle();
            bundle.putString("url", items.get(realPosition).getImage());
            bundle.putInt("position", realPosition);
            bundle.putString("actionType", items.get(realPosition).getActionType());
            bundle.putString("action", items.get(realPosition).getAction());
            bundle.putString("channelId", null);
            bundle.putString("channelName", null);
            bundle.putString("channelPos", null);
            bundle.putString("layerId", null);
            bundle.putInt("columnPos", 0);
            bundle.putString("columnId", null);
            bundle.putString("columnName", null);
            bundle.putSerializable("storeList", (Serializable) items);
            Fragment fragment;
            // Any image URL that contains ".mp4" gets a video page, and every other URL gets an
            // image page.
            if (items.get(realPosition).getImage().contains(".mp4")) {
                fragment = new StoreVideoFragment(this.callback);
            } else {
                fragment = new StoreImageFragment(this.callback);
            }
            fragment.setArguments(bundle);
            return fragment;

        }

        @Override
        public int getItemViewType(int position) {
            // Returning the real index gives each real item its own view type, which both copies
            // of an edge item share.
            return toRealPosition(position);
        }

        @Override
        public boolean containsItem(long itemId) {
            // A linear scan over every pager position, using the same ids that getItemId produces,
            // so each lookup costs time that grows with the page count.
            for (int i = 0; i < getItemCount(); i++) {
                if (getItemId(i) == itemId) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public long getItemId(int position) {
            if (items.size() > 0 && items.get(toRealPosition(position)) != null) {
                // The upper 32 bits hash the image URL and the lower 32 bits hold the pager
                // position, so the two copies of an edge item get different ids. For example,
                // position 4 puts 4 in the low bits.
                return ((long) items.get(toRealPosition(position)).getImage().hashCode() << 32)
                        | (position & 0xffffffffL);
            } else {
                return super.getItemId(toRealPosition(position));
            }

        }

        public int getRealCount() {
            return items.size();
        }
    }

    /**
     * Hands the pager the pages of a plain RecyclerView adapter.
     */
    public class AdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The four overrides forward calls and positions to the wrapped adapter unchanged, so this
         * wrapper adds no loop copies.
         */
        public final RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped;

        public AdapterWrapper(RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped) {
            this.wrapped = wrapped;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return wrapped.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            wrapped.onBindViewHolder(holder, position);
        }

        @Override
        public int getItemViewType(int position) {
            return wrapped.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            return wrapped.getItemCount();
        }
    }

    public class PageChangeListener extends ViewPager2.OnPageChangeCallback {

        @Override
        public void onPageScrolled(int fakePos, float offset, int offsetPx) {
            // Only the position is mapped to a real index, while the offset and pixel offset pass
            // through unchanged.
            int realPos = toRealPosition(fakePos);
            if (indicator != null) {
                IndicatorView i = (IndicatorView) indicator;
                i.onPageScrolled(realPos, offset, offsetPx);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // With one item or none, currentPosition keeps its previous value, so the edge checks
            // on drag never match.
            if (realCountOf(BannerCompont.this) > 1) {
                currentPosition = position;
            }

            if (pageSelectEnabled) {
                int realPos = toRealPosition(position);
                FLog.e("fakePos=" + position + ";realPos=" + realPos);
                if (indicator != null) {
                    IndicatorView i = (IndicatorView) indicator;
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                // When a drag starts on the leading copy (position 0), the pager jumps without
                // animation to position realCount, its real twin, for example 3 with three items.
                // When it starts on the trailing copy (4 with three items), the pager jumps to
                // position 1. In both cases the same item stays visible, and the user keeps
                // dragging from a real page.
                if (currentPosition == loopOffset - 1) {
                    pageSelectEnabled = false;
                    viewPager.setCurrentItem(realCountOf(BannerCompont.this) + currentPosition, false);
                } else if (currentPosition == (realCountOf(BannerCompont.this) + loopOffset)) {
                    pageSelectEnabled = false;
                    viewPager.setCurrentItem(loopOffset, false);
                } else {
                    // Any drag that does not start on an edge copy restores onPageSelected
                    // handling.
                    pageSelectEnabled = true;
                }
            }

            if (indicator != null) {
                IndicatorView i = (IndicatorView) indicator;
            }
        }
    }

    public int getCurrentPager() {
        // This returns a real index, so with three items and no page selected yet, currentPosition
        // 0 maps to 2.
        return Math.max(toRealPosition(currentPosition), 0);
    }

    public ViewPager2 getViewPager2() {
        return viewPager;
    }

    /**
     * 需要在ViewPager2父容器中处理
     * 本地滑动事件分发
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used, so the measured distances do not depend on this view's
        // own position.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                moveX = downX = event.getRawX();
                moveY = downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = event.getRawX();
                moveY = event.getRawY();
                if (viewPager.isUserInputEnabled()) {
                    boolean isRequestDisallowInterceptTouchEvent;
                    final float absXDiff = Math.abs(moveX - downX);
                    final float absYDiff = Math.abs(moveY - downY);
                    if (viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
                        // For example, with a horizontal pager, an 8 px slop, dx 12 and dy 5,
                        // ancestors are told not to intercept. A mostly vertical move lets the
                        // parent take the gesture again.
                        isRequestDisallowInterceptTouchEvent = (absXDiff > touchSlop && absXDiff > absYDiff);
                    } else {
                        isRequestDisallowInterceptTouchEvent = (absYDiff > touchSlop && absYDiff > absXDiff);
                    }
                    getParent().requestDisallowInterceptTouchEvent(isRequestDisallowInterceptTouchEvent);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap that stays within the slop on both axes is not intercepted, so child pages
                // still get clicks. Any larger movement is claimed here.
                boolean isIntercept = Math.abs(moveX - downX) > touchSlop
                        || Math.abs(moveY - downY) > touchSlop;
                return isIntercept;
        }
        return super.onInterceptTouchEvent(event);
    }


}
