/*
 * Gives typed access to the fragment_login layout: its RelativeLayout root, seven views found by
 * id, and a screen field that is the root itself. inflate hands the new root to bind, which checks
 * each lookup in order and constructs the binding only when all succeed. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id.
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
import com.norbelor.view.EditViewPass2;
import com.norbelor.view.EditViewText2;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnOlvidastePass;

  @NonNull
  public final TextView btnRegistrarme;

  @NonNull
  public final EditViewPass2 evPass;

  @NonNull
  public final EditViewText2 evUser;

  @NonNull
  public final RelativeLayout screen;

  @NonNull
  public final TextView subtitulo;

  @NonNull
  public final TextView titulo;

  private FragmentLoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnLogin,
      @NonNull TextView btnOlvidastePass, @NonNull TextView btnRegistrarme,
      @NonNull EditViewPass2 evPass, @NonNull EditViewText2 evUser, @NonNull RelativeLayout screen,
      @NonNull TextView subtitulo, @NonNull TextView titulo) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnOlvidastePass = btnOlvidastePass;
    this.btnRegistrarme = btnRegistrarme;
    this.evPass = evPass;
    this.evUser = evUser;
    this.screen = screen;
    this.subtitulo = subtitulo;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root that bind expects;
    // attachToParent then requires parent to be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id tracks the lookup in progress, so a break leaves the failed id for the message; lookups
    // after the failure are skipped.
    missingId: {
      id = R.id.btnLogin;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnOlvidastePass;
      TextView btnOlvidastePass = rootView.findViewById(id);
      if (btnOlvidastePass == null) {
        break missingId;
      }

      id = R.id.btnRegistrarme;
      TextView btnRegistrarme = rootView.findViewById(id);
      if (btnRegistrarme == null) {
        break missingId;
      }

      // Because the generic findViewById result is cast to the declared type, the views with ids
      // evPass and evUser must be instances of EditViewPass2 and EditViewText2.
      id = R.id.evPass;
      EditViewPass2 evPass = rootView.findViewById(id);
      if (evPass == null) {
        break missingId;
      }

      id = R.id.evUser;
      EditViewText2 evUser = rootView.findViewById(id);
      if (evUser == null) {
        break missingId;
      }

      // screen is the root cast to RelativeLayout, not a lookup, so it can never be missing and
      // refers to the same object as rootView; the cast throws ClassCastException if the top
      // element is another type.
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

      return new FragmentLoginBinding((RelativeLayout) rootView, btnLogin, btnOlvidastePass,
          btnRegistrarme, evPass, evUser, screen, subtitulo, titulo);
    }
    // Reached only after a break; getResourceName gives the package:id/entry name for the failed
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
