/*
 * Shared base of the API objects. It turns paths into URLs on the hosts that Host reads from
 * preferences, and it hands out Retrofit services from a static cache keyed by base URL. Every
 * cached Retrofit shares one OkHttpClient and uses Gson and RxJava2 adapters.
 */
package app.zenvenor.api

import c0.Host
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** Base of the API objects: one Retrofit per API host (a changed host setting gets a new one). */
abstract class BaseApi {

    /**
     * The host is read on each call, so a changed host maps to its own cached Retrofit.
     */
    fun <T> getService(service: Class<T>): T = retrofit(Host.apiHost()).create(service)

    fun buildUrl(path: String) = Host.apiHost() + path

    fun buildAlternateUrl(path: String) = Host.alternateHost() + path

    companion object {
        private val client by lazy { OkHttpClient() }
        private val retrofits = HashMap<String, Retrofit>()

        /**
         * Synchronized so two threads asking for a new host cannot both build and store one.
         */
        @Synchronized
        private fun retrofit(baseUrl: String) = retrofits.getOrPut(baseUrl) {
            Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }
    }
}
