package app.ui.titledetail

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AuthorListItemBinding

/** A row of AuthorListAdapter: one author name, reached through its binding. */
class AuthorViewHolder(val binding: AuthorListItemBinding) : RecyclerView.ViewHolder(binding.root)
