/*
 * Renders a SwitchRow descriptor as a row with a label, a value, an optional tag and a switch, and
 * forwards user toggles to an OnRowChangedListener. Callers hand over the descriptor and listener
 * through initData, then call notifyDataChanged to copy descriptor state into the views. That
 * order is required, since the descriptor is lateinit and notifyDataChanged or getRowId would
 * throw before initData.
 */
package com.comm.res.widget.row.ext

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.Keep
import com.comm.res.databinding.WidgetRowSwitchBinding
import com.comm.res.widget.row.Row
import unnamed.OnRowChangedListener
import unnamed.RowDescriptor
import unnamed.SwitchRow

@Keep
class SwitchRowView : Row {

    private var listener: OnRowChangedListener? = null
    private lateinit var mRowDescriptor: SwitchRow
    /**
     * Each constructor inflates with attachToRoot true, so the layout is added under this row as
     * soon as the row is built.
     */
    private var binding: WidgetRowSwitchBinding

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        binding = WidgetRowSwitchBinding.inflate(LayoutInflater.from(getContext()), this, true)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        binding = WidgetRowSwitchBinding.inflate(LayoutInflater.from(getContext()), this, true)
    }

    constructor(context: Context?) : super(context) {
        binding = WidgetRowSwitchBinding.inflate(LayoutInflater.from(getContext()), this, true)
    }

    override fun initView(context: Context?, attrs: AttributeSet?) {}

    override fun initData(rowDescriptor: RowDescriptor, listener: OnRowChangedListener) {
        // The cast throws ClassCastException if any RowDescriptor other than a SwitchRow is
        // passed.
        mRowDescriptor = rowDescriptor as SwitchRow
        this.listener = listener
    }

    override fun notifyDataChanged() {
        // The view id mirrors the descriptor id, the same value getRowId returns.
        id = mRowDescriptor.id
        binding.mRowLabel.text =  mRowDescriptor.getLabel()
        binding.mWidgetRowValueLabel.text = mRowDescriptor.getValue()
        binding.notifySwitchButton.setOnCheckedChangeListener(null)
        binding.notifySwitchButton.isChecked = mRowDescriptor.isChecked()
        // The listener is detached while isChecked is assigned and attached after, so no bind
        // reports a change. The callback passes only the row, so read isChecked() for the new state.
        binding.notifySwitchButton.setOnCheckedChangeListener { buttonView, isChecked ->
            listener?.onRowChanged(this)
        }

        // Only a positive resource id is applied; zero or less keeps whatever background the row
        // already has.
        if (mRowDescriptor.getBackgroundRes() > 0) {
            setBackgroundResource(mRowDescriptor.getBackgroundRes())
        }

        if (mRowDescriptor.getTagText().isEmpty()) {
            binding.mTagLabel.visibility = GONE
        } else {
            binding.mTagLabel.visibility = VISIBLE
            binding.mTagLabel.text = mRowDescriptor.getTagText()
        }
    }

    /**
     * Reads the switch as the user left it; toggling does not write back to the descriptor here,
     * so this can differ from mRowDescriptor.isChecked() until notifyDataChanged runs again.
     */
    fun isChecked(): Boolean {
        return binding.notifySwitchButton.isChecked
    }

    override fun getRowId(): Int {
        return mRowDescriptor.id
    }
}
