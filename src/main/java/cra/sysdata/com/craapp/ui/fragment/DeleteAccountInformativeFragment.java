/*
 * Shows account-deletion information with an underlined e-mail address. Tapping the address opens
 * a chooser for composing a message that is prefilled with that recipient, a subject and a body
 * taken from string resources.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cra.sysdata.com.craapp.databinding.FlowTextBaseBinding;

import it.allianz.mycare.R;

public class DeleteAccountInformativeFragment extends AnimatedListFragment {
    private FlowTextBaseBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_delete_account_informative, container, false);

        String email = getString(R.string.login_email_address);

        SpannableString content = new SpannableString(email);
        // The underline spans the whole string, from index 0 to its length, with no span flags.
        content.setSpan(new UnderlineSpan(), 0, email.length(), 0);

        binding.label.setText(content);
        // The click listener captures the same address string that is displayed, so the label and
        // the recipient always match.
        binding.label.setOnClickListener(v -> {
            sendEmail(email, v);
        });

        return binding.getRoot();
    }

    private void sendEmail(String email, View v) {
        // The selector restricts the chooser to e-mail apps
        Intent testIntent = new Intent(android.content.Intent.ACTION_SENDTO);
        testIntent.setData(Uri.parse("mailto:"));

        Intent intent = new Intent(Intent.ACTION_SEND);
        // EXTRA_EMAIL takes an array of recipients, so the single address is wrapped in a
        // one-element array.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{ email });
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.delete_account_informative_email_subject));
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.delete_account_informative_email_text));
        intent.setSelector(testIntent);

        // The chooser offers only apps that match the selector, and its title comes from
        // resources.
        startActivity(Intent.createChooser(intent, getString(R.string.send_email_chooser_title)));
    }
}
