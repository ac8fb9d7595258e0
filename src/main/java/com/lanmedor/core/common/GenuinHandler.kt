package com.lanmedor.core.common

import android.content.Context

/**
 * Prepares the contact values (email, phone number) that the sign-in and update-contact requests
 * carry. This build holds no key for them and its server reads them as sent, so they go plain.
 */
class GenuinHandler private constructor() {

    fun encrypt(context: Context?, value: String): String = value

    companion object {
        private val instance = GenuinHandler()

        @JvmStatic
        fun getInstance(): GenuinHandler = instance
    }
}
