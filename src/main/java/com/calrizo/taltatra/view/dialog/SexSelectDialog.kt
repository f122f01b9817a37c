/*
 * Dialog pinned to the bottom of the screen at full width, with two buttons. Tapping one passes
 * its index to selectCallback, 0 for itemBtnFemale and 1 for itemBtnMale, then closes the dialog.
 */
package com.calrizo.taltatra.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.calrizo.taltatra.R
import com.calrizo.taltatra.view.Button

class SexSelectDialog(mContext: Context, private val selectCallback: (position: Int) -> Unit) : Dialog(mContext, R.style.MycontactDialog) {

    /**
     * Must run after setContentView, since findViewById searches the inflated layout; the !!
     * throws if either button id is missing.
     */
    private fun initView() {
        findViewById<Button>(R.id.itemBtnFemale)!!.setOnClickListener {
            selectCallback(0)
            dismiss()
        }
        findViewById<Button>(R.id.itemBtnMale)!!.setOnClickListener {
            selectCallback(1)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.item_sex_dialog)

        // Changes the window attributes in place, giving the dialog its bottom, full-width
        // position.
        val dialogWindow = window
        val layoutParams = dialogWindow?.attributes
        if (layoutParams != null) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT

            layoutParams.gravity = Gravity.BOTTOM
        }

        initView()

    }
}
