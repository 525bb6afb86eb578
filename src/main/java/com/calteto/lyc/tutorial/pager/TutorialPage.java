/*
 * Shows one tutorial screen. A static factory stores three resource IDs in the fragment's
 * arguments bundle, and view creation inflates the page layout and binds an image and two texts
 * from those IDs. The bundle is the only route from the factory to the views, so a page built with
 * the plain constructor stays blank.
 */
package com.calteto.lyc.tutorial.pager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calteto.lyc.R;

public class TutorialPage extends Fragment {
    private static final String IMAGEID_KEY = "imageID";
    private static final String TEXTID_KEY = "textID";
    private static final String SUBTEXTID_KEY = "subtextID";


    private ImageView imageView;
    private TextView textView;
    private TextView subtextView;

    /**
     * Arguments are used instead of constructor fields because the framework restores them when it
     * recreates the fragment.
     */
    public static TutorialPage newInstance(int imageID, int textID, int subtextID) {
        TutorialPage fragment = new TutorialPage();
        Bundle bundle = new Bundle();
        bundle.putInt(IMAGEID_KEY, imageID);
        bundle.putInt(TEXTID_KEY, textID);
        bundle.putInt(SUBTEXTID_KEY, subtextID);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View root = inflater.inflate(R.layout.tutorial_page, container, false);

        // Any exception, such as null arguments or an unknown resource ID, skips the remaining
        // bindings, and views bound before the failure keep their content.
        try {

            int imageID = getArguments().getInt(IMAGEID_KEY);
            int textID = getArguments().getInt(TEXTID_KEY);
            int subtextID = getArguments().getInt(SUBTEXTID_KEY);

            imageView = root.findViewById(R.id.tutorialImage);
            imageView.setImageResource(imageID);
            textView = root.findViewById(R.id.tutorialText);
            textView.setText(textID);
            subtextView = root.findViewById(R.id.tutorialSubText);
            subtextView.setText(subtextID);

        }catch (Exception e){
            // Missing arguments or resources leave the page blank
        }

        return root;
    }
}
