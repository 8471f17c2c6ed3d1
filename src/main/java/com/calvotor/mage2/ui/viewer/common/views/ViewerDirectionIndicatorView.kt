package com.calvotor.mage2.ui.viewer.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.annotation.AnimRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.viewbinding.ViewBindings
import com.kodansha.kmanga.R
import app.ui.binding.TwoColumnTextBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.comic.model.ScrollDirection
import app.reader.AnimationEndListener

class ViewerDirectionIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

	private val _binding: TwoColumnTextBinding?
	private val binding: TwoColumnTextBinding
		get() = _binding!!
	var onFadeOutAnimationEnd: (() -> Unit)? = null

	init {
		val view = LayoutInflater.from(context).inflate(R.layout.viewer_direction_indicator, this, false)
		addView(view)
		val rootLayout = view as ConstraintLayout
		// Bind the icons, reporting the first id that is missing from the layout
		var missingId = R.id.viewerModeIconHorizontal
		// missingId is advanced before each lookup, so the exception names the first id the layout
		// lacks.
		_binding = run {
			val horizontalIcon = ViewBindings.findChildViewById<TextView>(view, R.id.viewerModeIconHorizontal)
			if (horizontalIcon != null) {
				missingId = R.id.viewerModeIconVertical
				val verticalIcon = ViewBindings.findChildViewById<TextView>(view, R.id.viewerModeIconVertical)
				if (verticalIcon != null) {
					return@run TwoColumnTextBinding(rootLayout, rootLayout, horizontalIcon, verticalIcon)
				}
			}
			val resourceName = view.resources.getResourceName(missingId)
			throw NullPointerException("Missing required view with ID: $resourceName")
		}
	}

	var isIndicatorShown = false

	var direction = ScrollDirection.UNSPECIFIED
		set(value) {
			field = value
			when (field) {
				ScrollDirection.VERTICAL -> {
					binding.subtitleText.visibility = View.VISIBLE
					binding.titleText.visibility = View.GONE
				}
				ScrollDirection.HORIZONTAL -> {
					binding.subtitleText.visibility = View.GONE
					binding.titleText.visibility = View.VISIBLE
				}
				else -> {}
			}
		}

	@AnimRes
	private fun getInnerIconSlideAnimationId(): Int {
		return when (direction) {
			ScrollDirection.HORIZONTAL -> R.anim.viewer_direction_icon_slide_horizontal
			else -> R.anim.viewer_direction_icon_slide_vertical
		}
	}

	@AnimRes
	private fun getNextIndicatorAnimationId(): Int {
		// Fades out while shown and in while hidden. isIndicatorShown is not changed here.
		return when (isIndicatorShown) {
			true -> android.R.anim.fade_out
			false -> android.R.anim.fade_in
		}
	}

	/**
	 * If hidden, fades once and slides the icon for the current direction. On every call, a
	 * further fade is launched in scope once the icon has slid there and back (two 800 ms slides),
	 * and it picks its animation from isIndicatorShown at that time: the shown hint fades out.
	 */
	fun animateDirection(scope: LifecycleCoroutineScope) {
		// Trigger a fading in/out animation
		if (!isIndicatorShown) {
			fadeIndicator()

			when (direction) {
				ScrollDirection.VERTICAL -> binding.subtitleText.apply {
					startAnimation(AnimationUtils.loadAnimation(context, getInnerIconSlideAnimationId()))
				}
				ScrollDirection.HORIZONTAL -> binding.titleText.apply {
					startAnimation(AnimationUtils.loadAnimation(context, getInnerIconSlideAnimationId()))
				}
				else -> {}
			}

		}

		scope.launch {
			delay(1600L)
			fadeIndicator()
		}
	}

	/** Fades the indicator out if it is shown. */
	fun hide() {
		if (isIndicatorShown) fadeIndicator()
	}

	fun fadeIndicator() {
		// The Animation gets an AnimationEndListener bound to this view.
		val animationId = AnimationUtils.loadAnimation(context, getNextIndicatorAnimationId())
		animationId.setAnimationListener(AnimationEndListener(this@ViewerDirectionIndicatorView, 1))
		this@ViewerDirectionIndicatorView.startAnimation(animationId)
	}
}
