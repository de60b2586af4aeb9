/*
 * Builds a password input with a floating label, a show/hide toggle and an error look, from an
 * inflated layout. A text watcher drives the label: it slides the label in once the field holds
 * text and hides it when the field is emptied, and labelVisible makes each change take effect only
 * once. Focus changes swap the frame between the focused and idle looks. The eye icon flips the
 * field between masked and plain text, and setError and clearError apply or drop the red error
 * look on demand.
 */
package com.norbelor.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.norbelor.R;

public class EditViewPass2 extends RelativeLayout {

    private Context context;
    private RelativeLayout box;
    private TextView label;
    private EditText edField;
    private TextView labelError;
    private ImageView iconHidePass;
    /**
     * Records whether the password is shown in clear; it starts false, so the first tap on the
     * icon reveals the text.
     */
    private boolean passVisible = false;

    /**
     * Mirrors whether the floating label is currently shown, so toggleLabelVisibility can skip
     * repeated requests.
     */
    private boolean labelVisible = false;
    /**
     * Parsed with Color.parseColor on every focus change, so it must be a string that method
     * accepts, such as "#FFFFFF"; otherwise the focus change throws IllegalArgumentException.
     */
    private String labelColor = "#FFFFFF";

    public EditViewPass2(Context context, AttributeSet attr) {
        super(context, attr);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.view_edit_pass2, this);
        this.context = context;
        this.box = findViewById(R.id.box);
        this.label = findViewById(R.id.label);
        this.labelError = findViewById(R.id.labelError);
        this.edField = findViewById(R.id.edField);
        this.iconHidePass = findViewById(R.id.iconHidePass);

        this.edField.setOnFocusChangeListener(new OnFocusChangeListener() {
            // Losing focus restores the idle frame and gris1 text whatever the field holds. Both
            // branches repaint the label with labelColor, which also undoes a red label left by
            // setError.
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    box.setBackgroundResource(R.drawable.background_edittext_focus);
                    edField.setTextColor(ContextCompat.getColor(context, R.color.azul));
                    label.setTextColor(Color.parseColor(labelColor));
                    labelError.setVisibility(INVISIBLE);
                } else {
                    box.setBackgroundResource(R.drawable.background_edittext);
                    edField.setTextColor(ContextCompat.getColor(context, R.color.gris1));
                    label.setTextColor(Color.parseColor(labelColor));
                }
            }
        });

        this.edField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int after) { }

            // Runs on every change, including setText calls, so setting non-empty text from code
            // also reveals the label.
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

        this.iconHidePass.setOnClickListener(new OnClickListener() {
            // setInputType replaces the whole type. The masked branch therefore needs both the
            // text class and the password variation, while the reveal branch drops the variation
            // to show plain text.
            @Override
            public void onClick(View view) {
                if(passVisible) {
                    passVisible = false;
                    edField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    iconHidePass.setImageResource(R.drawable.icon_pass);
                } else {
                    passVisible = true;
                    edField.setInputType(InputType.TYPE_CLASS_TEXT);
                    iconHidePass.setImageResource(R.drawable.icon_pass_hide);
                }
            }
        });
    }

    public void setHint(String msg) {
        this.label.setText(msg);
        this.edField.setHint(msg);
    }

    public String getHint() {
        return label.getText().toString();
    }

    /**
     * The new color takes effect on the next focus change, not immediately.
     */
    public void setLabelColor(String c) {
        this.labelColor = c;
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
     * Leaves the label color alone, so a label turned red by setError stays red until the field's
     * focus changes.
     */
    public void clearError() {
        this.box.setBackgroundResource(R.drawable.background_edittext);
        this.edField.setTextColor(ContextCompat.getColor(this.context, R.color.gris2));
        this.labelError.setVisibility(View.INVISIBLE);
    }

    /**
     * Example: typing "a" into an empty field calls this with true once and plays the 300 ms
     * slide, and typing "b" calls it with true again and does nothing. Showing waits for
     * onAnimationStart so the label appears as it slides; hiding is immediate.
     */
    public void toggleLabelVisibility(boolean visibility) {
        if(this.labelVisible != visibility) {
            this.labelVisible = visibility;
            if(visibility) {
                YoYo.with(Techniques.SlideInUp).duration(300).withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        label.setVisibility(View.VISIBLE);
                    }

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
}
