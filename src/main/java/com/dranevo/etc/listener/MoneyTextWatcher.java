/*
 * Keeps an EditText holding a money-style amount. It cuts decimals beyond the digit count (default
 * 2), turns a lone '.' into '0.', and keeps a leading 0 from being followed by anything but a
 * point. Each fix is written back with setText.
 */
package com.dranevo.etc.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class MoneyTextWatcher implements TextWatcher {
    private EditText editText;

    private int digits = 2;

    public MoneyTextWatcher(EditText editText) {
        this.editText = editText;
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public MoneyTextWatcher setDigits(int digits) {
        this.digits = digits;
        return this;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //控制小数点位数
        if (s.toString().contains(".")) {
            // Counts the characters after the point. For '12.345' with 2 digits, 6-1-2 = 3, which
            // is more than 2, so the text is cut to 2+2+1 = 5 characters, giving '12.34'.
            if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + digits + 1);
                editText.setText(s);
                editText.setSelection(editText.getText().length());
            }
        }
        //以"."开头自动添加0
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            editText.setText(s);
            editText.setSelection(2);
        }
        //如果改内容大于1位，并且以0开头，后面不能跟数字必须是点
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
            // '05' becomes '0' and the method returns; '0.5' is kept as it is.
            if (!s.toString().substring(1, 2).equals(".")) {
                editText.setText(s.subSequence(0, 1));
                editText.setSelection(1);
                return;
            }
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
