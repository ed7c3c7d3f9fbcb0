package quarilia.bret.quickbend;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

// All this class does is list the benders that we have available.
public class FragmentBenderList extends FragmentQBList {
    @Override
    public void onStart() {
        // The title tells the user they are choosing a bender
        rootActivity.setTitle(getResources().getString(R.string.select_bender));

        super.onStart();

        // Bottom padding is so our bottom button does not block the bottom most bender
        rootView.setPadding(0, 0, 0, bottomPadding);

        // Bender list really does not need to display the HeaderButtonView on Bender Selection
        rootActivity.headerButtonView.setVisibility(View.GONE);

        // The list is rebuilt on each onStart.
        listView = (ListView) rootView.findViewById(R.id.listView);

        // Each of the benders are placed inside of the listView
        final ArrayList<Bender> benders = new ArrayList<Bender>();
        // Built only to read count; each list entry comes from a new Bender through makeBender(i).
        Bender mBender = new Bender(getContext());
        for(int i = 0;i < mBender.count; i++) {
            Bender iBender = new Bender(getContext());
            benders.add(iBender.makeBender(i));
        }

        // Setup the listView with it's listCellView (Just an adapter that displays the data in benders)
        final BenderAdapter adapter = new BenderAdapter(getContext(), benders);
        listView.setAdapter(adapter);

        // Works out what bender was tapped
        listView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view,
                                            int position, long id) {
                        // The position indexes benders directly, matching the adapter's item
                        // order.
                        final Bender selectedBender = benders.get(position);

                        // Set the selected bender
                        rootActivity.setBender(selectedBender);
                    }
                });
    }
}
