/*
 * Shows a tutorial overlay inflated from viewer_tutorial and hides it either on tap or after
 * DEFAULT_DELAY on a main-looper handler. show stores the comment flag, picks which layout groups
 * are visible, makes the view visible and starts hideAfterDelay. hideAfterDelay works in two
 * steps. The first call posts a runnable that switches visibilityState to DISMISSED_STATE and
 * calls it again; that second call hides the view, sets the PrefsManager flag chosen by
 * showComments and invokes onTutorialFinishedListener. Attaching to or detaching from the window
 * reposts or drops the pending runnable, and an orientation change re-inflates the layout.
 */
package com.calvotor.mage2.ui.viewer.common.views

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.kodansha.kmanga.R
import app.prefs2.PrefsManager
import app.reader.TutorialHideTask

class TutorialView constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

	var showComments = false

	private var contentView: View? = null
	/**
	 * Kept so onConfigurationChanged re-inflates only when the orientation really differs, not on
	 * every configuration change.
	 */
	private var orientation: Int = resources.configuration.orientation

	var onTutorialFinishedListener: (() -> Unit)? = null

	internal var visibilityState = State.DEFAULT_STATE

	var hideTask: TutorialHideTask? = null

	private val scheduler = Handler(Looper.getMainLooper())
	/**
	 * The most recently posted hide runnable, kept so onAttachedToWindow can post it again after
	 * detaching cleared the handler. It is set back to null once it runs.
	 */
	private var pendingHide: Runnable? = null

	init {
		contentView = inflate(context, R.layout.viewer_tutorial, this)
	}

	/**
	 * Views are looked up from contentView on each call, so this also works on a layout freshly
	 * re-inflated by onConfigurationChanged.
	 */
	fun updateCommentVisibility() {
		if (showComments) {
			contentView?.findViewById<Group>(R.id.viewerTutorialEpisodeCommentGroup)?.visibility = View.GONE
			contentView?.findViewById<Group>(R.id.viewerTutorialTableOfContentsGroup)?.visibility = View.VISIBLE
		} else {
			contentView?.findViewById<Group>(R.id.viewerTutorialEpisodeCommentGroup)?.visibility = View.VISIBLE
			contentView?.findViewById<Group>(R.id.viewerTutorialTableOfContentsGroup)?.visibility = View.GONE

			contentView?.findViewById<TextView>(R.id.viewerTutorialEpisodeCommentCount)?.text = "0"
			val imageView = contentView?.findViewById<ImageView>(R.id.viewerTutorialArrowToComment)
			val view = contentView?.findViewById<View>(R.id.viewerTutorialEpisodeCommentButton)
			imageView?.visibility = View.VISIBLE
			view?.visibility = View.VISIBLE
		}
	}

	// ****************************************************************************
	// Display
	// ****************************************************************************
	fun show(showComments: Boolean) {
		// A tap only sets GONE. It leaves visibilityState unchanged, saves no preference and skips
		// the listener, and the hide already posted still runs later.
		setOnClickListener { visibility = View.GONE }
		this.showComments = showComments
		updateCommentVisibility()

		visibility = View.VISIBLE
		hideAfterDelay(showComments)
	}

	// ****************************************************************************
	// Removal
	// ****************************************************************************
	fun hideAfterDelay(showComments: Boolean) {
		when (visibilityState) {
			State.DEFAULT_STATE -> {
				hideTask = TutorialHideTask(this, showComments)

				val hide = Runnable {
					pendingHide = null
					visibilityState = State.DISMISSED_STATE
					// The re-entry takes the DISMISSED_STATE branch, so the finishing steps run
					// DEFAULT_DELAY (5000 ms) after the call that posted this.
					hideAfterDelay(showComments)
				}
				pendingHide = hide
				scheduler.postDelayed(hide, DEFAULT_DELAY)
			}

			State.DISMISSED_STATE -> {
				// visibilityState is never reset to DEFAULT_STATE here, so any later call,
				// including a later show, hides at once with no delay.
				visibility = View.GONE
				if (showComments) {
					PrefsManager.viewerComicTutorialViewed = true
				} else {
					PrefsManager.viewerTutorialViewed = true
				}
				onTutorialFinishedListener?.invoke()
			}
		}
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		pendingHide?.let {
			scheduler.removeCallbacks(it)
			// Removing it first keeps the runnable from being queued twice. The delay restarts at
			// the full 5000 ms rather than the time that was left.
			scheduler.postDelayed(it, DEFAULT_DELAY)
		}
	}

	override fun onDetachedFromWindow() {
		// A repeated show posts a hide each time; all of them go, and attaching posts one again.
		scheduler.removeCallbacksAndMessages(null)
		super.onDetachedFromWindow()
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)

		val newOrientation = newConfig.orientation
		if (orientation != newOrientation) {
			orientation = newOrientation
			// Old children must go before inflating again, or the new layout would be stacked over
			// the old one. showComments and visibilityState carry over.
			removeAllViews()
			contentView = inflate(context, R.layout.viewer_tutorial, this)
			updateCommentVisibility()
		}
	}

	internal enum class State {
		DEFAULT_STATE,
		DISMISSED_STATE
	}

	companion object {
		private const val DEFAULT_DELAY = 5000L
	}
}
