package unnamed

/** A paid message's income step under the name ImBussAttributeSerializer gives it. */
typealias IncomeTimeRange = IncomeTimeGradient

/** A paid message's sub message type under the name ImBussAttributeSerializer gives it. */
typealias SubMessageType = ImLevel
