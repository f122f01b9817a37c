/*
 * Loads the user's sign-in record, draws a calendar of signed dates grouped by month, and turns
 * taps on the sign button into sign-in requests. initData fetches DailySignInfo, and bindSignInfo
 * then sets the remaining-days counter and reward buttons. buildSignCalendar expands each sign
 * phase into dates off the main thread, groups them per month and hands them to the SignCalendar.
 * The click chain from initListener decrements remainSignDays after a successful sign-in, marks
 * today, and either animates the tapAdd hint or, at zero, opens a dialog leading to
 * AddContactsActivity. signInfo, todaySigned and remainSignDays are shared between the load path
 * and the click path.
 */
package com.calrizo.taltatra.context.more;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.DailySign;
import com.calrizo.taltatra.bean.DailySignInfo;
import com.calrizo.taltatra.context.relationship.AddContactsActivity;
import com.calrizo.taltatra.context.template.BaseFragment;
import com.calrizo.taltatra.http.retrofit.RxHelper;
import com.calrizo.taltatra.http.retrofit.RxSubscribe;
import com.calrizo.taltatra.http.retrofit.modle.DailySignModleImpl;
import com.calrizo.taltatra.utils.DateUtil;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.view.SignCalendar.DateSignView;
import com.calrizo.taltatra.view.SignCalendar.MonthSignData;
import com.calrizo.taltatra.view.SignCalendar.SignCalendar;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 每日签到Fragment
 */
public class DailySignFragment extends BaseFragment {

