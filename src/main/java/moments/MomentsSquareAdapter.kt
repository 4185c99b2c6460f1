package moments

/** The square feed's adapter holder, as the square screen names it. */
internal typealias MomentsSquareAdapter = app.moments.MomentsCache
