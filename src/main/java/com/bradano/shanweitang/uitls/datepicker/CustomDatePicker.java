/*
 * Shows a bottom dialog of five NumberPicker columns (year, month, day, hour, minute) whose
 * selection stays between a begin and an end time. show loads a start time into mSelectedTime, and
 * each column change writes one field into it. updatePickers then clamps mSelectedTime to the
 * bounds and recomputes every column's min, max and value from it. A column is narrowed to a bound
 * only when all larger columns sit on that bound's own values. Confirm hands mSelectedTime's
 * millis to the Callback, and both buttons dismiss; setCanShowPreciseTime must be called before
 * show, since show parses the string with it.
 */
package com.bradano.shanweitang.uitls.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bradano.shanweitang.R;

import java.util.Calendar;

/**
 * 日期(可带时分)选择弹框: 只能选 beginTimestamp 到 endTimestamp 之间的时间, 确定后回调选中的时间戳
 */
public class CustomDatePicker implements View.OnClickListener, NumberPicker.OnValueChangeListener {

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    private Callback mCallback;
    /**
     * Both bounds have seconds and milliseconds zeroed in the constructor, and show zeroes them on
     * mSelectedTime, so before and after compare whole minutes.
     */
    private Calendar mBeginTime, mEndTime, mSelectedTime;
    private Dialog mPickerDialog;
    private NumberPicker mYearPicker, mMonthPicker, mDayPicker, mHourPicker, mMinutePicker;
    private View mTimeUnits;
    private boolean mCanShowPreciseTime;
    /**
     * Read by setRange, so a change shows up at the next updatePickers.
     */
    private boolean mScrollLoop = true;

    /**
     * @param callback       选中后的回调
     * @param beginTimestamp 最早可选的时间(毫秒)
     * @param endTimestamp   最晚可选的时间(毫秒)
     */
    public CustomDatePicker(Context context, Callback callback, long beginTimestamp, long endTimestamp) {
        mCallback = callback;
        mBeginTime = Calendar.getInstance();
        mBeginTime.setTimeInMillis(beginTimestamp);
        mBeginTime.set(Calendar.SECOND, 0);
        mBeginTime.set(Calendar.MILLISECOND, 0);
        mEndTime = Calendar.getInstance();
        mEndTime.setTimeInMillis(endTimestamp);
        mEndTime.set(Calendar.SECOND, 0);
        mEndTime.set(Calendar.MILLISECOND, 0);
        mSelectedTime = Calendar.getInstance();
        // initView must run after the Calendars exist; it ends by hiding the hour and minute row.
        initView(context);
    }

    private void initView(Context context) {
        mPickerDialog = new Dialog(context);
        mPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPickerDialog.setContentView(R.layout.dialog_date_picker);
        Window window = mPickerDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mPickerDialog.findViewById(R.id.tv_date_picker_cancel).setOnClickListener(this);
        mPickerDialog.findViewById(R.id.tv_date_picker_confirm).setOnClickListener(this);
        mYearPicker = (NumberPicker) mPickerDialog.findViewById(R.id.np_date_picker_year);
        mMonthPicker = (NumberPicker) mPickerDialog.findViewById(R.id.np_date_picker_month);
        mDayPicker = (NumberPicker) mPickerDialog.findViewById(R.id.np_date_picker_day);
        mHourPicker = (NumberPicker) mPickerDialog.findViewById(R.id.np_date_picker_hour);
        mMinutePicker = (NumberPicker) mPickerDialog.findViewById(R.id.np_date_picker_minute);
        mTimeUnits = mPickerDialog.findViewById(R.id.ll_date_picker_time);
        mYearPicker.setOnValueChangedListener(this);
        mMonthPicker.setOnValueChangedListener(this);
        mDayPicker.setOnValueChangedListener(this);
        mHourPicker.setOnValueChangedListener(this);
        mMinutePicker.setOnValueChangedListener(this);
        // Needs mTimeUnits, so it has to follow the findViewById calls above.
        setCanShowPreciseTime(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_date_picker_confirm) {
            // Only confirm reports a time; cancel and confirm both fall through to dismiss.
            mCallback.onTimeSelected(mSelectedTime.getTimeInMillis());
        }
        mPickerDialog.dismiss();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (picker == mYearPicker) {
            // Day is set to 1 before the year or month changes so the lenient Calendar cannot roll
            // over: from the 31st, moving to a 30-day month would otherwise land on the 1st of the
            // month after.
            mSelectedTime.set(Calendar.DAY_OF_MONTH, 1);
            mSelectedTime.set(Calendar.YEAR, newVal);
        } else if (picker == mMonthPicker) {
            mSelectedTime.set(Calendar.DAY_OF_MONTH, 1);
            mSelectedTime.set(Calendar.MONTH, newVal - 1);
        } else if (picker == mDayPicker) {
            mSelectedTime.set(Calendar.DAY_OF_MONTH, newVal);
        } else if (picker == mHourPicker) {
            mSelectedTime.set(Calendar.HOUR_OF_DAY, newVal);
        } else if (picker == mMinutePicker) {
            mSelectedTime.set(Calendar.MINUTE, newVal);
        }
        if (picker == mYearPicker || picker == mMonthPicker) {
            //保留原来的日, 超出本月天数时取本月最后一天
            int day = Math.min(mDayPicker.getValue(), mSelectedTime.getActualMaximum(Calendar.DAY_OF_MONTH));
            mSelectedTime.set(Calendar.DAY_OF_MONTH, day);
        }
        // Also runs after day, hour and minute changes, since moving a smaller column can push the
        // time past a bound or change which columns sit on a bound.
        updatePickers();
    }

