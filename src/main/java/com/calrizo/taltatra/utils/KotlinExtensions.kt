/*
 * Adds the fragment into container frameId and commits the transaction, returning commit()'s id.
 */
package com.calrizo.taltatra.utils

import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity

fun AppCompatActivity.addFragment(fragment: Fragment, frameId: Int) = supportFragmentManager.beginTransaction().add(frameId, fragment).commit()
