/*
 * View binding for the info view layout that looks up five child views of a ConstraintLayout root
 * by id and keeps them as fields. bind checks each lookup in turn inside a labelled block, and the
 * first null breaks out of it. The id that failed is turned into its resource name for a
 * NullPointerException. The binding is built only when all five views are found.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garbeno.peruredaleluya.R;
import com.google.android.material.chip.Chip;

import androidx.viewbinding.ViewBindings;

public final class InfoViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so a root of any other type throws
   * ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Chip infoViewChip;

  @NonNull
  public final TextView tvInfoTitle;

  @NonNull
  public final TextView tvInfoView;

  @NonNull
  public final View view3;

  private InfoViewBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container,
      @NonNull Chip infoViewChip, @NonNull TextView tvInfoTitle, @NonNull TextView tvInfoView,
      @NonNull View view3) {
    this.rootView = rootView;
    this.container = container;
    this.infoViewChip = infoViewChip;
    this.tvInfoTitle = tvInfoTitle;
    this.tvInfoView = tvInfoView;
    this.view3 = view3;
  }

  @NonNull
  public static InfoViewBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name
    int id;
    // The lookup order decides only which view is reported: the first missing one among container,
    // chip, title, text and view3 is named.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.infoViewChip;
      Chip infoViewChip = ViewBindings.findChildViewById(rootView, id);
      if (infoViewChip == null) {
        break missingId;
      }

      id = R.id.tvInfoTitle;
      TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tvInfoView;
      TextView tvInfoView = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoView == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      return new InfoViewBinding((ConstraintLayout) rootView, container, infoViewChip, tvInfoTitle,
          tvInfoView, view3);
    }
    // getResourceName yields the full name in the form package:id/name, so the message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
