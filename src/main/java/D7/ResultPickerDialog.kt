package D7

/** The shrunk name under which BannerApi and WebApi throw Kotlin's NotImplementedError. */
typealias ResultPickerDialog = NotImplementedError
