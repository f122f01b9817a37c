/*
 * Shows the 匿名 screen. onCreate sets the layout, findView adds an AnonymousFragment into
 * R.id.anonymous_main_content, and the options menu gives an add action that opens
 * AddAnonymousActivity. The menu is inflated once in onCreateOptionsMenu and adjusted again every
 * time it is prepared.
 */
package com.calrizo.taltatra.context.anonymous

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.calrizo.taltatra.R
import com.calrizo.taltatra.context.fragment.AnonymousFragment
import com.calrizo.taltatra.context.room.AddAnonymousActivity
import com.calrizo.taltatra.context.template.BaseActivity
import com.calrizo.taltatra.utils.addFragment

class AnonymousMainActivity : BaseActivity<Any>() {

    override fun findView() {
        super.findView()
        setTextValue("匿名")
        addFragment(AnonymousFragment(), R.id.anonymous_main_content)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMyContentView(R.layout.activity_anonymous_main)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(R.menu.menu_anonymous_main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This handler only handles action_add, and returning true marks the click as used. Any
        // other item falls through to the superclass.
        when (item.getItemId()) {
            R.id.action_add -> {
                startHlActivity(
                    Intent(this, AddAnonymousActivity::class.java)
                )
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Each time the menu is prepared, the add item is forced to be visible, whatever the
        // inflated menu resource declares.
        menu.findItem(R.id.action_add).isVisible = true
        return super.onPrepareOptionsMenu(menu)
    }

}
