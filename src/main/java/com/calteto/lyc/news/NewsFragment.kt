/*
 * Shows a paged news list. It asks NewsListViewModel for page 1 when the view is created, and an
 * endless-scroll listener asks for each later page. Each emission of newsLive is appended to one
 * ArrayList that the adapter also reads, so notifyDataSetChanged redraws from that shared list.
 * The newsLive, isLoading and errorLive observers show or hide the progress bar and the
 * empty/error text, and a tap on a row opens the detail screen with the item's id.
 */
package com.calteto.lyc.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.calteto.lyc.MenuOptionsFragment
import com.calteto.lyc.R
import com.calteto.lyc.databinding.NewsListBinding
import com.calteto.lyc.model.NewsHome
import com.calteto.lyc.remove
import com.calteto.lyc.show
import com.calteto.lyc.utils.EndlessRecyclerViewScrollListener
import com.calteto.lyc.utils.VerticalSpaceItemDecoration
import org.koin.android.viewmodel.ext.android.viewModel

class NewsFragment : MenuOptionsFragment() {

    private var _binding: NewsListBinding? = null

    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    val vModel: NewsListViewModel by viewModel()

    lateinit var adapter: NewsListAdapter

    lateinit var endlessRecyclerViewScrollListener: EndlessRecyclerViewScrollListener

    companion object {
        const val arg_list = "ARG_LIST"
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The first page is requested before the view exists, and its result reaches the screen
        // only through the newsLive observer set up in onViewCreated.
        vModel.getNews(1)

        _binding = NewsListBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = (binding.newsList.layoutManager)

        endlessRecyclerViewScrollListener =
            object : EndlessRecyclerViewScrollListener(layoutManager!!) {
                override fun onLoadMore(
                    page: Int,
                    totalItemsCount: Int,
                    view: RecyclerView?
                ) {
                    // The view model gets the listener's page plus one, so a listener page of 2
                    // requests page 3.
                    loadNextDatafromApi(page + 1)
                }

            }
        binding.newsList.addOnScrollListener(endlessRecyclerViewScrollListener!!)
        val list = ArrayList<NewsHome>()


        // LiveData delivers to this observer only once the view lifecycle is started, so the
        // adapter assigned further down already exists on the first call.
        vModel.newsLive.observe(viewLifecycleOwner, { data ->
            binding.progress.remove()

            // A page is appended only when it is not already wholly in the list, so a repeated
            // emission of the same page adds no duplicates. An empty page passes containsAll and
            // adds nothing.
            if (data != list && !list.containsAll(data)) {
                list.addAll(data)
                adapter.notifyDataSetChanged()
            }
            if (list.isEmpty()) {
                binding.empty.text = requireContext().getString(R.string.connection_error)
                binding.empty.show()
            } else {
                binding.empty.remove()
            }

        })
        vModel.isLoading.observe(viewLifecycleOwner, { loading ->
            if (loading) {
                binding.progress.remove()
                vModel.isLoading.postValue(false)

            }
        })
        adapter =
            NewsListAdapter(list) {
                val action =
                    NewsFragmentDirections.actionNewsFragmentToNewsDetail(
                        it.id
                    )
                findNavController().navigate(action)
            }
        binding.newsList.addItemDecoration(VerticalSpaceItemDecoration(48))
        binding.newsList.adapter = adapter
        vModel.errorLive.observe(viewLifecycleOwner, { error ->
            if (error)
                binding.empty.apply {
                    text = requireContext().getText(R.string.connection_error)
                    show()
                }
            else
                binding.empty.remove()
        })

    }

    private fun loadNextDatafromApi(page: Int) {
        binding.progress.show()

        vModel.getNews(page)
    }

}
