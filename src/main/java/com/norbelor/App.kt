/*
 * Initializes the ThreeTen date-time backport at process start and keeps an in-memory
 * String-to-Int map that callers add to, read and clear. getBrandAccountObject refills that map
 * from the JSON returned by getBAMap when memory holds nothing.
 */
package com.norbelor

import android.app.Application
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.threetenabp.AndroidThreeTen
import com.norbelor.util.getBAMap
import org.json.JSONException

class App : Application() {

    var mapaMutable = mutableMapOf<String, Int>()

    override fun onCreate() {
        super.onCreate()

        // Initialize the library.
        AndroidThreeTen.init(this)
    }

    fun addBrandAccountObject(key: String, value: Int) {
        mapaMutable[key] = value
    }

    fun getBrandAccountMap(): Map<String, Int> {
        return mapaMutable
    }

    fun deleteBrandAccountMap() {
        mapaMutable.clear()
    }

    // Restores the map from the stored JSON when it is still empty in memory.
    @Throws(JSONException::class)
    fun getBrandAccountObject(key: String): Int? {
        if (mapaMutable.isEmpty()) {
            if (getBAMap(this).isNotEmpty()) {
                val tipo = object : TypeToken<Map<String, Int>>() {}.type
                // The field is replaced, not filled, so a Map returned earlier by
                // getBrandAccountMap still points to the old empty instance.
                mapaMutable = Gson().fromJson(getBAMap(this), tipo)
            }

            return mapaMutable[key]
        } else {
            return mapaMutable[key]
        }
    }
}
