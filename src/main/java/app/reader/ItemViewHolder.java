/*
 * RecyclerView holder built from a ViewerBinding that keeps its image, icon, label and badge views
 * as fields; each cast throws ClassCastException if the binding's view has another type, and the
 * root must be a ConstraintLayout.
 */
package app.reader;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.viewer3.ViewerBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
   public final ImageView image;
   public final ImageView icon;
   public final TextView label;
   public final ImageView badge;

   public ItemViewHolder(ViewerBinding binding) {
      super((ConstraintLayout)binding.root);
      this.image = (ImageView)binding.image;
      this.icon = (ImageView)binding.icon;
      this.label = (TextView)binding.label;
      this.badge = (ImageView)binding.badge;
   }
}
