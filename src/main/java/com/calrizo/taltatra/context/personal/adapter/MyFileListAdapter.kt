/*
 * Shows a list of MyFile rows, each with its name, a size-and-date line, an icon chosen from its
 * extension, and a remove label whose taps go to the adapter's child-click listener.
 */
package com.calrizo.taltatra.context.personal.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calrizo.taltatra.R
import com.calrizo.taltatra.bean.MyFile

/**
 * 我的资料条查询list适配器
 */
class MyFileListAdapter(
        private val operationType: Int = 0
) : BaseQuickAdapter<MyFile, BaseViewHolder>(R.layout.item_file_list) {
    override fun convert(holder: BaseViewHolder, item: MyFile) {
        holder.setText(R.id.tvName, item.fileName)
                .setText(R.id.tvSize, String.format(mContext.getString(R.string.text_file_size_date), item.fileSizeShow, item.fileDate))
                .setText(R.id.tvUpload, mContext.getString(R.string.remove_file))
                .setImageResource(R.id.ivType, getFileIcon(item.fileExt))
                .addOnClickListener(R.id.tvUpload)
    }

    /**
     * Matches by suffix, so "pdf" and ".pdf" both get the PDF icon, while "docx" or "xlsx" fall
     * through to the generic icon.
     */
    private fun getFileIcon(fileExt: String): Int {
        return when {
            fileExt.endsWith("txt") -> R.drawable.icon_format_txt
            fileExt.endsWith("doc") -> R.drawable.icon_format_doc
            fileExt.endsWith("xls") -> R.drawable.icon_format_xls
            fileExt.endsWith("ppt") -> R.drawable.icon_format_ppt
            fileExt.endsWith("pdf") -> R.drawable.icon_format_pdf
            else -> R.drawable.icon_format_other
        }
    }
}
