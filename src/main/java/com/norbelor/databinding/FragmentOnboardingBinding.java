/*
 * Binds the fragment_onboarding layout to one immutable holder: inflate builds the view tree, then
 * bind looks up five required children by id and passes them, with the root, to the private
 * constructor. Callers reach the root through getRoot and the children through the public final
 * fields, each set once. If a required child is absent, bind throws instead of returning a partly
 * filled holder.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.norbelor.R;

import me.relex.circleindicator.CircleIndicator;

public final class FragmentOnboardingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnIniciarSesion;

    @NonNull
    public final TextView btnRegistrarme;

    @NonNull
    public final CircleIndicator indicator;

    /**
     * Not looked up by id: bind fills it with the root view itself, so screen and getRoot() return
     * the same LinearLayout.
     */
    @NonNull
    public final LinearLayout screen;

    @NonNull
    public final TextView version;

    @NonNull
    public final ViewPager viewpager;

    private FragmentOnboardingBinding(@NonNull LinearLayout rootView, @NonNull TextView btnIniciarSesion,
            @NonNull TextView btnRegistrarme, @NonNull CircleIndicator indicator,
            @NonNull LinearLayout screen, @NonNull TextView version, @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.btnIniciarSesion = btnIniciarSesion;
        this.btnRegistrarme = btnRegistrarme;
        this.indicator = indicator;
        this.screen = screen;
        this.version = version;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the return value the inflated root rather than the parent, which
        // bind needs, and the view is attached at most once below. A true attachToParent requires
        // a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnboardingBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each step stores its id before searching, so a break carries the id of
        // the first child not found to the error after the block. The lookups run in this fixed
        // order, so only the first missing child is reported.
        missingId: {
            id = R.id.btnIniciarSesion;
            TextView btnIniciarSesion = (TextView) rootView.findViewById(id);
            if (btnIniciarSesion == null) {
                break missingId;
            }

            id = R.id.btnRegistrarme;
            TextView btnRegistrarme = (TextView) rootView.findViewById(id);
            if (btnRegistrarme == null) {
                break missingId;
            }

            id = R.id.indicator;
            CircleIndicator indicator = (CircleIndicator) rootView.findViewById(id);
            if (indicator == null) {
                break missingId;
            }

            // The root itself is cast here; a layout whose root is not a LinearLayout throws
            // ClassCastException at this point, before the version lookup runs.
            LinearLayout screen = (LinearLayout) rootView;

            id = R.id.version;
            TextView version = (TextView) rootView.findViewById(id);
            if (version == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = (ViewPager) rootView.findViewById(id);
            if (viewpager == null) {
                break missingId;
            }

            return new FragmentOnboardingBinding((LinearLayout) rootView, btnIniciarSesion,
                    btnRegistrarme, indicator, screen, version, viewpager);
        }
        // The id left by the break is turned back into a resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
