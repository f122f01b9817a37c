/*
 * Lists the user's files, opens a preview for an item on tap, and lets the user delete an item
 * through a long-press menu. The presenter loads the list when the screen starts and later
 * confirms deletions, which call back into showFileList and onFileDeleted. The operationType
 * extra, read in onCreate, picks what the row's upload button does. With value 1 it returns the
 * file path to the caller. Any other value sends the file to a share screen.
 */
package com.calrizo.taltatra.context.personal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calrizo.taltatra.R
import com.calrizo.taltatra.bean.MyFile
import com.calrizo.taltatra.context.base.MvpBaseActivity
import com.calrizo.taltatra.context.contacts.ToShareWithRecentContactsActivity
import com.calrizo.taltatra.context.personal.adapter.MyFileListAdapter
import com.calrizo.taltatra.context.personal.contract.MyFileContract
import com.calrizo.taltatra.netease.im.ui.FilePrviewActivity
import com.calrizo.taltatra.utils.MaterialDialogsUtil
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import kotlinx.android.synthetic.main.activity_my_file.*
import java.io.File

/**
 * 我的文件界面
 */
class MyFileActivity : MvpBaseActivity<MyFileContract.Presenter>(), MyFileContract.View {

    /**
     * Copied from the "operationType" intent extra in onCreate. A value of 1 means the upload
     * button returns a path to the caller; any other value means it shares the file.
     */
    private var operationType: Int = 0

    /**
     * The adapter receives operationType when it is first accessed, so that access must come after
     * onCreate has read the extra. Later changes to the field do not reach the adapter.
     */
    private val fileListAdapter: MyFileListAdapter by lazy {
        MyFileListAdapter(
            operationType
        )
    }

    /**
     * Passes the row's name, size, extension and local path as separate extras, so the preview
     * screen needs no MyFile object.
     */
    private fun openFilePreview(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val myFile = fileListAdapter.data[position]

        val intent = Intent(context, FilePrviewActivity::class.java)
        intent.putExtra("fileName", myFile.fileName)
        intent.putExtra("fileSize", myFile.fileSize)
        intent.putExtra("fileType", myFile.fileExt)
        intent.putExtra("fileLocalPath", myFile.fileLocalPath)
        startHlActivity(intent)
    }

    private fun handleChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.tvUpload -> {
                val myFile = fileListAdapter.data[position]
                // Picker mode: hand the path back with RESULT_OK and close, so the activity that
                // started this one gets it in its result callback.
                if (operationType == 1) {
                    val intent = Intent()
                    intent.putExtra("filePath", myFile.fileLocalPath)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    val intent = Intent(this, ToShareWithRecentContactsActivity::class.java)
                    val shareMsg = ArrayList<IMMessage>()
                    val file = File(myFile.fileLocalPath)
                    // Builds a file message with an empty session id and no session type. The
                    // target conversation is not chosen yet; the share screen receives the message
                    // in a one-item ArrayList.
                    val fileMsg = MessageBuilder.createFileMessage("", SessionTypeEnum.None, file, file.name)
                    shareMsg.add(fileMsg)
                    intent.putExtra("message", shareMsg)
                    intent.putExtra("actionType", 1)
                    startActivity(intent)
                    overridePendingTransition(R.anim.activity_slide_left_in, R.anim.activity_ainototto)
                }
            }
        }
    }

    private fun showFileMenu(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        val myFile = fileListAdapter.data[position]
        // Only menu item 0 (delete) is handled. Choosing any other item closes the dialog and does
        // nothing else.
        MaterialDialogsUtil(getContext()).getItemsBuilder(R.array.file_menu_choices)
            .itemsCallback { dialog, v, which, char ->
                when (which) {
                    0 -> {
                        // The position goes to the presenter along with the file, so onFileDeleted
                        // can remove the same row once the delete finishes.
                        presenter.delete(myFile, position)
                    }
                }
            }
            .show()
        // Returning true consumes the long press, so the same gesture does not also count as an
        // item click that opens the preview.
        return true
    }

    override fun createPresenter(): MyFileContract.Presenter {
        return MyFileContract.Presenter(this)
    }

    override fun findView() {
        super.findView()
        rvFileList.adapter = fileListAdapter
        rvFileList.layoutManager = LinearLayoutManager(this)
        fileListAdapter.setOnItemClickListener { adapter, view, i ->
            openFilePreview(adapter, view, i)
        }
        fileListAdapter.setOnItemChildClickListener { adapter, view, i ->
            handleChildClick(adapter, view, i)
        }
        fileListAdapter.setOnItemLongClickListener { adapter, view, i ->
            showFileMenu(adapter, view, i)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default is 0 when the extra is missing, which selects the share behaviour.
        operationType = intent.getIntExtra("operationType", 0)
        setMyContentView(R.layout.activity_my_file, R.string.my_file)
    }

    override fun initData() {
        super.initData()
        presenter.getMyFileList()
    }

    override fun showFileList(fileList: ArrayList<MyFile>) {
        // Replaces the whole adapter data set with the presenter's result rather than appending to
        // it.
        fileListAdapter.setNewData(fileList)
    }

    override fun onFileDeleted(position: Int) {
        fileListAdapter.remove(position)
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

}
