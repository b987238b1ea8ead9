package walk

import java.io.File
import java.util.ArrayDeque
import kotlin.io.FileWalkDirection.BOTTOM_UP
import kotlin.io.FileWalkDirection.TOP_DOWN

/**
 * FileTreeWalk is a files sequence that iterates over all files in a given directory and
 * all its sub directories recursively. It also provides extended file visiting order control.
 * Files are iterated in depth-first order, in the order given by [direction].
 *
 * @param direction Direction of the walk.
 */
public class FileTreeWalk(
  private val start: File,
  private val direction: FileWalkDirection
) : Sequence<File> {

  /**
   * Return an iterator walking through files.
   */
  override fun iterator(): Iterator<File> = FileTreeIterator()

  /**
   * Abstract class that encapsulate file visiting in a walk.
   *
   * @constructor Create FileNode to visit [root], children are not generated yet.
   */
  private abstract class FileNode(val root: File) {

    /**
     * Returns next file in this walk step.
     */
    abstract fun next(): File?
  }

  /**
   * Base class of the nodes that walk a directory.
   */
  @Suppress("LeakingThis")
  private abstract class DirectoryNode(
    rootDir: File,
  ) : FileNode(rootDir)

  /**
   * Node that iterates depth-first top-down.
   */
  @Suppress("LeakingThis")
  private inner class TopDownNode(rootDir: File) :
    DirectoryNode(rootDir) {

    /**
     * Is this node visited already
     */
    private var rootVisited = false

    /**
     * Cached list of file children
     */
    private var children: Array<File>? = null

    /**
     * Index of the next child to visit
     */
    private var childIndex = 0

    /**
     * Order for a directory d with children a, b: d, a, b, then null on every later call.
     */
    override fun next(): File? {

      /* Return root for the first time */
      if (!rootVisited) {
        rootVisited = true
        return root
      }

      /* Visit all the children. Null signalizes no more children. */
      val children = children
      // Once all children are returned, every later call gives null.
      if (children != null && childIndex >= children.size)
        return null

      return if (children == null) {
        // Listed once and cached; listFiles gives no order guarantee. A null listing leaves
        // children null, so the next call lists again.
        val c = root.listFiles()
          .also { this.children = it }

        /**
         * no more files -> return null
         */
        if (c.isNullOrEmpty()) {
          null
        }

        /**
         * return first child
         */
        else {
          // childIndex goes from 0 to 1 here, so the cached branch continues with the second
          // child.
          c[childIndex++]
        }
      } else {
        children[childIndex++]
      }
    }
  }

  /**
   * Node that iterates depth-first bottom-up.
   */
  @Suppress("LeakingThis")
  private inner class BottomUpNode(rootDir: File) :
    DirectoryNode(rootDir) {

    /**
     * Is this node visited already
     */
    var rootVisited = false

    /**
     * Cached list of file children
     */
    var children: Array<File>? = null

    /**
     * Index of the next child to visit
     */
    var childIndex = 0

    /**
     * Indicates failure in retrieving a list of children
     */
    var listFailed = false

    /**
     * Order for a directory d with children a, b: a, b, d, then null.
     */
    override fun next(): File? {
      // listFailed stops a null listing from being retried; the root is then still returned once.
      if (!listFailed && children == null) {
        children = root.listFiles()
          .also { if (it == null) listFailed = true }
      }

      /**
       * First visit all the children, then visit root.
       */
      val children = children
      if (children != null && childIndex < children.size) {
        return children[childIndex++]
      }
      if (!rootVisited) {
        rootVisited = true
        return root
      }
      return null
    }
  }

  /**
   * Node that iterates on a single node, can be use for to start the walking
   * at a file (not a directory).
   */
  private inner class SingleFileNode(rootDir: File) : FileNode(rootDir) {

    /**
     * Is this node visited already
     */
    var visited = false

    /**
     * Returns the file exactly once, then null.
     */
    override fun next(): File? {
      if (visited)
        return null
      else visited = true

      return root
    }
  }

  /**
   * Iterator that implements File walking.
   */
  private inner class FileTreeIterator : AbstractIterator<File>() {

    /**
     * Stack of not-yet-visited files
     */
    private val stack = ArrayDeque<FileNode>()

    init {

      // A path that is neither a directory nor a regular file, such as a missing one, gets no
      // node.
      if (start.isDirectory) {
        stack.push(createNode(start))
      } else if (start.isFile) {
        stack.push(SingleFileNode(start))
      } else {
        // Neither a directory nor a file: nothing to iterate.
        done()
      }
    }

    private fun createNode(fileNode: File): DirectoryNode {
      // An exhaustive when, so adding a FileWalkDirection value fails to compile until it is handled here.
      return when (direction) {
        TOP_DOWN -> TopDownNode(fileNode)

        BOTTOM_UP -> BottomUpNode(fileNode)
      }
    }

    override fun computeNext() {
      val nextFile = gotoNext()
      if (nextFile != null) setNext(nextFile) else done()
    }

    /**
     * Takes the next file from the node on top of the stack, popping nodes that are done and
     * pushing a node for each subdirectory met; null once the stack is empty.
     */
    private tailrec fun gotoNext(): File? {
      val topNode = stack.peek() ?: return null
      val file = topNode.next()
      if (file == null) {
        stack.pop()
        return gotoNext()
      }
      if (file == topNode.root || !file.isDirectory) return file
      stack.push(createNode(file))
      return gotoNext()
    }
  }
}
