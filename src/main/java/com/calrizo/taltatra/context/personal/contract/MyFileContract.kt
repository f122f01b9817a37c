/*
 * Lists and deletes the files kept in the signed-in user's folder under the cache root, on behalf
 * of an activity screen. The Presenter does the file work inside Observable.fromCallable and
 * routes it through RxHelper.applySchedulers. Each stream is bound to the activity's DESTROY
 * event, so callbacks stop once the screen is gone. The usual order is getMyFileList to fill the
 * list, then delete with a row's MyFile and its position.
 */
package com.calrizo.taltatra.context.personal.contract

import android.annotation.SuppressLint
import com.calrizo.taltatra.TaltatraApplication
import com.calrizo.taltatra.bean.MyFile
import com.calrizo.taltatra.context.base.BasePresenter
import com.calrizo.taltatra.context.base.IView
import com.calrizo.taltatra.contants.Constants
import com.calrizo.taltatra.http.retrofit.RxHelper
import com.calrizo.taltatra.utils.DateUtil
import com.calrizo.taltatra.utils.FileSizeUtil
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observable
import java.io.File
import java.util.Date

abstract class MyFileContract {
    interface View: IView<ActivityEvent> {
        fun showFileList(list :ArrayList<MyFile>)
        fun onFileDeleted(position: Int)
    }

    class Presenter(v: View) : BasePresenter<View>(v) {
        @SuppressLint("CheckResult")
        fun getMyFileList() {
            // Files in the current user's cache directory, newest first
            Observable.fromCallable {
                val fileWalkDir = File(Constants.CACHE_PATH.ROOT_PATH + File.separator + TaltatraApplication.getInstance().userInfo.sid)
                val fileList = ArrayList<MyFile>()
                // A missing folder, or a path that is not a directory, gives an empty list rather
                // than an error, so showFileList still runs with no rows.
                if (fileWalkDir.exists() && fileWalkDir.isDirectory) {
                    val files = fileWalkDir.listFiles()
                    files.sortByDescending { it.lastModified() }
                    for (file in files) {
                        // Subdirectories are skipped; only regular files become rows.
                        if (file.isFile) {
                            val fileLentgh = FileSizeUtil.getFileLength(file)
                            val fileSize = FileSizeUtil.formatSize(fileLentgh)
                            val dateText = DateUtil.formatDateTimeWithPeriod(TaltatraApplication.getInstance(), Date(file.lastModified()), false)
                            // Both the formatted size text and the raw byte length are stored, so
                            // a row can show readable text and still keep the exact count.
                            fileList.add(MyFile(file.name, fileSize, dateText, file.absolutePath, file.extension, fileLentgh))
                        }
                    }
                }
                fileList
            }
                    .compose(RxHelper.applySchedulers())
                    .doOnSubscribe { view?.showLoading() }
                    .doFinally { view?.hideLoading() }
                    .compose(view?.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe({
                        view?.showFileList(it)
                    }, Throwable::printStackTrace)
        }

        /**
         * The position is passed back unchanged to onFileDeleted so the view can drop that row,
         * and only the MyFile's local path is used. deleteRecursively also removes a folder's
         * contents if the path is a directory.
         */
        fun delete(myFile: MyFile, position: Int) {
            Observable.fromCallable { File(myFile.fileLocalPath).deleteRecursively() }
                    .compose(RxHelper.applySchedulers())
                    .compose(view?.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe({ view?.onFileDeleted(position) }, Throwable::printStackTrace)
        }


    }
}
