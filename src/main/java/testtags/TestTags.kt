package testtags

/** Test tag of the profile avatar's loaded image. */
const val testTagProperties = "profile_avatar_image_tag"
