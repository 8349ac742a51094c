package app.util

import androidx.lifecycle.LiveData

/** One LiveData of block(a, b), updated when either source changes. */
fun <A, B, R> zipLiveData(a: LiveData<A>, b: LiveData<B>, block: (A, B) -> R): LiveData<R> = a.combineWith(b, block)
