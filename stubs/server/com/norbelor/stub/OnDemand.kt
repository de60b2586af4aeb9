package com.norbelor.stub

/**
 * The on-demand video consultation: the queue of waiting patients, the rooms and their tasks.
 */
class OnDemand(private val backend: Backend) {
    init {
    }
}
