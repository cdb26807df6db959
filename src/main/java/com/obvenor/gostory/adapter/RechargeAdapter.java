/*
 * Shows recharge options in which each RechargeItem's own view type chooses one of six item view
 * classes, all wrapped in the shared RechargeViewHolder. Creating and binding branch on the same
 * numbers: onCreateViewHolder builds the matching view with rechargeListener, and onBindViewHolder
 * calls the matching bind method on the holder. rechargeListener is passed only when a view is
 * created, so it must be set before the list first lays out.
 */
package com.obvenor.gostory.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvenor.gostory.bean.RechargeItem;
import com.obvenor.gostory.view.recharge.RechargeGrid2ItemView;
import com.obvenor.gostory.view.recharge.RechargeGrid3ItemView;
import com.obvenor.gostory.view.recharge.RechargeLinearBottomBigItemView;
import com.obvenor.gostory.view.recharge.RechargeLinearBottomSmallItemView;
import com.obvenor.gostory.view.recharge.RechargeLinearTopBigItemView;
import com.obvenor.gostory.view.recharge.RechargeLinearTopSmallItemView;
import com.obvenor.gostory.view.recharge.RechargeViewHolder;

import listener.OnRechargeItemClick;

import java.util.ArrayList;
import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<RechargeItem> items = new ArrayList<>();
    public OnRechargeItemClick rechargeListener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the item, so the items list decides the layout of each
        // position.
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RechargeItem item = items.get(position);
        int viewType = getItemViewType(position);
        // Types 0 to 5 each have a bind call; any other value binds nothing.
        if (viewType == 0) {
            ((RechargeViewHolder) holder).bindGrid2Item(item);
        } else if (viewType == 1) {
            ((RechargeViewHolder) holder).bindLinearTopBigItem(item);
        } else if (viewType == 2) {
            ((RechargeViewHolder) holder).bindLinearBottomBigItem(item);
        } else if (viewType == 3) {
            ((RechargeViewHolder) holder).bindGrid3Item(item);
        } else if (viewType == 4) {
            ((RechargeViewHolder) holder).bindLinearTopSmallItem(item);
        } else if (viewType == 5) {
            ((RechargeViewHolder) holder).bindLinearBottomSmallItem(item);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            RechargeGrid2ItemView grid2ItemView = new RechargeGrid2ItemView(parent.getContext(), rechargeListener);
            return new RechargeViewHolder(grid2ItemView);
        }
        if (viewType == 1) {
            RechargeLinearTopBigItemView topBigItemView = new RechargeLinearTopBigItemView(parent.getContext(), rechargeListener);
            return new RechargeViewHolder(topBigItemView);
        }
        if (viewType == 2) {
            RechargeLinearBottomBigItemView bigItemView = new RechargeLinearBottomBigItemView(parent.getContext(), rechargeListener);
            return new RechargeViewHolder(bigItemView);
        }
        if (viewType == 3) {
            RechargeGrid3ItemView grid3ItemView = new RechargeGrid3ItemView(parent.getContext(), rechargeListener);
            return new RechargeViewHolder(grid3ItemView);
        }
        if (viewType == 4) {
            RechargeLinearTopSmallItemView smallTopItemView = new RechargeLinearTopSmallItemView(parent.getContext(), rechargeListener);
            return new RechargeViewHolder(smallTopItemView);
        }
        if (viewType == 5) {
            RechargeLinearBottomSmallItemView smallBottomItemView = new RechargeLinearBottomSmallItemView(parent.getContext(), rechargeListener);
            return new RechargeViewHolder(smallBottomItemView);
        }
        // Any other view type gets the grid-of-two view, which onBindViewHolder then leaves
        // unbound.
        RechargeGrid2ItemView grid2ItemView = new RechargeGrid2ItemView(parent.getContext(), rechargeListener);
        return new RechargeViewHolder(grid2ItemView);
    }

}
