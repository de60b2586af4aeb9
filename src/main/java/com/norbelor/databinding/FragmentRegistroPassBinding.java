/*
 * Turns the fragment_registro_pass layout into one object with a public final field for each view:
 * eleven children found by id, plus the root. inflate creates the view tree and delegates to bind.
 * bind searches for the children in order and builds the object only if every one is present;
 * otherwise it throws a NullPointerException naming the first id that is missing. The root is
 * stored both as rootView and as screen, so getRoot and screen refer to the same RelativeLayout.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;
import com.norbelor.view.EditViewPass2;

public final class FragmentRegistroPassBinding implements ViewBinding {
  /**
   * Returned by getRoot; it holds the same reference as screen.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnPP;

  @NonNull
  public final TextView btnRegistrarme;

  @NonNull
  public final TextView btnTyC;

  @NonNull
  public final CheckBox ckTyC;

  @NonNull
  public final EditViewPass2 evPass;

  @NonNull
  public final EditViewPass2 evRepetirPass;

  @NonNull
  public final RelativeLayout screen;

  @NonNull
  public final TextView subtitulo;

  @NonNull
  public final TextView titulo;

  @NonNull
  public final TextView tycTxt1;

  @NonNull
  public final TextView tycTxt3;

  @NonNull
  public final TextView tycTxt4;

  /**
   * Only bind calls this, after it has checked every argument for null.
   */
  private FragmentRegistroPassBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnPP,
      @NonNull TextView btnRegistrarme, @NonNull TextView btnTyC, @NonNull CheckBox ckTyC,
      @NonNull EditViewPass2 evPass, @NonNull EditViewPass2 evRepetirPass,
      @NonNull RelativeLayout screen, @NonNull TextView subtitulo, @NonNull TextView titulo,
      @NonNull TextView tycTxt1, @NonNull TextView tycTxt3, @NonNull TextView tycTxt4) {
    this.rootView = rootView;
    this.btnPP = btnPP;
    this.btnRegistrarme = btnRegistrarme;
    this.btnTyC = btnTyC;
    this.ckTyC = ckTyC;
    this.evPass = evPass;
    this.evRepetirPass = evRepetirPass;
    this.screen = screen;
    this.subtitulo = subtitulo;
    this.titulo = titulo;
    this.tycTxt1 = tycTxt1;
    this.tycTxt3 = tycTxt3;
    this.tycTxt4 = tycTxt4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given layout params from a container.
   */
  @NonNull
  public static FragmentRegistroPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, since addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentRegistroPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here: the parent only supplies layout params, and
    // adding happens in the branch below when requested.
    View root = inflater.inflate(R.layout.fragment_registro_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, and each child must have the class declared below; a child
   * of another class fails its assignment with ClassCastException.
   */
  @NonNull
  public static FragmentRegistroPassBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first absent id leaves the block with id set to it, and later lookups are skipped.
    // Example: with evRepetirPass missing, btnPP through evPass are found, id stays
    // R.id.evRepetirPass, and subtitulo onward is never searched.
    missingId: {
      id = R.id.btnPP;
      TextView btnPP = rootView.findViewById(id);
      if (btnPP == null) {
        break missingId;
      }

      id = R.id.btnRegistrarme;
      TextView btnRegistrarme = rootView.findViewById(id);
      if (btnRegistrarme == null) {
        break missingId;
      }

      id = R.id.btnTyC;
      TextView btnTyC = rootView.findViewById(id);
      if (btnTyC == null) {
        break missingId;
      }

      id = R.id.ckTyC;
      CheckBox ckTyC = rootView.findViewById(id);
      if (ckTyC == null) {
        break missingId;
      }

      id = R.id.evPass;
      EditViewPass2 evPass = rootView.findViewById(id);
      if (evPass == null) {
        break missingId;
      }

      id = R.id.evRepetirPass;
      EditViewPass2 evRepetirPass = rootView.findViewById(id);
      if (evRepetirPass == null) {
        break missingId;
      }

      // Not a lookup, so id is untouched. This cast runs after six lookups have succeeded and
      // throws ClassCastException if the root is some other layout class.
      RelativeLayout screen = (RelativeLayout) rootView;

      id = R.id.subtitulo;
      TextView subtitulo = rootView.findViewById(id);
      if (subtitulo == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = rootView.findViewById(id);
      if (titulo == null) {
        break missingId;
      }

      id = R.id.tycTxt1;
      TextView tycTxt1 = rootView.findViewById(id);
      if (tycTxt1 == null) {
        break missingId;
      }

      id = R.id.tycTxt3;
      TextView tycTxt3 = rootView.findViewById(id);
      if (tycTxt3 == null) {
        break missingId;
      }

      id = R.id.tycTxt4;
      TextView tycTxt4 = rootView.findViewById(id);
      if (tycTxt4 == null) {
        break missingId;
      }

      // Reached only if all eleven lookups succeeded; the root is passed both as rootView and as
      // screen.
      return new FragmentRegistroPassBinding((RelativeLayout) rootView, btnPP, btnRegistrarme,
          btnTyC, ckTyC, evPass, evRepetirPass, screen, subtitulo, titulo, tycTxt1, tycTxt3,
          tycTxt4);
    }
    // Converts the id to a readable name such as "com.norbelor:id/ckTyC" for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Propagates through both inflate overloads, so a layout that lacks any listed id fails when
    // the view is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
