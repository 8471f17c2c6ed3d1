package app.core.common.model

import app.core.common.util.ResolvableText

/**
 * The header row of a block of the top and my page screens: icon, title (or subtitle), the
 * "see more" link with its text, a feature text, and the analytics event (with its parameters)
 * that a tap on the link sends.
 */
class BlockHeaderParam(
    iconRes: Int,
    title: ResolvableText?,
    subTitle: ResolvableText?,
    linkScheme: String?,
    linkText: ResolvableText?,
    popupText: ResolvableText?,
    measurementEvent: String? = null,
    paramMap: LinkedHashMap<String, Any>? = null,
) {
    @JvmField val iconResId: Int = iconRes
    @JvmField val title1: ResolvableText? = title
    @JvmField val title2: ResolvableText? = subTitle
    @JvmField val linkTarget: String? = linkScheme
    @JvmField val linkText: ResolvableText? = linkText
    @JvmField val featureText: ResolvableText? = popupText
    @JvmField val linkName: String? = measurementEvent
    @JvmField val linkParams: LinkedHashMap<String, Any>? = paramMap
}
