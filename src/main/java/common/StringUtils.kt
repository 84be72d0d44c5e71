/*
 * Null-safe text checks; isEquals compares contents as strings, and two nulls count as equal.
 */
package common

object StringUtils {
    fun isEmpty(s: CharSequence?) = s.isNullOrEmpty()

    fun isBlank(s: CharSequence?) = s.isNullOrBlank()

    fun isEquals(a: CharSequence?, b: CharSequence?) = a?.toString() == b?.toString()
}
