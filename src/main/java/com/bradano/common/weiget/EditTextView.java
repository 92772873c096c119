/*
 * Single-line input field whose two-argument constructor reads a length limit and an input mode
 * from XML, applies a matching input type and saves the default text colors. A text watcher
 * updates the too-long flag and clears the red strikethrough as the user types. The focus listener
 * field runs the length and mode checks on focus loss, showing toasts and setting flags, and
 * isEmpty combines those flags into one invalid-input test.
 */
package com.bradano.common.weiget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.bradano.common.MyLog;
import com.bradano.common.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditTextView extends AppCompatEditText {

    /**
     * Whole-string pattern used by validateEmail; it is compiled once per instance into the
     * pattern field below.
     */
    private static final String EMAIL_PATTERN =
            "^[a-zA-Z0-9#_~!$&'()*+,;=:.\"(),:;<>@\\[\\]\\\\]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*$";
    /**
     * Maximum length, 20 unless the lenthLimit attribute is given; the watcher flags untrimmed
     * text at or above it, CheckLenth only trimmed text above it.
     */
    private int etLenthLimit = 20;

    public EditTextView(Context context) {
        super(context);
    }

    public EditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // A collapsed selection (a plain caret) is moved to the end of the text, so typing always
        // appends; ranged selections are left alone.
        if (selStart == selEnd) {
            setSelection(getText().length());
        }
    }

    public EditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the two-argument constructor calls this; colors are saved before the watcher is added
     * so setTextLineNull has colors to restore.
     */
    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.EditTextView);
        if (typedArray.hasValue(R.styleable.EditTextView_lenthLimit)) {
            int content =
                    typedArray.getInteger(R.styleable.EditTextView_lenthLimit, -1);
            etLenthLimit = content;
        }
        if (typedArray.hasValue(R.styleable.EditTextView_etMode)) {
            int content =
                    typedArray.getInteger(R.styleable.EditTextView_etMode, 0);
             inputMode = Mode.mapIntToValue(content);
            MyLog.logResponse("mode>>>>>>>>>>"+inputMode);
        }
        typedArray.recycle();
        TextColor = this.getTextColors();
        this.addTextChangedListener(textWatcher);
        setMaxLines(1);

        // Runs after the attribute read so the chosen mode's input type replaces the XML one;
        // Default keeps the XML type.
        setinPutMode(inputMode);
    }

    private void setinPutMode(Mode inputMode) {
        switch (inputMode) {
            case Default:

                break;
            case PassWord:

                this.setInputType(     InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case Phone:

                this.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case Number:

                this.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            default:
                break;
        }
    }

    /**
     * Field initializers run before the constructor body, so this default is set first and
     * initView then overwrites it when etMode is present.
     */
    private Mode inputMode = Mode.Default;


    /**
     * 检测邮箱是否合法
     */
    public boolean validateEmail(final String hex) {
        // matches() needs the whole string to fit the pattern; the matcher field is replaced on
        // every call.
        matcher = pattern.matcher(hex);
        return matcher.matches();

    }

    private ColorStateList TextColor;
    /**
     * hasEditFocus lets the checks run only on a real focus loss; isToLong is written by the
     * watcher and CheckLenth, isError by CheckEtContent, and isEmpty reads both.
     */
    private boolean hasEditFocus = false;
    private boolean isToLong = false;
    private boolean isError=false;


    /**
     * The empty check runs first, so blank input gets the please-enter message rather than the
     * format one; each failure shows a toast, sets isError and returns, while Default and Number
     * leave isError unchanged.
     */
    private void CheckEtContent() {
     switch (inputMode) {
         case Default:
             break;
         case PassWord:
             if (isEmpty()) {

                 Toast.makeText(getContext(), R.string.please_et_content, Toast.LENGTH_SHORT).show();
                 isError=true;
                 return;
             }

             if (!isRightPassWord()) {

                 Toast.makeText(getContext(), R.string.password_limit_6, Toast.LENGTH_SHORT).show();
                 isError=true;
                 return;
             }
isError=false;
             break;
         case Phone:
             if (isEmpty()) {
                 Toast.makeText(getContext(), R.string.please_et_content, Toast.LENGTH_SHORT).show();
                 isError=true;
                 return;
             }

             if (!isMobileNO()) {

                 Toast.makeText(getContext(), R.string.please_et_right_tel, Toast.LENGTH_SHORT).show();
                 // Only a bad phone number gets the red strikethrough; a short password gets the
                 // toast alone.
                 setTextLine(this);
                 isError=true;
                 return;
             }
          isError=false;
             break;
         case Number:



             break;
         default:
             break;
     }
    }
    private Pattern pattern = Pattern.compile(EMAIL_PATTERN);
    private Matcher matcher;

    /**
     * Checks run only when focus is lost after having been gained, and the flag is then cleared.
     */
    @Deprecated
    private OnFocusChangeListener onFocusChangeListener = new OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {


            if (hasFocus) {

                hasEditFocus = true;
            } else {


                if (hasEditFocus) {

                    CheckLenth();
                    CheckEtContent();
                }
                hasEditFocus = false;
            }
        }
    };
    private TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (getText().toString().trim().length() == 0) {
                setTextLineNull(EditTextView.this);
            }
            // Untrimmed length: with the default limit 20, 19 characters clear isToLong and the
            // strikethrough, while 20 or more set isToLong.
            if (getText().toString().length()<etLenthLimit) {
                isToLong = false;
                setTextLineNull(EditTextView.this);
            }else {
                if (isToLong) {

                }else {
                    isToLong=true;
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };




    /**
     * 检查文本长度
     */
    private void CheckLenth() {
        // Trimmed length, so with limit 20 a 20-character text passes and 21 characters show the
        // too-long toast and set isToLong.
        String content = getText().toString().trim();
        if (content != null && content.length() > etLenthLimit) {
            Toast.makeText(getContext(), getContext().getString(R.string.Content_is_too_long), Toast.LENGTH_SHORT).show();
            isToLong = true;
            setTextLineNull(EditTextView.this);
        } else {
            isToLong = false;
        }

    }

    /**
     * 检测是否手机号码
     */
    private boolean isMobileNO() {
        String text = getText().toString().trim();

        // Whole-string match of a 1 followed by exactly ten digits: 12345678901 passes, while a
        // ten-character number or one with a space inside fails.
        boolean matches = text.matches("[1]\\d{10}");
        return matches;
    }
/**
 * 检测是否规则密码
 */
    private boolean isRightPassWord() {
        String content = getText().toString().trim();
        // Only the trimmed length counts: abc12 (5 characters) fails, abc123 passes.
        if (content != null && content.length() < 6) {

            return false;
        } else {
            return true;
        }
    }

    /**
     * 设置输入框删除线（输入不合法）
     *
     * @param et
     */
    private void setTextLine(EditText et) {
        et.setTextColor(Color.RED);
        TextPaint tp = et.getPaint();
        tp.setColor(Color.RED);
        tp.setFlags(tp.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

    }

    /**
     * 取消删除线
     */
    private void setTextLineNull(EditText et) {
        TextPaint tp = et.getPaint();
        tp.setColor(Color.RED);
        // Replacing all paint flags with anti-aliasing alone removes the strikethrough, then the
        // colors saved in initView are restored.
        tp.setFlags(Paint.ANTI_ALIAS_FLAG);

        et.setTextColor(TextColor);
    }

    /**
     * 判断EditTextView是否为空或不合法
     */
    public boolean isEmpty() {

        // True for blank text, or when the last length or content check failed.
        if (TextUtils.isEmpty(getText().toString().trim())) {
            return true;
        }
        if (isToLong) {
            return true;
        }
        if (isError) {
            return true;
        }
        return false;

    }

    public enum Mode {
        Default(0),//默认
        PassWord(1),//密码模式
        Phone(2),//手机模式
        Number(3);//数字模式
        private int mIntValue;

        /**
         * Linear scan matching the attribute integer to a constant; any value outside 0 to 3
         * yields Default.
         */
        static Mode mapIntToValue(final int stateInt) {
            for (Mode value : Mode.values()) {
                if (stateInt == value.getIntValue()) {
                    return value;
                }
            }
            return getDefault();
        }

        Mode(int intValue) {
            mIntValue = intValue;
        }

        static Mode getDefault() {
            return Default;

        }

        int getIntValue() {
            return mIntValue;
        }


    }

}
