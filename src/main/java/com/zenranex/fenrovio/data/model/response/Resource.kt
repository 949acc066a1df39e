/*
 * A Status plus optional data and error message.
 */
package com.zenranex.fenrovio.data.model.response

import com.zenranex.fenrovio.data.model.constants.Status

data class Resource<out T>(val status: Status, val data: T?, val message: String? = null)
