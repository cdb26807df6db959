/*
 * Shows the subscription page: it reads its launch extras and fills a gear grid and a rights list
 * from a VipInfo. That VipInfo comes from the vipJson extra or is fetched through the view model.
 * bindVipInfo turns a VipInfo into UI and stores it in vipInfo and rechargeItems, which
 * purchaseSelectedItem reads, so no purchase starts before a bind has set rechargeItems. Members
 * see their name, avatar and day count, while non-members see either one priced gear or a
 * selectable grid. A purchase result updates the stored member status, broadcasts it on
 * LiveEventBus, may reopen the reader or post RxBus codes, and closes the page.
 */
package com.obvenor.gostory.ui.vip;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.obvenor.gostory.R;
import com.obvenor.gostory.adapter.VipGearAdapter;
import com.obvenor.gostory.adapter.VipRightsAdapter;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.bean.RechargeItem;
import com.obvenor.gostory.bean.VipInfo;
import com.obvenor.gostory.databinding.ActivityVipBinding;
import com.obvenor.gostory.ui.detail.ChapterDetailFragment;
import com.obvenor.gostory.ui.read.ReadActivity;

import app.rxbus.CodedPayload;
import app.rxbus.RxBus;

import app.download.AppUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import subscriber.ViewModelConsumer;

import analytics.EventTracker;

import app.api.BookRepository;

import app.core.ImageLoader;
import app.core.UnityBridgeUtils;

import app.dialog.VipPayDialog;

import app.device.DensityUtils;

import app.prefs.AppPrefs;

import app.recharge.ResultListener;

import app.json.JsonConverter;

import rx.RxHelper;

public class VipActivity extends BaseActivity<ActivityVipBinding, VipVm> implements View.OnClickListener {

