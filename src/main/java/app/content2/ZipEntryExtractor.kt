/*
 * Reads a password-protected zip held in memory. It returns the uncompressed contents of every
 * non-directory entry, one byte array per entry, in the order the entries appear in the stream.
 */
package app.content2

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import net.lingala.zip4j.io.inputstream.ZipInputStream
import net.lingala.zip4j.model.LocalFileHeader

class ZipEntryExtractor(private val bytes: ByteArray, private val password: CharArray) {
    fun extract(): ArrayList<ByteArray> {
        val results = ArrayList<ByteArray>()
        ByteArrayInputStream(bytes).use { bais ->
            ZipInputStream(bais, password).use { zipIn ->
                while (true) {
                    val entry: LocalFileHeader? = zipIn.nextEntry
                    if (entry == null) {
                        break
                    }
                    // Entries flagged this way carry no data and are skipped
                    if (entry.isDirectory) {
                        continue
                    }
                    ByteArrayOutputStream().use { baos ->
                        val buffer = ByteArray(4096)
                        var bytesRead: Int
                        // read returns -1 at the end of the current entry, not the whole archive.
                        // Each inner loop therefore collects exactly one entry before nextEntry
                        // advances.
                        while (zipIn.read(buffer, 0, 4096).also { bytesRead = it } != -1) {
                            baos.write(buffer, 0, bytesRead)
                        }
                        results.add(baos.toByteArray())
                    }
                }
            }
        }
        return results
    }
}
