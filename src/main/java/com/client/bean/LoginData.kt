/*
 * Holds the token a login returns, null until set.
 */
package com.client.bean

class LoginData {
    var token: String? = null
}
