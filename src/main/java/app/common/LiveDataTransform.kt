package app.common

import app.state.Resource
import app.viewmodel.TitleWeeklyViewModel

/**
 * Maps a loaded resource for [viewModel]; kind 3 keeps the weekly screen's last viewed rows (an
 * empty list for no data) as its extra items and hands them on.
 */
class LiveDataTransform(private val viewModel: TitleWeeklyViewModel, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        3 -> {
            @Suppress("UNCHECKED_CAST")
            viewModel.extraItems = ((value as Resource<*>).data as List<Any>?) ?: emptyList()
            viewModel.extraItems
        }
        else -> throw IllegalArgumentException("LiveDataTransform kind $kind")
    }
}
