/*
 * Adapts one wrapped value to several interfaces, with the form fixed at construction. In the
 * directory form, cacheFilePath turns a URL into an unused path in that directory and copyToFile
 * writes a stream to such a path. In the zzhy form, the getters and zz methods read its fields,
 * passing some through zzhy.b or zzhy.d first. In the list form, getValues, isStatic and toString
 * read the list.
 */
package app.util

import android.content.Context
import android.util.Log
import app.frame.ValueFrame
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.util.Clock
import com.google.android.gms.measurement.internal.zzab
import com.google.android.gms.measurement.internal.zzag
import com.google.android.gms.measurement.internal.zzgo
import com.google.android.gms.measurement.internal.zzhv
import com.google.android.gms.measurement.internal.zzhy
import com.google.android.gms.measurement.internal.zzos
import com.calvotor.mage2.app.MageApplication
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.util.Arrays
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import o1.G_2
import o1.u
import y8.v_2

/**
 * What value holds depends on kind: 3 is a File directory, 5 a v_2, 1 an Annotations, 4 a zzhy, and 0 a
 * List. Each accessor casts value, so calling one that does not match kind throws
 * ClassCastException.
 */
abstract class FileStore : ThumbnailLoadEffect, Annotated, G_2, s8.d_2 {
    @JvmField val value: Any
    @JvmField val kind: Int

    val analytics: zzag
        get() = (this.value as zzhy).i

    val ownerState: u
        get() {
            // The field goes through zzhy.b before it is returned, as in permissions; checkQueue,
            // zzj and zzl use zzhy.d instead.
            val state: u = (value as zzhy).j
            zzhy.b(state)
            return state
        }

    val permissions: zzos
        get() {
            val result: zzos = (value as zzhy).n
            zzhy.b(result)
            return result
        }

    fun checkQueue() {
        val queue: zzhv = (value as zzhy).l
        zzhy.d(queue)
        queue.z0()
    }

    abstract fun getDirPath(app: MageApplication): String

    constructor(value: Any, kind: Int) {
        this.value = value
        this.kind = kind
    }

    /**
     * Takes kind 3 and stores the directory File whether or not it already existed.
     */
    constructor(application: MageApplication) {
        this.kind = 3
        val dirPath = getDirPath(application)
        val file = File(dirPath)
        if (!file.exists()) {
            try {
                // mkdirs also creates any missing parent directories.
                file.mkdirs()
            } catch (e: IOException) {
                Log.e("IOUtil", "mkdirs failed. path = $dirPath", e)
            }
        }
        this.value = file
    }

    override val type: v_2
        get() = value as v_2

    override val annotations: Annotations
        get() = value as Annotations

    constructor(value: v_2) : this(value, 5)

    constructor(value: Annotations) : this(value, 1)

    /**
     * Rejects a null zzhy up front through Preconditions.checkNotNull.
     */
    constructor(value: zzhy) : this(value, 4) {
        Preconditions.checkNotNull(value)
    }

    fun cacheFilePath(url: String): String {
        val dir = (value as File).canonicalPath
        val str = File.separator
        // The same URL always yields the same name of 64 lowercase hex characters, two for each
        // digest byte of its default-charset bytes.
        val algorithm = MessageDigest.getInstance("SHA-256")
        var hex = ""
        val bytes = url.toByteArray()
        val instance = algorithm.digest(bytes)
        for (i in instance.indices) {
            hex += String.format("%02x", instance[i])
        }
        var filePath = "${dir}${str}${hex}"
        // Probes suffixes from 0 upward: if hex_0 and hex_1 already exist, the result ends in
        // hex_2. The file is not created here, so two calls made before anything is written return
        // the same path.
        var count = 0
        while (true) {
            if (!File(filePath + "_" + count).exists()) {
                break
            }
            count++
            filePath = "${dir}${str}${hex}"
        }
        filePath += "_" + count
        return filePath
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun copyToFile(inputStream: InputStream, path: String) {
            // use closes the output stream even when a read or write throws, while inputStream is
            // left open for the caller; an existing file at path is overwritten from the start.
            FileOutputStream(path).use { fos ->
                val ds = 102400 //bufferSize
                val data = ByteArray(ds)
                while (true) {
                    val read = inputStream.read(data)
                    if (read < 0) break
                    fos.write(data, 0, read)
                }
            }
        }
    }

    override fun getValues(): List<*> = value as List<*>

    override fun isStatic(): Boolean {
        val c = value as List<*>
        // An empty list counts as static, one element defers to its ValueFrame, and two or more
        // elements never do.
        return  c.isEmpty() || (c.size == 1 && (c[0] as ValueFrame).isStatic())
    }

    override fun toString(): String {
        return if (kind == 0) {
            val sb = StringBuilder()
            val l = value as List<*>
            // An empty list prints as an empty string.
            if (l.isNotEmpty()) {
                sb.append("values=")
                sb.append(Arrays.toString(l.toTypedArray()))
            }
            sb.toString()
        } else {
            super.toString()
        }
    }

    override fun zza(): Context = (value as zzhy).b

    override fun zzb(): Clock = (value as zzhy).p

    override fun zzd(): zzab = (value as zzhy).h

    override fun zzj(): zzgo = (value as zzhy).k.also { zzhy.d(it) }

    override fun zzl(): zzhv = (value as zzhy).l.also { zzhy.d(it)}
}
