// Stands in for the X5 browser engine's SslErrorHandler: decides a load with a certificate error.
package com.tencent.smtt.export.external.interfaces

fun interface SslErrorHandler {
    fun cancel()
}
