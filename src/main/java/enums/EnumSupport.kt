package enums

/**
 * Checks and names for enum values that the shrinker turned into ints: 0 stands for null and
 * every constant for its ordinal plus one.
 */
object EnumSupport {

    /** Throws as the null check of a non-null enum parameter named [name] did. */
    @JvmStatic
    fun checkNotNull(value: Int, name: String) {
        if (value == 0) {
            throw NullPointerException("Parameter specified as non-null is null: method, parameter $name")
        }
    }

    /** The name of a barcode format (ZXing's BarcodeFormat) given as its ordinal plus one. */
    @JvmStatic
    fun formatName(format: Int): String = when (format) {
        0 -> "null"
        else -> BARCODE_FORMATS.getOrElse(format - 1) { format.toString() }
    }

    private val BARCODE_FORMATS = listOf(
        "AZTEC", "CODABAR", "CODE_39", "CODE_93", "CODE_128", "DATA_MATRIX", "EAN_8", "EAN_13", "ITF",
        "MAXICODE", "PDF_417", "QR_CODE", "RSS_14", "RSS_EXPANDED", "UPC_A", "UPC_E", "UPC_EAN_EXTENSION"
    )
}
