/*
 * Shows a reference sheet of figures for the current bender. onCreateView inflates the spec
 * layout, keeps each row view in a field and writes the fixed row labels. onStart then sets the
 * title and calls updateFormula to fill in the numbers. updateFormula reads the bender and
 * bendMath held by the parent list fragment and writes each result into a row's measurement view
 * with the current unit flag, so calling it again rewrites only the numbers and leaves the labels
 * alone.
 */
package quarilia.bret.quickbend;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FragmentBenderSpec extends FragmentQBList {

    /**
     * Top four rows: the bender radius, the take-up (labelled Deduct), the 90˚ gain and the
     * setback. All four are filled in updateFormula.
     */
    SpecItemView item1, item2, item3, item4;
    /**
     * One row per angle under the Travel heading, from 90˚ down to 5˚, in the same order as the
     * labels set in onCreateView.
     */
    SpecItemView travelItem1, travelItem2, travelItem3, travelItem4, travelItem5, travelItem6, travelItem7, travelItem8;
    SpecTitleView travelTitle;
    /**
     * Rows under the Radius Adj. heading. Their labels are set in onCreateView and their values in
     * updateFormula.
     */
    SpecItemView raItem1, raItem2, raItem3, raItem4;
    SpecTitleView raTitle;

    public FragmentBenderSpec() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching because the framework adds the returned view to the container
        // itself. Every lookup below depends on its id existing in this layout: a missing id gives
        // null, and the setText call that uses it then throws.
        rootView = inflater.inflate(R.layout.fragment_qb_spec, container, false);

        item1 = (SpecItemView) rootView.findViewById(R.id.item1);
        item2 = (SpecItemView) rootView.findViewById(R.id.item2);
        item3 = (SpecItemView) rootView.findViewById(R.id.item3);
        item4 = (SpecItemView) rootView.findViewById(R.id.item4);

        travelTitle = (SpecTitleView) rootView.findViewById(R.id.travelTitle);
        travelItem1 = (SpecItemView) rootView.findViewById(R.id.travelItem1);
        travelItem2 = (SpecItemView) rootView.findViewById(R.id.travelItem2);
        travelItem3 = (SpecItemView) rootView.findViewById(R.id.travelItem3);
        travelItem4 = (SpecItemView) rootView.findViewById(R.id.travelItem4);
        travelItem5 = (SpecItemView) rootView.findViewById(R.id.travelItem5);
        travelItem6 = (SpecItemView) rootView.findViewById(R.id.travelItem6);
        travelItem7 = (SpecItemView) rootView.findViewById(R.id.travelItem7);
        travelItem8 = (SpecItemView) rootView.findViewById(R.id.travelItem8);

        raTitle = (SpecTitleView) rootView.findViewById(R.id.raTitle);

        raItem1 = (SpecItemView) rootView.findViewById(R.id.raItem1);
        raItem2 = (SpecItemView) rootView.findViewById(R.id.raItem2);
        raItem3 = (SpecItemView) rootView.findViewById(R.id.raItem3);
        raItem4 = (SpecItemView) rootView.findViewById(R.id.raItem4);

        // Labels are fixed text written once here. updateFormula only changes the measurement text
        // views, so a label can be changed here without touching it.
        item1.mTitleTextView.setText("Radius");
        item2.mTitleTextView.setText("Deduct");
        item3.mTitleTextView.setText("Gain");
        item4.mTitleTextView.setText("Setback");

        travelTitle.mTitleTextView.setText("Travel");
        travelItem1.mTitleTextView.setText("90˚");
        travelItem2.mTitleTextView.setText("60˚");
        travelItem3.mTitleTextView.setText("45˚");
        travelItem4.mTitleTextView.setText("30˚");
        travelItem5.mTitleTextView.setText("22.5˚");
        travelItem6.mTitleTextView.setText("15˚");
        travelItem7.mTitleTextView.setText("10˚");
        travelItem8.mTitleTextView.setText("5˚");

        raTitle.mTitleTextView.setText("Radius Adj.");
        raItem1.mTitleTextView.setText("45˚");
        raItem2.mTitleTextView.setText("30˚");
        raItem3.mTitleTextView.setText("22.5˚");
        raItem4.mTitleTextView.setText("15˚");

        return rootView;
    }

    @Override
    public void onStart() {
        // The title is set before super.onStart(). updateFormula runs after it, so the row views
        // found in onCreateView already exist when their values are written.
        rootActivity.setTitle(getResources().getString(R.string.bender_spec));
        super.onStart();
        updateFormula(mMetric);
    }

    @Override
    public void updateFormula(boolean metric) {
        super.updateFormula(metric);
        Bender mBender = bendMath.bender;
        item1.mMeasurementTextView.changeValue(mBender.radius, mMetric);
        item2.mMeasurementTextView.changeValue(mBender.takeUp, mMetric);
        // Gain for a 90˚ bend. The setback row below is take-up minus this gain: for example, a
        // take-up of 6 and a gain of 2.5 give a setback of 3.5.
        item3.mMeasurementTextView.changeValue(bendMath.gain(90), mMetric);
        item4.mMeasurementTextView.changeValue(mBender.takeUp - bendMath.gain(90), mMetric);
        // Each travel row shows bendMath.arcFromDegree for the angle written in its label, e.g.
        // the 90˚ row gets arcFromDegree(90).
        travelItem1.mMeasurementTextView.changeValue(bendMath.arcFromDegree(90), mMetric);
        travelItem2.mMeasurementTextView.changeValue(bendMath.arcFromDegree(60), mMetric);
        travelItem3.mMeasurementTextView.changeValue(bendMath.arcFromDegree(45), mMetric);
        travelItem4.mMeasurementTextView.changeValue(bendMath.arcFromDegree(30), mMetric);
        travelItem5.mMeasurementTextView.changeValue(bendMath.arcFromDegree(22.5), mMetric);
        travelItem6.mMeasurementTextView.changeValue(bendMath.arcFromDegree(15), mMetric);
        travelItem7.mMeasurementTextView.changeValue(bendMath.arcFromDegree(10), mMetric);
        travelItem8.mMeasurementTextView.changeValue(bendMath.arcFromDegree(5), mMetric);
        raItem1.mMeasurementTextView.changeValue(bendMath.arcFromDegree(22), mMetric);
        raItem2.mMeasurementTextView.changeValue(bendMath.arcFromDegree(15), mMetric);
        raItem3.mMeasurementTextView.changeValue(bendMath.arcFromDegree(11.25), mMetric);
        raItem4.mMeasurementTextView.changeValue(bendMath.arcFromDegree(7), mMetric);
    }
}
