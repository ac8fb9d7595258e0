/*
 * value is the lowercase text sent; auto login is the only provider.
 */
package com.lanmedor.core.core.enums

/**
 * How the user signed in, as sent in "login_provider" of login events.
 */
enum class LoginProvider(val value: String) {
    AUTO_LOGIN("auto_login")
}
