/*
 * Gives typed access to the fragment_material_educativo layout: a RelativeLayout root and seven
 * child views, including an EditText, a RecyclerView and three FrameLayouts. Both inflate
 * overloads feed the inflated root to bind, which looks up the children by id in order and builds
 * the binding only when every lookup succeeds. Otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class FragmentMaterialEducativoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout boxSearch;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final FrameLayout btnFiltro;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final FrameLayout line;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView titulo;

  private FragmentMaterialEducativoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout boxSearch, @NonNull FrameLayout btnBack,
      @NonNull FrameLayout btnFiltro, @NonNull EditText edSearch, @NonNull FrameLayout line,
      @NonNull RecyclerView recyclerview, @NonNull TextView titulo) {
    this.rootView = rootView;
    this.boxSearch = boxSearch;
    this.btnBack = btnBack;
    this.btnFiltro = btnFiltro;
    this.edSearch = edSearch;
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
  public static FragmentMaterialEducativoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialEducativoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes LayoutInflater return the layout root rather than parent, which is the view bind
    // must search and cast; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_material_educativo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialEducativoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The first null lookup breaks out with id holding that view's id; for example, a missing
    // edSearch stops the checks before line, recyclerview and titulo are looked up.
    missingId: {
      id = R.id.boxSearch;
      RelativeLayout boxSearch = rootView.findViewById(id);
      if (boxSearch == null) {
        break missingId;
      }

      id = R.id.btnBack;
      FrameLayout btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnFiltro;
      FrameLayout btnFiltro = rootView.findViewById(id);
      if (btnFiltro == null) {
        break missingId;
      }

      id = R.id.edSearch;
      EditText edSearch = rootView.findViewById(id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.line;
      FrameLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = rootView.findViewById(id);
      if (titulo == null) {
        break missingId;
      }

      // Only reached with all seven children found; the root cast fails with ClassCastException if
      // the top element is not a RelativeLayout.
      return new FragmentMaterialEducativoBinding((RelativeLayout) rootView, boxSearch, btnBack,
          btnFiltro, edSearch, line, recyclerview, titulo);
    }
    // Converts the failed numeric id into its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
