/*
 * Dialog-style activity launched through static helpers. The helpers pack a title, a description,
 * optional button labels, an action type and an origin tag into an Intent. They start the activity
 * for a result keyed by that type and usually apply a fade transition. onCreate inflates the
 * dialog template and places an ActionDialogFragment in its container. The back key is ignored, so
 * the activity closes only through finish, which also fades out.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cra.sysdata.com.craapp.databinding.ImageButtonBaseBinding;
import cra.sysdata.com.craapp.ui.fragment.ActionDialogFragment;
import cra.sysdata.com.craapp.ui.fragment.AnimatedListFragment;

import it.allianz.mycare.R;

public class BaseCraDialogActivity extends BaseCraActivity {

    /**
     * The action type doubles as the request code, so the caller's onActivityResult can tell
     * dialogs apart by type.
     */
    public static void startWithAnimation(final BaseCraActivity context, final String title,
                                          final String description, final String buttonTopMessage,
                                          final String buttonBottomMessage, final int type,
                                          final String from) {

        final Intent callIntent = createIntent(context, title, description, buttonTopMessage, buttonBottomMessage, type, from);

        // Android returns a result only for a request code of 0 or more, so a negative type starts
        // the dialog without any result coming back.
        context.startActivityForResult(callIntent, type);

        // Called right after starting so the transition into the dialog is a fade.
        context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Sends no button labels and no origin, and leaves the default transition in place.
     */
    public static void startFromFragment(final AnimatedListFragment fragment, final String title,
                                         final String description,
                                         final int type) {
        final Intent callIntent = createIntent(fragment.getActivity(), title, description, null, null, type, null);
        fragment.startActivityForResult(callIntent, type);
    }

    public static void startFromFragmentWithAnimation(final AnimatedListFragment fragment, final String title,
                                                      final String description, final String buttonTopMessage,
                                                      final String buttonBottomMessage, final int type,
                                                      final String from) {

        final Intent callIntent = createIntent(fragment.getActivity(), title, description, buttonTopMessage, buttonBottomMessage, type, from);

        // Started through the fragment, so the result arrives in the fragment's onActivityResult
        // rather than the activity's.
        fragment.startActivityForResult(callIntent, type);


        // The fade is applied only while the fragment is still attached to an activity.
        if (null != fragment.getActivity())
            fragment.getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private AnimatedListFragment createFragment() {
        return new ActionDialogFragment();
    }

    /**
     * Always puts TITLE, DESCRIPTION, ACTION and FROM, even when their values are null. The two
     * button labels are put only when non-null, so a reader can test them with hasExtra; start3,
     * for example, passes null for both, so neither key exists.
     */
    public static Intent createIntent(final Context context, final String title,
                                      final String description, final String buttonTopMessage,
                                      final String buttonBottomMessage, final int type,
                                      final String from) {

        final Intent callIntent = new Intent(context, BaseCraDialogActivity.class);
        callIntent.putExtra("TITLE", title);
        callIntent.putExtra("DESCRIPTION", description);

        if (null != buttonTopMessage)
            callIntent.putExtra("BUTTON_TOP_MESSAGE", buttonTopMessage);

        if (null != buttonBottomMessage)
            callIntent.putExtra("BUTTON_BOTTOM_MESSAGE", buttonBottomMessage);

        // ACTION carries the same type that the start helpers use as the request code.
        callIntent.putExtra("ACTION", type);
        callIntent.putExtra("FROM", from);

        return callIntent;
    }

    /**
     * Same as startWithAnimation but with no button labels and no origin tag.
     */
    public static void start3(final BaseCraActivity context, final String title,
                              final String description,
                              final int type) {


        final Intent callIntent = BaseCraDialogActivity.createIntent(context, title, description, null, null, type, null);

        context.startActivityForResult(callIntent, type);

        context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void finish() {
        // Setting the transition right after super.finish makes the closing animation a fade too.
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * The empty body swallows the back key, so the system back action never closes this activity.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mBinding is the base-class field; it is set here so getBinding can cast it. The template
        // must contain R.id.container for the transaction below.
        mBinding = DataBindingUtil.setContentView(this, R.layout.layout_base_dialog_template);

        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();

        // replace runs on every onCreate, including after recreation, so a fresh
        // ActionDialogFragment takes the container each time.
        transaction.replace(R.id.container, createFragment());
        transaction.commit();
    }

    @Override
    ImageButtonBaseBinding getBinding() {
        return (ImageButtonBaseBinding) mBinding;
    }
}
