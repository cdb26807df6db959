/*
 * Inflates two layouts through DataBindingUtil and checks that the generated binding fields are
 * the inflated views themselves. One layout has a single root, and its binding is registered on
 * that root. The other is attached straight into a host FrameLayout, whose two children become the
 * binding's fields in order.
 */
package com.obvenor.gostory.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import org.robolectric.RuntimeEnvironment;

import com.obvenor.gostory.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBindingInflateTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void singleRootBindingHoldsItsLayoutsViews() {
        ActivityGoUnitMainBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.activity_go_unit_main, null, false);

        assertSame(binding.getRoot().findViewById(2131362342), binding.actionButton);
        // getBinding on the root returns the same object, which is how code holding only the view
        // gets back to its binding.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void mergedLayoutBoundIntoItsHostHoldsEachTaggedView() {
        FrameLayout host = new FrameLayout(context);
        // Because attachToParent is true, the layout's views go directly into host, which then
        // holds exactly those two views.
        StoreColumnVipBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.store_column_vip, host, true);

        assertEquals(2, host.getChildCount());
        assertSame(host.getChildAt(0), binding.vipText);
        assertSame(host.getChildAt(1), binding.vipIcon);
    }
}
