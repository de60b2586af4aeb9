/*
 * Gives typed access to the twenty child views of the fragment_examenes layout under a
 * RelativeLayout root: containers, buttons built from FrameLayout, RelativeLayout and
 * LinearLayout, an EditText, ImageViews, TextViews and a RecyclerView. The inflate overloads
 * inflate the layout and call bind, which finds each child by id and builds the object only when
 * all twenty are present. Every public field is therefore non-null. The same alphabetical order is
 * used for the fields, the constructor parameters, the assignments and the lookups, and adding a
 * view means adding it in all four places.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class FragmentExamenesBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot, which gives the top-level RelativeLayout of the
   * layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout boxSearch;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final LinearLayout btnContainer;

  /**
   * btnDownload, btnSelec and btnShare are RelativeLayouts, while btnBack and btnFiltro are
   * FrameLayouts. Changing a tag in the layout needs the matching type changed here, in the
   * constructor and in the cast in bind.
   */
  @NonNull
  public final RelativeLayout btnDownload;

  @NonNull
  public final FrameLayout btnFiltro;

  @NonNull
  public final RelativeLayout btnSelec;

  @NonNull
  public final RelativeLayout btnShare;

  /**
   * The only EditText in the layout. Its text is read through the EditText API on this field.
   */
  @NonNull
  public final EditText edSearch;

  @NonNull
  public final ImageView iconBtnDownload;

  @NonNull
  public final ImageView iconBtnSelec;

  @NonNull
  public final ImageView iconBtnShare;

  @NonNull
  public final ImageView iconBuscar;

  @NonNull
  public final ImageView iconFiltro;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView labelBtnDownload;

  @NonNull
  public final TextView labelBtnSelec;

  @NonNull
  public final TextView labelBtnShare;

  @NonNull
  public final FrameLayout line;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView titulo;

  /**
   * Private, so instances exist only after bind has found every view. No argument reaching here is
   * null.
   */
  private FragmentExamenesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout boxSearch, @NonNull FrameLayout btnBack,
      @NonNull LinearLayout btnContainer, @NonNull RelativeLayout btnDownload,
      @NonNull FrameLayout btnFiltro, @NonNull RelativeLayout btnSelec,
      @NonNull RelativeLayout btnShare, @NonNull EditText edSearch,
      @NonNull ImageView iconBtnDownload, @NonNull ImageView iconBtnSelec,
      @NonNull ImageView iconBtnShare, @NonNull ImageView iconBuscar, @NonNull ImageView iconFiltro,
      @NonNull TextView label, @NonNull TextView labelBtnDownload, @NonNull TextView labelBtnSelec,
      @NonNull TextView labelBtnShare, @NonNull FrameLayout line,
      @NonNull RecyclerView recyclerview, @NonNull TextView titulo) {
    this.rootView = rootView;
    this.boxSearch = boxSearch;
    this.btnBack = btnBack;
    this.btnContainer = btnContainer;
    this.btnDownload = btnDownload;
    this.btnFiltro = btnFiltro;
    this.btnSelec = btnSelec;
    this.btnShare = btnShare;
    this.edSearch = edSearch;
    this.iconBtnDownload = iconBtnDownload;
    this.iconBtnSelec = iconBtnSelec;
    this.iconBtnShare = iconBtnShare;
    this.iconBuscar = iconBuscar;
    this.iconFiltro = iconFiltro;
    this.label = label;
    this.labelBtnDownload = labelBtnDownload;
    this.labelBtnSelec = labelBtnSelec;
    this.labelBtnShare = labelBtnShare;
    this.line = line;
    this.recyclerview = recyclerview;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExamenesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller gets a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExamenesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater size the root from parent without
    // adding it. attachToParent true then requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_examenes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws even though the root may already be
    // in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentExamenesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it below.
    int id;
    // Twenty lookups run alphabetically by id name. The reported view is the first missing one in
    // that order, not in the layout. For example, with edSearch and label both absent, id is left
    // at R.id.edSearch, label is never checked, and fixing edSearch can bring a second failure
    // naming label.
    missingId: {
      id = R.id.boxSearch;
      // findViewById searches the whole tree under rootView. A view with this id but another class
      // throws ClassCastException at the cast instead of being reported as missing.
      RelativeLayout boxSearch = (RelativeLayout) rootView.findViewById(id);
      if (boxSearch == null) {
        break missingId;
      }

      id = R.id.btnBack;
      FrameLayout btnBack = (FrameLayout) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnContainer;
      LinearLayout btnContainer = (LinearLayout) rootView.findViewById(id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      RelativeLayout btnDownload = (RelativeLayout) rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnFiltro;
      FrameLayout btnFiltro = (FrameLayout) rootView.findViewById(id);
      if (btnFiltro == null) {
        break missingId;
      }

      id = R.id.btnSelec;
      RelativeLayout btnSelec = (RelativeLayout) rootView.findViewById(id);
      if (btnSelec == null) {
        break missingId;
      }

      id = R.id.btnShare;
      RelativeLayout btnShare = (RelativeLayout) rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.edSearch;
      // The cast needs the view with this id to be an EditText or a subclass of it.
      EditText edSearch = (EditText) rootView.findViewById(id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.iconBtnDownload;
      ImageView iconBtnDownload = (ImageView) rootView.findViewById(id);
      if (iconBtnDownload == null) {
        break missingId;
      }

      id = R.id.iconBtnSelec;
      ImageView iconBtnSelec = (ImageView) rootView.findViewById(id);
      if (iconBtnSelec == null) {
        break missingId;
      }

      id = R.id.iconBtnShare;
      ImageView iconBtnShare = (ImageView) rootView.findViewById(id);
      if (iconBtnShare == null) {
        break missingId;
      }

      id = R.id.iconBuscar;
      ImageView iconBuscar = (ImageView) rootView.findViewById(id);
      if (iconBuscar == null) {
        break missingId;
      }

      id = R.id.iconFiltro;
      ImageView iconFiltro = (ImageView) rootView.findViewById(id);
      if (iconFiltro == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.labelBtnDownload;
      TextView labelBtnDownload = (TextView) rootView.findViewById(id);
      if (labelBtnDownload == null) {
        break missingId;
      }

      id = R.id.labelBtnSelec;
      TextView labelBtnSelec = (TextView) rootView.findViewById(id);
      if (labelBtnSelec == null) {
        break missingId;
      }

      id = R.id.labelBtnShare;
      TextView labelBtnShare = (TextView) rootView.findViewById(id);
      if (labelBtnShare == null) {
        break missingId;
      }

      id = R.id.line;
      FrameLayout line = (FrameLayout) rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // The cast needs the view with this id to be an androidx RecyclerView or a subclass of it.
      RecyclerView recyclerview = (RecyclerView) rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = (TextView) rootView.findViewById(id);
      if (titulo == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast of rootView requires the
      // layout's root to be a RelativeLayout.
      return new FragmentExamenesBinding((RelativeLayout) rootView, boxSearch, btnBack, btnContainer,
          btnDownload, btnFiltro, btnSelec, btnShare, edSearch, iconBtnDownload, iconBtnSelec,
          iconBtnShare, iconBuscar, iconFiltro, label, labelBtnDownload, labelBtnSelec, labelBtnShare,
          line, recyclerview, titulo);
    }
    // id holds the value set just before the failing lookup, and getResourceName turns it into its
    // package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means no caller ever receives an object with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
