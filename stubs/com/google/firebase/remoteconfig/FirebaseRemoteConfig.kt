// Stand-in for Firebase Remote Config (not served): values kept in memory, "" when unset; only a
// test sets them, through setDefaultsAsync.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfig private constructor() {
    private val defaults = mutableMapOf<String, Any>()
    private val active = mutableMapOf<String, Any>()

    fun setDefaultsAsync(values: Map<String, Any>) {
        defaults.clear()
        defaults.putAll(values)
    }

    fun fetchAndActivate(): Boolean {
        active.clear()
        active.putAll(defaults)
        return true
    }

    /**
     * Defaults stay unseen until fetchAndActivate, unlike Firebase, which falls back to them.
     */
    fun getString(key: String): String = active[key]?.toString() ?: ""

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
