/*
 * Feeds a list of Bender objects to an Android list view, one row per element in the given order,
 * as FragmentBenderList does with the benders it builds. getView inflates a fresh bender_listcell
 * row on each call and fills its title texts and image from the Bender at that position. getItem
 * and getItemId index the same list, so a row's position is also its id and is the index the click
 * handler reads back.
 */
package quarilia.bret.quickbend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class BenderAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, so the count and rows follow the caller's list.
     */
    private ArrayList<Bender> mDataSource;

    /**
     * Overwritten by every getView call, so it holds the bender of the row bound most recently,
     * not a selected one.
     */
    public Bender mBender;

    private LayoutInflater mInflater;

    public BenderAdapter(Context context, ArrayList<Bender> items) {
        mContext = context;
        mDataSource = items;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return mDataSource.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get view for row item
        View rowView = mInflater.inflate(R.layout.bender_listcell, parent, false);

        // Get image element
        ImageView benderImage = (ImageView) rowView.findViewById(R.id.benderImageView);

        // Get title elements
        TextView benderTitle = (TextView) rowView.findViewById(R.id.benderTitle);
        TextView shoeTitle = (TextView) rowView.findViewById(R.id.shoeTitle);
        TextView shoeSizeTitle = (TextView) rowView.findViewById(R.id.shoeSizeTitle);
        TextView shoeTypeTitle = (TextView) rowView.findViewById(R.id.shoeTypeTitle);

        mBender = (Bender) getItem(position);

        benderTitle.setText(mBender.manufacturer + ": " + mBender.model);
        shoeTitle.setText(mBender.shoeInfo);
        shoeSizeTitle.setText(mBender.shoeSizeInfo);
        shoeTypeTitle.setText(mBender.shoeTypeInfo);

        benderImage.setImageResource(mBender.drawableID);

        return rowView;
    }
}
