package com.obvenor.gostory.view.recharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.obvenor.gostory.R;
import com.obvenor.gostory.databinding.ChapterPayItemBinding;

/**
 * One pay option of a chapter; PayChapterAdapter fills the binding and handles the click.
 */
public class PayChapterItemView extends FrameLayout {
    public ChapterPayItemBinding binding;

    public PayChapterItemView(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.chapter_pay_item, this, true);
    }
}
