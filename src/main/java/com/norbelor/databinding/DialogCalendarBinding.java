/*
 * Binds the dialog_calendar layout: inflate builds the view tree, optionally adds it to a parent
 * and passes it to bind, which looks up seven child views and stores them in final fields. The
 * root must be a RelativeLayout because bind casts it. A missing child stops binding with a
 * NullPointerException naming that child, so callers get either a fully populated binding or none.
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

public final class DialogCalendarBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, whose return type narrows it to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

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

  private DialogCalendarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnAnt,
      @NonNull ImageView btnSig, @NonNull LinearLayout customCalendar, @NonNull ProgressBar loader,
      @NonNull TextView mes, @NonNull LinearLayout mesContainer, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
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
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent, when given, only supplies layout parameters, and
    // addView below does the attaching, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalendarBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing only the first one, btnAnt
      // before btnSig and so on, is named.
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

      return new DialogCalendarBinding((RelativeLayout) rootView, btnAnt, btnSig, customCalendar,
          loader, mes, mesContainer, viewPager);
    }
    // If only mes is absent, id still holds R.id.mes and the message ends in id/mes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
