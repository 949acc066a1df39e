/*
 * Holds io and main dispatchers, Dispatchers.IO and Main unless others are passed.
 */
package app.fenrovio.di.utils.scheduler

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class SchedulerProvider(
    val io: CoroutineDispatcher = Dispatchers.IO,
    val main: CoroutineDispatcher = Dispatchers.Main
)