    public VipGearAdapter gearAdapter;
    public VipRightsAdapter rightsAdapter;
    public VipPayDialog dialog;
    public VipInfo vipInfo;
    /**
     * origin is sent with every exposure event, and the values reader and reader_cz let a user who
     * is not logged in pay without the login dialog.
     */
    public String origin, channelName;
    /**
     * Names the screen that opened this page; ReadActivity, ChapterRechargeActivity and
     * ChapterDetailFragment each get their own follow-up after a purchase or close.
     */
    public String tagName;
    public String contentId, contentName;
    /**
     * When true, purchase, close and code-24 failure outcomes are also posted on
     * sub_status_callback_unity.
     */
    public boolean callBackUnity;
    /**
     * Set only by bindVipInfo from a non-empty gear list; purchaseSelectedItem treats a list of
     * size one as the chosen gear without consulting the adapter.
     */
    public List<RechargeItem> rechargeItems;
    /**
     * Passed unchanged to every rightsAdapter.setData call.
     */
    public int rightsLight = 0;
    public static final int noResult = 0;

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void initData() {
        callBackUnity = getIntent().getBooleanExtra("isCallBackUnity", false);
        tagName = getIntent().getStringExtra("strTagName");
        String vipJson = getIntent().getStringExtra("vipJson");
        origin = getIntent().getStringExtra("origin");
        channelName = getIntent().getStringExtra("channelName");
        contentId = getIntent().getStringExtra("contentId");
        contentName = getIntent().getStringExtra("contentName");
        rightsLight = getIntent().getIntExtra("rightsLight", 0);

        //套餐
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // With exactly three gears the first one spans both grid columns, so the rows are one wide
        // gear and then two half-width gears; any other count gives one column per gear.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (gearAdapter.getItemCount() == 3 && position == 0) {
                    return 2;
                }
                return 1;
            }
        });
        binding.vipGearRv.setLayoutManager(layoutManager);
        gearAdapter = new VipGearAdapter();
        binding.vipGearRv.setAdapter(gearAdapter);

        //权益
        binding.vipRightsRv.setLayoutManager(new LinearLayoutManager(this));
        rightsAdapter = new VipRightsAdapter();
        binding.vipRightsRv.setAdapter(rightsAdapter);

        // A missing extra or JSON that parses to null both fall through to the network fetch
        // below.
        if (vipJson != null) {
            vipInfo = new JsonConverter().fromJson(
                    vipJson, VipInfo.class);
        }
        if (vipInfo == null) {
            //未传入会员信息时从接口获取
            VipVm viewModel = this.viewModel;
            BookRepository repository = BookRepository.SingletonHolder.INSTANCE;
            ViewModelConsumer consumer = new ViewModelConsumer(viewModel);
            // The request is bound to the view model's lifecycle; bindVipInfo runs later from the
            // vipInfoLiveData observer when that data changes.
            RxHelper.Holder.INSTANCE.applySchedulers(repository.api.getVipPage()).bindLifecycle(viewModel).subscribe(consumer);
        } else {
            bindVipInfo(vipInfo);
        }
        // Marks only the gear whose id equals the tapped one as selected, then rebuilds the rights
        // list from that gear's diamond and daily award; the rights step is skipped while no
        // VipInfo has arrived.
        gearAdapter.listener = new GearSelectCallback() {
            @Override
            public void onGearSelected(RechargeItem selectItem) {
                if (gearAdapter.items.size() > 0) {
                    for (RechargeItem item : gearAdapter.items) {
                        item.isSelect = false;
                        if (TextUtils.equals(selectItem.getId(), item.getId())) {
                            item.isSelect = true;
                        }
                    }
                    gearAdapter.notifyDataSetChanged();

                    if (vipInfo != null) {
                        rightsAdapter.setData(vipInfo.subEquity, selectItem.getDiamond(), selectItem.getAwardDaily(), rightsLight);
                    }
                }
            }
        };
    }

    @Override
    public BaseViewModel createViewModel() {
        return getViewModel(VipVm.class);
    }

    @Override
    public void observeViewModel() {
        // Stores the fetched info before binding so that purchaseSelectedItem and the gear
        // callback see the same object.
        viewModel.vipInfoLiveData.observe(this, new Observer<VipInfo>() {
            @Override
            public void onChanged(VipInfo vipInfo) {
                VipActivity.this.vipInfo = vipInfo;
                bindVipInfo(vipInfo);
            }
        });
        viewModel.statusLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer code) {
                // Status 1 starts the purchase for the current selection; status 2, which
                // onUnablePay sets, only shows the cancel toast.
                if (code == 1) {
                    purchaseSelectedItem();
                } else if (code == 2) {
                    AppUtils.showToast(getString(R.string.payCancel));
                }
            }
        });
    }

    /**
     * Picks the gear to buy: the sole item when there is one, otherwise the first selected gear in
     * the adapter. It then logs an exposure with type 2 and starts the Google purchase.
     */
    public final void purchaseSelectedItem() {
        if (AppUtils.isListEmpty(rechargeItems)) {
            return;
        }
        RechargeItem item = null;
        if (rechargeItems.size() != 1) {
            for (RechargeItem rechargeItem : gearAdapter.items) {
                if (rechargeItem.isSelect) {
                    item = rechargeItem;
                    break;
                }
            }
        } else {
            item = rechargeItems.get(0);
        }
        EventTracker.getInstance().logExposureWithIds(
                origin, "2", origin, channelName, "0", "dytc", "订阅弹窗",
                "0", contentId, contentName, "0", "RECHARGE", UnityBridgeUtils.currentTimestamp(),
                vipInfo.getLayerId(), vipInfo.getActSourceId(), vipInfo.getGroupId(), contentId);

        // The current content id is attached to the gear before it is passed to the purchase.
        item.setBid(contentId);
        UnityBridgeUtils.startGooglePurchase(this, item, false, "", new ResultListener() {
            @Override
            public void onFailure(String callback) {
                // Callback code 24 is handled like a success: member status is set to 1, the
                // reader is reopened or Unity is notified, and the page closes, but no success
                // toast or RxBus code is sent. Any other code stores status 0.
                if (TextUtils.equals("24", callback)) {
                    AppPrefs.setInt("user.member.status", 1);
                    LiveEventBus.get("fresh_sub_status", Integer.class).postAcrossProcess(1);
                    if ("ReadActivity".equals(tagName)) {
                        Intent intent = new Intent(VipActivity.this, ReadActivity.class);
                        intent.putExtra("isNeedConsume", true);
                        startActivity(intent);
                    }
                    if (callBackUnity) {
                        LiveEventBus.get("sub_status_callback_unity", Integer.class).postAcrossProcess(1);
                    }
                    finish();
                } else {
                    AppPrefs.setInt("user.member.status", 0);
                    LiveEventBus.get("fresh_sub_status", Integer.class).postAcrossProcess(0);
                }
            }

            @Override
            public void onSuccess() {
                // Member status is saved and broadcast across processes before any navigation, so
                // listeners see the new status whichever branch runs.
                AppUtils.showInfoToast(R.string.info_payment_success);
                AppPrefs.setInt("user.member.status", 1);
                LiveEventBus.get("fresh_sub_status", Integer.class).postAcrossProcess(1);
                if (TextUtils.equals("ReadActivity", tagName)) {
                    Intent intent = new Intent(VipActivity.this, ReadActivity.class);
                    intent.putExtra("isNeedConsume", true);
                    startActivity(intent);
                } else if (TextUtils.equals("ChapterRechargeActivity", tagName)) {
                    // Codes 1026 and 1028 tell the chapter recharge screen or the chapter detail
                    // fragment that the subscription succeeded.
                    RxBus.RxBusHolder.INSTANCE.eventSubject.onNext(new CodedPayload(1026));
                } else if (TextUtils.equals(ChapterDetailFragment.class.getSimpleName(), tagName)) {
                    RxBus.RxBusHolder.INSTANCE.eventSubject.onNext(new CodedPayload(1028));
                }
                if (callBackUnity) {
                    LiveEventBus.get("sub_status_callback_unity", Integer.class).postAcrossProcess(1);
                }
                finish();
            }
        });
    }

    @Override
    public void initListener() {
        binding.vipTopCloseIv.setOnClickListener(this);
        binding.vipTopNoThanksTv.setOnClickListener(this);
        binding.vipOpenBtn.setOnClickListener(this);
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void onClick(@NonNull View v) {
        if (v == binding.vipOpenBtn) {
            // The pay dialog is shown instead of paying when the user is not logged in and the
            // origin is neither reader nor reader_cz.
            if (!AppPrefs.isLoggedIn() && !TextUtils.equals("reader", origin) && !TextUtils.equals("reader_cz", origin)) {
                //谷歌支付，登录态不能为半游客。阅读器来源暂时允许半游客支付
                dialog = new VipPayDialog(this);
                dialog.listener = new PayDialogListener() {
                };
                dialog.show();
            } else {
                purchaseSelectedItem();
            }
        } else if (v == binding.vipTopCloseIv || v == binding.vipTopNoThanksTv) {
            // Closing from the reader either reports status 0 to Unity or reopens ReadActivity
            // with chapterRechargeStatus 3; other callers just close.
            if ("ReadActivity".equals(tagName)) {
                if (callBackUnity) {
                    LiveEventBus.get("sub_status_callback_unity", Integer.class).postAcrossProcess(0);
                } else {
                    Intent intent = new Intent(VipActivity.this, ReadActivity.class);
                    intent.putExtra("chapterRechargeStatus", 3);
                    intent.putExtra("isNeedConsume", true);
                    startActivity(intent);
                }
            }
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window does not outlive the
        // activity.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }

    @SuppressLint("SetTextI18n")
    public final void bindVipInfo(VipInfo info) {
        if (info == null) {
            return;
        }
        vipInfo = info;
        if (info.getIsVip() == 1) {
            binding.llOpen.setVisibility(View.VISIBLE);
            binding.vipGearRv.setVisibility(View.GONE);
            if (info.getVipInfo() != null) {
                String avatar = info.getVipInfo().getAvatar();
                // A logged-in user sees nickname and avatar; otherwise the name shows ID: plus the
                // user id and the avatar is loaded from an empty path.
                if (AppPrefs.isLoggedIn()) {
                    UnityBridgeUtils.setTextSafely(binding.tvName, AppPrefs.getNickName());
                    ImageLoader.withActivity(this).loadCropped(avatar, binding.ivAvatar);
                } else {
                    UnityBridgeUtils.setTextSafely(binding.tvName, "ID:" + AppPrefs.getUserId());
                    ImageLoader.withActivity(this).loadCropped("", binding.ivAvatar);
                }

                String memberStr = "You have been a member for " + info.getVipInfo().getVipDays() + " days";
                SpannableString spannableString = new SpannableString(memberStr);
                // The day count is compiled as a regex and every match is coloured; with 12 days
                // the text reads You have been a member for 12 days and the 12 is highlighted.
                Matcher numberMatcher = java.util.regex.Pattern.compile("" + info.getVipInfo().getVipDays()).matcher(memberStr);
                while (numberMatcher.find()) {
                    spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.product_list_label)), numberMatcher.start(), numberMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                binding.tvTitle.setText(spannableString);

                rightsAdapter.setData(info.subEquity, info.getVipInfo().getAtOnceCoins(), info.getVipInfo().getDailyBonus(), rightsLight);
            }
            binding.vipOpenBtn.setVisibility(View.GONE);
        } else {
            binding.llOpen.setVisibility(View.GONE);
            binding.vipOpenBtn.setVisibility(View.VISIBLE);
            List<RechargeItem> itemList = info.getSubscribeGearList();
            if (!AppUtils.isListEmpty(itemList)) {
                rechargeItems = itemList;
                if (itemList.size() == 1) {
                    RechargeItem item = itemList.get(0);
                    if (item != null) {
                        binding.tvMonthPrice.setTypeface(null);
                        String.format(getString(R.string.save_up), 100 - item.getDiamondDiscount());
                        item.getServicePeriod();
                        // A positive original price shows the struck row and builds the price from
                        // realPrice. If realPrice prints as 9 and the service time as month, the
                        // text is 9/month and the 9 is bolded.
                        if (item.originalPrice > 0) {
                            binding.vipOriginalLl.setVisibility(View.VISIBLE);
                            binding.tvMonthOriPrice.setVisibility(View.VISIBLE);
                            binding.tvMonthOriPrice.setText("" + item.originalPrice);
                            String price = item.realPrice + "/" + item.getServiceTime();
                            SpannableString spannableString = new SpannableString(price);
                            Matcher numberMatcher = Pattern.compile("" + item.realPrice).matcher(price);
                            while (numberMatcher.find()) {
                                spannableString.setSpan(new StyleSpan(Typeface.BOLD), numberMatcher.start(), numberMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            }
                            binding.tvMonthPrice.setText(spannableString);
                        } else {
                            binding.vipOriginalLl.setVisibility(View.GONE);
                            binding.tvMonthOriPrice.setVisibility(View.GONE);
                            String price = item.getDiscountPrice() + "/" + item.getServiceTime();
                            SpannableString spannableString = new SpannableString(price);
                            Matcher numberMatcher = Pattern.compile("" + item.realPrice).matcher(price);
                            while (numberMatcher.find()) {
                                spannableString.setSpan(new StyleSpan(Typeface.BOLD), numberMatcher.start(), numberMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            }
                            binding.tvMonthPrice.setText(spannableString);
                        }
                    }
                    binding.vipGearRv.setVisibility(View.GONE);

                    //权益tv靠上
                    ConstraintLayout.LayoutParams p = ((ConstraintLayout.LayoutParams) binding.vipRightsRv.getLayoutParams());
                    // ConstraintLayout uses goneTopMargin only when the view this list is
                    // constrained to is GONE; 63 dp is converted to pixels for the current
                    // density.
                    p.goneTopMargin = DensityUtils.dip2px(this, 63);
                    rightsAdapter.setData(info.subEquity, itemList.get(0).getDiamond(), itemList.get(0).getAwardDaily(), rightsLight);
                    //单一套餐时不上报曝光
                    return;
                } else {
                    binding.vipGearRv.setVisibility(View.VISIBLE);
                    // Old gears are cleared so a repeated bind replaces the list instead of
                    // appending to it.
                    if (gearAdapter.items.size() > 0) {
                        gearAdapter.items.clear();
                    }
                    //默认选中周期为1的套餐
                    for (RechargeItem item : itemList) {
                        // Each gear whose service period is 1 starts selected; the rights list
                        // below still uses the first gear's values.
                        item.isSelect = item.getServicePeriod() == 1;
                    }
                    gearAdapter.items.addAll(itemList);
                    gearAdapter.notifyDataSetChanged();

                    rightsAdapter.setData(info.subEquity, itemList.get(0).getDiamond(), itemList.get(0).getAwardDaily(), rightsLight);
                }
            }
        }
        EventTracker.getInstance().logExposureWithIds(
                origin, "1", origin, channelName, "0", "dytc", "订阅弹窗",
                "0", contentId, contentName, "0", "RECHARGE", UnityBridgeUtils.currentTimestamp(),
                info.getLayerId(), info.getActSourceId(), info.getGroupId(), contentId);
    }

    /**
     * The gear adapter reports a tapped gear through this type.
     */
    public interface GearSelectCallback extends VipGearAdapter.GearSelectListener {
        void onGearSelected(RechargeItem selectItem);
    }

    /**
     * The pay dialog reaches this activity through its listener.
     */
    public class PayDialogListener implements VipPayDialog.PayListener {
        /**
         * Lets the dialog listener reach the enclosing activity instance.
         */
        public final VipActivity activity = VipActivity.this;
    }

    /**
     * "Unable to pay" in the pay dialog ends the attempt as cancelled.
     */
    public void onUnablePay() {
        // setValue must run on the main thread; the status observer then shows the pay-cancel
        // toast.
        viewModel.statusLiveData.setValue(2);
    }

    @Override
    public void onEventReceived(@NonNull CodedPayload payload) {

    }

    @Override
    public void startActivity(Intent intent) {
        // Every launch from this page uses the same open and hide animation pair.
        super.startActivity(intent);
        overridePendingTransition(R.anim.activity_open, R.anim.activity_hide);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        overridePendingTransition(R.anim.activity_open, R.anim.activity_hide);
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is set after super.finish so the closing animation replaces the default
        // one.
        overridePendingTransition(R.anim.activity_open, R.anim.activity_hide);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_vip;
    }
}
