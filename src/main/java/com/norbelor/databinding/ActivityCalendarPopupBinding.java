/*
 * Binds the views of the activity_calendar_popup layout to typed fields, so callers reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated root to bind. Both paths end in bind, which finds each
 * required child by ID and only then calls the private constructor. The resulting object holds
 * fixed references and no other state.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.norbelor.R;

public final class ActivityCalendarPopupBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which returns it typed as RelativeLayout rather
   * than View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAceptar;

  @NonNull
  public final ImageView btnAnt;

  @NonNull
  public final ImageView btnSig;

  @NonNull
  public final LinearLayout customCalendar;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView mes;

  @NonNull
  public final LinearLayout mesContainer;

  @NonNull
  public final ViewPager viewPager;

  private ActivityCalendarPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnAceptar, @NonNull ImageView btnAnt, @NonNull ImageView btnSig,
      @NonNull LinearLayout customCalendar, @NonNull ProgressBar loader, @NonNull TextView mes,
      @NonNull LinearLayout mesContainer, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnAceptar = btnAceptar;
    this.btnAnt = btnAnt;
    this.btnSig = btnSig;
    this.customCalendar = customCalendar;
    this.loader = loader;
    this.mes = mes;
    this.mesContainer = mesContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is requested, so the parent only
    // supplies layout parameters and the view is added by hand below. With attachToParent true the
    // parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_calendar_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarPopupBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup being tried, so after a break it names the first
    // missing view. For example, if btnAceptar is found but btnAnt is not, the error names btnAnt
    // and the later six lookups never run.
    int id;
    missingId: {
      id = R.id.btnAceptar;
      TextView btnAceptar = rootView.findViewById(id);
      if (btnAceptar == null) {
        break missingId;
      }

      id = R.id.btnAnt;
      ImageView btnAnt = rootView.findViewById(id);
      if (btnAnt == null) {
        break missingId;
      }

      id = R.id.btnSig;
      ImageView btnSig = rootView.findViewById(id);
      if (btnSig == null) {
        break missingId;
      }

      id = R.id.customCalendar;
      LinearLayout customCalendar = rootView.findViewById(id);
      if (customCalendar == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.mes;
      TextView mes = rootView.findViewById(id);
      if (mes == null) {
        break missingId;
      }

      id = R.id.mesContainer;
      LinearLayout mesContainer = rootView.findViewById(id);
      if (mesContainer == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityCalendarPopupBinding((RelativeLayout) rootView, btnAceptar, btnAnt, btnSig,
          customCalendar, loader, mes, mesContainer, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
