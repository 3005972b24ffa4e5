package unnamed

import com.quavemex.common.data.DayTempData

/** One page of the 15-day list: up to five days side by side. */
class DayTempPage(val days: List<DayTempData>)
