/*
 * Builds a general text input from an inflated layout, with a framed field and an error look
 * styled the same way as the password input. A focus listener restyles the frame between the
 * focused and idle looks. setError and clearError let callers show or drop a red error with a
 * message, and setInputType maps small integer codes to Android keyboard types. The inner field is
 * private, so callers set its input type only through this view.
 */
package com.norbelor.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norbelor.R;

public class EditViewText extends RelativeLayout {

    private Context context;
    private RelativeLayout box;
    private EditText edField;
    private TextView labelError;

    public EditViewText(Context context, AttributeSet attr) {
        super(context, attr);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.view_edit_text, this);
        this.context = context;
        this.box = findViewById(R.id.box);
        this.edField = findViewById(R.id.edField);
        this.labelError = findViewById(R.id.labelError);

        this.edField.setOnFocusChangeListener(new OnFocusChangeListener() {
            // Gaining focus also hides a shown error. Losing focus restores the idle frame only
            // when the field is empty, so a filled field keeps the focused look.
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    box.setBackgroundResource(R.drawable.background_edittext_focus);
                    edField.setTextColor(ContextCompat.getColor(context, R.color.azul));
                    labelError.setVisibility(View.INVISIBLE);
                } else {
                    if(edField.getText().toString().isEmpty()) {
                        box.setBackgroundResource(R.drawable.background_edittext);
                        edField.setTextColor(ContextCompat.getColor(context, R.color.gris2));
                    }
                }
            }
        });
    }

    public void setHint(String msg) {
        this.edField.setHint(msg);
    }

    public void setText(String text) {
        this.edField.setText(text);
    }

    public String getText() {
        return edField.getText().toString();
    }

    /**
     * Overrides any focus styling until the next focus gain or clearError. The message label
     * switches between VISIBLE and INVISIBLE, keeping its layout space either way.
     */
    public void setError(String msg) {
        this.edField.setTextColor(ContextCompat.getColor(this.context, R.color.rojo));
        this.box.setBackgroundResource(R.drawable.background_edittext_error);
        this.labelError.setText(msg);
        this.labelError.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the same idle look that an empty field gets when it loses focus.
     */
    public void clearError() {
        this.box.setBackgroundResource(R.drawable.background_edittext);
        this.edField.setTextColor(ContextCompat.getColor(this.context, R.color.gris2));
        this.labelError.setVisibility(View.INVISIBLE);
    }

    // Maps the app's field type codes to Android input types; unknown codes are ignored
    public void setInputType(int t) {
        // Each code replaces the whole input type rather than adding flags. Code 4 has no case, so
        // like negative codes and codes above 9 it leaves the current type untouched. For example,
        // code 2 gives text with each word capitalised, and code 5 accepts digits with a decimal
        // point.
        switch (t) {
            case 0:
                edField.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 1:
                edField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                break;
            case 2:
                edField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                break;
            case 3:
                edField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                break;
            case 5:
                edField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case 6:
                edField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case 7:
                edField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
                break;
            case 8:
                edField.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case 9:
                edField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
        }
    }
}
