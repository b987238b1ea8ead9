package app.photos

/**
 * uploadId may be null, while chunkData is always present.
 */
class Chunk(val index: Int, val uploadId: String?, val chunkData: String)
