package com.jallanor.eckeroline.viewmodel

import androidx.lifecycle.ViewModel
import app.booking.SessionContext

/**
 * Holds the state of the customer sign-in screen (LoginFragment); signing in goes through the
 * session.
 */
class LoginViewModel(@JvmField val sessionContext: SessionContext) : ViewModel()
