/*
 * A Function0 whose invoke branches on the dispatch number fixed at construction and casts the one
 * bound object to whatever type that branch needs. Kind 17 does the most work. It reads the
 * image's bounds and MIME type from a peeked view of a buffered stream, and reads EXIF data for
 * listed MIME types. It then sets the bitmap config, sample size and density pair from the
 * fetcher's options, decodes the whole stream, and redraws the result flipped or rotated onto a
 * new bitmap. Kind 21 copies renderer options by reflection and locks the copy. The other kinds
 * return a held value or throw.
 */
package app.settings

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import androidx.exifinterface.media.ExifInterface
import app.errors.CommentStateException
import app.loader.CommentStateOwner
import app.request.CommentStateHolder
import app.geometry.Size
import app.storage.CoroutineFetcher
import app.image.decode.DecodeResult
import app.image.decode.ErrorCapturingSource
import app.image.decode.ImageConstants
import app.image.decode.ImageOrientation
import app.image.decode.ResourceSource
import app.image.decode.ScaleModes
import app.image.decode.StreamWrapper
import app.image.size.Scaling
import app.properties.OptionDelegate
import app.renderer.OptionProperty
import app.renderer.OptionsLambda
import app.renderer.RendererOptions
import app.renderer.RendererOptionsHolder
import app.resolver.ResolverHolder
import app.types.TypeCapture
import java.lang.reflect.Modifier
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import okio.buffer

/**
 * The library lambdas that the shrinker merged into DispatchInvoker as its kinds 14 (a lazily
 * made holder's value), 17 (an image decoder's bitmap decode), 21 (a renderer's option copy), 23
 * (a captured type) and 25 (a resolver that fails). Their libraries run their own; nothing in the app builds these kinds, so they stand
 * aside here, out of the build, and the app's kinds stay in DispatchInvoker.
 */
