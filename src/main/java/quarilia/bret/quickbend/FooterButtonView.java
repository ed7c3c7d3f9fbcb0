/*
 * Turns taps on two buttons and drags across a slider strip into signed value changes and forwards
 * them to a FooterButtonViewDelegate, with a released call after each gesture.
 * footerButtonMeasurementType picks both the button steps and the slider step width. For type 1
 * the buttons instead jump between fixed stops worked out from bendValue. Showing slides the whole
 * view up with a translation animation. Switching while it is already shown first animates it back
 * to rest and applies the new state only then. setupDelegate has to run before
 * showFooterButtonSlider, which calls the delegate without a null check.
 */
package quarilia.bret.quickbend;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

public class FooterButtonView extends RelativeLayout {
    /**
     * -1 means no type. Values outside 0 to 2 blank and disable both buttons, while the slider
     * handles them like type 0.
     */
    public int footerButtonMeasurementType = -1;

    /**
     * Set as soon as a show or hide starts, before the animation ends.
     */
    public boolean sliderIsShown = false;

    public FooterButtonViewDelegate delegate;

    public View rootView;

    public Button topLeftButton;
    public Button topRightButton;

    public RelativeLayout sliderLayout;

    public View leftArrowView;
    public View rightArrowView;

    public View sliderPressedView;

    public FooterButtonView(Context context) {
        super(context);
        init(context);
    }

    public FooterButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        rootView = inflate(context, R.layout.footer_button_view, this);

        // A touch that reaches the footer while the slider is up hides it, and once the view is
        // back at rest it applies type -1. Returning false leaves the event unconsumed.
        rootView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(sliderIsShown) {
                    showFooterButtonSlider(false, -1);
                }


