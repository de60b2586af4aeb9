/*
 * Builds a password input from an inflated layout and restyles one framed text field through three
 * looks: focused, idle and error. The focus listener set up in the constructor switches between
 * the focused and idle looks. setError and clearError let callers drive the error look, and
 * focusing the field again hides any shown error message. All styling goes through the box, field
 * and error label references captured right after inflation.
 */
package com.norbelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norbelor.R;

public class EditViewPass extends RelativeLayout {

    private Context context;
    private RelativeLayout box;
    private EditText edField;
    private TextView labelError;

    public EditViewPass(Context context, AttributeSet attr) {
        super(context, attr);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.view_edit_pass, this);
        this.context = context;
        // These lookups must follow inflate, because the child views only exist once the layout
        // has been attached to this view.
        this.box = findViewById(R.id.box);
        this.edField = findViewById(R.id.edField);
        this.labelError = findViewById(R.id.labelError);

        this.edField.setOnFocusChangeListener(new OnFocusChangeListener() {
            // On losing focus the idle look comes back only when the field is empty, so typed text
            // keeps the focused frame and the azul color.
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
     * The error look stays until clearError or the next focus gain. The message label is shown and
     * hidden through VISIBLE and INVISIBLE, so it keeps its space and the layout does not shift.
     */
    public void setError(String msg) {
        this.edField.setTextColor(ContextCompat.getColor(this.context, R.color.rojo));
        this.box.setBackgroundResource(R.drawable.background_edittext_error);
        this.labelError.setText(msg);
        this.labelError.setVisibility(View.VISIBLE);
    }

    public void clearError() {
        this.box.setBackgroundResource(R.drawable.background_edittext);
        this.edField.setTextColor(ContextCompat.getColor(this.context, R.color.gris2));
        this.labelError.setVisibility(View.INVISIBLE);
    }
}
