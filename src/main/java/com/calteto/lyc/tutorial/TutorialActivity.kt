package com.calteto.lyc.tutorial

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calteto.lyc.databinding.ActivityTutorialBinding
import com.calteto.lyc.tutorial.pager.TutorialPagerAdapter

/**
 * Hosts the tutorial pages: the pager with its dots, and the next button that turns the page (and
 * closes the tutorial on the last one).
 */
class TutorialActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val adapter = TutorialPagerAdapter(supportFragmentManager)
        binding.tutorialPager.adapter = adapter
        binding.pageIndicator.setViewPager(binding.tutorialPager)
        binding.nextButton.setOnClickListener {
            val next = binding.tutorialPager.currentItem + 1
            if (next < adapter.count) binding.tutorialPager.currentItem = next else finish()
        }
    }
}
