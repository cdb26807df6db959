/*
 * A 48dp-tall chapter row for a chapter-list popup, holding a public chapter field and the
 * inflated binding. setPopRestartListener wires two click targets. The image opens a restart
 * dialog to reset progress when the chapter is marked as read here. The text posts an event
 * carrying the book and chapter ids on the app bus and then finishes the hosting activity. Both
 * handlers read chapter at click time, so it may be reassigned after wiring.
 */
package com.obvenor.gostory.view.chapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.R;
import com.obvenor.gostory.databinding.PopItemChapterListBinding;
import com.obvenor.gostory.db.entity.Chapter;
import com.obvenor.gostory.ui.chapterlist.ChapterListItemListener;

import app.device.DensityUtils;

import app.rxbus.CodedPayload;
import app.rxbus.RxBus;

import app.text.AppStringUtils;

import app.chapter.ChapterSelectListener;

import app.dialog.RestartDialog;
import app.ui.chapterlist.ResetProgressCallback;

public class PopChapterItemView extends RelativeLayout {
    public Chapter chapter;
    public PopItemChapterListBinding binding;
    public PopChapterItemView(Context context) {
        super(context);
        initView();
    }

    public PopChapterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PopChapterItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView(){
        // Plain ViewGroup.LayoutParams with a fixed 48dp height; no margins are set.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(),48));
        setLayoutParams(layoutParams);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.pop_item_chapter_list,this,true);
    }

    /**
     * Both handlers cast the listener to ChapterListItemListener. Any
     * other ChapterSelectListener throws ClassCastException on click. With a null listener or no
     * chapter, a click only reaches the analytics call.
     */
    public void setPopRestartListener(ChapterSelectListener listener){
        binding.imageView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null){
                    // Only a chapter whose readThis equals 1 opens the dialog; any other value
                    // leaves the click doing nothing but the analytics call.
                    if (chapter != null && chapter.readThis==1){
                        long id = chapter.id;
                        ChapterListItemListener itemListener =
                                (ChapterListItemListener) listener;
                        // The new dialog is stored on the activity before being shown, replacing
                        // any dialog held there; ResetProgressCallback receives the listener and
                        // the chapter id.
                        itemListener.activity.restartDialog = new RestartDialog(itemListener.activity, false,
                                new ResetProgressCallback(itemListener, id));
                        itemListener.activity.restartDialog.show();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.secondText.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null){
                    if (chapter != null){
                        long id = chapter.id;
                        ChapterListItemListener itemListener =
                                (ChapterListItemListener) listener;
                        // The chapter id is turned into a string by concatenating it to an empty
                        // prefix, so args holds two strings: book id first, chapter id second.
                        String[] args = {itemListener.activity.bookId, AppStringUtils.concatStringLong("", id)};
                        RxBus bus = RxBus.RxBusHolder.INSTANCE;
                        // The payload pairs code 1009 with the args and is emitted on the bus
                        // subject before finish is called on the activity.
                        CodedPayload payload = new CodedPayload(1009, args);
                        bus.eventSubject.onNext(payload);
                        itemListener.activity.finish();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
