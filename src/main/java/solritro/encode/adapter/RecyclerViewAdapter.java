/*
 * Binds translation results into rows that show input and output text, their countries, and three
 * buttons. Voice speaks the output text through FragTabTranslate if the speech engine package is
 * installed, and otherwise opens an install prompt. Share and search pass the output text to
 * GlobalFuntion helpers together with GlobalValue.giaodien. All handlers read the text from the
 * bound TextView rather than from the item.
 */
package solritro.encode.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import solritro.encode.MainFragment.FragTabTranslate;
import solritro.encode.object.ObjSearchResults;
import solritro.encode.smartvoicecontrol.R;
import solritro.encode.utils.GlobalFuntion;
import solritro.encode.utils.GlobalValue;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * Typed as Object, but every entry is cast to ObjSearchResults when bound.
     */
    private final List<Object> mRecyclerViewItems;

    public RecyclerViewAdapter(Context context, List<Object> recyclerViewItems) {
        this.mContext = context;
        this.mRecyclerViewItems = recyclerViewItems;
    }

    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type is used, so every row inflates the same layout and viewType is
        // ignored.
        return new MenuItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sample_my_listview, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // If a cast or a setter throws, the trace is printed and a recycled holder keeps the text
        // and listeners from its previous item.
        try {
            final MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;
            final ObjSearchResults item = (ObjSearchResults) mRecyclerViewItems.get(position);
            menuItemHolder.txt_input.setText(item.getInput());
            menuItemHolder.txt_output.setText(item.getOutput());
            menuItemHolder.txt_country_input.setText(item.getCountry_input());
            menuItemHolder.txt_country_output.setText(item.getCountry_output());

            menuItemHolder.lay_voice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check runs at click time, so an engine installed while the list is open
                    // is picked up on the next click.
                    if (GlobalFuntion.isPackageExists(mContext, "com.google.android.tts")) {
                        FragTabTranslate.speakOut(menuItemHolder.txt_output.getText().toString());
                    } else {
                        requestInstallApp("https://play.google.com/store/apps/details?id=com.google.android.tts",
                                mContext.getResources().getString(R.string.tts));
                    }
                }
            });
            menuItemHolder.lay_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GlobalFuntion.share(menuItemHolder.txt_output.getText().toString(), mContext, GlobalValue.giaodien);
                }
            });
            menuItemHolder.lay_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GlobalFuntion.searchDialogTranslate(mContext, menuItemHolder.txt_output.getText().toString(), GlobalValue.giaodien);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a cancelable dialog whose install button opens url with ACTION_VIEW. tts is the
     * service name appended to the message. Dismissing the dialog does nothing else.
     */
    public void requestInstallApp(final String url, String tts) {
        new AlertDialog.Builder(mContext).
                setTitle(mContext.getResources().getString(R.string.lbl_require_install)).
                setMessage(mContext.getResources().getString(R.string.lbl_install) + " Service: " + tts).
                setPositiveButton(
                        mContext.getResources().getString(R.string.lbl_btn_install), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(url));
                                mContext.startActivity(intent);
                                // The dialog is cancelled after the view intent has been started,
                                // so it is gone when the user returns.
                                dialog.cancel();
                            }
                        }).
                setCancelable(true).
                show();
    }

    /**
     * Holds the row's views so they are found once per holder instead of on every bind.
     */
    public class MenuItemViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_input, txt_output, txt_country_input, txt_country_output;
        private RelativeLayout lay_voice, lay_share, lay_search;

        MenuItemViewHolder(View view) {
            super(view);

            txt_input = view.findViewById(R.id.dich_input);
            txt_output = view.findViewById(R.id.dich_output);
            txt_country_input = view.findViewById(R.id.txt_nuoc1);
            txt_country_output = view.findViewById(R.id.txt_nuoc2);
            lay_voice = view.findViewById(R.id.btn_voice_listview);
            lay_share = view.findViewById(R.id.btn_share_listview);
            lay_search = view.findViewById(R.id.btn_search_listview);
        }
    }
}
