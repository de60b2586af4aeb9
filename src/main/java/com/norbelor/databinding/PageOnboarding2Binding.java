/*
 * Binds the page_onboarding_2 layout, whose root is a RelativeLayout, to an ImageView image and a
 * TextView txt1. Inflation goes through bind, which returns a binding only when both views exist
 * and otherwise throws an exception naming the missing one.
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
 * A view binding class for the layout {@code R.layout.page_onboarding_2}
 */
public final class PageOnboarding2Binding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView image;

    public final TextView txt1;

    private PageOnboarding2Binding(final RelativeLayout rootView, final ImageView image,
            final TextView txt1) {
        this.rootView = rootView;
        this.image = image;
        this.txt1 = txt1;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PageOnboarding2Binding inflate(LayoutInflater layoutInflater) {
        // Passing null for parent leaves the view detached and without container layout
        // parameters.
        return inflate(layoutInflater, null, false);
    }

    public static PageOnboarding2Binding inflate(LayoutInflater layoutInflater, ViewGroup parent,
            boolean attachToRoot) {
        // parent is given to the inflater only for layout parameters, and attaching is done by
        // addView below. A true attachToRoot with a null parent throws NullPointerException there.
        View root = layoutInflater.inflate(R.layout.page_onboarding_2, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageOnboarding2Binding bind(View rootView) {
        int id;
        // Lookups run in the order image, then txt1. A null breaks the chain with id still set to
        // that view's ID, and the throw after the block reports it.
        missingId: {
            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image != null) {
                id = R.id.txt1;
                TextView txt1 = rootView.findViewById(id);
                if (txt1 != null) {
                    // The RelativeLayout cast is reached only when both lookups succeed, and any
                    // other root type throws ClassCastException here.
                    return new PageOnboarding2Binding((RelativeLayout) rootView, image, txt1);
                }
            }
        }
        // getResourceName gives a readable name such as package:id/txt1 rather than the raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
