/*
 * Binds the fragment_privacy_policy layout's root and its two TextViews into fields. The inflate
 * overloads inflate R.layout.fragment_privacy_policy and pass the tree to bind. bind looks up
 * policy_txt and title, throws a NullPointerException naming the first missing id, and otherwise
 * casts the root to ConstraintLayout for the private constructor.
 */
package com.calteto.lyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteto.lyc.R;

public final class FragmentPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView policyTxt;

  @NonNull
  public final TextView title;

  private FragmentPrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView policyTxt, @NonNull TextView title) {
    this.rootView = rootView;
    this.policyTxt = policyTxt;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the returned view is the layout root itself; the manual addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names the view in the exception below.
    int id;
    // policy_txt is checked before title, so if both are absent the message names policy_txt.
    missingId: {
      id = R.id.policy_txt;
      TextView policyTxt = ViewBindings.findChildViewById(rootView, id);
      if (policyTxt == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentPrivacyPolicyBinding((ConstraintLayout) rootView, policyTxt, title);
    }
    // id still holds the failed lookup's id, which getResourceName maps to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
