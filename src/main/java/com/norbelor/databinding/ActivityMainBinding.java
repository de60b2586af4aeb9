/*
 * Binds the activity_main layout to typed fields so callers reach its views without repeated
 * lookups. Both inflate methods build the tree from R.layout.activity_main and hand its root to
 * bind. bind can also be called directly on a tree that is already inflated. It looks up every
 * required id once, in a fixed order, and passes the results to the private constructor. The
 * finished object never changes, since every view is a final field set once, and an absent id
 * makes bind throw instead of returning a partly filled binding.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

/**
 * Holds final references to 33 views of activity_main plus its root. Instances come only from
 * inflate or bind, because the constructor is private.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It is typed RelativeLayout because bind casts the
   * root to that type before constructing.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names follow the ids: footer_tabs and fragment_container become camelCase here, while
   * the other ids keep their spelling unchanged.
   */
  @NonNull
  public final LinearLayout footerTabs;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout line;

  /**
   * One of three menu groups that share one pattern: a RelativeLayout, plus an ImageView and a
   * TextView whose names add Image and Txt to the group's name.
   */
  @NonNull
  public final RelativeLayout menuBtnExamenes;

  @NonNull
  public final ImageView menuBtnExamenesImage;

  @NonNull
  public final TextView menuBtnExamenesTxt;

  @NonNull
  public final RelativeLayout menuBtnMaterial;

  @NonNull
  public final ImageView menuBtnMaterialImage;

  @NonNull
  public final TextView menuBtnMaterialTxt;

  @NonNull
  public final RelativeLayout menuBtnRecetas;

  @NonNull
  public final ImageView menuBtnRecetasImage;

  @NonNull
  public final TextView menuBtnRecetasTxt;

  @NonNull
  public final CardView menuMas;

  /**
   * One of five tab groups, tabBtn1 to tabBtn5, each with the same four types: RelativeLayout,
   * ImageView (Img), TextView (Text) and FrameLayout (line). Only the digit tells them apart, so
   * code that treats the tabs alike has to name all five sets of fields by hand.
   */
  @NonNull
  public final RelativeLayout tabBtn1;

  @NonNull
  public final ImageView tabBtn1Img;

  @NonNull
  public final TextView tabBtn1Text;

  @NonNull
  public final FrameLayout tabBtn1line;

  @NonNull
  public final RelativeLayout tabBtn2;

  @NonNull
  public final ImageView tabBtn2Img;

  @NonNull
  public final TextView tabBtn2Text;

  @NonNull
  public final FrameLayout tabBtn2line;

  @NonNull
  public final RelativeLayout tabBtn3;

  @NonNull
  public final ImageView tabBtn3Img;

  @NonNull
  public final TextView tabBtn3Text;

  @NonNull
  public final FrameLayout tabBtn3line;

  @NonNull
  public final RelativeLayout tabBtn4;

  @NonNull
  public final ImageView tabBtn4Img;

  @NonNull
  public final TextView tabBtn4Text;

  @NonNull
  public final FrameLayout tabBtn4line;

  @NonNull
  public final RelativeLayout tabBtn5;

  @NonNull
  public final ImageView tabBtn5Img;

  @NonNull
  public final TextView tabBtn5Text;

  @NonNull
  public final FrameLayout tabBtn5line;

  /**
   * Stores each argument as given, without checks. Non-null views are ensured by bind, its only
   * caller. Many parameters share a type, so swapping two same-typed arguments here or in bind's
   * call still compiles but binds the wrong views; the two argument lists must stay in the same
   * order.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout footerTabs,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout line,
      @NonNull RelativeLayout menuBtnExamenes, @NonNull ImageView menuBtnExamenesImage,
      @NonNull TextView menuBtnExamenesTxt, @NonNull RelativeLayout menuBtnMaterial,
      @NonNull ImageView menuBtnMaterialImage, @NonNull TextView menuBtnMaterialTxt,
      @NonNull RelativeLayout menuBtnRecetas, @NonNull ImageView menuBtnRecetasImage,
      @NonNull TextView menuBtnRecetasTxt, @NonNull CardView menuMas,
      @NonNull RelativeLayout tabBtn1, @NonNull ImageView tabBtn1Img,
      @NonNull TextView tabBtn1Text, @NonNull FrameLayout tabBtn1line,
      @NonNull RelativeLayout tabBtn2, @NonNull ImageView tabBtn2Img,
      @NonNull TextView tabBtn2Text, @NonNull FrameLayout tabBtn2line,
      @NonNull RelativeLayout tabBtn3, @NonNull ImageView tabBtn3Img,
      @NonNull TextView tabBtn3Text, @NonNull FrameLayout tabBtn3line,
      @NonNull RelativeLayout tabBtn4, @NonNull ImageView tabBtn4Img,
      @NonNull TextView tabBtn4Text, @NonNull FrameLayout tabBtn4line,
      @NonNull RelativeLayout tabBtn5, @NonNull ImageView tabBtn5Img,
      @NonNull TextView tabBtn5Text, @NonNull FrameLayout tabBtn5line) {
    this.rootView = rootView;
    this.footerTabs = footerTabs;
    this.fragmentContainer = fragmentContainer;
    this.line = line;
    this.menuBtnExamenes = menuBtnExamenes;
    this.menuBtnExamenesImage = menuBtnExamenesImage;
    this.menuBtnExamenesTxt = menuBtnExamenesTxt;
    this.menuBtnMaterial = menuBtnMaterial;
    this.menuBtnMaterialImage = menuBtnMaterialImage;
    this.menuBtnMaterialTxt = menuBtnMaterialTxt;
    this.menuBtnRecetas = menuBtnRecetas;
    this.menuBtnRecetasImage = menuBtnRecetasImage;
    this.menuBtnRecetasTxt = menuBtnRecetasTxt;
    this.menuMas = menuMas;
    this.tabBtn1 = tabBtn1;
    this.tabBtn1Img = tabBtn1Img;
    this.tabBtn1Text = tabBtn1Text;
    this.tabBtn1line = tabBtn1line;
    this.tabBtn2 = tabBtn2;
    this.tabBtn2Img = tabBtn2Img;
    this.tabBtn2Text = tabBtn2Text;
    this.tabBtn2line = tabBtn2line;
    this.tabBtn3 = tabBtn3;
    this.tabBtn3Img = tabBtn3Img;
    this.tabBtn3Text = tabBtn3Text;
    this.tabBtn3line = tabBtn3line;
    this.tabBtn4 = tabBtn4;
    this.tabBtn4Img = tabBtn4Img;
    this.tabBtn4Text = tabBtn4Text;
    this.tabBtn4line = tabBtn4line;
    this.tabBtn5 = tabBtn5;
    this.tabBtn5Img = tabBtn5Img;
    this.tabBtn5Text = tabBtn5Text;
    this.tabBtn5line = tabBtn5line;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build LayoutParams from, so the root's
    // layout_ attributes are not applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's LayoutParams. Attaching is
    // left to the step below, because inflate with attachToRoot true would return the parent
    // instead of the layout's own root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Passing true needs a non-null parent: with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if an id is missing the exception comes after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Each lookup uses findViewById on rootView, which searches rootView itself and its descendants.
   * The checks run in the listed order, so only the first missing id is reported and the ids after
   * it are not checked. A view of another type under an expected id fails the cast at its
   * assignment with a ClassCastException.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // id is assigned before every break, so it is definitely set when the code after the block
    // reads it.
    missingId: {
      id = R.id.footer_tabs;
      LinearLayout footerTabs = rootView.findViewById(id);
      if (footerTabs == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.line;
      FrameLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.menuBtnExamenes;
      RelativeLayout menuBtnExamenes = rootView.findViewById(id);
      if (menuBtnExamenes == null) {
        break missingId;
      }

      id = R.id.menuBtnExamenesImage;
      ImageView menuBtnExamenesImage = rootView.findViewById(id);
      if (menuBtnExamenesImage == null) {
        break missingId;
      }

      id = R.id.menuBtnExamenesTxt;
      TextView menuBtnExamenesTxt = rootView.findViewById(id);
      if (menuBtnExamenesTxt == null) {
        break missingId;
      }

      id = R.id.menuBtnMaterial;
      RelativeLayout menuBtnMaterial = rootView.findViewById(id);
      if (menuBtnMaterial == null) {
        break missingId;
      }

      id = R.id.menuBtnMaterialImage;
      ImageView menuBtnMaterialImage = rootView.findViewById(id);
      if (menuBtnMaterialImage == null) {
        break missingId;
      }

      id = R.id.menuBtnMaterialTxt;
      TextView menuBtnMaterialTxt = rootView.findViewById(id);
      if (menuBtnMaterialTxt == null) {
        break missingId;
      }

      id = R.id.menuBtnRecetas;
      RelativeLayout menuBtnRecetas = rootView.findViewById(id);
      if (menuBtnRecetas == null) {
        break missingId;
      }

      id = R.id.menuBtnRecetasImage;
      ImageView menuBtnRecetasImage = rootView.findViewById(id);
      if (menuBtnRecetasImage == null) {
        break missingId;
      }

      id = R.id.menuBtnRecetasTxt;
      TextView menuBtnRecetasTxt = rootView.findViewById(id);
      if (menuBtnRecetasTxt == null) {
        break missingId;
      }

      id = R.id.menuMas;
      CardView menuMas = rootView.findViewById(id);
      if (menuMas == null) {
        break missingId;
      }

      id = R.id.tabBtn1;
      RelativeLayout tabBtn1 = rootView.findViewById(id);
      if (tabBtn1 == null) {
        break missingId;
      }

      id = R.id.tabBtn1Img;
      ImageView tabBtn1Img = rootView.findViewById(id);
      if (tabBtn1Img == null) {
        break missingId;
      }

      id = R.id.tabBtn1Text;
      TextView tabBtn1Text = rootView.findViewById(id);
      if (tabBtn1Text == null) {
        break missingId;
      }

      id = R.id.tabBtn1line;
      FrameLayout tabBtn1line = rootView.findViewById(id);
      if (tabBtn1line == null) {
        break missingId;
      }

      id = R.id.tabBtn2;
      RelativeLayout tabBtn2 = rootView.findViewById(id);
      if (tabBtn2 == null) {
        break missingId;
      }

      id = R.id.tabBtn2Img;
      ImageView tabBtn2Img = rootView.findViewById(id);
      if (tabBtn2Img == null) {
        break missingId;
      }

      id = R.id.tabBtn2Text;
      TextView tabBtn2Text = rootView.findViewById(id);
      if (tabBtn2Text == null) {
        break missingId;
      }

      id = R.id.tabBtn2line;
      FrameLayout tabBtn2line = rootView.findViewById(id);
      if (tabBtn2line == null) {
        break missingId;
      }

      id = R.id.tabBtn3;
      RelativeLayout tabBtn3 = rootView.findViewById(id);
      if (tabBtn3 == null) {
        break missingId;
      }

      id = R.id.tabBtn3Img;
      ImageView tabBtn3Img = rootView.findViewById(id);
      if (tabBtn3Img == null) {
        break missingId;
      }

      id = R.id.tabBtn3Text;
      TextView tabBtn3Text = rootView.findViewById(id);
      if (tabBtn3Text == null) {
        break missingId;
      }

      id = R.id.tabBtn3line;
      FrameLayout tabBtn3line = rootView.findViewById(id);
      if (tabBtn3line == null) {
        break missingId;
      }

      id = R.id.tabBtn4;
      RelativeLayout tabBtn4 = rootView.findViewById(id);
      if (tabBtn4 == null) {
        break missingId;
      }

      id = R.id.tabBtn4Img;
      ImageView tabBtn4Img = rootView.findViewById(id);
      if (tabBtn4Img == null) {
        break missingId;
      }

      id = R.id.tabBtn4Text;
      TextView tabBtn4Text = rootView.findViewById(id);
      if (tabBtn4Text == null) {
        break missingId;
      }

      id = R.id.tabBtn4line;
      FrameLayout tabBtn4line = rootView.findViewById(id);
      if (tabBtn4line == null) {
        break missingId;
      }

      id = R.id.tabBtn5;
      RelativeLayout tabBtn5 = rootView.findViewById(id);
      if (tabBtn5 == null) {
        break missingId;
      }

      id = R.id.tabBtn5Img;
      ImageView tabBtn5Img = rootView.findViewById(id);
      if (tabBtn5Img == null) {
        break missingId;
      }

      id = R.id.tabBtn5Text;
      TextView tabBtn5Text = rootView.findViewById(id);
      if (tabBtn5Text == null) {
        break missingId;
      }

      id = R.id.tabBtn5line;
      FrameLayout tabBtn5line = rootView.findViewById(id);
      if (tabBtn5line == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout, else it throws a ClassCastException; this
      // happens only after all 33 lookups succeed.
      return new ActivityMainBinding((RelativeLayout) rootView, footerTabs, fragmentContainer, line,
          menuBtnExamenes, menuBtnExamenesImage, menuBtnExamenesTxt, menuBtnMaterial,
          menuBtnMaterialImage, menuBtnMaterialTxt, menuBtnRecetas, menuBtnRecetasImage,
          menuBtnRecetasTxt, menuMas, tabBtn1, tabBtn1Img, tabBtn1Text, tabBtn1line, tabBtn2,
          tabBtn2Img, tabBtn2Text, tabBtn2line, tabBtn3, tabBtn3Img, tabBtn3Text, tabBtn3line,
          tabBtn4, tabBtn4Img, tabBtn4Text, tabBtn4line, tabBtn5, tabBtn5Img, tabBtn5Text,
          tabBtn5line);
    }
    // Example: if menuMas is the first missing view, id holds R.id.menuMas, getResourceName
    // returns it in package:id/menuMas form, and the message reads "Missing required view with ID:
    // " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
