package com.pqidk.cnkkss

/** Posted on EventBus when the user has logged in. */
class LoginEvent(val message: String)