                return false;
            }


        });

        setupButtons();

        setupSliderLayout();
    }

    /**
     * Used by type 1: both click listeners subtract it from the stop values.
     */
    public double bendValue;
    public void setupButtons() {
        topLeftButton = (Button) findViewById(R.id.leftButton);
        topRightButton = (Button) findViewById(R.id.rightButton);

        // The multiplier is captured in a final local, so the listeners keep the unit in force
        // when they were built. setmMetric calls this method again to replace them.
        double inchMultiplier = 16;

        if (mMetric) {
            inchMultiplier = 10;
        }
        final double finalInchMultiplier = inchMultiplier;

        // Left tap: type 0 sends -160, or -100 with mMetric set. Type 1 with bendValue 20 has
        // leftValue 15 and sends (15 - 20) * 2 = -10. Any other type sends -10.
        topLeftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (footerButtonMeasurementType == 0) {
                    changeValue(finalInchMultiplier * -10);
                } else if (footerButtonMeasurementType == 1) {
                    changeValue((leftValue - bendValue) * 2);
                } else {
                    changeValue(-10);
                }

                released();
            }
        });

        // Mirrors the left button: with bendValue 20, rightValue is 22.5, so the tap sends (22.5 -
        // 20) * 2 = 5.
        topRightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(footerButtonMeasurementType == 0) {
                    changeValue(finalInchMultiplier * 10);
                } else if(footerButtonMeasurementType == 1) {
                    changeValue((rightValue - bendValue) * 2);
                } else {
                    changeValue(10);
                }

                released();
            }
        });
    }

    public void setupSliderLayout() {
        sliderLayout = (RelativeLayout) findViewById(R.id.sliderLayout);

        leftArrowView = findViewById(R.id.footerButtonLeftArrowView);
        rightArrowView = findViewById(R.id.footerButtonRightArrowView);

        sliderPressedView = findViewById(R.id.sliderPressedView);

        // Returns true for every event so that the move and up events of the same gesture keep
        // arriving here. The three fields carry state between those events.
        sliderLayout.setOnTouchListener(new OnTouchListener() {
            double xValue = 0;
            double xOriginalValue = 0;
            boolean sliderIsMoving = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                double sliderWidth = sliderLayout.getWidth();
                double buttonWidth = sliderLayout.getHeight();

                // On a strip 60 px tall, type 1 steps every 20 px, type 2 every 30 px, and any
                // other type every 10 px.
                double stepWidth = buttonWidth / 6.0;
                if (footerButtonMeasurementType == 1) {
                    stepWidth = buttonWidth / 3.0;
                } else if (footerButtonMeasurementType == 2) {
                    stepWidth = buttonWidth / 2.0;
                }

                double arrowSize = buttonWidth;

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    xValue = event.getX();
                    xOriginalValue = xValue;
                    sliderIsMoving = false;

                    sliderPressedView.setX((float) xValue - sliderPressedView.getWidth() / 2);
                    sliderPressedView.setAlpha(0);
                    sliderPressedView.animate().alpha(1);
                    sliderPressedView.setVisibility(VISIBLE);

                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    sliderIsMoving = true;
                    xValue = event.getX();

                    sliderPressedView.setX((float) xValue - sliderPressedView.getWidth() / 2);

                    // Measured from the press point, not from the last move, so each move reports
                    // the total so far. With a 10 px step, pressing at 25 and moving to 47 gives 4
                    // - 2 = 2.
                    int differenceX = (int) (xValue / stepWidth) - (int) (xOriginalValue / stepWidth);

                    if(differenceX != 0) {
                        changeValue(differenceX);
                    }
                } else {
                    // Any other action ends the gesture. On a strip 300 px wide and 60 px tall, a
                    // press that never moved sends -1 below x 60 and +1 above x 240. released
                    // follows either way.
                    if (!sliderIsMoving) {
                        if (xOriginalValue < arrowSize) {
                            changeValue(-1);
                        } else if (xOriginalValue > sliderWidth - arrowSize) {
                            changeValue(1);
                        }
                    }

                    released();

                    sliderIsMoving = false;

                    sliderPressedView.setAlpha(1);
                    sliderPressedView.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            // Hides the view only if the fade actually reached zero, so an end
                            // that arrives after a new press leaves it shown.
                            if (sliderPressedView.getAlpha() == 0) {
                                sliderPressedView.setVisibility(View.INVISIBLE);
                            }
                        }
                    });

                    xValue = 0;
                }

                return true;
            }
        });
    }

    public boolean mMetric = false;
    /**
     * Rebuilds the click listeners but not the labels, which change on the next
     * setFooterButtonMeasurementType call.
     */
    public void setmMetric(boolean needMetric) {
        mMetric = needMetric;

        setupButtons();
    }

    // Overload to customize with different value
    public void showFooterButtonSlider(boolean shouldShow, int measurementType, double newBendValue) {
        // Stored before delegating, because for type 1 setButtonTitlesForBend reads it.
        bendValue = newBendValue;

        showFooterButtonSlider(shouldShow, measurementType);
    }

    public void showFooterButtonSlider(boolean shouldShow, int measurementType) {
        // Guards against onAnimationEnd running more than once
        final boolean[] animationHasEnded = {false};
        final boolean finalShouldShow = shouldShow;
        final int finalMeasurementType = measurementType;

        if(shouldShow) {
            delegate.footerButtonSliderWillShow();
        } else {
            delegate.footerButtonSliderWillHide();
        }

        // When the slider is already up, the new state and type apply only after the slide back
        // finishes.
        if(sliderIsShown) {
            // Animate the footer button back into place
            animate().translationY(0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    if(!animationHasEnded[0]) {
                        showFooterButtonSlider(finalShouldShow);
                        setFooterButtonMeasurementType(finalMeasurementType);
                    }
                    animationHasEnded[0] = true;
                }
            });

        } else {
            showFooterButtonSlider(shouldShow);
            setFooterButtonMeasurementType(measurementType);
        }
    }

    public void showFooterButtonSlider(boolean shouldShow) {
        sliderIsShown = shouldShow;

        if(shouldShow) {
            // For a 50 px slider this is translationY -99.
            animate().translationY(-sliderLayout.getHeight() * 2 + 1);
            System.out.println("FooterButton Height: " + sliderLayout.getHeight());
        } else {
            animate().translationY(0);
        }
    }

    public void setFooterButtonMeasurementType(int measurementType) {
        footerButtonMeasurementType = measurementType;

        if (measurementType >= 0 && measurementType < 3) {
            topLeftButton.setEnabled(true);
            topRightButton.setEnabled(true);

            if (measurementType == 0) {
                if(mMetric) {
                    topLeftButton.setText("-10 cm");
                    topRightButton.setText("+10 cm");
                } else {
                    topLeftButton.setText("-10\'\'");
                    topRightButton.setText("+10\'\'");
                }
            } else if (measurementType == 1) {
                // Also fills leftValue and rightValue for the click listeners.
                setButtonTitlesForBend(bendValue);
            } else if (measurementType == 2) {
                topLeftButton.setText("-10");
                topRightButton.setText("+10");
            }
        } else {
            topLeftButton.setText("");
            topRightButton.setText("");

            topLeftButton.setEnabled(false);
            topRightButton.setEnabled(false);
        }
    }

    public double leftValue = 0;
    public double rightValue = 0;
    @SuppressLint("SetTextI18n")
    public void setButtonTitlesForBend(double currentBend){
        // Stops are 0, 5, 10, 15, 22.5, 30, 45, 60 and 90. A bend strictly between two stops gets
        // those two. A bend exactly on a stop gets its neighbours, so 22.5 gives 15 and 30, and 90
        // gives 60 and 90. Negative bends or bends above 90 match no branch and keep the previous
        // values.
        bendValue = currentBend;

        if(bendValue == 0) {
            leftValue = 0;
            rightValue = 5;
        } else if(bendValue > 0 && bendValue < 5) {
            leftValue = 0;
            rightValue = 5;
        } else if(bendValue == 5) {
            leftValue = 0;
            rightValue = 10;
        } else if(bendValue > 5 && bendValue < 10) {
            leftValue = 5;
            rightValue = 10;
        } else if(bendValue == 10) {
            leftValue = 5;
            rightValue = 15;
        } else if(bendValue > 10 && bendValue < 15) {
            leftValue = 10;
            rightValue = 15;
        } else if(bendValue == 15) {
            leftValue = 10;
            rightValue = 22.5;
        } else if(bendValue > 15 && bendValue < 22.5) {
            leftValue = 15;
            rightValue = 22.5;
        } else if(bendValue == 22.5) {
            leftValue = 15;
            rightValue = 30;
        } else if(bendValue > 22.5 && bendValue < 30) {
            leftValue = 22.5;
            rightValue = 30;
        } else if(bendValue == 30) {
            leftValue = 22.5;
            rightValue = 45;
        } else if(bendValue > 30 && bendValue < 45) {
            leftValue = 30;
            rightValue = 45;
        } else if(bendValue == 45) {
            leftValue = 30;
            rightValue = 60;
        } else if(bendValue > 45 && bendValue < 60) {
            leftValue = 45;
            rightValue = 60;
        } else if(bendValue == 60) {
            leftValue = 45;
            rightValue = 90;
        } else if(bendValue > 60 && bendValue < 90) {
            leftValue = 60;
            rightValue = 90;
        } else if(bendValue == 90) {
            leftValue = 60;
            rightValue = 90;
        }

        // A left stop of 0 blanks and disables the left button. The right button is not touched
        // here, so it stays enabled only because setFooterButtonMeasurementType enabled it.
        if(leftValue == 0) {
            topLeftButton.setText("");
            topLeftButton.setEnabled(false);
        } else {

            topLeftButton.setText(leftValue + "\u02da");
            topLeftButton.setEnabled(true);
        }


        // Doubles print with a decimal, so labels read 22.5 or 30.0 followed by the ring
        // character.
        topRightButton.setText(rightValue + "\u02da");
    }

    /**
     * With no delegate set, both helpers drop the input.
     */
    private void changeValue(double value) {
        if(delegate != null){
            delegate.changeValue(value);
        }
    }

    private void released() {
        if(delegate != null){
            delegate.released();
        }
    }

    public void setupDelegate(FooterButtonViewDelegate newDelegate) {
        delegate = newDelegate;
    }
}
