package h0

/** `in`: a callback taking T? serves where one taking T is asked for. */
fun interface ResultCallback<in T> {
    fun back(data: T?)
}
