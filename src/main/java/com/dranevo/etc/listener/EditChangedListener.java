/*
 * Forces an EditText's text to upper case as the user types, rewriting the text in place and
 * moving the cursor to its end.
 */
package com.dranevo.etc.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditChangedListener implements TextWatcher {

    private EditText et;

    public EditChangedListener(EditText et) {
        this.et = et;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Detached before setText so the rewrite does not trigger onTextChanged again and recurse;
        // it is re-attached on the last line.
        et.removeTextChangedListener(this);
        et.setText(s.toString().toUpperCase());
        // Puts the caret after s.length() characters, the end of the typed text.
        et.setSelection(s.toString().length());
        et.addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
