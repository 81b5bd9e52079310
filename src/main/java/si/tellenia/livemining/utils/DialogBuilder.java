/*
 * Builds the app's dialogs around one Activity, which is the context of each dialog and the
 * starter of SettingsActivity. Both list dialogs inflate dialog_list without a title bar, add a
 * ToolbarBackTitle header whose right button dismisses, and fill a ListView through DialogAdapter;
 * a row tap passes the chosen string on and then dismisses. The other two return AlertDialogs, a
 * yes/no prompt and an account activation prompt. Each method only builds the dialog; the caller
 * must show it.
 */
package si.tellenia.livemining.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import si.tellenia.livemining.R;
import si.tellenia.livemining.activities.SettingsActivity;
import si.tellenia.livemining.utils.preferences.PreferenceManager;
import si.tellenia.livemining.widgets.ToolbarBackTitle;

public class DialogBuilder {
    private Activity activity;
    private PreferenceManager prefs;


    public DialogBuilder(Activity activity) {
        this.activity = activity;
    }

    /**
     * The layout is inflated with no parent, which lint flags, so the root view's own layout
     * attributes are dropped; setContentView then places the view in the dialog window.
     */
    @SuppressLint("InflateParams")
    public Dialog buildDialog(final List<String> array, String text, final TextView tv, final DialogItemClickListener listener) {
        final DialogAdapter adapter = new DialogAdapter(activity, array);

        final Dialog dialog = new Dialog(activity, R.style.CustomDialogTheme);
        // Must run before setContentView below, because Android rejects window features requested
        // after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_list, null);
        ListView listView = (ListView) view.findViewById(R.id.dialog_listview);
        ToolbarBackTitle title = (ToolbarBackTitle) view.findViewById(R.id.dialog_toolbar);

        title.setBackButtonDisabled();
        title.setTitle(text);
        title.setRightButton(R.drawable.icon_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> a, View v, int i, long id) {
                String selectedItem = array.get(i);

                // A non-null listener replaces the default: the string goes only to the listener
                // and tv is left untouched. So tv may be null when a listener is given, but must
                // not be null when the listener is null.
                if (listener != null) {
                    listener.itemClicked(selectedItem);
                } else {
                    tv.setText(selectedItem);
                }
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Same list dialog as buildDialog but with no listener, so every choice goes into tv, which
     * must not be null. color is a packed ARGB value passed to setTextColor, not a color resource
     * id.
     */
    public Dialog buildDialogWithTextColor(final ArrayList<String> array, String text, final TextView tv, final int color) {
        final DialogAdapter adapter = new DialogAdapter(activity, array);

        final Dialog dialog = new Dialog(activity, R.style.CustomDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_list, null);
        ListView listView = (ListView) view.findViewById(R.id.dialog_listview);
        ToolbarBackTitle title = (ToolbarBackTitle) view.findViewById(R.id.dialog_toolbar);
        title.setBackButtonDisabled();
        title.setTitle(text);
        title.setRightButton(R.drawable.icon_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> a, View v, int i, long id) {
                tv.setText((array.get(i)).toString());
                tv.setTextColor(color);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        return dialog;
    }
    
    /**
     * All three ints are string resource ids. AlertDialog.Builder accepts a null listener, and
     * either button still closes the dialog after its listener runs.
     */
    public AlertDialog buildYesNoDialog(
        int messageId,
        int positiveButtonTextId,
        int negativeButtonTextId,
        DialogInterface.OnClickListener positiveButtonOnClickListener, 
        DialogInterface.OnClickListener negativeButtonOnClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
            .setMessage(messageId)
            .setPositiveButton(positiveButtonTextId, positiveButtonOnClickListener)
            .setNegativeButton(negativeButtonTextId, negativeButtonOnClickListener);
        return builder.create();
    }

    public AlertDialog buildAccountNotConfirmedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.activate_account);
        builder.setMessage(R.string.activate_account_hint);
        builder.setPositiveButton(R.string.activate_account, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(activity, SettingsActivity.class);
                // Sets the boolean extra, keyed by the constant that SettingsActivity exposes, to
                // true for SettingsActivity to read when it starts.
                intent.putExtra(SettingsActivity.Companion.getDO_START_ACTIVATION_DIALOG(), true);
                activity.startActivity(intent);
            }
        });
        builder.setCancelable(true);
        return builder.create();
    }


    /**
     * Shows each string in the R.id.item TextView of a dialog_row row; ArrayAdapter writes each
     * item's toString() there.
     */
    class DialogAdapter extends ArrayAdapter<String> {

        DialogAdapter(Context context, List<String> array) {
            super(context, R.layout.dialog_row, R.id.item, array);
        }
    }

    /**
     * Callback for buildDialog, handed the string at the tapped position just before the dialog is
     * dismissed.
     */
    public interface DialogItemClickListener {
        void itemClicked(String selectedItem);
    }
}
