/*
 * Loads archive bytes from an EntrySource and extracts every non-directory entry with the
 * password. Each entry is decoded as UTF-8 text, and the strings are returned in extraction order.
 */
package app.content2

import app.archive.EntrySource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EntryTextReader(
    private val source: EntrySource,
    private val password: CharArray
) {
    suspend fun read(): List<String> {
        // Loading and extraction both run on Dispatchers.Default. A load result that is not a
        // ByteArray throws at the cast.
        val rawBytes = withContext(Dispatchers.Default) {
            source.load()
        } as ByteArray
        val entries = withContext(Dispatchers.Default) {
            ZipEntryExtractor(rawBytes, password).extract()
        }
        val result = ArrayList<String>()
        for (entry in entries) {
            // Byte-order marks are stripped from both ends of the decoded text
            val decoded = String(entry, Charsets.UTF_8).trim(
                '\uFEFF',
                '\uFFFE'
            )
            result.add(decoded)
        }
        return result
    }
}
