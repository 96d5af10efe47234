/*
 * Binds a list of RemindItem to recycled remindlist rows. Each row shows the name, the date and
 * time joined by two spaces, the repeat text and a notice line built from ahead, ring and vibrate.
 * Checkbox state is kept in selected, keyed by list position rather than on the row view. A reused
 * row therefore shows its new item's tick state.
 */
package app.remind;

import ads.internal.TextBuilders;
import ads.internal.TextJoiner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.android.popupremind.R;

import java.util.HashMap;
import java.util.List;

import data.RemindItem;

/**
 * List adapter class for the remind list
 *
 */
public class RemindListAdapter extends BaseAdapter {
    /**
     * Holds the list passed to the constructor without copying it.
     */
    public List<RemindItem> items;
    public LayoutInflater inflater;

    // Stores the checkboxes' selection states
    public HashMap<Integer, Boolean> selected;

    public RemindListAdapter(Context context, List<RemindItem> reminders) {
        this.items = reminders;
        // Holds only checked positions. A missing key means unchecked, so every stored value is
        // true.
        selected = new HashMap<Integer, Boolean>();
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes if it moves in the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled row. A recycled row keeps its old texts and
        // listener until they are replaced below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.remindlist, null);
        }
        RemindItem reminder = items.get(position);
        TextView name = convertView.findViewById(R.id.remindname);
        name.setText(reminder.name);

        TextView datetime = convertView.findViewById(R.id.datetime);
        datetime.setText(reminder.date + "  " + reminder.time);

        TextView repeat = convertView.findViewById(R.id.repeat);
        repeat.setText(reminder.repeat);

        TextView notice = convertView.findViewById(R.id.notice);
        String noticeInfo = new String();
        // Parts are added in a fixed order: advance notice, ring, then vibrate. With
        // ahead at 0 and only vibrate set, the text is just "震动".
        if (reminder.ahead > 0) {
            // For example, ahead = 30 gives "提前通知：30秒", and ring or vibrate labels are then
            // appended after it.
            noticeInfo = TextBuilders.newBuilder("提前通知：")
                    .append(Integer.toString(reminder.ahead)).append("秒").toString();
        }
        if (reminder.ring) {
            if (noticeInfo.length() > 0) {
                noticeInfo = TextJoiner.join(noticeInfo, "  响铃");
            }
            else {
                noticeInfo = "响铃";
            }
        }
        if (reminder.vibrate) {
            if (noticeInfo.length() > 0) {
                noticeInfo = TextJoiner.join(noticeInfo, "  震动");
            }
            else {
                noticeInfo = "震动";
            }
        }
        if (noticeInfo.length() <= 0) {
            noticeInfo = "";
        }
        notice.setText(noticeInfo);
        repeat.setText(reminder.repeat);


        CheckBox cb = convertView.findViewById(R.id.checkbox);
        // The listener must be replaced before setChecked. Otherwise the recycled row's old
        // listener would record the change under the previous item's position.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Unchecking removes the key instead of storing false.
                if(isChecked)
                    selected.put(position, isChecked);
                else
                    selected.remove(position);
            }
        });

        // Restores this position's tick from selected. This also fires the new listener, which
        // rewrites the same state.
        cb.setChecked(selected.containsKey(position) ? true : false);

        return convertView;
    }


}
