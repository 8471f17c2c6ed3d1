/*
 * Maps an integer kind to one of six no-argument actions, shared through fixed companion instances
 * so callers such as banner completion handlers can pass a ready lambda. Kinds 0 to 3 act and
 * return Unit, while kinds 4 and 5 only return an object from the application component.
 */
package app.base

import app.purchase.DialogQueue
import com.calvotor.mage2.app.MageApplication
import kotlin.jvm.internal.Lambda

class AppActionLambda(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            // Kind 0 posts only while the repository reports it is enabled and otherwise does
            // nothing.
            if (MageApplication.getInstance().applicationComponent.bannerNotificationRepository.isEnabled) {
                MageApplication.getInstance().applicationComponent.bannerNotificationRepository.post(7, "")
            }
            Unit
        }
        // Kinds 1, 2 and 3 do the same thing.
        1 -> {
            DialogQueue.dismiss(3)
            Unit
        }
        2 -> {
            DialogQueue.dismiss(3)
            Unit
        }
        3 -> {
            DialogQueue.dismiss(3)
            Unit
        }
        4 -> MageApplication.getInstance().applicationComponent.bookcaseGroupListStoreV2
        else -> MageApplication.getInstance().applicationComponent.bannerNotificationRepository
    }

    companion object {
        @JvmField val Start = AppActionLambda(0, 0)
        @JvmField val Second = AppActionLambda(0, 1)
        @JvmField val Third = AppActionLambda(0, 2)
        @JvmField val Fourth = AppActionLambda(0, 3)
        @JvmField val Fifth = AppActionLambda(0, 4)
        @JvmField val Sixth = AppActionLambda(0, 5)
    }
}
