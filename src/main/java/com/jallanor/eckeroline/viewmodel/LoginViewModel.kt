/*
 * Keeps sign-in form values and flags in observable fields that data binding reads and writes;
 * @JvmField exposes each one as a plain Java field without a getter.
 */
package com.jallanor.eckeroline.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import app.booking.SessionContext

/**
 * Holds the state of the customer sign-in screen (LoginFragment, fragment_login); signing in goes
 * through the session.
 */
class LoginViewModel(@JvmField val sessionContext: SessionContext) : ViewModel() {
    @JvmField val username = ObservableField<String>()
    @JvmField val password = ObservableField<String>()
    /**
     * Each holds a string resource id; an ObservableInt starts at 0 until it is set.
     */
    @JvmField val usernameErrorResourceId = ObservableInt()
    @JvmField val passwordErrorResourceId = ObservableInt()
    @JvmField val loginErrorResourceId = ObservableInt()
    @JvmField val isLoading = ObservableBoolean(false)
}
