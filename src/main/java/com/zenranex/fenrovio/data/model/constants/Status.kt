/*
 * States of a Resource: LOADING, then SUCCESS or ERROR.
 */
package com.zenranex.fenrovio.data.model.constants

enum class Status { LOADING, SUCCESS, ERROR }
