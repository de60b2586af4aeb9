/*
 * Binds the page_onboarding_3 layout, whose root is a RelativeLayout, to its image and txt1 views.
 * Both inflate overloads end in bind, which resolves the two views in order and throws an
 * exception naming the first one it cannot find.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

/**
 * A view binding class for the layout {@code R.layout.page_onboarding_3}
 */
public final class PageOnboarding3Binding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView image;

    public final TextView txt1;

    private PageOnboarding3Binding(final RelativeLayout rootView, final ImageView image,
            final TextView txt1) {
        this.rootView = rootView;
        this.image = image;
        this.txt1 = txt1;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PageOnboarding3Binding inflate(LayoutInflater layoutInflater) {
        // A null parent means the view is neither attached nor given container layout parameters.
        return inflate(layoutInflater, null, false);
    }

    public static PageOnboarding3Binding inflate(LayoutInflater layoutInflater, ViewGroup parent,
            boolean attachToRoot) {
        // Inflates detached so parent only contributes layout parameters. addView below does the
        // attaching and requires a non-null parent when attachToRoot is true.
        View root = layoutInflater.inflate(R.layout.page_onboarding_3, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageOnboarding3Binding bind(View rootView) {
        int id;
        // Because id is updated before each findViewById call, its value when the block is left
        // identifies the failed lookup. For example, if txt1 is missing, id holds R.id.txt1.
        missingId: {
            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image != null) {
                id = R.id.txt1;
                TextView txt1 = rootView.findViewById(id);
                if (txt1 != null) {
                    // The cast comes after both views are found, so a root that is not a
                    // RelativeLayout throws ClassCastException only at this step.
                    return new PageOnboarding3Binding((RelativeLayout) rootView, image, txt1);
                }
            }
        }
        // Builds the exception message from the qualified resource name of the missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
