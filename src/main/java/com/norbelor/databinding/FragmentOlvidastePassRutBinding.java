/*
 * Gives typed access to the fragment_olvidaste_pass_rut layout: a RelativeLayout root, three child
 * views found by id, and a screen field that is the root itself. bind checks the lookups in order
 * and builds the binding only when all succeed, otherwise throwing a NullPointerException that
 * names the first missing id.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;
import com.norbelor.view.EditViewText2;

public final class FragmentOlvidastePassRutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnContinuar;

  @NonNull
  public final EditViewText2 evUser;

  @NonNull
  public final RelativeLayout screen;

  @NonNull
  public final TextView titulo;

  private FragmentOlvidastePassRutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnContinuar, @NonNull EditViewText2 evUser, @NonNull RelativeLayout screen,
      @NonNull TextView titulo) {
    this.rootView = rootView;
    this.btnContinuar = btnContinuar;
    this.evUser = evUser;
    this.screen = screen;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOlvidastePassRutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOlvidastePassRutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root for bind; attachToParent true then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_olvidaste_pass_rut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOlvidastePassRutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // A failed lookup breaks out with id still holding that view's id, which the message after the
    // block resolves to a resource name.
    missingId: {
      id = R.id.btnContinuar;
      TextView btnContinuar = rootView.findViewById(id);
      if (btnContinuar == null) {
        break missingId;
      }

      id = R.id.evUser;
      EditViewText2 evUser = rootView.findViewById(id);
      if (evUser == null) {
        break missingId;
      }

      // screen is just the root cast to RelativeLayout, so it cannot be missing and is the same
      // object stored in rootView.
      RelativeLayout screen = (RelativeLayout) rootView;

      id = R.id.titulo;
      TextView titulo = rootView.findViewById(id);
      if (titulo == null) {
        break missingId;
      }

      // Reached only when btnContinuar, evUser and titulo were all found; a root that is not a
      // RelativeLayout has already failed the cast for screen.
      return new FragmentOlvidastePassRutBinding((RelativeLayout) rootView, btnContinuar, evUser,
          screen, titulo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
