package app.photos

/**
 * label may be null, while chunkData is always present.
 */
class Chunk(val index: Int, val label: String?, val chunkData: String)
