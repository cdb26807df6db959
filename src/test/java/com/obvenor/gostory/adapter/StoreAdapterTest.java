/*
 * Binds StoreAdapter to a real RecyclerView in a Robolectric activity and feeds it two columns
 * parsed with Gson: a reserve row and a plain book row. It lays out both the outer list and the
 * reserve row's inner list, then reads the bound views. Book ids set on the adapter mark reserve
 * items as already reserved. A column whose JSON has no more field starts no activity when its
 * header is tapped.
 */
package com.obvenor.gostory.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obvenor.gostory.bean.StoreModel;
import com.obvenor.gostory.view.store.StoreHBookComponent;
import com.obvenor.gostory.view.store.StoreHReserveBookComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StoreAdapterTest {

    @Test
    public void reserveRowShowsTheStoreResultsBookIdsReservedAndAColumnWithoutMoreOpensNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        StoreAdapter adapter = new StoreAdapter(activity, "sc", "store", "0");
        // Set before binding. Item 10005 is in this list, so its button reads Reserved and is
        // disabled, while 10001 is not and shows an enabled Reserve.
        adapter.bookIds = Arrays.asList("10005");
        list.setAdapter(adapter);
        StoreModel model = new Gson().fromJson("{\"records\":["
                + "{\"columnId\":3,\"style\":\"DZ_BOOK3X1_RESERVE\",\"more\":false,\"items\":["
                + "{\"bookId\":\"10005\",\"bookName\":\"Soon\"},{\"bookId\":\"10001\",\"bookName\":\"Later\"}]},"
                + "{\"columnId\":2,\"name\":\"Row\",\"style\":\"DZ_BOOK3X1\",\"items\":[{\"bookId\":\"10002\"}]}]}", StoreModel.class);
        // checkSupport gives each column its view type (see the store model test) before the
        // records reach the adapter.
        model.checkSupport();
        adapter.submitList(model.getRecords());
        // An exact 480 by 4000 size lays out both rows, so findViewHolderForAdapterPosition
        // returns holders for positions 0 and 1. A list that has not been laid out has no holders
        // to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);

        StoreHReserveBookComponent reserveRow = (StoreHReserveBookComponent) list.findViewHolderForAdapterPosition(0).itemView;
        RecyclerView books = reserveRow.binding.bookList;
        // The inner list is measured and laid out on its own with a wide exact size so that
        // holders exist for both of its books.
        books.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        books.layout(0, 0, 4000, 800);
        TextView reserved = ((StoreHReserveBookAdapter.DzRecordViewHolder) books.findViewHolderForAdapterPosition(0)).bookView.binding.countText;
        TextView open = ((StoreHReserveBookAdapter.DzRecordViewHolder) books.findViewHolderForAdapterPosition(1)).bookView.binding.countText;
        assertEquals("Reserved", reserved.getText().toString());
        assertFalse(reserved.isEnabled());
        assertEquals("Reserve", open.getText().toString());
        assertTrue(open.isEnabled());

        StoreHBookComponent row = (StoreHBookComponent) list.findViewHolderForAdapterPosition(1).itemView;
        row.binding.headerLayout.performClick();
        // No started intent means the header click did not navigate.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
