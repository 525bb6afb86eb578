/*
 * Shows a list of NewsHome items in a RecyclerView, with one data-bound news_item row per item. It
 * loads each row's picture with Coil and reports taps to onItemClick. onCreateViewHolder inflates
 * the binding, and onBindViewHolder passes the item at that position to the holder's bind. bind
 * then sets the binding variable, starts the image request and attaches the click listener.
 */
package com.calteto.lyc.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest

import com.calteto.lyc.BR
import com.calteto.lyc.IMAGE_BASE_URL
import com.calteto.lyc.R
import com.calteto.lyc.databinding.NewsItemBinding
import com.calteto.lyc.model.NewsHome

class HomeNewsAdapter(val list: List<NewsHome>, val onItemClick: (NewsHome) -> Unit) :
    RecyclerView.Adapter<HomeNewsAdapter.NewsViewHolder>() {

    inner class NewsViewHolder(val newsItemBinding: NewsItemBinding) :
        RecyclerView.ViewHolder(newsItemBinding.root) {
        fun bind(news: NewsHome) {
            newsItemBinding.setVariable(BR.news, news)
            // Applies the binding now instead of on the next frame, so the row's text matches the
            // item before it is drawn.
            newsItemBinding.executePendingBindings()
            val imageView: ImageView = newsItemBinding.imageView
            val loader: ImageLoader = Coil.imageLoader(imageView.context)
            // The address is IMAGE_BASE_URL followed by the item's imgUrl, and the app logo
            // drawable is shown if loading fails.
            val request = ImageRequest.Builder(imageView.context)
                .data("$IMAGE_BASE_URL${news.imgUrl}")
                .target(imageView)
                .error(R.drawable.ic_logo_new)
                .build()
            loader.enqueue(request)
            itemView.setOnClickListener { onItemClick.invoke(news) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val binding =
            DataBindingUtil.inflate<NewsItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.news_item,
                parent,
                false
            )
        return NewsViewHolder(binding)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        holder.bind(list[position])
    }
}
