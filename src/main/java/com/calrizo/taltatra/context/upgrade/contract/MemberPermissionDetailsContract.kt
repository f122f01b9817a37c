/*
 * Links a member permission details screen to its presenter, which does two jobs: it builds
 * permission cards from resource arrays picked by card type, and it fetches account upgrade data.
 * buildPermissions is a local, synchronous lookup. loadUpgrade runs a request that shows loading
 * while it is active and passes the unwrapped result to the view's showAccountUpgrade. The request
 * is bound to the activity lifecycle until DESTROY.
 */
package com.calrizo.taltatra.context.upgrade.contract

import android.content.Context
import com.calrizo.taltatra.R
import com.calrizo.taltatra.context.base.BasePresenter
import com.calrizo.taltatra.context.base.IView
import com.calrizo.taltatra.context.upgrade.CardPermission
import com.calrizo.taltatra.dto.AccountUpgrade
import com.calrizo.taltatra.http.retrofit.ResponseObserver
import com.calrizo.taltatra.http.retrofit.RxHelper
import com.calrizo.taltatra.http.retrofit.api.PersonalApi
import com.trello.rxlifecycle2.android.ActivityEvent

/**
 * Holds no state of its own; it only groups the View and Presenter pair under one name.
 */
abstract class MemberPermissionDetailsContract {

    interface View : IView<ActivityEvent> {
        fun showAccountUpgrade(entity: AccountUpgrade)
    }

    /**
     * The context is kept only for reading string and typed resource arrays in buildPermissions.
     */
    class Presenter(v: View, private val context: Context) : BasePresenter<View>(v) {
        /**
         * The service is created on the first call to loadUpgrade, not when the presenter is
         * constructed.
         */
        private val api by lazy { createService(PersonalApi::class.java) }

        //type: 2-黄金 3-铂金 其他-vip
        fun buildPermissions(type: Int): ArrayList<CardPermission> {
            val permissionDetailTitle = context.resources.getStringArray(R.array.permission_detail_title)
            // The chosen sub-title array sets how many cards are built, so its length drives the
            // loop below.
            val vipPermissionSubTitle = when (type) {
                2 -> context.resources.getStringArray(R.array.gold_permission_sub_title)
                3 -> context.resources.getStringArray(R.array.platinum_permission_sub_title)
                else -> context.resources.getStringArray(R.array.vip_permission_sub_title)
            }
            val normalIcon = context.resources.obtainTypedArray(R.array.permission_detail_icon)
            val selectedIcon = context.resources.obtainTypedArray(R.array.permission_detail_icon_selected)
            val permissions = arrayListOf<CardPermission>()
            var index = 0
            // The same position is read from all four arrays, so the title array must hold at
            // least as many entries as the sub-title array or the title lookup throws; a missing
            // icon gives 0. For example, 4 sub-titles give cards for positions 0 to 3.
            vipPermissionSubTitle.forEach { s ->
                val iconResId = normalIcon.getResourceId(index, 0)
                val selectIconId = selectedIcon.getResourceId(index, 0)
                val title = permissionDetailTitle[index]
                val permission = CardPermission(iconResId, selectIconId, title, s)
                permissions.add(permission)
                index++
            }
            // Both typed arrays are recycled only after the loop, because they must not be read
            // once recycled.
            normalIcon.recycle()
            selectedIcon.recycle()
            return permissions

        }

        fun loadUpgrade(type: String) {
            api.accountUpgrade(type)
                    .compose(RxHelper.unwrapResult<AccountUpgrade>())
                    .doOnSubscribe { viewOf()?.showLoading() }
                    .doFinally { viewOf()?.hideLoading() }
                    .compose(viewOf()?.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(object : ResponseObserver<AccountUpgrade>() {
                        override fun onSuccess(r: AccountUpgrade) {
                            viewOf()?.showAccountUpgrade(r)
                        }
                    })
        }
    }


}