class DispatchInvokerLibraries(private val binding: Any, private val dispatch: Int) :
    Function0<Any> {
    override fun invoke(): Any {
        when (this.dispatch) {
            // Reading the Lazy's value runs its initializer on first access; later calls get the
            // same holder.
            14 -> return ((binding as CommentStateOwner).commentStateLazy.value as CommentStateHolder)
            17 -> {
                val option = BitmapFactory.Options()
                val fetcher = binding as CoroutineFetcher
                val store = fetcher.store
                val errorCapturingSource = ErrorCapturingSource(store.source())
                val bufferedSourceObject = errorCapturingSource.buffer()
                // The first pass only fills outWidth, outHeight, outMimeType and outConfig. It
                // reads through peek() so the buffered source is not consumed and the full decode
                // later starts from the first byte.
                option.inJustDecodeBounds = true
                BitmapFactory.decodeStream(
                    bufferedSourceObject.peek().inputStream(),
                    null,
                    option
                )
                // An error the wrapping source captured while the bounds were read is rethrown
                // here rather than left to show up as missing bounds.
                errorCapturingSource.error?.let { throw it }
                option.inJustDecodeBounds = false
                val mimeType = option.outMimeType
                val orientation = if (mimeType != null && mimeType in ImageConstants.mimeTypes) {
                    val inputStream2Obj =
                        StreamWrapper(bufferedSourceObject.peek().inputStream())
                    val exifImage = ExifInterface(inputStream2Obj)
                    val exifOrientation = exifImage.c()
                    // Codes 2, 4, 5 and 7 count as mirrored; the rotation below pairs each
                    // mirrored code with one unmirrored code.
                    val flipped = exifOrientation == 2 || exifOrientation == 7 ||
                        exifOrientation == 4 || exifOrientation == 5
                    // EXIF orientation codes mapped to clockwise rotation in degrees
                    val rotation = when (exifImage.c()) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    ImageOrientation(flipped, rotation)
                } else {
                    ImageOrientation.DEFAULT
                }
                // The EXIF read also goes through the same source, so any error it captured is
                // rethrown before decoding.
                errorCapturingSource.error?.let { throw it }
                option.inMutable = false
                val decodeOptions = fetcher.dispatcher
                val colorSpace = decodeOptions.colorSpace
                if (colorSpace != null) option.inPreferredColorSpace = colorSpace
                option.inPremultiplied = decodeOptions.premultiplied
                val rotation: Int = orientation.rotation
                var config = decodeOptions.config
                val flipped = orientation.flipped
                // A flipped or rotated image is redrawn through a Canvas further down, so the
                // decode asks for ARGB_8888 instead of HARDWARE or no preference.
                if ((flipped || rotation > 0) &&
                    (config == null || config == Bitmap.Config.HARDWARE)
                )
                    config = Bitmap.Config.ARGB_8888
                // JPEG carries no alpha channel, so the 16-bit RGB_565 config can stand in for
                // ARGB_8888 when the options allow it.
                if (decodeOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 && (option
                        .outMimeType == "image/jpeg")
                )
                    config = Bitmap.Config.RGB_565
                // An image whose bounds pass reported RGBA_F16 keeps that wide format, unless
                // HARDWARE was asked for.
                option.inPreferredConfig =
                    if (option.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE)
                        Bitmap.Config.RGBA_F16
                    else config
                val source = store.fetch()
                val context = decodeOptions.context
                val size = decodeOptions.size
                // A resource decoded with no target size is scaled only from the resource's
                // density to the screen density, as resource loading does.
                if (source is ResourceSource && size == Size.ZERO) {
                    option.inSampleSize = 1
                    option.inScaled = true
                    option.inDensity = source.density
                    option.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    val outWidth = option.outWidth
                    val outHeight = option.outHeight
                    if (outWidth > 0 && outHeight > 0) {
                        // For 90 or 270 degrees the displayed width is the stored height. For
                        // example, a 3000x4000 image rotated 90 compares as 4000x3000.
                        val width = if (rotation == 90 || rotation == 270) {
                            outHeight
                        } else {
                            outWidth
                        }
                        val height = if (rotation == 90 || rotation == 270) {
                            outWidth
                        } else {
                            outHeight
                        }
                        val scaleMode = decodeOptions.scale
                        val dstWidth = if (size == Size.ZERO) {
                            width
                        } else {
                            Scaling.calculate(size.width, scaleMode)
                        }
                        val dstHeight = if (size == Size.ZERO) {
                            height
                        } else {
                            Scaling.calculate(size.height, scaleMode)
                        }
                        // highestOneBit rounds each integer ratio down to a power of two. For a
                        // 4000x3000 image and a 1000x1000 target this gives 4 and 2; a ratio of 0
                        // gives 0, which coerceAtLeast lifts to 1.
                        val widthScale = Integer.highestOneBit(width / dstWidth)
                        val heightScale = Integer.highestOneBit(height / dstHeight)
                        // Mode ordinal 0 takes the smaller factor (2 in the example) and ordinal 1
                        // the larger (4); any other ordinal throws.
                        val sampleSize = when (ScaleModes.ordinalOf(scaleMode)) {
                            0 -> min(widthScale, heightScale)
                            1 -> max(widthScale, heightScale)
                            else -> throw CommentStateException(0)
                        }.coerceAtLeast(1)
                        option.inSampleSize = sampleSize

                        // The remaining scale is measured against the size after sampling. With
                        // sample size 2 in the example, 1000/2000 = 0.5 and 1000/1500 ≈ 0.667.
                        // Ordinal 0 then takes the larger (0.667) and ordinal 1 the smaller.
                        val scaleWidth = dstWidth / (width / sampleSize.toDouble())
                        val scaleHeight = dstHeight / (height / sampleSize.toDouble())
                        var scale = when (ScaleModes.ordinalOf(scaleMode)) {
                            0 -> max(scaleWidth, scaleHeight)
                            1 -> min(scaleWidth, scaleHeight)
                            else -> throw CommentStateException(0)
                        }
                        if (decodeOptions.preventUpscaling && scale > 1.0) {
                            scale = 1.0
                        }

                        // At exactly 1.0 BitmapFactory is told not to scale; any other value is
                        // expressed through the density pair.
                        val inScaled = scale == 1.0
                        option.inScaled = !inScaled
                        if (!inScaled) {
                            // Density pair expresses the scale factor to BitmapFactory
                            if (scale > 1.0) {
                                // BitmapFactory scales by inTargetDensity / inDensity. A scale of
                                // 2.0 gives inDensity ≈ Int.MAX_VALUE/2 against Int.MAX_VALUE. A
                                // scale of 0.667 gives Int.MAX_VALUE against about two thirds of
                                // it. Keeping one side at Int.MAX_VALUE gives the ratio the most
                                // precision.
                                option.inDensity = (Int.MAX_VALUE / scale).roundToInt()
                                option.inTargetDensity = Int.MAX_VALUE
                            } else {
                                option.inDensity = Int.MAX_VALUE
                                option.inTargetDensity = (Int.MAX_VALUE * scale).roundToInt()
                            }
                        }
                    } else {
                        // Without valid bounds no size can be derived, so the image decodes at its
                        // stored size.
                        option.inSampleSize = 1
                        option.inScaled = false
                    }
                }
                // use closes the buffered source once the full decode returns or throws.
                val decoded: Bitmap? = bufferedSourceObject.use {
                    BitmapFactory.decodeStream(
                        it.inputStream(),
                        null,
                        option
                    )
                }
                // BitmapFactory signals failure with null, so a captured source error is checked
                // first to report the real cause.
                errorCapturingSource.error?.let { throw it }
                if (decoded == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }

                // Setting the screen density makes the drawable draw at its pixel size instead of
                // being rescaled by density again.
                decoded.density = context.resources.displayMetrics.densityDpi
                val bitmap2: Bitmap
                if (!flipped && rotation <= 0) {
                    bitmap2 = decoded
                } else {
                    val matrix = Matrix()
                    val centerX = decoded.width / 2.0f
                    val centerY = decoded.height / 2.0f
                    // The mirror is applied before the rotation, both about the bitmap's centre.
                    if (flipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), centerX, centerY)
                    }
                    val mapped = RectF(
                        0.0f,
                        0.0f,
                        decoded.width.toFloat(),
                        decoded.height.toFloat()
                    )
                    // Rotating about the centre can move the image off the origin. For a 100x50
                    // bitmap rotated 90, the mapped rect spans left 25, top -25, so the translate
                    // by (-25, 25) fits it into a 50x100 bitmap.
                    matrix.mapRect(mapped)
                    if (mapped.left != 0.0f || mapped.top != 0.0f) {
                        matrix.postTranslate(-mapped.left, -mapped.top)
                    }
                    // 180 degrees and plain mirroring keep the dimensions; 90 and 270 swap them.
                    val bitmap3 = if (rotation != 90 && rotation != 270) {
                        Bitmap.createBitmap(
                            decoded.width,
                            decoded.height,
                            decoded.config ?: Bitmap.Config.ARGB_8888
                        )
                    } else {
                        Bitmap.createBitmap(
                            decoded.height,
                            decoded.width,
                            decoded.config ?: Bitmap.Config.ARGB_8888
                        )
                    }
                    Canvas(bitmap3).drawBitmap(
                        decoded,
                        matrix,
                        ImageConstants.paint
                    )
                    // The source bitmap is recycled once drawn, so only the transformed copy stays
                    // alive.
                    decoded.recycle()
                    bitmap2 = bitmap3
                }
                val drawable = BitmapDrawable(context.resources, bitmap2)
                // The flag is true when the decode sampled down or applied density scaling, so the
                // drawable may hold fewer pixels than the image.
                val isSampled = option.inSampleSize > 1 || option.inScaled
                return DecodeResult(
                    drawable,
                    isSampled
                )
            }

            // Kind 21 builds a fresh RendererOptions and fills it with the current values of the
            // holder's delegated options.
            21 -> {
                val holder = binding as RendererOptionsHolder
                val options = holder.options
                val copy = RendererOptions()
                val declaredFields = RendererOptions::class.java.declaredFields
                for (field in declaredFields) {
                    // Only instance fields hold delegated options
                    if ((field.modifiers and Modifier.STATIC) == 0) {
                        // isAccessible lets the private backing fields of delegated properties be
                        // read and written.
                        field.isAccessible = true
                        val delegate = field.get(options) as? OptionDelegate
                        if (delegate != null) {
                            val name = field.name
                            name.startsWith("is")
                            var getterName = field.name
                            if (getterName.length > 0) {
                                // The getter name is "get" plus the capitalised field name, e.g.
                                // field "color" gives "getColor", passed along with the field name
                                // when the delegate is read.
                                getterName = Character.toUpperCase(getterName[0]) + getterName.substring(1)
                            }
                            val value = delegate.getValue(
                                options,
                                kotlin.jvm.internal.A_2(RendererOptions::class, field.name, "get$getterName")
                            )
                            // Each delegate in the copy becomes a new OptionProperty bound to the
                            // copy, holding the value read from the original.
                            field.set(copy, OptionProperty(value, copy))
                        }
                    }
                }
                // The copy is locked only after copySetup has run on it.
                OptionsLambda.copySetup.invoke(copy)
                copy.locked = true
                return RendererOptionsHolder(copy)
            }

            23 -> {
                // Kind 23 returns the type the bound TypeCapture holds.
                return (binding as TypeCapture).type
            }

            25 -> {
                // The cast throws ClassCastException for a binding of another type; otherwise the
                // branch ends in a NullPointerException.
                binding as ResolverHolder
                throw NullPointerException()
            }

            else -> throw IllegalArgumentException("dispatch $dispatch")
        }
    }
}
