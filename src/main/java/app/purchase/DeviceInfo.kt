package app.purchase

import android.os.Build
import androidx.core.os.ConfigurationCompat
import com.calvotor.mage2.app.MageApplication
import java.util.Locale

/**
 * Bundles the app [MageApplication] context with device attributes: [model] and [osVersion] are
 * `android.os.Build` values read at construction time; [locale] is computed lazily;
 * [isTablet] is `configuration.smallestScreenWidthDp >= 600`.
 */
class DeviceInfo(val context: MageApplication) {
    /**
     * Computed once on first access, so later locale changes are not seen. The !! throws if the
     * locale list is empty.
     */
    private val localeDelegate: Lazy<Locale> = lazy { ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0)!! }
    /**
     * model and osVersion are fixed at construction.
     */
    @JvmField val model: String = Build.MODEL
    @JvmField val osVersion: String = Build.VERSION.RELEASE

    /** The device's current [Locale] (from the app configuration), computed lazily. */
    fun getLocale(): Locale {
        val local = this.localeDelegate.value
        return local
    }

    /** True when the smallest screen-width dp >= 600 (tablet handling). */
    fun isTablet(): Boolean =
        this.context.getResources().getConfiguration().smallestScreenWidthDp >= 600

    /**
     * Equality and hashCode use only context, so two instances over the same application are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is DeviceInfo) {
            return false
        } else if (this.context != other.context) {
            return false
        } else {
            return true
        }
    }

    override fun hashCode(): Int {
        return this.context.hashCode()
    }

    override fun toString(): String {
        return "DeviceInfo(context=" + this.context + ")"
    }
}
