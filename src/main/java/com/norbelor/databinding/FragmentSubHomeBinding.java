/*
 * Holds typed references to the views of the fragment_sub_home layout, so callers read them as
 * fields instead of calling findViewById again and again. Both inflate overloads build the view
 * tree and hand its root to bind. bind looks up every required view by id and only then calls the
 * private constructor, so each instance has all 26 view fields set. If a view is missing, bind
 * throws before any object exists and names the id that failed. The root must be a RelativeLayout
 * because bind casts it.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.norbelor.R;

public final class FragmentSubHomeBinding implements ViewBinding {
  /**
   * The view passed to bind, set once in the constructor and returned by getRoot; all other fields
   * are views found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and assigned once from a view that bind has already found, so it
   * can be read without a null check for the life of the binding.
   */
  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final FrameLayout btnNotificaciones;

  @NonNull
  public final ImageView btnNotificacionesImage;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final ViewPager2 imageSliderBanners;

  @NonNull
  public final ViewPager2 imageSliderBanners2;

  /**
   * The label and recycler view fields drop the underscore of their ids: label11 comes from
   * R.id.label1_1 and recyclerview21 from R.id.recyclerview2_1, so search the layout by the id
   * form.
   */
  @NonNull
  public final TextView label11;

  @NonNull
  public final TextView label21;

  @NonNull
  public final TextView label22;

  @NonNull
  public final TextView label31;

  @NonNull
  public final TextView label32;

  @NonNull
  public final TextView label33;

  @NonNull
  public final TextView labelTareas;

  @NonNull
  public final TextView puntos;

  @NonNull
  public final RecyclerView recyclerview11;

  @NonNull
  public final RecyclerView recyclerview21;

  @NonNull
  public final RecyclerView recyclerview22;

  @NonNull
  public final RecyclerView recyclerview31;

  @NonNull
  public final RecyclerView recyclerview32;

  @NonNull
  public final RecyclerView recyclerview33;

  @NonNull
  public final RecyclerView recyclerviewTareas;

  @NonNull
  public final TextView seccionName;

  @NonNull
  public final LinearLayout subHome1;

  @NonNull
  public final LinearLayout subHome2;

  @NonNull
  public final LinearLayout subHome3;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentSubHomeBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout btnBack,
      @NonNull FrameLayout btnNotificaciones, @NonNull ImageView btnNotificacionesImage,
      @NonNull RelativeLayout header, @NonNull ImageView headerIcon,
      @NonNull ViewPager2 imageSliderBanners, @NonNull ViewPager2 imageSliderBanners2,
      @NonNull TextView label11, @NonNull TextView label21, @NonNull TextView label22,
      @NonNull TextView label31, @NonNull TextView label32, @NonNull TextView label33,
      @NonNull TextView labelTareas, @NonNull TextView puntos,
      @NonNull RecyclerView recyclerview11, @NonNull RecyclerView recyclerview21,
      @NonNull RecyclerView recyclerview22, @NonNull RecyclerView recyclerview31,
      @NonNull RecyclerView recyclerview32, @NonNull RecyclerView recyclerview33,
      @NonNull RecyclerView recyclerviewTareas, @NonNull TextView seccionName,
      @NonNull LinearLayout subHome1, @NonNull LinearLayout subHome2,
      @NonNull LinearLayout subHome3) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNotificaciones = btnNotificaciones;
    this.btnNotificacionesImage = btnNotificacionesImage;
    this.header = header;
    this.headerIcon = headerIcon;
    this.imageSliderBanners = imageSliderBanners;
    this.imageSliderBanners2 = imageSliderBanners2;
    this.label11 = label11;
    this.label21 = label21;
    this.label22 = label22;
    this.label31 = label31;
    this.label32 = label32;
    this.label33 = label33;
    this.labelTareas = labelTareas;
    this.puntos = puntos;
    this.recyclerview11 = recyclerview11;
    this.recyclerview21 = recyclerview21;
    this.recyclerview22 = recyclerview22;
    this.recyclerview31 = recyclerview31;
    this.recyclerview32 = recyclerview32;
    this.recyclerview33 = recyclerview33;
    this.recyclerviewTareas = recyclerviewTareas;
    this.seccionName = seccionName;
    this.subHome1 = subHome1;
    this.subHome2 = subHome2;
    this.subHome3 = subHome3;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use layout methods on
   * the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // attached nowhere; the caller adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching matters: with true, inflate would return the parent rather
    // than the layout root, and bind would then search and cast the wrong view. The parent is
    // still passed so that it generates the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_sub_home, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because the root is added by calling
      // parent.addView directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubHomeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first view that was not
    // found.
    int id;
    // The labeled block gives a single exit for failure: any missing view breaks out to the throw
    // below, and only a run in which every lookup succeeds reaches the return inside it.
    missingId: {
      id = R.id.btnBack;
      // findViewById searches rootView and its descendants. The assignment casts the result, so a
      // view with this id but another class throws ClassCastException instead of breaking out.
      FrameLayout btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNotificaciones;
      FrameLayout btnNotificaciones = rootView.findViewById(id);
      if (btnNotificaciones == null) {
        break missingId;
      }

      id = R.id.btnNotificacionesImage;
      ImageView btnNotificacionesImage = rootView.findViewById(id);
      if (btnNotificacionesImage == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerIcon;
      ImageView headerIcon = rootView.findViewById(id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.imageSliderBanners;
      ViewPager2 imageSliderBanners = rootView.findViewById(id);
      if (imageSliderBanners == null) {
        break missingId;
      }

      id = R.id.imageSliderBanners2;
      ViewPager2 imageSliderBanners2 = rootView.findViewById(id);
      if (imageSliderBanners2 == null) {
        break missingId;
      }

      id = R.id.label1_1;
      TextView label11 = rootView.findViewById(id);
      if (label11 == null) {
        break missingId;
      }

      id = R.id.label2_1;
      TextView label21 = rootView.findViewById(id);
      if (label21 == null) {
        break missingId;
      }

      id = R.id.label2_2;
      TextView label22 = rootView.findViewById(id);
      if (label22 == null) {
        break missingId;
      }

      id = R.id.label3_1;
      TextView label31 = rootView.findViewById(id);
      if (label31 == null) {
        break missingId;
      }

      id = R.id.label3_2;
      TextView label32 = rootView.findViewById(id);
      if (label32 == null) {
        break missingId;
      }

      id = R.id.label3_3;
      TextView label33 = rootView.findViewById(id);
      if (label33 == null) {
        break missingId;
      }

      id = R.id.label_tareas;
      TextView labelTareas = rootView.findViewById(id);
      if (labelTareas == null) {
        break missingId;
      }

      id = R.id.puntos;
      TextView puntos = rootView.findViewById(id);
      if (puntos == null) {
        break missingId;
      }

      id = R.id.recyclerview1_1;
      RecyclerView recyclerview11 = rootView.findViewById(id);
      if (recyclerview11 == null) {
        break missingId;
      }

      id = R.id.recyclerview2_1;
      RecyclerView recyclerview21 = rootView.findViewById(id);
      if (recyclerview21 == null) {
        break missingId;
      }

      id = R.id.recyclerview2_2;
      RecyclerView recyclerview22 = rootView.findViewById(id);
      if (recyclerview22 == null) {
        break missingId;
      }

      id = R.id.recyclerview3_1;
      RecyclerView recyclerview31 = rootView.findViewById(id);
      if (recyclerview31 == null) {
        break missingId;
      }

      id = R.id.recyclerview3_2;
      RecyclerView recyclerview32 = rootView.findViewById(id);
      if (recyclerview32 == null) {
        break missingId;
      }

      id = R.id.recyclerview3_3;
      RecyclerView recyclerview33 = rootView.findViewById(id);
      if (recyclerview33 == null) {
        break missingId;
      }

      id = R.id.recyclerview_tareas;
      RecyclerView recyclerviewTareas = rootView.findViewById(id);
      if (recyclerviewTareas == null) {
        break missingId;
      }

      id = R.id.seccionName;
      TextView seccionName = rootView.findViewById(id);
      if (seccionName == null) {
        break missingId;
      }

      id = R.id.subHome1;
      LinearLayout subHome1 = rootView.findViewById(id);
      if (subHome1 == null) {
        break missingId;
      }

      id = R.id.subHome2;
      LinearLayout subHome2 = rootView.findViewById(id);
      if (subHome2 == null) {
        break missingId;
      }

      id = R.id.subHome3;
      LinearLayout subHome3 = rootView.findViewById(id);
      if (subHome3 == null) {
        break missingId;
      }

      // The cast needs the layout's top-level view to be a RelativeLayout; any other root type
      // throws ClassCastException here, after all lookups have passed.
      return new FragmentSubHomeBinding((RelativeLayout) rootView, btnBack, btnNotificaciones,
          btnNotificacionesImage, header, headerIcon, imageSliderBanners, imageSliderBanners2,
          label11, label21, label22, label31, label32, label33, labelTareas, puntos,
          recyclerview11, recyclerview21, recyclerview22, recyclerview31, recyclerview32,
          recyclerview33, recyclerviewTareas, seccionName, subHome1, subHome2, subHome3);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, for example
    // com.norbelor:id/puntos, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a missing view surfaces as soon as the binding is built, not later at the
    // first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