    /**
     * 把选中时间限制在可选范围内, 并按它刷新各列的取值范围和当前值
     */
    private void updatePickers() {
        // Clamping first keeps every value passed to setRange inside the range computed below.
        if (mSelectedTime.before(mBeginTime)) {
            mSelectedTime.setTimeInMillis(mBeginTime.getTimeInMillis());
        } else if (mSelectedTime.after(mEndTime)) {
            mSelectedTime.setTimeInMillis(mEndTime.getTimeInMillis());
        }
        int year = mSelectedTime.get(Calendar.YEAR);
        int month = mSelectedTime.get(Calendar.MONTH) + 1;
        int day = mSelectedTime.get(Calendar.DAY_OF_MONTH);
        int hour = mSelectedTime.get(Calendar.HOUR_OF_DAY);

        // Each flag holds only if all larger fields equal the bound's. E.g. with the begin time on
        // the 15th at 10:30 and the selection at 10:xx that same day, the day column is 15 to
        // month end, hour is 10..23 and minute is 30..59; at 11:xx the minute column opens to
        // 0..59.
        boolean beginYear = year == mBeginTime.get(Calendar.YEAR);
        boolean endYear = year == mEndTime.get(Calendar.YEAR);
        boolean beginMonth = beginYear && month == mBeginTime.get(Calendar.MONTH) + 1;
        boolean endMonth = endYear && month == mEndTime.get(Calendar.MONTH) + 1;
        boolean beginDay = beginMonth && day == mBeginTime.get(Calendar.DAY_OF_MONTH);
        boolean endDay = endMonth && day == mEndTime.get(Calendar.DAY_OF_MONTH);
        boolean beginHour = beginDay && hour == mBeginTime.get(Calendar.HOUR_OF_DAY);
        boolean endHour = endDay && hour == mEndTime.get(Calendar.HOUR_OF_DAY);

        setRange(mYearPicker, mBeginTime.get(Calendar.YEAR), mEndTime.get(Calendar.YEAR), year);
        setRange(mMonthPicker, beginYear ? mBeginTime.get(Calendar.MONTH) + 1 : 1,
                endYear ? mEndTime.get(Calendar.MONTH) + 1 : 12, month);
        // In a month that is not on a bound, the limit is the selected month's real length, so
        // February and leap years get their own limit.
        setRange(mDayPicker, beginMonth ? mBeginTime.get(Calendar.DAY_OF_MONTH) : 1,
                endMonth ? mEndTime.get(Calendar.DAY_OF_MONTH) : mSelectedTime.getActualMaximum(Calendar.DAY_OF_MONTH), day);
        setRange(mHourPicker, beginDay ? mBeginTime.get(Calendar.HOUR_OF_DAY) : 0,
                endDay ? mEndTime.get(Calendar.HOUR_OF_DAY) : 23, hour);
        setRange(mMinutePicker, beginHour ? mBeginTime.get(Calendar.MINUTE) : 0,
                endHour ? mEndTime.get(Calendar.MINUTE) : 59, mSelectedTime.get(Calendar.MINUTE));
    }

    private void setRange(NumberPicker picker, int min, int max, int value) {
        //先放宽范围, 避免新范围与旧值冲突
        picker.setMinValue(0);
        picker.setMaxValue(9999);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        // Reapplied on every update so a setScrollLoop call is picked up.
        picker.setWrapSelectorWheel(mScrollLoop);
    }

    /**
     * 显示弹框并选中 dateStr(格式见 DateFormatUtils; 为空时选中最晚可选时间)
     */
    public void show(String dateStr) {
        // An unparsable string makes str2Long return 0, which updatePickers then clamps like any
        // other time outside the bounds.
        long time = TextUtils.isEmpty(dateStr) ? mEndTime.getTimeInMillis() : DateFormatUtils.str2Long(dateStr, mCanShowPreciseTime);
        mSelectedTime.setTimeInMillis(time);
        if (!mCanShowPreciseTime) {
            // With hours hidden the selection starts at midnight; on the begin day that is earlier
            // than the begin time, so updatePickers moves it to the begin time, hour and minute
            // included.
            mSelectedTime.set(Calendar.HOUR_OF_DAY, 0);
            mSelectedTime.set(Calendar.MINUTE, 0);
        }
        mSelectedTime.set(Calendar.SECOND, 0);
        mSelectedTime.set(Calendar.MILLISECOND, 0);
        // Columns are refreshed before the dialog appears so it opens on the clamped value.
        updatePickers();
        mPickerDialog.show();
    }

    /**
     * 点击返回键/弹框外部是否可以关闭
     */
    public void setCancelable(boolean cancelable) {
        mPickerDialog.setCancelable(cancelable);
    }

    /**
     * 是否显示时和分
     */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        mCanShowPreciseTime = canShowPreciseTime;
        // Changes only the row's visibility and the parse pattern used by show; it does not reset
        // an hour or minute already selected.
        mTimeUnits.setVisibility(canShowPreciseTime ? View.VISIBLE : View.GONE);
    }

    /**
     * 是否允许循环滚动
     */
    public void setScrollLoop(boolean canLoop) {
        // Stored only; setRange applies it at the next show or column change.
        mScrollLoop = canLoop;
    }

    /**
     * 弹出/关闭时是否有动画
     */
    public void setCanShowAnim(boolean canShowAnim) {
        // 0 clears the window animation; otherwise the platform's input-method style is used.
        mPickerDialog.getWindow().setWindowAnimations(canShowAnim ? android.R.style.Animation_InputMethod : 0);
    }
}
