/*
 * Builds the feedback screen from fragment_qb_feedback: a text box and a send button. Pressing
 * send puts the typed text, and a subject made from the app name and the feedback string, into a
 * plain-text send intent, then opens a chooser so the user can pick a mail app. onStart sets the
 * activity title before it calls the base onStart. After that call it pads the bottom of the root
 * view and hides the header buttons. rootView, rootActivity and bottomPadding are not declared
 * here, so they come from FragmentQBList.
 */
package quarilia.bret.quickbend;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

// Lets the user write feedback and send it with their mail app.
public class FragmentFeedback extends FragmentQBList {

    /**
     * Kept as a field so the click handler reads the text when send is pressed, not when the view
     * is inflated. An empty box therefore sends an empty body.
     */
    EditText feedbackEditText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_qb_feedback, container, false);
        feedbackEditText = (EditText) rootView.findViewById(R.id.feedbackEditText);

        rootView.findViewById(R.id.sendButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + ": " + getResources().getString(R.string.feedback));
                sendIntent.putExtra(Intent.EXTRA_TEXT, feedbackEditText.getText().toString());
                startActivity(Intent.createChooser(sendIntent, "Send via"));
            }
        });
        return rootView;
    }

    @Override
    public void onStart() {
        rootActivity.setTitle(getResources().getString(R.string.feedback));

        super.onStart();

        // Like the bender list, feedback has no header buttons
        rootView.setPadding(0, 0, 0, bottomPadding);
        rootActivity.headerButtonView.setVisibility(View.GONE);
    }
}
