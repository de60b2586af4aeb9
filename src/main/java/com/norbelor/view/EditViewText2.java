/*
 * Builds a text input from an inflated layout, with a floating label, an error look, optional
 * fixed coloring and a switch that stops the field taking focus. A text watcher slides the label
 * in when the field gains text and hides it when the field is emptied, and labelVisible makes each
 * change play once. The focus listener either follows focus with the azul and gris0 looks or, once
 * fixColor holds a color resource, always paints that color on the idle frame. setError and
 * clearError drive the red error look, and setInputType maps integer codes to keyboard types.
 */
package com.norbelor.view;

import android.animation.Animator;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.norbelor.R;

public class EditViewText2 extends RelativeLayout {

    private Context context;
    private RelativeLayout box;
    private TextView label;
    private EditText edField;
    private TextView labelError;

    /**
     * Records the last visibility this class applied to the label; toggleLabelVisibility compares
     * against it so repeated requests do nothing.
     */
    private boolean labelVisible = false;
    /**
     * Holds a color resource id or -1. The focus listener unboxes it, so it must not be null, and
     * any other value goes to ContextCompat.getColor, which throws for an id it cannot find.
     */
    private Integer fixColor = -1;

    public EditViewText2(Context context, AttributeSet attr) {
        super(context, attr);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.view_edit_text2, this);
        this.context = context;
        this.box = findViewById(R.id.box);
        this.label = findViewById(R.id.label);
        this.edField = findViewById(R.id.edField);
        this.labelError = findViewById(R.id.labelError);

        this.edField.setOnFocusChangeListener(new OnFocusChangeListener() {
            // In fixed mode, gaining focus neither highlights the frame nor hides the error
            // message.
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // -1 means no fixed color: colors follow the focus state
                if(fixColor == -1) {
                    if (hasFocus) {
                        box.setBackgroundResource(R.drawable.background_edittext_focus);
                        label.setTextColor(ContextCompat.getColor(context, R.color.azul));
                        edField.setTextColor(ContextCompat.getColor(context, R.color.azul));
                        labelError.setVisibility(View.INVISIBLE);
                    } else {
                        box.setBackgroundResource(R.drawable.background_edittext);
                        label.setTextColor(ContextCompat.getColor(context, R.color.gris0));
                        edField.setTextColor(ContextCompat.getColor(context, R.color.gris0));
                    }
                } else {
                    box.setBackgroundResource(R.drawable.background_edittext);
                    label.setTextColor(ContextCompat.getColor(context, fixColor));
                    edField.setTextColor(ContextCompat.getColor(context, fixColor));
                }
            }
        });

        this.edField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int after) { }

            // Fires for setText calls too, so filling the field from code reveals the label just
            // as typing does.
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int after) {
                if(charSequence.toString().isEmpty()) {
                    toggleLabelVisibility(false);
                } else {
                    toggleLabelVisibility(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });
    }

    public void setHint(String msg) {
        this.label.setText(msg);
        this.edField.setHint(msg);
    }

    public String getHint() {
        return label.getText().toString();
    }

    public void setText(String text) {
        this.edField.setText(text);
    }

    public String getText() {
        return edField.getText().toString();
    }

    public String getError() {
        return labelError.getText().toString();
    }

    public void setError(String msg) {
        this.label.setTextColor(ContextCompat.getColor(this.context, R.color.rojo));
        this.edField.setTextColor(ContextCompat.getColor(this.context, R.color.rojo));
        this.box.setBackgroundResource(R.drawable.background_edittext_error);
        this.labelError.setText(msg);
        this.labelError.setVisibility(View.VISIBLE);
    }

    /**
     * Resets only the frame and the field text; a label turned red by setError keeps that color
     * until the next focus change repaints it.
     */
    public void clearError() {
        this.box.setBackgroundResource(R.drawable.background_edittext);
        this.edField.setTextColor(ContextCompat.getColor(this.context, R.color.gris0));
        this.labelError.setVisibility(View.INVISIBLE);
    }

    /**
     * Clearing all three flags stops the field taking focus by tap or keyboard, but text can still
     * be set through setText. A null argument fails when it is unboxed.
     */
    public void editable(Boolean b) {
        this.edField.setFocusable(b);
        this.edField.setFocusableInTouchMode(b);
        this.edField.setClickable(b);
    }

    /**
     * Takes effect on the next focus change; pass -1 to return to colors that follow focus.
     * Example: after fixColor(R.color.rojo), both gaining and losing focus paint the label and
     * text in rojo on the plain frame.
     */
    public void fixColor(Integer c) {
        this.fixColor = c;
    }

    /**
     * Example: setting the text to "x" and then "xy" calls this with true twice, but only the
     * first call changes labelVisible and plays the 300 ms slide. Clearing the field hides the
     * label at once, without animation.
     */
    public void toggleLabelVisibility(boolean visibility) {
        if(this.labelVisible != visibility) {
            this.labelVisible = visibility;
            if(visibility) {
                YoYo.with(Techniques.SlideInUp).duration(300).withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) { label.setVisibility(View.VISIBLE); }

                    @Override
                    public void onAnimationEnd(Animator animator) { }

                    @Override
                    public void onAnimationCancel(Animator animator) { }

                    @Override
                    public void onAnimationRepeat(Animator animator) { }
                }).playOn(label);
            } else {
                label.setVisibility(View.INVISIBLE);
            }
        }
    }

    // Maps the app's field type codes to Android input types; unknown codes are ignored
    public void setInputType(int t) {
        // Each code replaces the whole input type. Code 4, for instance, has no case and keeps
        // whatever type the field already had. Code 7 gives web-password masking, and code 8 gives
        // the phone type.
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
