/*
 * Shows a list of MaterialeInfo items in a RecyclerView, one data-bound file_list_item row each.
 * onCreateViewHolder inflates the binding, and onBindViewHolder hands the item at the position to
 * FileViewHolder.bind. bind pushes the item into the layout, sets the row's click to call
 * onItemClick with that item, and picks the icon from its type.
 */
package com.calteto.lyc.eventi

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calteto.lyc.BR
import com.calteto.lyc.R
import com.calteto.lyc.databinding.FileListItemBinding
import com.calteto.lyc.model.MaterialeInfo

class FileListAdapter(val list: List<MaterialeInfo>,
                      var onItemClick: (MaterialeInfo) -> Unit) : RecyclerView.Adapter<FileListAdapter.FileViewHolder>() {
    inner class FileViewHolder(val fileListItemBinding: FileListItemBinding) : RecyclerView.ViewHolder(fileListItemBinding.root) {
        fun bind(file: MaterialeInfo) {
            fileListItemBinding.apply {
                // data-binding variable id of the item
                setVariable(BR.materiale, file)
                // Applies the binding now rather than on the next frame, so the row shows this
                // item's data before it is measured and drawn.
                executePendingBindings()
            }
            itemView.setOnClickListener{
                onItemClick(file)
            }
            // icon by document type: 1 = pdf, 2 = image, 3 = document
            when(file.type){
                // Values outside 1 to 3 match no branch, so no icon is set in this call.
                1 -> fileListItemBinding.imageFile.setImageResource(R.drawable.ic_pdf_f)
                2 -> fileListItemBinding.imageFile.setImageResource(R.drawable.ic_vectormat_img)
                3 -> fileListItemBinding.imageFile.setImageResource(R.drawable.ic_doc)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.file_list_item,
                parent,
                false
        ) as FileListItemBinding
        return FileViewHolder(binding)
    }

    override fun getItemCount(): Int {
       return list.size
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        list[position]?.let { file ->
            holder.bind(file)
        }
    }
}
