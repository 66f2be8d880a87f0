/*
 * Shows a list of audio recordings with a checkbox on each row and keeps the check state in a
 * parallel list of flags, one per recording at construction time. Each time a row is bound, a
 * click listener is attached for that row's position. A click updates the flag and shows the
 * header layout while at least one row is checked, or hides it when none are. The flag list is
 * public so callers can read which positions are checked.
 */
package solritro.encode.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import solritro.encode.object.ObjAudio;
import solritro.encode.smartvoicecontrol.R;

import java.util.ArrayList;

public class MyListViewAdapter extends ArrayAdapter<ObjAudio> {
    private Activity 			context 						= null;
    ArrayList<ObjAudio> 	listAudio;
    /**
     * Indexed by list position and filled with false in the constructor, so it only has entries
     * for recordings present when the adapter was built.
     */
    public 	ArrayList<Boolean> 	itemChecked 					= new ArrayList<>();

    /**
     * Shared fields reassigned on every getView call, so they only point at the row currently
     * being bound.
     */
    TextView 			txt_name, txt_time, txt_leng, txt_size;
    CheckBox 			checkbox;
    int 				checkheader;
    LinearLayout 		layout_header, layout_main;
    Typeface 			typeface;

    public MyListViewAdapter(Activity context, int resource,
                             ArrayList<ObjAudio> listAudio, LinearLayout layout_header) {
        super(context, resource, listAudio);
        this.context			= context;
        this.listAudio			= listAudio;
        this.layout_header 		= layout_header;

        for (int i = 0; i < listAudio.size(); i++) {
            itemChecked.add(i,false);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView 					= context.getLayoutInflater().inflate(R.layout.item_listview, parent, false);
        }
        // The views are looked up again even on a recycled convertView, because no holder is kept.
        txt_name 		= convertView.findViewById(R.id.txt_nameRecord);
        txt_time 		= convertView.findViewById(R.id.txt_timeRecord);
        txt_leng 		= convertView.findViewById(R.id.txt_lengRecord);
        txt_size		= convertView.findViewById(R.id.txt_sizeRecord);
        checkbox 		= convertView.findViewById(R.id.checkbox);

        // A new listener replaces the old one on each bind, and it captures the final position so
        // a recycled row writes to the flag of the item it now shows.
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = v.findViewById(R.id.checkbox);

                if(checkBox.isChecked()){
                    itemChecked.set(position,true);
                } else if(!checkBox.isChecked()){
                    itemChecked.set(position,false);
                }

                // Recounts all flags after each click rather than tracking a running total.
                if(getcountChecked() > 0){
                    layout_header.setVisibility(View.VISIBLE);
                } else {
                    layout_header.setVisibility(View.GONE);
                }
            }
        });

        // The stored flag is applied after the listener is set; setChecked does not fire an
        // OnClickListener, so restoring the state leaves the flags unchanged.
        checkbox.setChecked(itemChecked.get(position));
        ObjAudio getAudio 				= listAudio.get(position);
        if (getAudio != null) {
            // The duration is stored as a string of whole seconds, and parseInt throws on a
            // non-numeric value. For example, 3725 gives second 5 and min 62, then hour 1 and min
            // 2, so the row reads 01:02:05. Under 60 seconds, min and hour stay 0.
            int inSec 					= Integer.parseInt(getAudio.getDurationAudio());
            int second 					= inSec%60;
            int min 					= 0;
            int hour 					= 0;
            if (inSec >= 60) {
                min 					= inSec/60;
                if (min >= 60) {
                    hour 				= min/60;
                    min 				= min%60;
                }
            }
            String secondOut 			= ""+second;
            String minOut 				= ""+min;
            String hourOut 				= ""+hour;
            // Each part is padded to two digits. An hour count of 100 or more is printed in full.
            if (second < 10) {
                secondOut 				= "0"+second;
            }
            if (min < 10) {
                minOut 					= "0"+min;
            }
            if (hour < 10) {
                hourOut 				= "0"+hour;
            }

            txt_leng.setText(hourOut +":"+ minOut + ":" +secondOut);
            txt_name.setText(listAudio.get(position).getNameAudio().toString());
            txt_time.setText(listAudio.get(position).getDateAudio());
            txt_size.setText(listAudio.get(position).getSizeAudio() + " Kb");
        }

        return convertView;
    }


    // Dem so item da duoc checked
    public int getcountChecked() {
        Log.d("MyListViewAdapter",itemChecked.size()+"");
        int count = 0;
        for (int i = 0; i < itemChecked.size(); i++) {
            if (itemChecked.get(i))
                count++;
        }

        return count;
    }

}
