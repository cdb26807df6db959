/*
 * Fills the rows of a recharge product list from RechargeItem data, in six layouts: two grid cells
 * and four linear rows. The constructor keeps the item view in the single field that matches its
 * runtime type. The adapter must then call the bind method for that same type, because the other
 * five fields stay null. Each bind method picks coin or diamond artwork and amounts from the
 * product type and sets the sale price. It also shows or hides the badge, bonus and original
 * price, stores the item on the view and passes the item's fields to
 * AppUtils.trackRechargeActivityBg.
 */
package com.obvenor.gostory.view.recharge;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.RechargeItem;
import com.obvenor.gostory.ui.recharge.ChapterRechargeActivity;

import app.device.DensityUtils;

import app.text.AppStringUtils;

import app.download.AppUtils;

/**
 * Holds one recharge item view; whichever of the six fields is non-null tells which layout this
 * row uses.
 */
public class RechargeViewHolder extends RecyclerView.ViewHolder {
    /**
     * The constructor sets at most one of these six fields, and the rest remain null for the life
     * of the holder.
     */
    public RechargeLinearTopBigItemView linearTopBigItem;
    public RechargeLinearTopSmallItemView linearTopSmallItem;
    public RechargeLinearBottomBigItemView linearBottomBigItem;
    public RechargeLinearBottomSmallItemView linearBottomSmallItem;
    public RechargeGrid2ItemView grid2Item;
    public RechargeGrid3ItemView grid3Item;

    public RechargeViewHolder(@NonNull View itemView) {
        super(itemView);
        // The checks run in this order and the first match wins. A view of none of these types
        // leaves every field null, so any bind call on that holder throws NullPointerException.
        if (itemView instanceof RechargeGrid2ItemView) {
            grid2Item = (RechargeGrid2ItemView) itemView;
        } else if (itemView instanceof RechargeLinearTopBigItemView) {
            linearTopBigItem = (RechargeLinearTopBigItemView) itemView;
        } else if (itemView instanceof RechargeLinearBottomBigItemView) {
            linearBottomBigItem = (RechargeLinearBottomBigItemView) itemView;
        } else if (itemView instanceof RechargeGrid3ItemView) {
            grid3Item = (RechargeGrid3ItemView) itemView;
        } else if (itemView instanceof RechargeLinearTopSmallItemView) {
            linearTopSmallItem = (RechargeLinearTopSmallItemView) itemView;
        } else if (itemView instanceof RechargeLinearBottomSmallItemView) {
            linearBottomSmallItem = (RechargeLinearBottomSmallItemView) itemView;
        }
    }

