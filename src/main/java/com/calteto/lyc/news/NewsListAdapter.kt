/*
 * Binds NewsHome items to data-bound rows, loads each row's image through Coil, and reports row
 * taps through the onItemClick callback. The adapter reads the list it was given on every call, so
 * items the caller appends show up after a notify call.
 */
package com.calteto.lyc.news

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.calteto.lyc.BR
import com.calteto.lyc.IMAGE_BASE_URL
import com.calteto.lyc.R
import com.calteto.lyc.databinding.NewsItemlistBinding
import com.calteto.lyc.model.NewsHome

class NewsListAdapter(
    val list: List<NewsHome>,
    val onItemClick: (NewsHome) -> Unit
) : RecyclerView.Adapter<NewsListAdapter.NewsListViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsListViewHolder {
        val newsItemBinding =
            DataBindingUtil.inflate<NewsItemlistBinding>(
                LayoutInflater.from(parent.context),
                R.layout.news_itemlist,
                parent,
                false
            )
        return NewsListViewHolder(newsItemBinding)

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: NewsListViewHolder, position: Int) {
        holder.bind(list[position])
    }

    inner class NewsListViewHolder(val newsItemBinding: NewsItemlistBinding) :
        RecyclerView.ViewHolder(newsItemBinding.root) {
        fun bind(news: NewsHome) {
            // data-binding variable id of the news item
            newsItemBinding.setVariable(BR.news, news)

            // executePendingBindings applies the news variable at once rather than on the next
            // frame, so a recycled row shows its new item straight away.
            newsItemBinding.executePendingBindings()
            val imageView: ImageView = newsItemBinding.imageView
            val imageLoader = Coil.imageLoader(imageView.context)
            // The image path is appended to the image server's address; the logo drawable is shown if
            // loading fails.
            val request = ImageRequest.Builder(imageView.context)
                .data("$IMAGE_BASE_URL${news.imgUrl}")
                .target(imageView)
                .error(R.drawable.ic_logo_new)
                .build()
            // The request runs asynchronously, and its result is drawn into imageView when it
            // finishes.
            imageLoader.enqueue(request)

            // The click listener is replaced on every bind, so a recycled holder reports the item
            // it now shows.
            itemView.setOnClickListener {
                onItemClick.invoke(news)
            }

        }
    }

}
