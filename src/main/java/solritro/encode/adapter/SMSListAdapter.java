/*
 * Shows SMS messages as rows of sender number, body and a formatted timestamp. The date is stored
 * as a string of epoch milliseconds and turned into a local date-time text by
 * getDateFromMilisecond.
 */
package solritro.encode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import solritro.encode.object.ObjSMS;
import solritro.encode.smartvoicecontrol.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class SMSListAdapter extends ArrayAdapter<ObjSMS> {

  private final Context context;
  private final List<ObjSMS> smsList;

  public SMSListAdapter(Context context, List<ObjSMS> smsList) {
    super(context,R.layout.sms_layout, smsList);
    this.context = context;
    this.smsList = smsList;
  }


  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // A fresh row is inflated on every call and convertView is never reused.
    View rowView = inflater.inflate(R.layout.sms_layout, parent, false);
    TextView textViewNumber = rowView.findViewById(R.id.txt_smsphonenumber);
    textViewNumber.setText(smsList.get(position).getNumber());
    TextView textViewSMS = rowView.findViewById(R.id.txt_smsinfo);
    textViewSMS.setText(smsList.get(position).getBody());
    // Long.parseLong throws NumberFormatException if the stored date is not a plain number.
    String date = getDateFromMilisecond(Long.parseLong(smsList.get(position).getDate()) );
    TextView textViewDate = rowView.findViewById(R.id.txt_smstime);
    textViewDate.setText(date);

    return rowView;
  }

  public String getDateFromMilisecond(long miliSeconds){
    // HH is a 24-hour clock. The default locale and time zone are used.
    String strDate_Format = "dd/MM/yyyy HH:mm:ss";
    SimpleDateFormat sdf = new SimpleDateFormat(strDate_Format);
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(miliSeconds);
    // For example, 0 ms prints as 01/01/1970 00:00:00 in a UTC time zone, and the shown date
    // shifts with the device zone.
    return sdf.format(cal.getTime());
  }
}
