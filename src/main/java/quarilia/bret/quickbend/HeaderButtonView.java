/*
 * Inflates a two-button header and forwards clicks to a delegate: the left button calls
 * headerButtonSizeHasBeenPressed and the right button calls headerButtonTypeHasBeenPressed.
 */
package quarilia.bret.quickbend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

public class HeaderButtonView extends RelativeLayout{

    public Button sizeButton;
    public Button typeButton;
    public View rootView;

    public HeaderButtonViewDelegate delegate;

    public HeaderButtonView(Context context) {
        super(context);

        init(context);
    }

    public HeaderButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        rootView = inflate(context,R.layout.header_button_view, this);
        sizeButton =(Button)findViewById(R.id.leftButton);
        typeButton =(Button)findViewById(R.id.rightButton);

        // The listeners call delegate without a null check, so setupDelegate must run before
        // either button can be clicked.
        sizeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                delegate.headerButtonSizeHasBeenPressed();
            }
        });

        typeButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                delegate.headerButtonTypeHasBeenPressed();
            }
        });
    }

    /**
     * Replaces any earlier delegate, and later clicks go only to the new one.
     */
    public void setupDelegate(HeaderButtonViewDelegate newDelegate) {
        delegate = newDelegate;
    }
}
