package com.android.base.proguard

/** Marks classes whose members must keep their names (read and written by Gson). */
interface Keep
