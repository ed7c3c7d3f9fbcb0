/*
 * Shows a table of bend-centre values for five fixed angles. onCreateView inflates its own layout
 * and finds the five text views. onStart sets the title, runs the base start-up, then fills the
 * table through updateFormula every time the screen starts.
 */
package quarilia.bret.quickbend;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FragmentQuickCenter extends FragmentQBList {

    private MeasurementTextView measurementTextView1;
    private MeasurementTextView measurementTextView2;
    private MeasurementTextView measurementTextView3;
    private MeasurementTextView measurementTextView4;
    private MeasurementTextView measurementTextView5;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This inflates its own layout instead of calling the FragmentQBList version.
        rootView = inflater.inflate(R.layout.fragment_qb_quick_center, container, false);

        measurementTextView1 = (MeasurementTextView)rootView.findViewById(R.id.measurementTextView1);
        measurementTextView2 = (MeasurementTextView)rootView.findViewById(R.id.measurementTextView2);
        measurementTextView3 = (MeasurementTextView)rootView.findViewById(R.id.measurementTextView3);
        measurementTextView4 = (MeasurementTextView)rootView.findViewById(R.id.measurementTextView4);
        measurementTextView5 = (MeasurementTextView)rootView.findViewById(R.id.measurementTextView5);

        return rootView;
    }

    @Override
    public void onStart(){
        // The title is set before super.onStart, which needs rootActivity to be assigned already.
        rootActivity.setTitle(getResources().getString(R.string.quick_center));
        super.onStart();
        // Nothing like the bend-view callback triggers a calculation here, so onStart runs it
        // directly.
        updateFormula(mMetric);
    }

    @Override
    public void updateFormula(boolean metric) {
        super.updateFormula(metric);
        // The angles 0, 15, 22.5, 30 and 45 degrees go in order to views 1 to 5, using the
        // BendMath that super.updateFormula just rebuilt.
        measurementTextView1.changeValue(bendMath.centerOfBend(0.0), metric);
        measurementTextView2.changeValue(bendMath.centerOfBend(15.0), metric);
        measurementTextView3.changeValue(bendMath.centerOfBend(22.5), metric);
        measurementTextView4.changeValue(bendMath.centerOfBend(30.0), metric);
        measurementTextView5.changeValue(bendMath.centerOfBend(45.0), metric);
    }

}
