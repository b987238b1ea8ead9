package app.buffer

import java.util.concurrent.atomic.AtomicReference

internal object SegmentPool {
    /** The maximum number of bytes to keep in one pool bucket. */
    const val MAX_SIZE = 64 * 1024 // 64 KiB.

    /**
     * The count must be a power of two for the mask to pick a bucket; 4 processors give
     * highestOneBit(7) = 4.
     */
    val bucketCount = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1)

    /**
     * Buckets chosen by thread id, each holding the head of a singly-linked list of pooled
     * segments.
     */
    private val buckets: Array<AtomicReference<Segment?>> = Array(bucketCount) { AtomicReference() }

    /**
     * Marker a thread leaves in a bucket while it owns it; it is never handed out by take.
     */
    private val sharedSegment = Segment(ByteArray(0), 0, 0, false)

    fun take(): Segment {
        val buckets = buckets
        // The thread id is masked to a bucket index; with 4 buckets, id 10 maps to 2.
        val bucketIndex = (Thread.currentThread().id and (bucketCount - 1L)).toInt()
        val bucket: AtomicReference<Segment?> = buckets[bucketIndex]

        val first = bucket.getAndSet(SegmentPool.sharedSegment)
        if (first === SegmentPool.sharedSegment) {
            // We lost a race with another thread. Allocate a fresh segment.
            return Segment()
        }

        if (first == null) {
            // We didn't lose the race, but the bucket was empty. Put the empty bucket back.
            bucket.set(null)
            // Allocate a fresh segment.
            return Segment()
        }

        // We got exclusive access to the first element. Replace it with its successor.
        bucket.set(first.next)
        first.next = null
        // Inside the pool, limit holds the bucket's byte total, so it is reset before reuse.
        first.limit = 0
        return first
    }

    fun recycle(segment: Segment) {
        require(segment.next == null && segment.prev == null)
        if (segment.shared) return // This segment cannot be recycled.

        val buckets = buckets
        val bucketIndex = (Thread.currentThread().id and (bucketCount - 1L)).toInt()
        val bucket: AtomicReference<Segment?> = buckets[bucketIndex]

        val first = bucket.getAndSet(SegmentPool.sharedSegment)
        if (first === SegmentPool.sharedSegment) {
            // We lost a race with another thread. Prefer GC.
            return
        }

        // The head's limit is the bucket total; three pooled segments read 24576.
        val firstLimit = first?.limit ?: 0
        // At 64 KiB a bucket holds at most 8 segments of 8192 bytes.
        if (firstLimit >= MAX_SIZE) {
            // The bucket is too large. Release the segment and restore the bucket to its original value.
            // Prefer GC.
            bucket.set(first)
            return
        }

        segment.next = first
        segment.pos = 0
        segment.limit = firstLimit + 8192 // Track the combined size of the contained bytes.

        // Install segment as the new head.
        bucket.set(segment)
    }
}
