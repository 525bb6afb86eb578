/*
 * Supplies the tutorial pages to a ViewPager. The constructor fills a fixed list of four
 * TutorialPage fragments once, and the count, item and title callbacks all read that list. Only
 * the first page has its own image; the other three share the card-shape drawable.
 */
package com.calteto.lyc.tutorial.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calteto.lyc.R;

import java.util.ArrayList;

public class TutorialPagerAdapter extends FragmentStatePagerAdapter{
    private String userType;
    private ArrayList<TutorialPage> pages = new ArrayList<>();

    public TutorialPagerAdapter(FragmentManager fm) {
        // With this behavior only the visible page reaches the resumed state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        userType = userType;
        addPages();

    }

    /**
     * Each call appends four more pages rather than replacing the list.
     */
    public void addPages(){
        pages.add(TutorialPage.newInstance(R.drawable.tutorial_registrazione, R.string.tutorial_registrazione_text, R.string.tutorial_registrazione_subtext));
        pages.add(TutorialPage.newInstance(R.drawable.lyc_card_shape, R.string.tutorial_attivazione_text, R.string.tutorial_attivazione_subtext));
        pages.add(TutorialPage.newInstance(R.drawable.lyc_card_shape, R.string.tutorial_login_text, R.string.tutorial_login_subtext));
        pages.add(TutorialPage.newInstance(R.drawable.lyc_card_shape, R.string.tutorial_profilo_text, R.string.tutorial_profilo_subtext));
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A position at or past the count falls back to the first page; with four pages, position
        // 4 returns page 0.
        if (position < getCount())
            return pages.get(position);
        else
            return pages.get(0);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the zero-based index as text, so the third page is titled "2".
        return "" + position;
    }
}
