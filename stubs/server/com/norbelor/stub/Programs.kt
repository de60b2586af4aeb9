package com.norbelor.stub

/**
 * Care programmes, their stages, tasks and activities, from the seed, with answers, completions, favourites and enrolments kept.
 */
class Programs(private val backend: Backend) {
    init {
    }
}