    /**
     * Requires a holder built from a RechargeGrid2ItemView. Grid cells show bare numbers: 500
     * coins with a bonus of 50 give tvAmount "500" and tvBonus " + Extra 50", with no unit word,
     * unlike the linear rows.
     */
    public void bindGrid2Item(RechargeItem item) {
        // Type 1 shows coins and type 2 shows diamonds. Any other value skips both branches, so
        // imgType, tvAmount and tvBonus keep whatever an earlier bind on this recycled view set.
        if (item.getProductType() == 1) {
            grid2Item.binding.imgType.setImageResource(R.drawable.bg_recharge_coins);
            grid2Item.binding.tvAmount.setText(AppStringUtils.newBuilderFromString("").append(item.getCoins()).toString());
            // A zero or negative bonus hides the line instead of emptying it. The GONE branch is
            // what clears an older item's bonus from a reused view.
            if (item.getBonus() > 0) {
                grid2Item.binding.tvBonus.setText(AppStringUtils.newBuilderFromString(" + Extra ").append(item.getBonus()).toString());
                grid2Item.binding.tvBonus.setVisibility(View.VISIBLE);
            } else {
                grid2Item.binding.tvBonus.setVisibility(View.GONE);
            }
        } else if (item.getProductType() == 2) {
            // Grid cells use bg_recharge_diamonds, while the linear rows use bg_recharge_diamond.
            grid2Item.binding.imgType.setImageResource(R.drawable.bg_recharge_diamonds);
            grid2Item.binding.tvAmount.setText(AppStringUtils.newBuilderFromString("").append(item.getDiamond()).toString());
            if (item.getAwardDiamond() > 0) {
                grid2Item.binding.tvBonus.setText(AppStringUtils.newBuilderFromString(" + Extra ").append(item.getAwardDiamond()).toString());
                grid2Item.binding.tvBonus.setVisibility(View.VISIBLE);
            } else {
                grid2Item.binding.tvBonus.setVisibility(View.GONE);
            }
        }
        // Only the two grid layouts load a cover image, taken from item.getImage().
        AppUtils.loadImageSimple(grid2Item.getContext(), item.getImage(), grid2Item.binding.imgCover);
        // tvPrice always shows the discount price string, and the money string goes to
        // tvOriginalPrice further down.
        grid2Item.binding.tvPrice.setText(item.getDiscountPrice());
        // Corner badge; items carrying one get a taller cell on the chapter recharge screen
        if (!TextUtils.isEmpty(item.getJiaobiao())) {
            // Because of this context check, the cell keeps its inflated size on any other screen.
            // The else branch below hides the badge but does not restore these params, so a
            // recycled cell keeps the new size.
            if (grid2Item.getContext() instanceof ChapterRechargeActivity) {
                // These new MarginLayoutParams replace the cell's existing ones: full width, 158
                // dp high, with a 6 dp right margin and a 12 dp bottom margin, each converted
                // through DensityUtils.dpToPx for this context.
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(grid2Item.getContext(), 158));
                layoutParams.rightMargin = DensityUtils.dpToPx(grid2Item.getContext(), 6);
                layoutParams.bottomMargin = DensityUtils.dpToPx(grid2Item.getContext(), 12);
                grid2Item.setLayoutParams(layoutParams);
            }
            // The badge text and its background view are shown together and hidden together.
            grid2Item.binding.tvBadge.setVisibility(View.VISIBLE);
            grid2Item.binding.badgeBg.setVisibility(View.VISIBLE);
            grid2Item.binding.tvBadge.setText(item.getJiaobiao());
        } else {
            grid2Item.binding.badgeBg.setVisibility(View.GONE);
            grid2Item.binding.tvBadge.setVisibility(View.GONE);
        }
        // Original price is only shown when a discount applies
        String money = item.getMoney();
        // Both conditions must hold. For example, money "9.99" with a discount of 20 shows the
        // line, while a discount of 0, or a null or empty money, hides it.
        if (!TextUtils.isEmpty(money) && item.getDiscount() > 0) {
            grid2Item.binding.tvOriginalPrice.setText(money);
            grid2Item.binding.tvOriginalPrice.setVisibility(View.VISIBLE);
        } else {
            grid2Item.binding.tvOriginalPrice.setVisibility(View.GONE);
        }
        // Keeps the bound item on the view, so code that holds only the view can read which
        // product it shows.
        grid2Item.item = item;
        // Runs on every call, so a view that is bound again reports the same item again. Numbers
        // become strings by appending them to an empty builder, and both diamond and coins are
        // passed whatever the product type.
        AppUtils.trackRechargeActivityBg(item.getActSourceId(), item.getActivityId(), item.getActivityTitle(), item.getProductId(), item.getLayerId(),
                item.getDiscountPrice(), AppStringUtils.newBuilderFromString("").append(item.getPayTypeId()).toString(),AppStringUtils.newBuilderFromString("").append(item.getDiamond()).toString(),
                AppStringUtils.newBuilderFromString("").append(item.getCoins()).toString());
    }

    /**
     * Follows the same steps as bindGrid2Item but on grid3Item, so it requires a holder built from
     * a RechargeGrid3ItemView.
     */
    public void bindGrid3Item(RechargeItem item) {
        // The branching on product type matches the grid2 cell: an unknown type leaves the type
        // image, amount and bonus untouched.
        if (item.getProductType() == 1) {
            grid3Item.binding.imgType.setImageResource(R.drawable.bg_recharge_coins);
            grid3Item.binding.tvAmount.setText(AppStringUtils.newBuilderFromString("").append(item.getCoins()).toString());
            if (item.getBonus() > 0) {
                grid3Item.binding.tvBonus.setText(AppStringUtils.newBuilderFromString(" + Extra ").append(item.getBonus()).toString());
                grid3Item.binding.tvBonus.setVisibility(View.VISIBLE);
            } else {
                grid3Item.binding.tvBonus.setVisibility(View.GONE);
            }
        } else if (item.getProductType() == 2) {
            grid3Item.binding.imgType.setImageResource(R.drawable.bg_recharge_diamonds);
            grid3Item.binding.tvAmount.setText(AppStringUtils.newBuilderFromString("").append(item.getDiamond()).toString());
            if (item.getAwardDiamond() > 0) {
                grid3Item.binding.tvBonus.setText(AppStringUtils.newBuilderFromString(" + Extra ").append(item.getAwardDiamond()).toString());
                grid3Item.binding.tvBonus.setVisibility(View.VISIBLE);
            } else {
                grid3Item.binding.tvBonus.setVisibility(View.GONE);
            }
        }
        // The cover image is loaded on every bind, whatever the product type.
        AppUtils.loadImageSimple(grid3Item.getContext(), item.getImage(), grid3Item.binding.imgCover);
        grid3Item.binding.tvPrice.setText(item.getDiscountPrice());
        // Unlike the grid2 cell, this one is resized whenever a badge is present, on any screen.
        // Hiding the badge on a later bind leaves those params in place.
        if (!TextUtils.isEmpty(item.getJiaobiao())) {
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(grid3Item.getContext(), 158));
            layoutParams.rightMargin = DensityUtils.dpToPx(grid3Item.getContext(), 6);
            layoutParams.bottomMargin = DensityUtils.dpToPx(grid3Item.getContext(), 12);
            grid3Item.setLayoutParams(layoutParams);
            grid3Item.binding.tvBadge.setVisibility(View.VISIBLE);
            grid3Item.binding.badgeBg.setVisibility(View.VISIBLE);
            grid3Item.binding.tvBadge.setText(item.getJiaobiao());
        } else {
            grid3Item.binding.badgeBg.setVisibility(View.GONE);
            grid3Item.binding.tvBadge.setVisibility(View.GONE);
        }
        // Same rule as the grid2 cell: the original price appears only with non-empty money and a
        // positive discount.
        String money = item.getMoney();
        if (!TextUtils.isEmpty(money) && item.getDiscount() > 0) {
            grid3Item.binding.tvOriginalPrice.setText(money);
            grid3Item.binding.tvOriginalPrice.setVisibility(View.VISIBLE);
        } else {
            grid3Item.binding.tvOriginalPrice.setVisibility(View.GONE);
        }
        // Stored after all views are set, so the view's item always matches what it displays once
        // this method returns.
        grid3Item.item = item;
        // Reports with the same arguments as the grid2 bind, once per call.
        AppUtils.trackRechargeActivityBg(item.getActSourceId(), item.getActivityId(), item.getActivityTitle(), item.getProductId(), item.getLayerId(),
                item.getDiscountPrice(), AppStringUtils.newBuilderFromString("").append(item.getPayTypeId()).toString(),AppStringUtils.newBuilderFromString("").append(item.getDiamond()).toString(),
                AppStringUtils.newBuilderFromString("").append(item.getCoins()).toString());
    }

    /**
     * Requires a holder built from a RechargeLinearTopBigItemView. Linear rows spell out the unit:
     * 500 coins with a bonus of 50 give "500 Coins" and "Get Extra 50 Coins". These rows load no
     * cover image and have no badge background.
     */
    public void bindLinearTopBigItem(RechargeItem item) {
        if (item.getProductType() == 1) {
            linearTopBigItem.binding.imgType.setImageResource(R.drawable.bg_recharge_coins);
            // Plain concatenation here and the builder for the bonus both give the same decimal
            // text for the number.
            linearTopBigItem.binding.tvAmount.setText(item.getCoins() + " Coins");
            if (item.getBonus() > 0) {
                linearTopBigItem.binding.tvBonus.setText(AppStringUtils.newBuilderFromString("Get Extra ").append(item.getBonus()).append(" Coins").toString());
                linearTopBigItem.binding.tvBonus.setVisibility(View.VISIBLE);
            } else {
                linearTopBigItem.binding.tvBonus.setVisibility(View.GONE);
            }
        } else if (item.getProductType() == 2) {
            // The diamond artwork for linear rows is bg_recharge_diamond, the singular resource
            // name.
            linearTopBigItem.binding.imgType.setImageResource(R.drawable.bg_recharge_diamond);
            linearTopBigItem.binding.tvAmount.setText(item.getDiamond() + " Diamonds");
            if (item.getAwardDiamond() > 0) {
                linearTopBigItem.binding.tvBonus.setText(AppStringUtils.newBuilderFromString("Get Extra ").append(item.getAwardDiamond()).append(" Diamonds").toString());
                linearTopBigItem.binding.tvBonus.setVisibility(View.VISIBLE);
            } else {
                linearTopBigItem.binding.tvBonus.setVisibility(View.GONE);
            }
        }
        linearTopBigItem.binding.tvPrice.setText(item.getDiscountPrice());
        // Only tvBadge is toggled, and these rows' layout params are never changed, so the badge
        // does not affect their size.
        if (!TextUtils.isEmpty(item.getJiaobiao())) {
            linearTopBigItem.binding.tvBadge.setVisibility(View.VISIBLE);
            linearTopBigItem.binding.tvBadge.setText(item.getJiaobiao());
        } else {
            linearTopBigItem.binding.tvBadge.setVisibility(View.GONE);
        }
        String money = item.getMoney();
        // A positive discount with non-empty money shows the money as the original price;
        // otherwise the line is GONE so recycled rows drop it.
        if (!TextUtils.isEmpty(money) && item.getDiscount() > 0) {
            linearTopBigItem.binding.tvOriginalPrice.setText(money);
            linearTopBigItem.binding.tvOriginalPrice.setVisibility(View.VISIBLE);
        } else {
            linearTopBigItem.binding.tvOriginalPrice.setVisibility(View.GONE);
        }
        // Keeps the bound item on the view for later lookup from the view itself.
        linearTopBigItem.item = item;
        // Reports once per bind, passing diamond and coins as strings whatever the product type.
        AppUtils.trackRechargeActivityBg(item.getActSourceId(), item.getActivityId(), item.getActivityTitle(), item.getProductId(), item.getLayerId(),
                item.getDiscountPrice(), AppStringUtils.newBuilderFromString("").append(item.getPayTypeId()).toString(),AppStringUtils.newBuilderFromString("").append(item.getDiamond()).toString(),
                AppStringUtils.newBuilderFromString("").append(item.getCoins()).toString());
    }
    /**
     * Its body matches bindLinearTopBigItem line for line, with only the target view differing, so
     * the four linear binds need to stay in step when one changes. It requires a holder built from
     * a RechargeLinearTopSmallItemView.
     */
    public void bindLinearTopSmallItem(RechargeItem item) {
        // An unknown product type skips both branches and leaves the earlier type image, amount
        // and bonus on the view.
        if (item.getProductType() == 1) {
            linearTopSmallItem.binding.imgType.setImageResource(R.drawable.bg_recharge_coins);
            linearTopSmallItem.binding.tvAmount.setText(item.getCoins() + " Coins");
            if (item.getBonus() > 0) {
                linearTopSmallItem.binding.tvBonus.setText(AppStringUtils.newBuilderFromString("Get Extra ").append(item.getBonus()).append(" Coins").toString());
                linearTopSmallItem.binding.tvBonus.setVisibility(View.VISIBLE);
            } else {
                linearTopSmallItem.binding.tvBonus.setVisibility(View.GONE);
            }
        } else if (item.getProductType() == 2) {
            // Uses the same singular diamond drawable and "Diamonds" suffix as the other linear
            // rows.
            linearTopSmallItem.binding.imgType.setImageResource(R.drawable.bg_recharge_diamond);
            linearTopSmallItem.binding.tvAmount.setText(item.getDiamond() + " Diamonds");
            if (item.getAwardDiamond() > 0) {
                linearTopSmallItem.binding.tvBonus.setText(AppStringUtils.newBuilderFromString("Get Extra ").append(item.getAwardDiamond()).append(" Diamonds").toString());
                linearTopSmallItem.binding.tvBonus.setVisibility(View.VISIBLE);
            } else {
                linearTopSmallItem.binding.tvBonus.setVisibility(View.GONE);
            }
        }
        linearTopSmallItem.binding.tvPrice.setText(item.getDiscountPrice());
        // The badge is toggled without a background view or any resizing.
        if (!TextUtils.isEmpty(item.getJiaobiao())) {
            linearTopSmallItem.binding.tvBadge.setVisibility(View.VISIBLE);
            linearTopSmallItem.binding.tvBadge.setText(item.getJiaobiao());
        } else {
            linearTopSmallItem.binding.tvBadge.setVisibility(View.GONE);
        }
        String money = item.getMoney();
        // Original price is shown only when money is non-empty and the discount is above zero.
        if (!TextUtils.isEmpty(money) && item.getDiscount() > 0) {
            linearTopSmallItem.binding.tvOriginalPrice.setText(money);
            linearTopSmallItem.binding.tvOriginalPrice.setVisibility(View.VISIBLE);
        } else {
            linearTopSmallItem.binding.tvOriginalPrice.setVisibility(View.GONE);
        }
        // Keeps the bound item on the view.
        linearTopSmallItem.item = item;
        // Reports on every call with the same argument list as the other binds.
        AppUtils.trackRechargeActivityBg(item.getActSourceId(), item.getActivityId(), item.getActivityTitle(), item.getProductId(), item.getLayerId(),
                item.getDiscountPrice(), AppStringUtils.newBuilderFromString("").append(item.getPayTypeId()).toString(),AppStringUtils.newBuilderFromString("").append(item.getDiamond()).toString(),
                AppStringUtils.newBuilderFromString("").append(item.getCoins()).toString());
    }
    /**
     * Requires a holder built from a RechargeLinearBottomBigItemView. The text, visibility rules
     * and tracking are the same as in bindLinearTopBigItem.
     */
    public void bindLinearBottomBigItem(RechargeItem item) {
        // Type 1 fills coin text such as "500 Coins", type 2 diamond text, and any other type
        // leaves these views unchanged.
        if (item.getProductType() == 1) {
            linearBottomBigItem.binding.imgType.setImageResource(R.drawable.bg_recharge_coins);
            linearBottomBigItem.binding.tvAmount.setText(item.getCoins() + " Coins");
            if (item.getBonus() > 0) {
                linearBottomBigItem.binding.tvBonus.setText(AppStringUtils.newBuilderFromString("Get Extra ").append(item.getBonus()).append(" Coins").toString());
                linearBottomBigItem.binding.tvBonus.setVisibility(View.VISIBLE);
            } else {
                linearBottomBigItem.binding.tvBonus.setVisibility(View.GONE);
            }
        } else if (item.getProductType() == 2) {
            linearBottomBigItem.binding.imgType.setImageResource(R.drawable.bg_recharge_diamond);
            linearBottomBigItem.binding.tvAmount.setText(item.getDiamond() + " Diamonds");
            if (item.getAwardDiamond() > 0) {
                linearBottomBigItem.binding.tvBonus.setText(AppStringUtils.newBuilderFromString("Get Extra ").append(item.getAwardDiamond()).append(" Diamonds").toString());
                linearBottomBigItem.binding.tvBonus.setVisibility(View.VISIBLE);
            } else {
                linearBottomBigItem.binding.tvBonus.setVisibility(View.GONE);
            }
        }
        linearBottomBigItem.binding.tvPrice.setText(item.getDiscountPrice());
        // An empty or null badge string hides tvBadge.
        if (!TextUtils.isEmpty(item.getJiaobiao())) {
            linearBottomBigItem.binding.tvBadge.setVisibility(View.VISIBLE);
            linearBottomBigItem.binding.tvBadge.setText(item.getJiaobiao());
        } else {
            linearBottomBigItem.binding.tvBadge.setVisibility(View.GONE);
        }
        String money = item.getMoney();
        // Discount 0 hides the original price even when money is set.
        if (!TextUtils.isEmpty(money) && item.getDiscount() > 0) {
            linearBottomBigItem.binding.tvOriginalPrice.setText(money);
            linearBottomBigItem.binding.tvOriginalPrice.setVisibility(View.VISIBLE);
        } else {
            linearBottomBigItem.binding.tvOriginalPrice.setVisibility(View.GONE);
        }
        // Stored so the view carries the product it currently shows.
        linearBottomBigItem.item = item;
        // Reports once per bind.
        AppUtils.trackRechargeActivityBg(item.getActSourceId(), item.getActivityId(), item.getActivityTitle(), item.getProductId(), item.getLayerId(),
                item.getDiscountPrice(), AppStringUtils.newBuilderFromString("").append(item.getPayTypeId()).toString(),AppStringUtils.newBuilderFromString("").append(item.getDiamond()).toString(),
                AppStringUtils.newBuilderFromString("").append(item.getCoins()).toString());
    }
    /**
     * Requires a holder built from a RechargeLinearBottomSmallItemView. It mirrors the other three
     * linear binds.
     */
    public void bindLinearBottomSmallItem(RechargeItem item) {
        // Bonus lines read "Get Extra N Coins" or "Get Extra N Diamonds" and are hidden when N is
        // zero or less.
        if (item.getProductType() == 1) {
            linearBottomSmallItem.binding.imgType.setImageResource(R.drawable.bg_recharge_coins);
            linearBottomSmallItem.binding.tvAmount.setText(item.getCoins() + " Coins");
            if (item.getBonus() > 0) {
                linearBottomSmallItem.binding.tvBonus.setText(AppStringUtils.newBuilderFromString("Get Extra ").append(item.getBonus()).append(" Coins").toString());
                linearBottomSmallItem.binding.tvBonus.setVisibility(View.VISIBLE);
            } else {
                linearBottomSmallItem.binding.tvBonus.setVisibility(View.GONE);
            }
        } else if (item.getProductType() == 2) {
            // Diamond rows use bg_recharge_diamond, like the other linear layouts.
            linearBottomSmallItem.binding.imgType.setImageResource(R.drawable.bg_recharge_diamond);
            linearBottomSmallItem.binding.tvAmount.setText(item.getDiamond() + " Diamonds");
            if (item.getAwardDiamond() > 0) {
                linearBottomSmallItem.binding.tvBonus.setText(AppStringUtils.newBuilderFromString("Get Extra ").append(item.getAwardDiamond()).append(" Diamonds").toString());
                linearBottomSmallItem.binding.tvBonus.setVisibility(View.VISIBLE);
            } else {
                linearBottomSmallItem.binding.tvBonus.setVisibility(View.GONE);
            }
        }
        linearBottomSmallItem.binding.tvPrice.setText(item.getDiscountPrice());
        if (!TextUtils.isEmpty(item.getJiaobiao())) {
            linearBottomSmallItem.binding.tvBadge.setVisibility(View.VISIBLE);
            linearBottomSmallItem.binding.tvBadge.setText(item.getJiaobiao());
        } else {
            linearBottomSmallItem.binding.tvBadge.setVisibility(View.GONE);
        }
        // Same original-price rule: non-empty money and a positive discount are both needed.
        String money = item.getMoney();
        if (!TextUtils.isEmpty(money) && item.getDiscount() > 0) {
            linearBottomSmallItem.binding.tvOriginalPrice.setText(money);
            linearBottomSmallItem.binding.tvOriginalPrice.setVisibility(View.VISIBLE);
        } else {
            linearBottomSmallItem.binding.tvOriginalPrice.setVisibility(View.GONE);
        }
        // Keeps the bound item on the view.
        linearBottomSmallItem.item = item;
        // Reports on each call with payTypeId, diamond and coins turned into strings.
        AppUtils.trackRechargeActivityBg(item.getActSourceId(), item.getActivityId(), item.getActivityTitle(), item.getProductId(), item.getLayerId(),
                item.getDiscountPrice(), AppStringUtils.newBuilderFromString("").append(item.getPayTypeId()).toString(),AppStringUtils.newBuilderFromString("").append(item.getDiamond()).toString(),
                AppStringUtils.newBuilderFromString("").append(item.getCoins()).toString());
    }
}
