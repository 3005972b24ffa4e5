/*
 * BannerPageData wraps one page's cells. The adapter draws every page by rebuilding its grid's
 * cells from scratch, and it remembers which grid shows which page, so a page can be redrawn
 * without the pager rebinding it. The selection is a single DayTempData compared with equals and
 * shared by all pages. DateTextFormatter falls back to the current time for a null date.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import com.comm.res.R
import com.quavemex.common.data.DayTempData
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import java.util.Date

/** The cells of one page of the 45-day calendar; null cells are the blanks before the first day. */
class BannerPageData<T>(private val items: List<T>) {
    fun items(): List<T> = items
}

/** "2026年12月15日 周二": the date line above the 45-day calendar. */
object DateTextFormatter {
    fun format(date: Date?): String {
        val day = date ?: Date()
        return DateFormatUtil.format("yyyy年MM月dd日 ", day) + DateFormatUtil.formatWeek(day.time)
    }
}

/**
 * The 45-day calendar pages: seven columns of day cells. One day is selected at a time; tapping a
 * day selects it and hands its date text, page and cell to [onItemClick].
 */
class BannerAdapter(private val onItemClick: (String, Int, Int) -> Unit) :
    BaseBannerAdapter<BannerPageData<DayTempData?>>() {

    private var selectedData: DayTempData? = null
    /**
     * Maps a page position to the grid last bound to it; a grid reused for another page is moved
     * to that page's key.
     */
    private val boundPages = HashMap<Int, GridLayout>()

    fun setSelectedData(data: DayTempData) {
        selectedData = data
    }

    /** Redraws page [page] (cell [position] is the one that changed). */
    fun notifyPageChanged(page: Int, position: Int) {
        // Does nothing when the page has no bound grid or no data; the position argument is not
        // used.
        boundPages[page]?.let { grid -> mList.getOrNull(page)?.let { fill(grid, it, page) } }
    }

    /** Selects [data], cell [position] of page [page]. */
    fun bindItem(data: DayTempData, page: Int, position: Int) {
        setSelectedData(data)
        notifyPageChanged(page, position)
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.weather_d45_banner_page

    override fun bindData(holder: BaseViewHolder<BannerPageData<DayTempData?>>, data: BannerPageData<DayTempData?>, position: Int, pageSize: Int) {
        val grid = holder.itemView as GridLayout
        boundPages.entries.removeAll { it.value === grid }
        boundPages[position] = grid
        fill(grid, data, position)
    }

    private fun fill(grid: GridLayout, page: BannerPageData<DayTempData?>, pagePosition: Int) {
        grid.removeAllViews()
        val inflater = LayoutInflater.from(grid.context)
        page.items().forEachIndexed { index, day ->
            val cell = inflater.inflate(R.layout.weather_d45_day_cell, grid, false)
            // Cell 9 lands in row 1, column 2; width 0 with weight 1 splits each row equally among
            // the seven columns.
            cell.layoutParams = GridLayout.LayoutParams(GridLayout.spec(index / 7), GridLayout.spec(index % 7, 1f)).apply { width = 0 }
            if (day == null) {
                // INVISIBLE rather than GONE, so the blank still takes up its column.
                cell.visibility = View.INVISIBLE
            } else {
                cell.findViewById<TextView>(R.id.tv_d45_cell_day).text = day.day
                cell.findViewById<ImageView>(R.id.iv_d45_cell_icon).setImageResource(day.weatherIcon)
                cell.findViewById<TextView>(R.id.tv_d45_cell_temp).text = "${day.lowerTemp}~${day.maxTemp}°"
                cell.isSelected = day == selectedData
                cell.setOnClickListener {
                    setSelectedData(day)
                    // Redraws only this page, so a cell selected on another page keeps its
                    // selected look until that page is drawn again.
                    fill(grid, page, pagePosition)
                    onItemClick(DateTextFormatter.format(day.date), pagePosition, index)
                }
            }
            grid.addView(cell)
        }
    }
}
