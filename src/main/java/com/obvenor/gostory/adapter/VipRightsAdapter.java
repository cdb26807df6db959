/*
 * Lists VIP benefits, one text line per row. Each bind replaces the placeholders awardDiamond and
 * dailyAwardDiamond with their numbers and colours those numbers bold in the highlight colour. One
 * row, chosen by a 1-based highlight index, also gets a highlight background. setData replaces the
 * list and all three values together, then refreshes the whole list.
 */
package com.obvenor.gostory.adapter;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvenor.gostory.R;
import com.obvenor.gostory.view.VipRightsView;

import app.download.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description: VIP权益适配器
 */
public class VipRightsAdapter extends RecyclerView.Adapter {

    public List<String> rights = new ArrayList<>();
    //需要高亮的权益index
    public int highlightIndex;

    public int awardDiamond;

    public int dailyAwardDiamond;

    public void setData(List<String> rights,int awardDiamond, int dailyAwardDiamond, int highlightIndex) {
        // An empty list returns before anything is cleared, so the previous rights and numbers
        // stay shown.
        if (AppUtils.isListEmpty(rights)) {
            return;
        }
        this.rights.clear();
        this.rights.addAll(rights);
        this.awardDiamond = awardDiamond;
        this.dailyAwardDiamond = dailyAwardDiamond;
        this.highlightIndex = highlightIndex;
        notifyDataSetChanged();
    }

    @NonNull
    public RightsViewHolder createRightsHolder(@NonNull ViewGroup parent) {
        return new RightsViewHolder(new VipRightsView(parent.getContext()));
    }

    @Override
    public int getItemCount() {
        return rights.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createRightsHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RightsViewHolder h = (RightsViewHolder) holder;
        String text = rights.get(position);
        // highlightIndex is 1-based, and 0 or below means no row is highlighted. For example, 2
        // highlights the row at position 1.
        boolean highlight = highlightIndex > 0 && highlightIndex - 1 == position;
        int awardDiamond = this.awardDiamond;
        int dailyAwardDiamond = this.dailyAwardDiamond;
        VipRightsView rightsView = h.rightsView;
        if (highlight) {
            // The highlight background is set only here; non-highlighted rows have their
            // background cleared.
            rightsView.setBackgroundResource(R.drawable.bg_vip_right_highlight);
        } else {
            // Resource 0 clears the background, so a recycled row that was highlighted loses it.
            rightsView.setBackgroundResource(0);
        }
        // Replacement is case-sensitive, so "awardDiamond" does not match inside
        // "dailyAwardDiamond" and the two placeholders never clash. For example, awardDiamond 100
        // turns "Get awardDiamond diamonds" into "Get 100 diamonds".
        if (text.contains("awardDiamond")) {
            text = text.replace("awardDiamond", "" + awardDiamond);
        }
        if (text.contains("dailyAwardDiamond")) {
            text = text.replace("dailyAwardDiamond", "" + dailyAwardDiamond);
        }
        SpannableString string = new SpannableString(text);
        // Every occurrence of the number's digits is coloured, including digits inside other
        // numbers. With awardDiamond 5, the "5" in "50" is also marked. Flag 18 is
        // Spanned.SPAN_INCLUSIVE_INCLUSIVE and StyleSpan(1) is bold.
        if (text.contains("" + awardDiamond)) {
            Matcher matcher = Pattern.compile("" + awardDiamond).matcher(text);
            while (matcher.find()) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(rightsView.getContext().getColor(R.color.vip_rights_highlight_text));
                StyleSpan styleSpan = new StyleSpan(1);
                string.setSpan(colorSpan, matcher.start(), matcher.end(), 18);
                string.setSpan(styleSpan, matcher.start(), matcher.end(), 18);
            }
        }
        if (text.contains("" + dailyAwardDiamond)) {
            Matcher matcher = Pattern.compile("" + dailyAwardDiamond).matcher(text);
            while (matcher.find()) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(rightsView.getContext().getColor(R.color.vip_rights_highlight_text));
                StyleSpan styleSpan = new StyleSpan(1);
                string.setSpan(colorSpan, matcher.start(), matcher.end(), 18);
                string.setSpan(styleSpan, matcher.start(), matcher.end(), 18);
            }
        }
        rightsView.binding.tvRight.setText(string);
    }

    public static class RightsViewHolder extends RecyclerView.ViewHolder {

        public VipRightsView rightsView;

        public RightsViewHolder(@NonNull View itemView) {
            super(itemView);
            rightsView = (VipRightsView) itemView;
        }
    }

}
