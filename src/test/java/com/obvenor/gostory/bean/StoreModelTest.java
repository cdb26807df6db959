/*
 * Parses ten store columns with Gson, runs checkSupport and reads the view type of every column
 * left in getRecords. The input mixes known styles, one record with no style and one unknown
 * style. Seven types are expected back, so checkSupport both assigns types and removes the columns
 * it does not support.
 */
package com.obvenor.gostory.bean;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreModelTest {

    @Test
    public void checkSupportGivesEachShownStyleItsViewTypeAndDropsTheRest() {
        StoreModel model = new Gson().fromJson("{\"records\":["
                + "{\"style\":\"SLIDE_BIG_BANNER\"},{\"name\":\"no style\"},{\"style\":\"DZ_BOOK3X1\"},"
                + "{\"style\":\"MYSTERY\"},{\"style\":\"BOOK_T_STYLE\",\"items\":[{},{}]},{\"style\":\"BOOK_GRID\"},"
                + "{\"style\":\"DZ_THEME_LIST\"},{\"style\":\"DZ_BOOK3X1_RESERVE\"},{\"style\":\"DZ_BOOK3X1_UPDATE\"},"
                + "{\"style\":\"PROMOTION_POS\"}]}", StoreModel.class);
        model.checkSupport();
        List<Integer> types = new ArrayList<>();
        for (StoreColumn column : model.getRecords()) {
            types.add(column.getViewType());
        }
        // The expected list follows the order of the records that remain, seven of the ten.
        assertEquals(Arrays.asList(14, 10, 7, 11, 17, 18, 22), types);
    }
}
