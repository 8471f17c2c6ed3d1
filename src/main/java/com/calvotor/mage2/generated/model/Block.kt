/*
 * Moshi model of one block read from JSON, holding identifying and display strings, a numeric
 * target type and a nested list of Grid entries.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * No field is nullable or has a default; gridList is an Array, so the generated equals and
 * hashCode compare it by reference, not by contents.
 */
data class Block (
        @Json(name = "block_group_id")
        val blockGroupId: String,

        @Json(name = "block_name")
        val blockName: String,

        @Json(name = "block_type")
        val blockType: String,

        @Json(name = "grid_list")
        val gridList: Array<Grid>,

        // heading
        @Json(name = "heading")
        val heading: String,
        // ID
        @Json(name = "id")
        val id: Int,
        // info
        @Json(name = "info")
        val info: String,
        // target_type
        @Json(name = "target_type")
        val targetType: Int,
        // url_scheme
        @Json(name = "url_scheme")
        val urlScheme: String

)
