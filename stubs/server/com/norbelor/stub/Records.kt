package com.norbelor.stub

/**
 * Exams, prescriptions and educational material, from the seed, with favourites and uploads kept.
 */
class Records(private val backend: Backend) {
    init {
    }
}
