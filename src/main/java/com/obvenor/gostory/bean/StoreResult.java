/*
 * Groups a store column page, a list of book ids and a StoreVIPBanner; it has getters only, and
 * nothing here sets the fields.
 */
package com.obvenor.gostory.bean;

import java.util.List;

public class StoreResult {

    private StoreModel columns;

    private List<String> bookIds;

    private StoreVIPBanner promotionBitVo;

    public List<String> getBookIds() {
        return bookIds;
    }

    public StoreModel getColumns() {
        return columns;
    }

    public StoreVIPBanner getPromotionBitVo() {
        return promotionBitVo;
    }

}
