package com.telriren.mobrisk

/**
 * Options handed to the risk SDK at init. The bridges read them through their getters; zero and
 * empty values are left out of the option map there.
 */
class TDRiskOption(
  var partner: String?,
  var appKey: String?,
  var country: String?,
) {
  var platform: String? = null
  var customUrl: String? = null
  var domain: String? = null
  var appName: String? = null
  var channel: String? = null
  var collectLevel: String? = null
  var httpTimeOut: Int = 0
  var behaviorHttpTimeOut: Int = 0
  var blackBoxMaxSize: Int = 0
  var waitTime: Int = 0
  var optionsMask: Int? = null
  var customMessage: String? = null
  var productType: String? = null
}
