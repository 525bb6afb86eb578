/*
 * Shows one news item as a card page inside the home pager. The item arrives as a parcelable under
 * the NEW argument, which getInstance sets. onCreateView inflates the binding, and onViewCreated
 * reads the item, loads its image with Coil, and sets the gradient background, title and short
 * description. Tapping the card navigates to the news detail for the item's id through the parent
 * fragment's NavController.
 */
package com.calteto.lyc.home

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest

import com.calteto.lyc.IMAGE_BASE_URL
import com.calteto.lyc.R
import com.calteto.lyc.databinding.HomeTopCardBinding
import com.calteto.lyc.model.NewsHome

class TopImageFragment: Fragment() {
    companion object {
        const val ARG_URL = "img_url"
        const val TITLE = "title"
        const val SUBTITLE = "subtitle"
        const val ID = "id"
        const val NEW = "new"

        fun getInstance(item: NewsHome) = TopImageFragment().apply {
            arguments = bundleOf(NEW to item)
        }
    }
    var dp: Float = 0f
    private var _binding: HomeTopCardBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dp =  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics);

        _binding = HomeTopCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val item = requireArguments().getParcelable<NewsHome>(NEW)
        val url = item?.imgUrl

        val imageCard: ImageView = binding.imageCard
        val loader: ImageLoader = Coil.imageLoader(imageCard.context)
        val request = ImageRequest.Builder(imageCard.context)
            .data("$IMAGE_BASE_URL${url}")
            .target(imageCard)
            .error(R.drawable.ic_logo_new)
            .build()
        loader.enqueue(request)

        binding.card.setOnClickListener {
            // Uses the parent fragment's NavController with an action from HomeFragmentDirections,
            // so the parent is expected to be the home fragment. Only the item's id is passed to
            // the detail screen.
            val action = HomeFragmentDirections.actionHomeFragmentToNewsDetail(item!!.id)
            parentFragment?.findNavController()?.navigate(action)
        }

        binding.card.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.bg_card_gradient_multiline
        )

        binding.title.text = item?.title
        binding.subtitle.text = item?.descrizione_breve

    }
}
