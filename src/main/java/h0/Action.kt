/*
 * Parameterless callback; as a fun interface, a lambda can implement it.
 */
package h0

fun interface Action {
    fun run()
}
