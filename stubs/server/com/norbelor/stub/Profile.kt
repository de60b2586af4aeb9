package com.norbelor.stub

/**
 * Account changes from the profile: personal data, password and account deletion.
 */
class Profile(private val backend: Backend) {
    init {
    }
}
