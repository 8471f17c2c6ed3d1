package app.content2

import app.archive.EntrySource
import J8.g_2
import J8.a_2
import kotlinx.coroutines.withContext
import O8.N_2

class EntryTextReader(
    private val source: EntrySource,
    private val password: CharArray
) {
    /**
     * Returns one decoded string per extracted entry, in the order the extractor returned them.
     */
    suspend fun read(): List<String> {
        val rawBytes = withContext(N_2.b) {
            ArchiveBytesLoader(2).load()
        } as ByteArray
        val entries = withContext(N_2.b) {
            ZipEntryExtractor(rawBytes, password).extract()
        }
        val result = ArrayList<String>()
        for (entry in entries) {
            // Byte-order marks are stripped from both ends of the decoded text
            val decoded = g_2.B0(
                String(entry, a_2.b),
                '\uFEFF',
                '\uFFFE'
            )
            result.add(decoded)
        }
        return result
    }
}
