/*
 * Holds a Store created with each Holder and an enabled flag fixed at true.
 */
package app.holder

class Holder {
  val store = Store()
  val enabled = true
}
