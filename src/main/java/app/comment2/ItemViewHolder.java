package app.comment2;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ConstraintTypedBinding;
import app.ui.binding.DynamicLayoutBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * データバインディング
     */
    @NonNull
    public final DynamicLayoutBinding binding;

    /**
     * secondaryContent のルートレイアウト
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * contentView のルートレイアウト
     */
    @NonNull
    public final ConstraintLayout actionLayout;

    /**
     * 展開状態
     */
    public boolean expanded = false;

    /**
     * 位置
     */
    public int position = 0;

    /**
     * コンストラクタ
     *
     * @param binding データバインディング
     */
    public ItemViewHolder(@NonNull DynamicLayoutBinding binding) {
        // The root view must be a ConstraintLayout, or this cast throws ClassCastException; that
        // view becomes the holder's itemView.
        super((ConstraintLayout) binding.getRoot());
        this.binding = binding;
        // contentLayout is the share balloon (secondaryContent) and actionLayout the icon-setting
        // balloon (contentView); both casts throw unless the nested binding is a
        // ConstraintTypedBinding.
        contentLayout = ((ConstraintTypedBinding) binding.secondaryContent).rootLayout;
        actionLayout = ((ConstraintTypedBinding) binding.contentView).rootLayout;
    }

}
