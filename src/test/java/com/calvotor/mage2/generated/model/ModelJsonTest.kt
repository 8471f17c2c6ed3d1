/*
 * Parses a server-style body with Moshi's reflective Kotlin adapter and checks that keys such as
 * title_list and response_code land in GetTitleListResponse's camelCase properties.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Test

class ModelJsonTest {
    @Test
    fun readsTheServerNamesOfAModel() {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val json = """{"title_list":[],"error_message":"","response_code":0,"status":"success"}"""
        val response = moshi.adapter(GetTitleListResponse::class.java).fromJson(json)!!
        assertEquals(0, response.responseCode)
        assertEquals("success", response.status)
        assertEquals(0, response.titleList.size)
    }
}