    @BindView(R.id.mButton)
    Button mButton;
    @BindView(R.id.bt_sign_7day)
    Button btSign7day;
    @BindView(R.id.bt_sign_30day)
    Button btSign30day;
    @BindView(R.id.bt_sign_100day)
    Button btSign100day;
    @BindView(R.id.bt_sign_300day)
    Button btSign300day;
    @BindView(R.id.mSignCalendar)
    SignCalendar mSignCalendar;
    @BindView(R.id.tv_signday_remain)
    TextView tvSigndayRemain;
    @BindView(R.id.tap_add)
    TextView tapAdd;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.textView3)
    TextView textView3;

    /**
     * Stays null until the load returns a record; the click chain stops at hasSignInfo while it is
     * null, and the reward dialog reads phaseDetailInfo from it.
     */
    private DailySignInfo signInfo;
    /**
     * Today's cell, taken from the calendar in setupCalendar; while it is null, updateSignButton
     * changes only the button.
     */
    private DateSignView dateSignView;
    /**
     * Filled once, when the phase expansion completes, then reversed in place by setupCalendar.
     */
    private ArrayList<MonthSignData> monthSignDataList;
    private boolean todaySigned;
    /**
     * Days left until the next reward, counted down by one on each successful sign-in tap.
     */
    private int remainSignDays;


    @Override
    protected void initOnCreate() {
        layoutResId = R.layout.fragment_daily_sign;
    }

    @Override
    protected void findView(View rootView) {
        statusLayout = (LinearLayout) rootView
                .findViewById(R.id.sign_statuslayout);
    }

    @Override
    protected void initData() {
        super.initData();
        monthSignDataList = new ArrayList<>();
        // showLoading runs on subscribe and shows the status layout; the error path and every
        // result path hide it again.
        DailySignModleImpl.getInstance().fetchDailySignInfo()
                .compose(RxHelper.unwrapResult())
                .doOnSubscribe(this::showLoading)
                .compose(bindToLifecycle())
                .subscribe(new RxSubscribe<DailySignInfo>() {
                    @Override
                    public void showError(String emsg) {
                        hideStatusLayout();
                        ToastUtil.showToast(getContext(), emsg);
                    }

                    @Override
                    public void onResult(DailySignInfo dailySignInfo) {
                        signInfo = dailySignInfo;
                        if (null != signInfo) {
                            bindSignInfo(dailySignInfo);
                        } else {
                            // With no record, the calendar shows only today with no signed months,
                            // and todaySigned is still its default false, so the button stays
                            // enabled.
                            setupCalendar(new Date(), todaySigned);
                            updateSignButton(false);
                            hideStatusLayout();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void initListener() {
        // throttleFirst lets only the first tap in any 3 seconds through, switchMap drops an
        // unfinished request when a newer tap arrives, and retry resubscribes to the clicks after
        // a request error, so the button keeps working after the toast from doOnError.
        RxView.clicks(mButton)
                .throttleFirst(3, TimeUnit.SECONDS)
                .switchMap(DailySignFragment::requestSign) //发起签到请求 若有其它请求被取消
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> ToastUtil.showErrorToast(getContext()))
                .retry()
                .filter(this::isSignSuccess) //判断签到结果 若签到失败 其它被取消
                .filter(this::hasSignInfo) // 是否有签到详细信息 若没有 则后面处理不了 其它被取消
                .flatMap(this::onSignedIn) //处理签到成功后的事件
                .filter(this::hasRemainDays)//剩余签到天数为0 结束本次事件 其它正常
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {//下面所有代码不做过多判断,因为在前面处理本次事件 都会在到达条件后中断 所以不用多次判断

                    // Reached only when a sign-in succeeded and days still remain; the hint moves
                    // up 30 pixels and fades from full to zero alpha over one second.
                    @Override
                    public void onNext(Long aLong) {
                        tapAdd.setVisibility(View.VISIBLE);
                        ViewCompat.animate(tapAdd).translationYBy(-30).alphaBy(-1).setDuration(1000);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request errors are retried upstream; only an error from a later step
                        // reaches here and ends the click subscription.
                        ToastUtil.showErrorToast(getContext());
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The click value carries nothing and is ignored; each tap starts a new sign request.
     */
    private static ObservableSource<DailySign> requestSign(Object o) throws Exception {
        return DailySignModleImpl.getInstance().fetchDailySign();
    }

    private boolean isSignSuccess(DailySign dailySign) throws Exception {
        // Only a state of "1" counts as success; any other value shows a failure toast and drops
        // this tap's event.
        boolean isSuccess = "1".equals(dailySign.state);
        if (!isSuccess) {
            ToastUtil.showFailToast(getContext());
        }
        return isSuccess;
    }

    private boolean hasSignInfo(DailySign dailySign) throws Exception {
        return signInfo != null;
    }

    //处理签到成功后的布局变化
    private ObservableSource<Long> onSignedIn(DailySign dailySign) throws Exception {
        // Pre-decrement, so a counter showing 3 shows 2 after the tap; when it reaches 0 the
        // reward dialog opens, the counter views hide and the current phase is shown as received.
        tvSigndayRemain.setText("" + (--remainSignDays));
        if (remainSignDays == 0 && signInfo != null) {
            showSignDialogThrottled();
            hideRemainViews();
            updateRewardButtons(signInfo.phaseDetailInfo.currentPhase, true);
        }
        updateSignButton(true);
        // The 100 ms timer emits 0L, which goes on to hasRemainDays; its value is not used.
        return Observable.timer(100, TimeUnit.MILLISECONDS);
    }

    //判断剩余日期是否是0
    private boolean hasRemainDays(Long aLong) throws Exception {
        return remainSignDays != 0;
    }

    //弹出Dialog
    private void showSignDialogThrottled() {
        // The emitter fires when the user confirms the dialog; throttleFirst ignores further
        // confirms within 3 seconds so only one AddContactsActivity is started.
        Observable.create(DailySignFragment.this::showSignDialogEmitter)
                .throttleFirst(3, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(DailySignFragment.this::startAddContactsActivity);
    }

    private void startAddContactsActivity(Object o) throws Exception {
        getActivity().startActivity(new Intent(getActivity(), AddContactsActivity.class));
        getActivity().overridePendingTransition(R.anim.base_slide_bottom_in, R.anim.without_animation);
    }

    private void showSignDialogEmitter(ObservableEmitter emitter) throws Exception {
        showSignDialog(emitter);
    }

    /*
     * 发起请求显示Loading
      */
    private void showLoading(Disposable disposable) throws Exception {
        showStatusLayout();
    }

    //展示底部按钮
    private void updateSignButton(boolean signedToday) {
        if (dateSignView != null && signedToday) {
            dateSignView.toSignToday(dateSignView.getDayView(), dateSignView.getSignView());
            dateSignView.setBackgroundColor(Color.TRANSPARENT);
        }
        mButton.setText(signedToday ? R.string.daily_btn_signed_text : R.string.daily_btn_sign_text);
        mButton.setSelected(signedToday);
        mButton.setClickable(!signedToday);
    }

    /*
     * 绑定签到信息进入, 更新视图.
      */
    private void bindSignInfo(DailySignInfo info) {
        // A zero count from the server hides the counter views straight away, before any tap.
        if (null == info) return;
        remainSignDays = info.nextReceiveAwearedDayCount;
        if (remainSignDays == 0) {
            hideRemainViews();
        }
        todaySigned = info.hasTodaySignIn;
        DailySignInfo.PhaseDetailInfo phaseInfo = info.phaseDetailInfo;
        int currentPhase = phaseInfo.currentPhase;
        boolean isPhaseReceived = phaseInfo.getIsReceiveAwared();
        tvSigndayRemain.setText(remainSignDays + "");
        // buildSignCalendar finishes setup itself: it updates the button and hides the status
        // layout once the calendar is drawn.
        buildSignCalendar(info.currentTime, info.signPhaseList);
        updateRewardButtons(currentPhase, isPhaseReceived);
    }

    private void buildSignCalendar(int currentTime, List<DailySignInfo.SignPhase> signPhaseList) {
        // The 1000L factor makes the multiply a long; 1,500,000,000 seconds times an int 1000
        // would overflow.
        final Date todayDate = new Date(currentTime * 1000L); //Date is ms(毫秒), currentTime is s(秒)

        // Without phases, only today is shown. The button and status layout are still updated on
        // this path.
        if (signPhaseList == null){
            setupCalendar(todayDate, todaySigned);
            updateSignButton(todaySigned);
            hideStatusLayout();
            return;
        }

        final Calendar startCalendar = Calendar.getInstance();
        final Calendar endCalendar = Calendar.getInstance();
        // Keyed by getYear() * 12 + getMonth(), so the same month in different years gets separate
        // entries; year index 5, month 11 gives 71, and the following month, 6 and 0, gives 72.
        final Map<Integer, MonthSignData> monthSignDataMap = new HashMap<>();

        // distinctUntilChanged drops a phase only when it has the same start and end as the phase
        // directly before it; io runs the expansion, while the map and the views are touched only
        // on the main thread.
        Observable.fromIterable(signPhaseList)
                .filter(DailySignFragment::isPhaseValid)
                .distinctUntilChanged((p1, p2) -> p1.start_date == p2.start_date && p1.end_date == p2.end_date)
                .flatMap((Function<DailySignInfo.SignPhase, ObservableSource<Date>>)
                        signPhase -> expandPhaseDates(startCalendar, endCalendar, signPhase))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<Date>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(Date date) {
                        int month = date.getYear() * 12 + date.getMonth();
                        if (monthSignDataMap.containsKey(month)) {
                            monthSignDataMap.get(month).addDate(date);
                        } else {
                            MonthSignData monthSignData = new MonthSignData();
                            monthSignData.setMonth(date.getMonth());
                            // Date.getYear counts from 1900, so it is shifted here, while the
                            // month stays zero-based as getMonth returns it.
                            monthSignData.setYear(date.getYear() + 1900);
                            monthSignDataMap.put(month, monthSignData.addDate(date));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error only a toast appears; the calendar is not set up and the status
                        // layout stays visible.
                        ToastUtil.showToast(getContext(),"数据异常");
                    }

                    @Override
                    public void onComplete() {
                        // Runs after every phase date has been grouped, so the calendar gets
                        // complete months in one call.
                        monthSignDataList.addAll(monthSignDataMap.values());
                        setupCalendar(todayDate, todaySigned);
                        updateSignButton(todaySigned);
                        hideStatusLayout();
                    }
                });
    }

    private static boolean isPhaseValid(DailySignInfo.SignPhase signPhase) throws Exception {
        return signPhase != null;
    }

    /**
     * The two Calendar objects are shared by all phases; each call resets them from the phase's
     * second-based timestamps before building that phase's date list.
     */
    private static ObservableSource expandPhaseDates(Calendar startCalendar, Calendar endCalendar, DailySignInfo.SignPhase signPhase) throws Exception {
        startCalendar.setTime(new Date(signPhase.start_date * 1000L));
        endCalendar.setTime(new Date(signPhase.end_date * 1000L));
        return Observable.fromIterable(DateUtil.getDatesBetween(startCalendar, endCalendar));
    }

    /**
     * No case ends with break, so each falls through to the lower phases: currentPhase 3 updates
     * the 100-day, 30-day and 7-day buttons, and values outside 1 to 4 update none.
     */
    private void updateRewardButtons(int currentPhase, boolean isPhaseReceived) {
        switch (currentPhase) {
            case 4:
                updateRewardButton(4, currentPhase, btSign300day, isPhaseReceived);
            case 3:
                updateRewardButton(3, currentPhase, btSign100day, isPhaseReceived);
            case 2:
                updateRewardButton(2, currentPhase, btSign30day, isPhaseReceived);
            case 1:
                updateRewardButton(1, currentPhase, btSign7day, isPhaseReceived);
        }
    }

    private void updateRewardButton(int phase, int currentPhase, Button btSignReward, boolean isPhaseReceived) {
        // Phases below the current one always count as received; only the current phase uses the
        // flag, so with currentPhase 3 and false, phase 3 stays unselected while phases 2 and 1
        // show the received text.
        isPhaseReceived = currentPhase > phase ? true : isPhaseReceived;
        btSignReward.setSelected(isPhaseReceived);
        if (isPhaseReceived) {
            btSignReward.setText("已领取");
            btSignReward.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
    }

    /**
     * Reverses the shared list in place before passing it on, so each call flips the order again;
     * dateSignView is read only after the new data is set.
     */
    private void setupCalendar(Date todayDate, boolean todaySigned) {
        mSignCalendar.setTodaySigned(todaySigned);
        mSignCalendar.setToday(todayDate);
        Collections.reverse(monthSignDataList);
        mSignCalendar.setSignDatas(monthSignDataList);
        dateSignView = mSignCalendar.getTodayView();
    }

    private void hideRemainViews() {
        tvSigndayRemain.setVisibility(View.INVISIBLE);
        textView2.setVisibility(View.INVISIBLE);
        textView3.setVisibility(View.INVISIBLE);
    }


    /*
    * 显示签到成功提示Dialog, 此方法在之前防止多次点击, 若需要多次弹出Dialog, 则逻辑需修改
     */
    private void showSignDialog(ObservableEmitter<Object> emitter) {
        // The message is filled from needDayCount and awaredCount; confirming emits only while the
        // emitter is still live, which drives showSignDialogThrottled.
        SignDialogFragment.newInstance(String.format("连续签到%d天，人脉总数上线+%d",
                signInfo.phaseDetailInfo.needDayCount,
                signInfo.phaseDetailInfo.awaredCount)).setClickListener(new SignDialogFragment.OnClickButtonListener() {
            @Override
            public void onConfirm() {
                if (!emitter.isDisposed()) {
                    emitter.onNext("");
                }
            }
        }).show(getActivity().getFragmentManager(), SignDialogFragment.class.getSimpleName());
    }
}
