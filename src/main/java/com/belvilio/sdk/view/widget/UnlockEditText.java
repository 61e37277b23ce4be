/*
 * Combines an icon, an EditText and an operation icon into one input row. In the constructor, the
 * row's own resource id decides once whether it is a password field. A password field toggles
 * between masked and visible text through the operation icon. Once setOnEtDropListener is called,
 * that icon becomes a drop arrow and clicks open the drop list instead. autoPwd marks a saved
 * password that stays masked and is wiped on the first user edit. settingText hides programmatic
 * text changes from the TextWatcher, so afterTextChanged reacts only to the user.
 */
package com.belvilio.sdk.view.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvilio.sdk.util.resource.ResourceUtil;

/**
 * 输入框控件：左侧图标 + EditText + 右侧操作图标（账号框为下拉箭头，密码框为显示/隐藏密码）。<br>
 * 布局 unlock_view_edittext（unlock_edit_icon_iv, unlock_edit_et, unlock_edit_operation_iv）。
 * An id whose name contains "pwd" or "password" (login_pwd_et, register_pwd_et …) makes a password field.
 */
public class UnlockEditText extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener, TextWatcher {

    public interface OnEtDropListener {
        void onEtDrop(View view, boolean isDrop);
    }

    public interface OnEtFocusChangeListener {
        void onEtFocusChange(View view, boolean hasFocus);
    }

    public interface OnDropTextChangedListener {
        void onTextChanged();
    }

    private EditText editText;
    private ImageView iconIv;
    private ImageView operationIv;
    private Activity activity;

    private boolean pwdField;     // 密码框
    private boolean pwdVisible;   // 密码明文显示
    private boolean autoPwd;      // 自动填入的已保存密码：不能明文显示，用户一改动就清空
    private boolean settingText;  // setInputText 写入中，不算用户输入

    private OnEtDropListener onEtDropListener;
    private OnEtFocusChangeListener onEtFocusChangeListener;
    private OnDropTextChangedListener onDropTextChangedListener;

    public UnlockEditText(Context context) {
        this(context, null);
    }

    public UnlockEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "unlock_view_edittext"), this, true);
        editText = (EditText) findViewById(ResourceUtil.getViewId(context, "unlock_edit_et"));
        iconIv = (ImageView) findViewById(ResourceUtil.getViewId(context, "unlock_edit_icon_iv"));
        operationIv = (ImageView) findViewById(ResourceUtil.getViewId(context, "unlock_edit_operation_iv"));
        // several UnlockEditText share the inner id, so the inner state must not be restored by id
        editText.setSaveEnabled(false);

        // The id is known here only when it comes from XML attributes. A view built with the
        // one-argument constructor has NO_ID, gets an empty name and is a plain field. Example:
        // login_pwd_et contains "pwd", so it gets the password icon and masked input.
        String idName = getId() != View.NO_ID ? getResources().getResourceEntryName(getId()) : "";
        pwdField = idName.contains("pwd") || idName.contains("password");
        iconIv.setImageResource(ResourceUtil.getDrawableId(context, pwdField ? "unlock_password" : "unlock_user"));
        if (pwdField) {
            setPwdOn();
        } else {
            // A plain field hides the icon until a drop listener is attached.
            operationIv.setVisibility(View.GONE);
        }

        editText.setOnFocusChangeListener(this);
        editText.addTextChangedListener(this);
        operationIv.setOnClickListener(this);
    }

    public String getInputText() {
        return editText.getText().toString();
    }

    public void setInputText(String text) {
        // The flag brackets setText, so the watcher returns early and neither wipes an auto-filled
        // password nor notifies the listener. The cursor is then moved to the end.
        settingText = true;
        editText.setText(text);
        editText.setSelection(editText.getText().length());
        settingText = false;
    }

    public void setInputHint(String hint) {
        editText.setHint(hint);
    }

    /**
     * 密码以明文显示（没有已保存的密码时）
     */
    public void setInputTypeText() {
        // Clears autoPwd before unmasking, so the toggle works again.
        autoPwd = false;
        showPassword(true);
        operationIv.setVisibility(View.VISIBLE);
    }

    /**
     * 打开密码框的显示/隐藏操作：密文输入，可点击右侧图标切换
     */
    public void setPwdOn() {
        autoPwd = false;
        showPassword(false);
        operationIv.setVisibility(View.VISIBLE);
    }

    /**
     * 关闭密码框的显示/隐藏操作（填入已保存的密码后）
     */
    public void setPwdOff() {
        // autoPwd is left as it is here, and setAutoPwd_On sets it before calling this method.
        showPassword(false);
        operationIv.setVisibility(View.GONE);
    }

    /**
     * 接下来填入的是已保存的密码：密文且不能切换为明文
     */
    public void setAutoPwd_On() {
        autoPwd = true;
        setPwdOff();
    }

    public void requestEtFocus() {
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setOnEtDropListener(OnEtDropListener listener) {
        this.onEtDropListener = listener;
        // From now on, onClick checks the drop listener first, so this field's icon never toggles
        // password visibility.
        operationIv.setImageResource(ResourceUtil.getDrawableId(getContext(), "unlock_drop"));
        operationIv.setVisibility(View.VISIBLE);
    }

    public void setOnEtFocusChangeListener(OnEtFocusChangeListener listener) {
        this.onEtFocusChangeListener = listener;
    }

    public void setDropEtTextChangedListener(OnDropTextChangedListener listener) {
        this.onDropTextChangedListener = listener;
    }

    private void showPassword(boolean visible) {
        pwdVisible = visible;
        // setInputType 会重设文本并触发 TextWatcher，这不算用户输入
        settingText = true;
        // The text class combined with the visible-password variation shows characters, and
        // combined with the password variation masks them.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | (visible
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        // Changing the input type moves the cursor, so it is put back at the end.
        editText.setSelection(editText.getText().length());
        settingText = false;
        operationIv.setImageResource(ResourceUtil.getDrawableId(getContext(),
                visible ? "unlock_password_visible" : "unlock_password_unvisible"));
    }

    @Override
    public void onClick(View v) {
        if (onEtDropListener != null) {
            // 收起键盘，免得挡住下拉列表
            if (activity != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
            // This path always reports isDrop as true.
            onEtDropListener.onEtDrop(this, true);
        } else if (pwdField && !autoPwd) {
            showPassword(!pwdVisible);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The listener receives this compound view, not the inner EditText.
        if (onEtFocusChangeListener != null) {
            onEtFocusChangeListener.onEtFocusChange(this, hasFocus);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text set by setInputText or by an input-type change ends here.
        if (settingText) {
            return;
        }
        if (autoPwd) {
            // 用户改动已保存的密码：整个清空，重新输入
            setInputText("");
            setPwdOn();
        }
        // The listener is called for every user edit, including the one that wiped a saved
        // password.
        if (onDropTextChangedListener != null) {
            onDropTextChangedListener.onTextChanged();
        }
    }
}
