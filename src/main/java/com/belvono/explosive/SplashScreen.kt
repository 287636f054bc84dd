/*
 * Declares a single top-level compile-time flag, usingAds, set to false.
 */
package com.belvono.explosive

const val usingAds = false
