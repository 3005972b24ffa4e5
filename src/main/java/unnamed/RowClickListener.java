/*
 * A callback that receives the tapped Row when a row is clicked.
 */
package unnamed;

import com.comm.res.widget.row.Row;

public interface RowClickListener {
  void onRowClick(Row row);
}
