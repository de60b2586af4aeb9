/*
 * Gives typed access to the views of the fragment_agenda layout through nineteen public fields,
 * including a ViewPager, a ProgressBar, a ScrollView and several LinearLayout and FrameLayout
 * containers. The inflate overloads inflate the layout and pass its root to bind. bind finds each
 * child by id in a fixed order and builds the object only when every lookup succeeds, so no field
 * is ever null. Any missing view ends in a NullPointerException that names it. The field list, the
 * constructor parameters, the assignments and the lookups in bind all use the same order, and each
 * of them must change when a view is added or removed.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.norbelor.R;

public final class FragmentAgendaBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the layout's top-level
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout agendaHeader;

  @NonNull
  public final ImageView btnAnt;

  @NonNull
  public final TextView btnNuevaCita;

  @NonNull
  public final ImageView btnSig;

  @NonNull
  public final FrameLayout btnVista;

  @NonNull
  public final ImageView btnVistaImg;

  @NonNull
  public final LinearLayout customCalendar;

  @NonNull
  public final LinearLayout eventosContainer;

  @NonNull
  public final LinearLayout eventosDiariosContainer;

  @NonNull
  public final FrameLayout line;

  @NonNull
  public final FrameLayout line2;

  @NonNull
  public final FrameLayout line3;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView mes;

  @NonNull
  public final LinearLayout mesContainer;

  @NonNull
  public final TextView titulo;

  /**
   * This is the androidx ViewPager, so the view with this id in the layout must be that class or a
   * subclass for the cast in bind to succeed.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final RelativeLayout vistaCalendario;

  @NonNull
  public final ScrollView vistaLista;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentAgendaBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout agendaHeader, @NonNull ImageView btnAnt,
      @NonNull TextView btnNuevaCita, @NonNull ImageView btnSig, @NonNull FrameLayout btnVista,
      @NonNull ImageView btnVistaImg, @NonNull LinearLayout customCalendar,
      @NonNull LinearLayout eventosContainer, @NonNull LinearLayout eventosDiariosContainer,
      @NonNull FrameLayout line, @NonNull FrameLayout line2, @NonNull FrameLayout line3,
      @NonNull ProgressBar loader, @NonNull TextView mes, @NonNull LinearLayout mesContainer,
      @NonNull TextView titulo, @NonNull ViewPager viewPager, @NonNull RelativeLayout vistaCalendario,
      @NonNull ScrollView vistaLista) {
    this.rootView = rootView;
    this.agendaHeader = agendaHeader;
    this.btnAnt = btnAnt;
    this.btnNuevaCita = btnNuevaCita;
    this.btnSig = btnSig;
    this.btnVista = btnVista;
    this.btnVistaImg = btnVistaImg;
    this.customCalendar = customCalendar;
    this.eventosContainer = eventosContainer;
    this.eventosDiariosContainer = eventosDiariosContainer;
    this.line = line;
    this.line2 = line2;
    this.line3 = line3;
    this.loader = loader;
    this.mes = mes;
    this.mesContainer = mesContainer;
    this.titulo = titulo;
    this.viewPager = viewPager;
    this.vistaCalendario = vistaCalendario;
    this.vistaLista = vistaLista;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgendaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgendaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets LayoutInflater create layout params for
    // the root from parent. Attaching is done separately below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_agenda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the detached or newly attached root either way, so both paths check for missing
    // views in the same way.
    return bind(root);
  }

  @NonNull
  public static FragmentAgendaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it below.
    int id;
    // Lookups follow the alphabetical order of the id names. If several views are missing, only
    // the first in that order is reported. For example, with both mes and titulo absent, the block
    // is left with id equal to R.id.mes, and titulo and the later views are never looked up.
    missingId: {
      id = R.id.agendaHeader;
      // findViewById searches rootView and all its descendants. If a view with this id exists but
      // is of another class, the cast throws ClassCastException rather than reaching the
      // missing-view report.
      RelativeLayout agendaHeader = (RelativeLayout) rootView.findViewById(id);
      if (agendaHeader == null) {
        break missingId;
      }

      id = R.id.btnAnt;
      ImageView btnAnt = (ImageView) rootView.findViewById(id);
      if (btnAnt == null) {
        break missingId;
      }

      id = R.id.btnNuevaCita;
      TextView btnNuevaCita = (TextView) rootView.findViewById(id);
      if (btnNuevaCita == null) {
        break missingId;
      }

      id = R.id.btnSig;
      ImageView btnSig = (ImageView) rootView.findViewById(id);
      if (btnSig == null) {
        break missingId;
      }

      id = R.id.btnVista;
      FrameLayout btnVista = (FrameLayout) rootView.findViewById(id);
      if (btnVista == null) {
        break missingId;
      }

      id = R.id.btnVistaImg;
      ImageView btnVistaImg = (ImageView) rootView.findViewById(id);
      if (btnVistaImg == null) {
        break missingId;
      }

      id = R.id.customCalendar;
      LinearLayout customCalendar = (LinearLayout) rootView.findViewById(id);
      if (customCalendar == null) {
        break missingId;
      }

      id = R.id.eventosContainer;
      LinearLayout eventosContainer = (LinearLayout) rootView.findViewById(id);
      if (eventosContainer == null) {
        break missingId;
      }

      id = R.id.eventosDiariosContainer;
      LinearLayout eventosDiariosContainer = (LinearLayout) rootView.findViewById(id);
      if (eventosDiariosContainer == null) {
        break missingId;
      }

      id = R.id.line;
      FrameLayout line = (FrameLayout) rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      FrameLayout line2 = (FrameLayout) rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      FrameLayout line3 = (FrameLayout) rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = (ProgressBar) rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.mes;
      TextView mes = (TextView) rootView.findViewById(id);
      if (mes == null) {
        break missingId;
      }

      id = R.id.mesContainer;
      LinearLayout mesContainer = (LinearLayout) rootView.findViewById(id);
      if (mesContainer == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = (TextView) rootView.findViewById(id);
      if (titulo == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vistaCalendario;
      RelativeLayout vistaCalendario = (RelativeLayout) rootView.findViewById(id);
      if (vistaCalendario == null) {
        break missingId;
      }

      id = R.id.vistaLista;
      ScrollView vistaLista = (ScrollView) rootView.findViewById(id);
      if (vistaLista == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups return non-null. The cast of rootView assumes the
      // layout's top element is a RelativeLayout.
      return new FragmentAgendaBinding((RelativeLayout) rootView, agendaHeader, btnAnt, btnNuevaCita,
          btnSig, btnVista, btnVistaImg, customCalendar, eventosContainer, eventosDiariosContainer,
          line, line2, line3, loader, mes, mesContainer, titulo, viewPager, vistaCalendario,
          vistaLista);
    }
    // Only reached through a break, so id holds the first missing view's id. getResourceName gives
    // its package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never get an object with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
