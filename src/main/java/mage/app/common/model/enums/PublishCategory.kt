package mage.app.common.model.enums

import app.state.CodedEnum

/** A title's publishing state; code is the API's publish_category (2 completed, 3 reading out). */
enum class PublishCategory(private val value: Int) : CodedEnum {
    SERIAL(1),
    COMPLETION(2),
    READING_OUT(3);

    override fun getCode(): Int = value
}
