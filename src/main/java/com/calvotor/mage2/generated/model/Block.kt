package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * gridList is an Array, so the generated equals and hashCode compare it by reference: two Blocks
 * with equal grid contents can differ.
 */
data class Block (
        @k_2(name = "block_group_id")
        val blockGroupId: String,

        @k_2(name = "block_name")
        val blockName: String,

        @k_2(name = "block_type")
        val blockType: String,

        @k_2(name = "grid_list")
        val gridList: Array<Grid>,

        // heading
        @k_2(name = "heading")
        val heading: String,
        // ID
        @k_2(name = "id")
        val id: Int,
        // info
        @k_2(name = "info")
        val info: String,
        // target_type
        @k_2(name = "target_type")
        val targetType: Int,
        // url_scheme
        @k_2(name = "url_scheme")
        val urlScheme: String

)
