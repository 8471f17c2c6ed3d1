package app.core.common.data.top

/**
 * The layout of an editorial block of the top screen, by the block's type string. Z stands for a
 * type this version does not know.
 */
enum class BlockType {
    A,
    B,
    C,
    D,
    E,
    RECOMMEND,
    Z,
}
