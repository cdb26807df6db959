/*
 * Gathers shelf banners, a bottom display, two ShelfPendant fields and a labels list of unknown
 * element type.
 */
package com.obvenor.gostory.bean;

import java.util.List;

public class ShelfOperation {
    public List<BannerInfo> shelfBannerResponses;
    public ShelfBottomDisplay bottomDisplay;
    public ShelfPendant pendant;
    public ShelfPendant activity;

    public List<?> labels;
}
