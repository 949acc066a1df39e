/*
 * Off by default; MainActivity shows the support tab only when enabled.
 */
package com.zenranex.fenrovio.data.model.cfg

data class DonationsConfig(val enabled: Boolean = false)
