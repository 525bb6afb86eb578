/*
 * Fragment that shows one news item. onCreate asks the ViewModel to load args.id, and
 * onViewCreated attaches three observers that switch the layout between the content, a "not
 * available" text, a connection-error text and the progress bar. The load starts in onCreate, so a
 * view rebuilt from the back stack reuses the LiveData value instead of requesting again. The news
 * observer ends the loading state itself by posting false to isLoading.
 */
package com.calteto.lyc.news

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.text.util.LinkifyCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import coil.load
import com.calteto.lyc.BR
import com.calteto.lyc.IMAGE_BASE_URL
import com.calteto.lyc.MenuOptionsFragment
import com.calteto.lyc.R
import com.calteto.lyc.databinding.NewsDetailBinding
import com.calteto.lyc.remove
import com.calteto.lyc.show
import org.koin.android.viewmodel.ext.android.viewModel

class NewsDetail : MenuOptionsFragment() {

    val args: NewsDetailArgs by navArgs()

    val vModel: DettaglioNewViewModel by viewModel()
    lateinit var binding: NewsDetailBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vModel.getDettaglioNews(args.id)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate(inflater, R.layout.news_detail, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vModel.dettaglioNewsLive.observe(viewLifecycleOwner, Observer { dettaglioNews ->
            dettaglioNews?.let { news ->
                with(binding) {
                    // Executing the bindings at once fills the bound views now, before the body
                    // text is set by hand below.
                    setVariable(BR.news, news)
                    executePendingBindings()
                    empty.remove()
                    nestedScrollView.visibility = View.VISIBLE
                    // The body arrives as HTML and is rendered in legacy mode; a null testo leaves
                    // the text empty.
                    textDescription.text = news.testo?.let {
                        HtmlCompat.fromHtml(
                            it,
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    }

                    // Phone numbers in the text become tel: links, with the match and transform
                    // filters selecting digits and stripping formatting.
                    Linkify.addLinks(
                        textDescription,
                        Patterns.PHONE,
                        "tel:",
                        Linkify.sPhoneNumberMatchFilter,
                        Linkify.sPhoneNumberTransformFilter
                    )

                    // The identity transform keeps the matched text as the link target; one
                    // without a scheme gets https://, one with http:// keeps it.
                    LinkifyCompat.addLinks(
                        textDescription,
                        Patterns.WEB_URL,
                        "https://",
                        arrayOf("http://"),
                        Linkify.sUrlMatchFilter,
                        { _, s -> s })

                    // Without LinkMovementMethod the link spans are drawn but do not respond to
                    // taps.
                    textDescription.movementMethod = LinkMovementMethod.getInstance()
                    // The stored image path is relative to IMAGE_BASE_URL; if loading fails, the
                    // app logo is shown instead.
                    newImageView.load("$IMAGE_BASE_URL${news.imgUrl}") {
                        error(R.drawable.ic_logo_new)
                    }
                }
            } ?: run {
                // A null value means the news could not be loaded or the server sent a non-200
                // reply other than 401.
                binding.empty.run {
                    text = requireContext().getText(R.string.not_available)
                    show()
                }
                binding.nestedScrollView.visibility = View.GONE
            }

            // Posted on both paths because the ViewModel does not end the loading state after a
            // successful load.
            vModel.isLoading.postValue(false)
        })

        vModel.isLoading.observe(viewLifecycleOwner, { isLoading ->
            if (isLoading) {
                binding.progressDetNews.show()
            } else {
                if (binding.nestedScrollView.visibility != View.VISIBLE) {
                    binding.nestedScrollView.show()
                }
                binding.progressDetNews.remove()
            }
        })

        vModel.errorLive.observe(viewLifecycleOwner, Observer {
            binding.run {
                // The progress bar is hidden whichever way the error flag points.
                if (progressDetNews.visibility == View.VISIBLE) progressDetNews.remove()
                // In this ViewModel, true is posted only after the third 401 reply.
                if (it) {
                    empty.run {
                        nestedScrollView.visibility = View.GONE
                        text = requireContext().getText(R.string.connection_error)
                        show()
                    }
                } else {
                    binding.empty.remove()
                    binding.nestedScrollView.visibility = View.VISIBLE
                }
            }
        })
    }
}
