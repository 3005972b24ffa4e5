/*
 * Implemented by whatever reacts to a row edit; it receives the changed Row itself.
 */
package unnamed;

import com.comm.res.widget.row.Row;

/** A row's value changed, e.g. its switch was toggled. */
public interface OnRowChangedListener {
  void onRowChanged(Row row);
}
