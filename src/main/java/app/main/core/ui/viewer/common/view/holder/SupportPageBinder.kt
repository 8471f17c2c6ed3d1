package app.main.core.ui.viewer.common.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.common.domain.entity.SupportStatus
import app.core.ui.viewer.adapter.ClickListenerAdapter
import app.main.core.ui.viewer.common.page.SupportPage
import com.calvotor.mage2.databinding.ViewerPageSupportBinding

/** The support (upvote) page: a tap reports the page's status; once applied, the animation stays at its end. */
class SupportPageBinder(
    val adapter: ClickListenerAdapter,
    container: ViewGroup
) : PageBinder<SupportPage> {
    val binding = ViewerPageSupportBinding.inflate(LayoutInflater.from(container.context), container, false)

    override val view: View get() = binding.root

    override fun bind(page: SupportPage) {
        binding.animationView.progress = if (page.supportStatus == SupportStatus.APPLIED) 1f else 0f
        binding.animationView.setOnClickListener(SupportPageClickListener(page, this))
    }
}
