package mage.app.core.data.model

/** The kind of title a support popup is for; value is the title's magazine category. */
enum class SupportType(val value: Int) {
    ORIGINAL(1)
}
