/*
 * Wraps a layout whose RelativeLayout root holds a RadioButton with ID text. The root is exposed
 * twice, as rootView and as item, and the button as text. Both inflate overloads inflate the
 * layout and hand the result to bind, and bind can also be called on a view that is already
 * inflated.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

/**
 * A view binding class for the layout {@code R.layout.item_single_choice_prediction}
 */
public final class ItemSingleChoicePredictionBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Same object as rootView, because bind stores the cast root in both fields.
     */
    public final RelativeLayout item;

    public final RadioButton text;

    private ItemSingleChoicePredictionBinding(final RelativeLayout rootView, final RelativeLayout item,
                                              final RadioButton text) {
        this.rootView = rootView;
        this.item = item;
        this.text = text;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemSingleChoicePredictionBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent, no container supplies layout parameters and nothing gets attached.
        return inflate(layoutInflater, null, false);
    }

    public static ItemSingleChoicePredictionBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToRoot) {
        // Inflates without attaching, so parent only supplies layout parameters. When attachToRoot
        // is true the view is added below, and parent must then be non-null or addView throws
        // NullPointerException.
        View root = layoutInflater.inflate(R.layout.item_single_choice_prediction, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSingleChoicePredictionBinding bind(View rootView) {
        // A root that is not a RelativeLayout throws ClassCastException here, before the radio
        // button is looked up.
        RelativeLayout itemRL = (RelativeLayout) rootView;
        RadioButton textRB = rootView.findViewById(R.id.text);
        if (textRB == null) {
            // getResourceName turns the numeric ID into its qualified name, of the form
            // package:id/text, so the message names the view that is missing.
            String missingId = rootView.getResources().getResourceName(R.id.text);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ItemSingleChoicePredictionBinding((RelativeLayout) rootView, itemRL, textRB);
    }
}
