package com.vellavia.pritavel.ui.home.about;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import aboutscreen.AboutFacebookDonationListener;
import aboutscreen.AboutInstagramBugReportListener;
import aboutscreen.AboutLinkedInPolicyListener;
import aboutscreen.BaseAboutFragment;

import androidx.viewbinding.ViewBindings;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.target.ImageViewTarget;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.vellavia.pritavel.R;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

import listeners.RateAppClickListener;

import app.ext.ViewUtilsKt;

public final class AboutFragment extends BaseAboutFragment {
    /**
     * Passes fragment_about up to BaseAboutFragment; every id looked up in onViewCreated must
     * exist in that layout, or view creation fails.
     */
    public AboutFragment() {
        super(R.layout.fragment_about);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The superclass runs first, so any setup it does is in place before this method binds and
        // wires the views.
        super.onViewCreated(view, savedInstanceState);
        // Id of the first required view that is missing, reported in the exception below
        int missingId = R.id.app_copyright_msg;
        TextView copyrightMsg = (TextView)ViewBindings.findChildViewById(view, R.id.app_copyright_msg);
        if (copyrightMsg != null) {
            missingId = R.id.app_icon;
            // Several views, such as the icon, the cards and the labels, are only checked for
            // presence and never stored, because nothing below changes them.
            if ((ShapeableImageView)ViewBindings.findChildViewById(view, R.id.app_icon) != null) {
                missingId = R.id.app_version;
                TextView appVersion = (TextView)ViewBindings.findChildViewById(view, R.id.app_version);
                if (appVersion != null) {
                    missingId = R.id.developer_address;
                    if ((TextView)ViewBindings.findChildViewById(view, R.id.developer_address) != null) {
                        missingId = R.id.developer_card;
                        if ((MaterialCardView)ViewBindings.findChildViewById(view, R.id.developer_card) != null) {
                            missingId = R.id.developer_image;
                            // Kept because the developer photo is loaded into it and its context
                            // feeds the image loader.
                            ShapeableImageView developerImage = (ShapeableImageView)ViewBindings.findChildViewById(view, R.id.developer_image);
                            if (developerImage != null) {
                                missingId = R.id.developer_name;
                                if ((TextView)ViewBindings.findChildViewById(view, R.id.developer_name) != null) {
                                    missingId = R.id.donate;
                                    TextView donate = (TextView)ViewBindings.findChildViewById(view, R.id.donate);
                                    if (donate != null) {
                                        missingId = R.id.facebook;
                                        ShapeableImageView facebook = (ShapeableImageView)ViewBindings.findChildViewById(view, R.id.facebook);
                                        if (facebook != null) {
                                            missingId = R.id.instagram;
                                            ShapeableImageView instagram = (ShapeableImageView)ViewBindings.findChildViewById(view, R.id.instagram);
                                            if (instagram != null) {
                                                missingId = R.id.lbl_copyright_privacy_policy;
                                                if ((TextView)ViewBindings.findChildViewById(view, R.id.lbl_copyright_privacy_policy) != null) {
                                                    missingId = R.id.lbl_developer;
                                                    if ((TextView)ViewBindings.findChildViewById(view, R.id.lbl_developer) != null) {
                                                        missingId = R.id.lbl_made_with;
                                                        if ((TextView)ViewBindings.findChildViewById(view, R.id.lbl_made_with) != null) {
                                                            missingId = R.id.lbl_support_development;
                                                            if ((TextView)ViewBindings.findChildViewById(view, R.id.lbl_support_development) != null) {
                                                                missingId = R.id.lbl_wallspy;
                                                                if ((TextView)ViewBindings.findChildViewById(view, R.id.lbl_wallspy) != null) {
                                                                    missingId = R.id.legal_card;
                                                                    if ((MaterialCardView)ViewBindings.findChildViewById(view, R.id.legal_card) != null) {
                                                                        missingId = R.id.linkedin;
                                                                        ShapeableImageView linkedIn = (ShapeableImageView)ViewBindings.findChildViewById(view, R.id.linkedin);
                                                                        if (linkedIn != null) {
                                                                            missingId = R.id.privacy_policy;
                                                                            TextView privacyPolicy = (TextView)ViewBindings.findChildViewById(view, R.id.privacy_policy);
                                                                            if (privacyPolicy != null) {
                                                                                missingId = R.id.rate_app;
                                                                                TextView rateApp = (TextView)ViewBindings.findChildViewById(view, R.id.rate_app);
                                                                                if (rateApp != null) {
                                                                                    missingId = R.id.report_bugs;
                                                                                    TextView reportBugs = (TextView)ViewBindings.findChildViewById(view, R.id.report_bugs);
                                                                                    if (reportBugs != null) {
                                                                                        missingId = R.id.support_development_card;
                                                                                        if ((MaterialCardView)ViewBindings.findChildViewById(view, R.id.support_development_card) != null) {
                                                                                            missingId = R.id.version_card;
                                                                                            if ((MaterialCardView)ViewBindings.findChildViewById(view, R.id.version_card) != null) {
                                                                                                NestedScrollView root = (NestedScrollView)view;
                                                                                                // The version label gets a fixed string literal
                                                                                                // rather than a value read at run time, so it
                                                                                                // changes only when this line does.
                                                                                                appVersion.setText("Version 3.1.1(68)");
                                                                                                // Each of these listener classes takes an action
                                                                                                // index of 0 or 1 and so serves two views.
                                                                                                // AboutFacebookDonationListener handles facebook and donate,
                                                                                                // AboutInstagramBugReportListener handles instagram and
                                                                                                // report bugs, and AboutLinkedInPolicyListener handles
                                                                                                // linkedin and privacy policy.
                                                                                                facebook.setOnClickListener(new AboutFacebookDonationListener(this, 0));
                                                                                                instagram.setOnClickListener(new AboutInstagramBugReportListener(this, 0));
                                                                                                linkedIn.setOnClickListener(new AboutLinkedInPolicyListener(this, 0));
                                                                                                // The rate-app view uses the shared RateAppClickListener
                                                                                                // with action 4.
                                                                                                rateApp.setOnClickListener(new RateAppClickListener(this, 4));
                                                                                                donate.setOnClickListener(new AboutFacebookDonationListener(this, 1));
                                                                                                reportBugs.setOnClickListener(new AboutInstagramBugReportListener(this, 1));
                                                                                                privacyPolicy.setOnClickListener(new AboutLinkedInPolicyListener(this, 1));
                                                                                                ViewUtilsKt.setJustification(copyrightMsg);
                                                                                                // The app_copyright string is formatted with the
                                                                                                // current calendar year as its one argument, so the
                                                                                                // year shown follows the device clock and default
                                                                                                // time zone instead of a fixed value.
                                                                                                copyrightMsg.setText(this.getString(R.string.app_copyright, Integer.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
                                                                                                Context context = developerImage.getContext();
                                                                                                // Coil.imageLoader returns the loader Coil keeps for
                                                                                                // the application, so this request shares its memory
                                                                                                // and disk caches with other loads.
                                                                                                ImageLoader imageLoader = Coil.imageLoader(context);
                                                                                                ImageRequest.Builder builder = new ImageRequest.Builder(context);
                                                                                                // Plain string concatenation adds no separator, so
                                                                                                // api_base_url must end with a slash for the path
                                                                                                // category_img/developer.jpeg to form a valid URL.
                                                                                                builder.data(getString(R.string.api_base_url) + "category_img/developer.jpeg");
                                                                                                // ImageViewTarget sets the decoded image on
                                                                                                // developerImage once the request succeeds.
                                                                                                builder.target(new ImageViewTarget(developerImage));
                                                                                                // Fades over 200 milliseconds from whatever the view
                                                                                                // shows to the loaded image.
                                                                                                builder.crossfade(200);
                                                                                                // enqueue starts the load in the background and
                                                                                                // returns at once, so onViewCreated does not wait
                                                                                                // for the image to arrive.
                                                                                                imageLoader.enqueue(builder.build());
                                                                                                // Without this flag the framework would not call
                                                                                                // onCreateOptionsMenu for this fragment, and the
                                                                                                // filter item would stay visible.
                                                                                                this.setHasOptionsMenu(true);
                                                                                                // Returning here is the only way past the throw
                                                                                                // below; any null lookup in the chain above skips
                                                                                                // straight to it.
                                                                                                return;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns missingId into its full resource name, of the form
        // package:id/name, so the message names the exact view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        // Nothing beyond the superclass is released here, because every view reference in
        // onViewCreated is a local variable and none is kept in a field.
        super.onDestroyView();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // findItem returns null when the menu has no item with this id, so the menu must already
        // contain action_filter when this runs or setVisible throws.
        MenuItem filterItem = menu.findItem(R.id.action_filter);
        filterItem.setVisible(false);
        // The filter item is hidden before the superclass call, so the superclass sees the menu
        // with it already invisible.
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Plain enum with four constants and no fields; ordinals run from 0 for FACEBOOK to 3 for PRO.
     */
    public static enum SocialType {
        FACEBOOK,
        INSTAGRAM,
        LINKEDIN,
        PRO;
    }
}
