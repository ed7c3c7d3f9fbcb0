/*
 * Base for list-style screens. It inflates the list layout, hides the footer when attached to the
 * activity, and builds BendMath from the activity's bender on each updateFormula.
 */
package quarilia.bret.quickbend;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class FragmentQBList extends FragmentQB {

    public ListView listView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_qb_list, container, false);
        return rootView;
    }

    @Override
    public void setRootActivity(QBActivity activity) {
        super.setRootActivity(activity);
        // These screens take no slider input, so the footer is removed from layout rather than
        // merely hidden.
        rootActivity.footerButtonView.setVisibility(View.GONE);
    }

    @Override
    public void updateFormula(boolean metric) {
        super.updateFormula(metric);
        bendMath = new BendMath(rootActivity.bender);
    }

}
