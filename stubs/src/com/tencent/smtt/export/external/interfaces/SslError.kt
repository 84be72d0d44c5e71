// Stands in for the X5 browser engine's SslError: the certificate error of a load.
package com.tencent.smtt.export.external.interfaces

class SslError(val primaryError: Int, val url: String?)
